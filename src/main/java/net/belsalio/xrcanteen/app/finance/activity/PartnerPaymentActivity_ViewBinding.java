/*
 * Assigns PartnerPaymentActivity's annotated fields from its layout. It routes the confirm
 * button's clicks to the activity's onClick and both radio buttons' check changes to its
 * onCheckedChanged. It keeps each view that received a listener, so unbind can detach those
 * listeners after nulling the fields. All lookups are required, so a missing or mistyped view
 * fails during binding.
 */
package net.belsalio.xrcanteen.app.finance.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.belsalio.xrcanteen.R;

public class PartnerPaymentActivity_ViewBinding implements Unbinder {
  private PartnerPaymentActivity target;

  /**
   * Views whose listeners capture the activity; kept only so unbind can remove those listeners.
   */
  private View confirmRegisterView;
  private View wechatRadioView;
  private View alipayRadioView;

  public PartnerPaymentActivity_ViewBinding(PartnerPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PartnerPaymentActivity_ViewBinding(PartnerPaymentActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
    View view;
    // One lookup serves both the field and the listener; castView checks the type and reports the
    // field name on a mismatch.
    view = Utils.findRequiredView(source, R.id.confirm_register, "field 'confirm_register' and method 'onClick'");
    target.confirm_register = Utils.castView(view, R.id.confirm_register, "field 'confirm_register'", QMUIRoundButton.class);
    confirmRegisterView = view;
    // The debouncing listener drops further clicks until its posted re-enable runs on the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_cannot_amount = Utils.findRequiredViewAsType(source, R.id.tv_cannot_amount, "field 'tv_cannot_amount'", TextView.class);
    target.tv_service_charge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'tv_service_charge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rb_wechat, "field 'rb_wechat' and method 'onCheckedChanged'");
    target.rb_wechat = Utils.castView(view, R.id.rb_wechat, "field 'rb_wechat'", RadioButton.class);
    wechatRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_alipay, "field 'rb_alipay' and method 'onCheckedChanged'");
    target.rb_alipay = Utils.castView(view, R.id.rb_alipay, "field 'rb_alipay'", RadioButton.class);
    alipayRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
  }

  @Override
  public void unbind() {
    PartnerPaymentActivity target = this.target;
    // Unbinding twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.confirm_register = null;
    target.et_account = null;
    target.et_name = null;
    target.tv_amount = null;
    target.tv_cannot_amount = null;
    target.tv_service_charge = null;
    target.rb_wechat = null;
    target.rb_alipay = null;

    // Removing the listeners drops the references to the activity that the views hold through
    // them.
    confirmRegisterView.setOnClickListener(null);
    confirmRegisterView = null;
    ((CompoundButton) wechatRadioView).setOnCheckedChangeListener(null);
    wechatRadioView = null;
    ((CompoundButton) alipayRadioView).setOnCheckedChangeListener(null);
    alipayRadioView = null;
  }
}
