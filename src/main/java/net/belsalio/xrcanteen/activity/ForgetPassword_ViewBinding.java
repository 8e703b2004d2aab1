/*
 * Connects ForgetPassword's view fields and click handler to its layout. The constructor looks up
 * each required view by id, casts it to the field's type and installs click listeners that forward
 * to target.onClick. unbind reverses every assignment. The one-argument constructor searches the
 * activity's window decor view.
 */
package net.belsalio.xrcanteen.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.belsalio.xrcanteen.R;

public class ForgetPassword_ViewBinding implements Unbinder {
  private ForgetPassword target;

  /**
   * The three clickable views are kept so unbind can still detach their listeners after the
   * target's fields are cleared.
   */
  private View tvSendView;

  private View confirmEditView;

  private View btnBackView;

  public ForgetPassword_ViewBinding(ForgetPassword target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPassword_ViewBinding(final ForgetPassword target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description if the id is missing or the
    // view has another type.
    target.ev_mobile = Utils.findRequiredViewAsType(source, R.id.ev_mobile, "field 'ev_mobile'", EditText.class);
    target.verification_code = Utils.findRequiredViewAsType(source, R.id.verification_code, "field 'verification_code'", EditText.class);
    target.reset_password = Utils.findRequiredViewAsType(source, R.id.reset_password, "field 'reset_password'", EditText.class);
    target.register_confirm = Utils.findRequiredViewAsType(source, R.id.register_confirm, "field 'register_confirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onClick'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    tvSendView = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so
    // one tap cannot start two SMS requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_edit, "field 'confirm_edit' and method 'onClick'");
    target.confirm_edit = Utils.castView(view, R.id.confirm_edit, "field 'confirm_edit'", QMUIRoundButton.class);
    confirmEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onClick'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", TextView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPassword target = this.target;
    // A second unbind throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ev_mobile = null;
    target.verification_code = null;
    target.reset_password = null;
    target.register_confirm = null;
    target.tv_send = null;
    target.confirm_edit = null;
    target.btn_back = null;

    // Clearing the listeners drops the anonymous classes' references to the activity.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    confirmEditView.setOnClickListener(null);
    confirmEditView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
