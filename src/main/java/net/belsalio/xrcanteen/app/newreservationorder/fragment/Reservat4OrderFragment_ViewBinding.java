/*
 * Connects the fragment's recycler list, refresh layout and empty-order layout to the matching ids
 * in the given view. Unbind later drops those references. Every lookup is required, so a layout
 * lacking any of the three ids fails at binding time rather than later.
 */
package net.belsalio.xrcanteen.app.newreservationorder.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

public class Reservat4OrderFragment_ViewBinding implements Unbinder {
  private Reservat4OrderFragment target;

  @UiThread
  public Reservat4OrderFragment_ViewBinding(Reservat4OrderFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RecyclerRefreshLayout.class);
    target.lltOrderNo = Utils.findRequiredViewAsType(source, R.id.llt_order_no, "field 'lltOrderNo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Reservat4OrderFragment target = this.target;
    // After the first unbind target is null, so a repeated call throws here and never reaches the
    // field clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.lltOrderNo = null;
  }
}
