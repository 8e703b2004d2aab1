/*
 * Binds BillSettDetailsActivity's eleven view fields by resource id and routes back-icon clicks to
 * onViewClicked through a debouncing listener. No other view gets a click handler. The
 * one-argument constructor uses the window's decor view as the search root. unbind nulls every
 * bound field, detaches the listener, and may be called only once.
 */
package net.belsalio.xrcanteen.app.bill.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;

public class BillSettDetailsActivity_ViewBinding implements Unbinder {
  private BillSettDetailsActivity target;

  /**
   * Holds the back icon separately because unbind nulls the activity's tvBack before removing the
   * click listener.
   */
  private View tvBackView;

  public BillSettDetailsActivity_ViewBinding(BillSettDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillSettDetailsActivity_ViewBinding(final BillSettDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing or wrongly typed view
    // fails with a message that points to what depends on it.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", IconView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType looks up and casts in one step; a view of another class fails here
    // instead of at first use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAllPrice1BillSett1 = Utils.findRequiredViewAsType(source, R.id.tv_all_price1_bill_sett1, "field 'tvAllPrice1BillSett1'", TextView.class);
    target.tvTypeType1Details = Utils.findRequiredViewAsType(source, R.id.tv_type_type1_details, "field 'tvTypeType1Details'", TextView.class);
    target.tvPrice1BillSett1 = Utils.findRequiredViewAsType(source, R.id.tv_price1_bill_sett1, "field 'tvPrice1BillSett1'", TextView.class);
    target.tvNum1BillSett1 = Utils.findRequiredViewAsType(source, R.id.tv_num1_bill_sett1, "field 'tvNum1BillSett1'", TextView.class);
    target.tvPrice2BillSett1 = Utils.findRequiredViewAsType(source, R.id.tv_price2_bill_sett1, "field 'tvPrice2BillSett1'", TextView.class);
    target.tvNum2BillSett1 = Utils.findRequiredViewAsType(source, R.id.tv_num2_bill_sett1, "field 'tvNum2BillSett1'", TextView.class);
    target.tvTypeType2Details = Utils.findRequiredViewAsType(source, R.id.tv_type_type2_details, "field 'tvTypeType2Details'", TextView.class);
    target.recyBillDetails = Utils.findRequiredViewAsType(source, R.id.recy_bill_details, "field 'recyBillDetails'", RecyclerView.class);
    target.tvTypeType3Details = Utils.findRequiredViewAsType(source, R.id.tv_type_type3_details, "field 'tvTypeType3Details'", TextView.class);
  }

  @Override
  public void unbind() {
    BillSettDetailsActivity target = this.target;
    // Clearing target before the views means a second call to unbind throws instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvAllPrice1BillSett1 = null;
    target.tvTypeType1Details = null;
    target.tvPrice1BillSett1 = null;
    target.tvNum1BillSett1 = null;
    target.tvPrice2BillSett1 = null;
    target.tvNum2BillSett1 = null;
    target.tvTypeType2Details = null;
    target.recyBillDetails = null;
    target.tvTypeType3Details = null;

    // Detaching the listener drops the reference to the activity that it captured through target,
    // so the view no longer reaches the finished screen.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
