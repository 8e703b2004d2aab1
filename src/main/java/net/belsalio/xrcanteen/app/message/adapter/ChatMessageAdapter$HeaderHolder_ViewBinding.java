/*
 * Looks up the six row views of a ChatMessageAdapter.HeaderHolder under a source view by ID and
 * writes them into the holder's fields, then nulls those fields again on unbind. Each lookup uses
 * findRequiredViewAsType, which throws IllegalStateException naming the field if the ID is absent
 * or the view has another type. The constructor must run before unbind, and unbind can succeed
 * only once per binding.
 */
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

public class ChatMessageAdapter$HeaderHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private ChatMessageAdapter.HeaderHolder target;

  @UiThread
  public ChatMessageAdapter$HeaderHolder_ViewBinding(ChatMessageAdapter.HeaderHolder target,
      View source) {
    this.target = target;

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
    ChatMessageAdapter.HeaderHolder target = this.target;
    // A second unbind fails here instead of silently nulling fields on a holder it no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding drops its reference to the holder even while the
    // holder's views are being released.
    this.target = null;

    target.ivNameChatList = null;
    target.tvNameChatList = null;
    target.tvTimeChatList = null;
    target.tvContentChatList = null;
    target.tvNumChatList = null;
    target.lltMessageTwo = null;
  }
}
