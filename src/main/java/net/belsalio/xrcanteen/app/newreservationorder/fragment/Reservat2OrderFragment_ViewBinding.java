/*
 * ButterKnife binding that copies the fragment's three views from its layout into its fields and
 * clears them again. The constructor looks up each id in source and fails when a view is missing
 * or has the wrong type. unbind clears target first, so a second call throws
 * IllegalStateException.
 */
package net.belsalio.xrcanteen.app.newreservationorder.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

public class Reservat2OrderFragment_ViewBinding implements Unbinder {
  private Reservat2OrderFragment target;

  public Reservat2OrderFragment_ViewBinding(Reservat2OrderFragment target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is absent.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RecyclerRefreshLayout.class);
    target.lltOrderNo = Utils.findRequiredViewAsType(source, R.id.llt_order_no, "field 'lltOrderNo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Reservat2OrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.lltOrderNo = null;
  }
}
