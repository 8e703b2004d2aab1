/*
 * Connects a ChatFragment to its layout: the constructor looks up the RecyclerView and the
 * RecyclerRefreshLayout by id and stores them in the fragment's fields, and unbind sets both
 * fields back to null.
 */
package net.belsalio.xrcanteen.app.message.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  public ChatFragment_ViewBinding(ChatFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from source or its view has another
    // type, so the layout must contain both views.
    target.recyclerMessageChat = Utils.findRequiredViewAsType(source, R.id.recycler_message_chat, "field 'recyclerMessageChat'", RecyclerView.class);
    target.refreshMessageChat = Utils.findRequiredViewAsType(source, R.id.refresh_message_chat, "field 'refreshMessageChat'", RecyclerRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChatFragment target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerMessageChat = null;
    target.refreshMessageChat = null;
  }
}
