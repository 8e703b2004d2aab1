/*
 * Looks up the fragment's list, refresh layout, total text and settle button by resource id and
 * stores them in its fields, throwing if any is missing or has another type. unbind sets them back
 * to null and throws if called a second time.
 */
package net.belsalio.xrcanteen.app.bill.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

public class BillSettlement1Fragment_ViewBinding implements Unbinder {
  private BillSettlement1Fragment target;

  public BillSettlement1Fragment_ViewBinding(BillSettlement1Fragment target, View source) {
    this.target = target;

    // The list and refresh layout must be bound before initWidget and initData use them.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RecyclerRefreshLayout.class);
    target.tvAllPriceBillSett1 = Utils.findRequiredViewAsType(source, R.id.tv_all_price_bill_sett1, "field 'tvAllPriceBillSett1'", TextView.class);
    target.tvBillSett1 = Utils.findRequiredViewAsType(source, R.id.tv_bill_sett1, "field 'tvBillSett1'", TextView.class);
  }

  @Override
  public void unbind() {
    BillSettlement1Fragment target = this.target;
    // A repeated unbind is reported instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvAllPriceBillSett1 = null;
    target.tvBillSett1 = null;
  }
}
