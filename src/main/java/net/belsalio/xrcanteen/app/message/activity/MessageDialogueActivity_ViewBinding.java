/*
 * Assigns the message dialogue activity's eight view fields from its layout and sends clicks from
 * four of them to onViewClicked. Each lookup uses Butterknife's required-view helpers, which throw
 * during binding when an id is missing or a view has the wrong type. unbind removes the listeners,
 * then clears the fields, and can run only once.
 */
package net.belsalio.xrcanteen.app.message.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

/**
 * Binds the views of MessageDialogueActivity; the send button, back icon, expression icon and
 * name call onViewClicked.
 */
public class MessageDialogueActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between binding and unbind; null tells unbind the bindings are gone.
   */
  private MessageDialogueActivity target;

  /**
   * The same four views that got listeners, kept so that unbind removes exactly those.
   */
  private View[] clickViews;

  public MessageDialogueActivity_ViewBinding(MessageDialogueActivity target) {
    // Binds against the window's decor view, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MessageDialogueActivity_ViewBinding(final MessageDialogueActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", IconView.class);
    target.tvMessageName = Utils.findRequiredViewAsType(source, R.id.tv_message_name, "field 'tvMessageName'", TextView.class);
    target.imgErrorLayout = Utils.findRequiredViewAsType(source, R.id.img_error_layout, "field 'imgErrorLayout'", ImageView.class);
    target.recyMessageDialogue = Utils.findRequiredViewAsType(source, R.id.recy_message_dialogue, "field 'recyMessageDialogue'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RecyclerRefreshLayout.class);
    target.ivExpression = Utils.findRequiredViewAsType(source, R.id.iv_expression, "field 'ivExpression'", ImageView.class);
    target.etSendMessage = Utils.findRequiredViewAsType(source, R.id.et_send_message, "field 'etSendMessage'", EditText.class);
    target.btnSendMessage = Utils.findRequiredViewAsType(source, R.id.btn_send_message, "field 'btnSendMessage'", Button.class);
    // Built from fields assigned just above, so it must come after those lookups or it would hold
    // nulls.
    clickViews = new View[]{target.btnSendMessage, target.ivBack, target.ivExpression, target.tvMessageName};
    for (View view : clickViews) {
      // The debouncing listener swallows a second click that lands before the first has been
      // handled, so a double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    MessageDialogueActivity target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Removing the listeners drops the anonymous handlers, which capture target.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
    target.ivBack = null;
    target.tvMessageName = null;
    target.imgErrorLayout = null;
    target.recyMessageDialogue = null;
    target.refreshLayout = null;
    target.ivExpression = null;
    target.etSendMessage = null;
    target.btnSendMessage = null;
  }
}
