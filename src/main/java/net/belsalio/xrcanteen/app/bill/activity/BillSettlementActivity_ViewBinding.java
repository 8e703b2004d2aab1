/*
 * Wires BillSettlementActivity's annotated fields and click handlers to views found under a root
 * view, and undoes that in unbind. The one-argument constructor uses the window's decor view as
 * the root. Both buttons get debounced listeners that forward to onViewClicked. Their views are
 * kept so unbind can detach the listeners.
 */
package net.belsalio.xrcanteen.app.bill.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.widget.ControlScrollViewPager;

public class BillSettlementActivity_ViewBinding implements Unbinder {
  private BillSettlementActivity target;

  private View tvBackView;

  private View tvTrialerBillView;

  public BillSettlementActivity_ViewBinding(BillSettlementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillSettlementActivity_ViewBinding(final BillSettlementActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has a different
    // class, so a layout mismatch shows up at bind time instead of as a later null field.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", IconView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trialer_bill, "field 'tvTrialerBill' and method 'onViewClicked'");
    target.tvTrialerBill = Utils.castView(view, R.id.tv_trialer_bill, "field 'tvTrialerBill'", TextView.class);
    tvTrialerBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tlBill = Utils.findRequiredViewAsType(source, R.id.tl_bill, "field 'tlBill'", SlidingTabLayout.class);
    target.vpBill = Utils.findRequiredViewAsType(source, R.id.vp_bill, "field 'vpBill'", ControlScrollViewPager.class);
  }

  @Override
  public void unbind() {
    BillSettlementActivity target = this.target;
    // Only the first unbind succeeds; target is cleared here, so a repeat call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTrialerBill = null;
    target.tlBill = null;
    target.vpBill = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvTrialerBillView.setOnClickListener(null);
    tvTrialerBillView = null;
  }
}
