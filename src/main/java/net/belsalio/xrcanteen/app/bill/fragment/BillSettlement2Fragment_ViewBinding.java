/*
 * Connects BillSettlement2Fragment's two annotated fields to views in its layout and later
 * releases them. The constructor looks up each view by id and type, failing when one is missing.
 * unbind clears the target's fields and its own reference, so a second call throws
 * IllegalStateException.
 */
package net.belsalio.xrcanteen.app.bill.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

public class BillSettlement2Fragment_ViewBinding implements Unbinder {
  private BillSettlement2Fragment target;

  public BillSettlement2Fragment_ViewBinding(BillSettlement2Fragment target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when the id is absent or has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RecyclerRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BillSettlement2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
