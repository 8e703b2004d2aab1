package net.belsalio.xrcanteen.app.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;

/**
 * Fills HeaderHolder's view fields by resource id and empties them on unbind.
 */
public class MessageChatAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private MessageChatAdapter.HeaderHolder target;

  @UiThread
  public MessageChatAdapter$HeaderHolder_ViewBinding(MessageChatAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view is of another type.
    target.ivNameChatList = Utils.findRequiredViewAsType(source, R.id.iv_name_chat_list, "field 'ivNameChatList'", ImageView.class);
    target.tvNameChatList = Utils.findRequiredViewAsType(source, R.id.tv_name_chat_list, "field 'tvNameChatList'", TextView.class);
    target.tvTimeChatList = Utils.findRequiredViewAsType(source, R.id.tv_time_chat_list, "field 'tvTimeChatList'", TextView.class);
    target.tvContentChatList = Utils.findRequiredViewAsType(source, R.id.tv_content_chat_list, "field 'tvContentChatList'", TextView.class);
    target.tvNumChatList = Utils.findRequiredViewAsType(source, R.id.tv_num_chat_list, "field 'tvNumChatList'", TextView.class);
    target.lltMessageTwo = Utils.findRequiredViewAsType(source, R.id.llt_message_two, "field 'lltMessageTwo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageChatAdapter.HeaderHolder target = this.target;
    // Unbinding twice throws, since the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the holder's hold on the item views.
    target.ivNameChatList = null;
    target.tvNameChatList = null;
    target.tvTimeChatList = null;
    target.tvContentChatList = null;
    target.tvNumChatList = null;
    target.lltMessageTwo = null;
  }
}
