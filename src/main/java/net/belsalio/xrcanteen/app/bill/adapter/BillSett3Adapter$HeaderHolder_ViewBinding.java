/*
 * Fills BillSett3Adapter.HeaderHolder's five text views from one inflated row, and in unbind sets
 * them back to null along with the binding's own target reference. Every lookup is required, so
 * the row layout must hold all five ids as TextViews, or creating a holder throws at bind time.
 */
package net.belsalio.xrcanteen.app.bill.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;

public class BillSett3Adapter$HeaderHolder_ViewBinding implements Unbinder {
  private BillSett3Adapter.HeaderHolder target;

  public BillSett3Adapter$HeaderHolder_ViewBinding(BillSett3Adapter.HeaderHolder target,
      View source) {
    this.target = target;

    target.tvOrderListBillSett = Utils.findRequiredViewAsType(source, R.id.tv_order_list_bill_sett, "field 'tvOrderListBillSett'", TextView.class);
    target.tvTimeListBillSett = Utils.findRequiredViewAsType(source, R.id.tv_time_list_bill_sett, "field 'tvTimeListBillSett'", TextView.class);
    target.tvTypeListBillSett = Utils.findRequiredViewAsType(source, R.id.tv_type_list_bill_sett, "field 'tvTypeListBillSett'", TextView.class);
    target.tvType2ListBillSett = Utils.findRequiredViewAsType(source, R.id.tv_type2_list_bill_sett, "field 'tvType2ListBillSett'", TextView.class);
    target.tvPriceListBillSett = Utils.findRequiredViewAsType(source, R.id.tv_price_list_bill_sett, "field 'tvPriceListBillSett'", TextView.class);
  }

  @Override
  public void unbind() {
    BillSett3Adapter.HeaderHolder target = this.target;
    // Only the first unbind succeeds; target is cleared here, so a second call throws before any
    // field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderListBillSett = null;
    target.tvTimeListBillSett = null;
    target.tvTypeListBillSett = null;
    target.tvType2ListBillSett = null;
    target.tvPriceListBillSett = null;
  }
}
