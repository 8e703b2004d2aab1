/*
 * Binds BillAlipayActivity's four view fields by resource id and sends clicks on the back icon and
 * the submit button to onViewClicked through debouncing listeners. The one-argument constructor
 * searches the window's decor view. unbind undoes every assignment and listener, and it may be
 * called only once.
 */
package net.belsalio.xrcanteen.app.bill.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;

public class BillAlipayActivity_ViewBinding implements Unbinder {
  private BillAlipayActivity target;

  /**
   * Kept so unbind can detach the listener after the activity's own field has been cleared.
   */
  private View tvBackView;

  private View btnQmuirBillAlipayView;

  public BillAlipayActivity_ViewBinding(BillAlipayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillAlipayActivity_ViewBinding(final BillAlipayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks the id, so a renamed
    // id surfaces at bind time.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", IconView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNameBillAlipay = Utils.findRequiredViewAsType(source, R.id.et_name_bill_alipay, "field 'etNameBillAlipay'", EditText.class);
    target.etAlipayBillAlipay = Utils.findRequiredViewAsType(source, R.id.et_alipay_bill_alipay, "field 'etAlipayBillAlipay'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_qmuir_bill_alipay, "field 'btnQmuirBillAlipay' and method 'onViewClicked'");
    target.btnQmuirBillAlipay = Utils.castView(view, R.id.btn_qmuir_bill_alipay, "field 'btnQmuirBillAlipay'", QMUIRoundButton.class);
    btnQmuirBillAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BillAlipayActivity target = this.target;
    // Clearing target first makes any second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.etNameBillAlipay = null;
    target.etAlipayBillAlipay = null;
    target.btnQmuirBillAlipay = null;

    // Removing the listeners drops their reference to the activity through target.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    btnQmuirBillAlipayView.setOnClickListener(null);
    btnQmuirBillAlipayView = null;
  }
}
