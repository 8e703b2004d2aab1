/*
 * Binds the views of one dialogue row to the fields of MessageDialogusAdapter.HeaderHolder, and
 * clears them on unbind. Each view is looked up by id and cast to the class named, and a missing
 * or mistyped view makes construction throw with the quoted field name.
 */
package net.belsalio.xrcanteen.app.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;

public class MessageDialogusAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private MessageDialogusAdapter.HeaderHolder target;

  public MessageDialogusAdapter$HeaderHolder_ViewBinding(MessageDialogusAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    target.tvDialogueTime = Utils.findRequiredViewAsType(source, R.id.tv_dialogue_time, "field 'tvDialogueTime'", TextView.class);
    target.ivDialogueName1 = Utils.findRequiredViewAsType(source, R.id.iv_dialogue_name1, "field 'ivDialogueName1'", ImageView.class);
    target.ivNoDialogue1 = Utils.findRequiredViewAsType(source, R.id.iv_no_dialogue1, "field 'ivNoDialogue1'", ImageView.class);
    target.ivNoDialogue2 = Utils.findRequiredViewAsType(source, R.id.iv_no_dialogue2, "field 'ivNoDialogue2'", ImageView.class);
    target.ivDialogueName2 = Utils.findRequiredViewAsType(source, R.id.iv_dialogue_name2, "field 'ivDialogueName2'", ImageView.class);
    target.tvDialogueComment = Utils.findRequiredViewAsType(source, R.id.tv_dialogue_comment, "field 'tvDialogueComment'", TextView.class);
    // spacer1 is a Space, so the layout's view with this id must be a Space.
    target.spacer1 = Utils.findRequiredViewAsType(source, R.id.spacer1, "field 'spacer1'", Space.class);
  }

  @Override
  public void unbind() {
    MessageDialogusAdapter.HeaderHolder target = this.target;
    // The target is nulled before the fields, so a second unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogueTime = null;
    target.ivDialogueName1 = null;
    target.ivNoDialogue1 = null;
    target.ivNoDialogue2 = null;
    target.ivDialogueName2 = null;
    target.tvDialogueComment = null;
    target.spacer1 = null;
  }
}
