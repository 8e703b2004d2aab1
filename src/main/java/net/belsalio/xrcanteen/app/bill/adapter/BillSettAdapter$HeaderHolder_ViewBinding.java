/*
 * Looks up each view of a bill list row by its resource id and stores it in the matching field of
 * the given HeaderHolder, so the adapter can fill the row without further lookups. The constructor
 * binds all twelve fields at once, and unbind sets them back to null so the holder keeps no views.
 * Unbind works once per binding.
 */
package net.belsalio.xrcanteen.app.bill.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;

public class BillSettAdapter$HeaderHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder, kept until unbind; null here means the bindings were already cleared.
   */
  private BillSettAdapter.HeaderHolder target;

  public BillSettAdapter$HeaderHolder_ViewBinding(BillSettAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row layout or the view has
    // another type; the quoted string names the field in that error.
    target.tvAllPrice1BillSett1 = Utils.findRequiredViewAsType(source, R.id.tv_all_price1_bill_sett1, "field 'tvAllPrice1BillSett1'", TextView.class);
    target.tvPrice1BillSett1 = Utils.findRequiredViewAsType(source, R.id.tv_price1_bill_sett1, "field 'tvPrice1BillSett1'", TextView.class);
    target.tvNum1BillSett1 = Utils.findRequiredViewAsType(source, R.id.tv_num1_bill_sett1, "field 'tvNum1BillSett1'", TextView.class);
    target.tvPrice2BillSett1 = Utils.findRequiredViewAsType(source, R.id.tv_price2_bill_sett1, "field 'tvPrice2BillSett1'", TextView.class);
    target.tvNum2BillSett1 = Utils.findRequiredViewAsType(source, R.id.tv_num2_bill_sett1, "field 'tvNum2BillSett1'", TextView.class);
    target.lltList1 = Utils.findRequiredViewAsType(source, R.id.llt_list1, "field 'lltList1'", LinearLayout.class);
    target.tvOrderListBillSett = Utils.findRequiredViewAsType(source, R.id.tv_order_list_bill_sett, "field 'tvOrderListBillSett'", TextView.class);
    target.tvTimeListBillSett = Utils.findRequiredViewAsType(source, R.id.tv_time_list_bill_sett, "field 'tvTimeListBillSett'", TextView.class);
    target.tvTypeListBillSett = Utils.findRequiredViewAsType(source, R.id.tv_type_list_bill_sett, "field 'tvTypeListBillSett'", TextView.class);
    target.tvType2ListBillSett = Utils.findRequiredViewAsType(source, R.id.tv_type2_list_bill_sett, "field 'tvType2ListBillSett'", TextView.class);
    target.tvPriceListBillSett = Utils.findRequiredViewAsType(source, R.id.tv_price_list_bill_sett, "field 'tvPriceListBillSett'", TextView.class);
    target.lltList2 = Utils.findRequiredViewAsType(source, R.id.llt_list2, "field 'lltList2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BillSettAdapter.HeaderHolder target = this.target;
    // A second unbind throws instead of doing nothing, so a double release shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so even if clearing the fields were interrupted, the next
    // unbind would still report the bindings as cleared.
    this.target = null;

    target.tvAllPrice1BillSett1 = null;
    target.tvPrice1BillSett1 = null;
    target.tvNum1BillSett1 = null;
    target.tvPrice2BillSett1 = null;
    target.tvNum2BillSett1 = null;
    target.lltList1 = null;
    target.tvOrderListBillSett = null;
    target.tvTimeListBillSett = null;
    target.tvTypeListBillSett = null;
    target.tvType2ListBillSett = null;
    target.tvPriceListBillSett = null;
    target.lltList2 = null;
  }
}
