/*
 * Connects a MessageCenterFragment to its layout: the constructor finds the RecyclerView and the
 * RecyclerRefreshLayout by id and assigns them to the fragment's fields, and unbind clears those
 * fields again.
 */
package net.belsalio.xrcanteen.app.message.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

public class MessageCenterFragment_ViewBinding implements Unbinder {
  private MessageCenterFragment target;

  public MessageCenterFragment_ViewBinding(MessageCenterFragment target, View source) {
    this.target = target;

    // Both lookups throw when the id is absent or the view has the wrong type, so the layout must
    // contain both views.
    target.recyclerMessageChat = Utils.findRequiredViewAsType(source, R.id.recycler_message_chat, "field 'recyclerMessageChat'", RecyclerView.class);
    target.refreshMessageChat = Utils.findRequiredViewAsType(source, R.id.refresh_message_chat, "field 'refreshMessageChat'", RecyclerRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MessageCenterFragment target = this.target;
    // target is nulled on the first unbind, so a repeated call fails here rather than clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerMessageChat = null;
    target.refreshMessageChat = null;
  }
}
