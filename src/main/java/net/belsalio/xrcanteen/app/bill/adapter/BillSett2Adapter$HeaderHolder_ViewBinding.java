/*
 * Fills the eleven view fields of BillSett2Adapter.HeaderHolder from one inflated row and clears
 * them again in unbind. The row carries both blocks the adapter toggles per position. One is the
 * summary block, lltList1 with its total, price, count and label views. The other is the record
 * block, lltList2 with its time and price views. Every lookup is required, so the row layout must
 * contain all eleven ids with matching view classes, or creating a holder throws.
 */
package net.belsalio.xrcanteen.app.bill.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;

public class BillSett2Adapter$HeaderHolder_ViewBinding implements Unbinder {
  private BillSett2Adapter.HeaderHolder target;

  public BillSett2Adapter$HeaderHolder_ViewBinding(BillSett2Adapter.HeaderHolder target,
      View source) {
    this.target = target;

    target.tvAllPrice1BillSett1 = Utils.findRequiredViewAsType(source, R.id.tv_all_price1_bill_sett1, "field 'tvAllPrice1BillSett1'", TextView.class);
    target.tvTypeType1 = Utils.findRequiredViewAsType(source, R.id.tv_type_type1, "field 'tvTypeType1'", TextView.class);
    target.tvPrice1BillSett1 = Utils.findRequiredViewAsType(source, R.id.tv_price1_bill_sett1, "field 'tvPrice1BillSett1'", TextView.class);
    target.tvNum1BillSett1 = Utils.findRequiredViewAsType(source, R.id.tv_num1_bill_sett1, "field 'tvNum1BillSett1'", TextView.class);
    target.tvPrice2BillSett1 = Utils.findRequiredViewAsType(source, R.id.tv_price2_bill_sett1, "field 'tvPrice2BillSett1'", TextView.class);
    target.tvNum2BillSett1 = Utils.findRequiredViewAsType(source, R.id.tv_num2_bill_sett1, "field 'tvNum2BillSett1'", TextView.class);
    target.tvTypeType2 = Utils.findRequiredViewAsType(source, R.id.tv_type_type2, "field 'tvTypeType2'", TextView.class);
    target.lltList1 = Utils.findRequiredViewAsType(source, R.id.llt_list1, "field 'lltList1'", LinearLayout.class);
    target.tvTimeListBillSett = Utils.findRequiredViewAsType(source, R.id.tv_time_list_bill_sett, "field 'tvTimeListBillSett'", TextView.class);
    target.tvPriceListBillSett = Utils.findRequiredViewAsType(source, R.id.tv_price_list_bill_sett, "field 'tvPriceListBillSett'", TextView.class);
    target.lltList2 = Utils.findRequiredViewAsType(source, R.id.llt_list2, "field 'lltList2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BillSett2Adapter.HeaderHolder target = this.target;
    // Only the first unbind succeeds; target is cleared here, so a repeat call throws before any
    // field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAllPrice1BillSett1 = null;
    target.tvTypeType1 = null;
    target.tvPrice1BillSett1 = null;
    target.tvNum1BillSett1 = null;
    target.tvPrice2BillSett1 = null;
    target.tvNum2BillSett1 = null;
    target.tvTypeType2 = null;
    target.lltList1 = null;
    target.tvTimeListBillSett = null;
    target.tvPriceListBillSett = null;
    target.lltList2 = null;
  }
}
