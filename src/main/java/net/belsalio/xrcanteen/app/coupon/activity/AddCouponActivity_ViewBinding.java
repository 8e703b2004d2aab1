/*
 * Connects an AddCouponActivity's fields and handlers to the views of its layout, and later
 * disconnects them. The constructor looks up each required view by id in source and assigns it to
 * the matching activity field. For views that are clickable or checkable, it installs a listener
 * that forwards to target.onClick or target.onCheckedChanged, and it keeps those views in its own
 * fields. unbind reverses this by nulling the activity fields and detaching every listener, and it
 * can succeed only once per binding.
 */
package net.belsalio.xrcanteen.app.coupon.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.belsalio.common.ui.AmountEditText;
import net.belsalio.xrcanteen.R;

public class AddCouponActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value means the bindings were already
   * cleared, which is how unbind detects a second call.
   */
  private AddCouponActivity target;
  
  /**
   * Only views that were given a listener are kept here, so that unbind can detach that listener.
   * Fields filled only for the activity need no copy.
   */
  private View view2131296610;
  
  private View view2131296745;
  
  private View view2131296761;
  
  private View view2131297243;
  
  private View view2131297331;
  
  private View view2131297671;
  
  private View view2131297672;
  
  private View view2131297677;
  
  /**
   * Binds against the whole window through its decor view, so the layout must already be set on
   * the activity or the required lookups fail.
   */
  public AddCouponActivity_ViewBinding(AddCouponActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }
  
  /**
   * Each findRequiredView or findRequiredViewAsType call throws if the id is absent from source or
   * the view has another type, and the description string names the field or method in that error.
   * A failure midway leaves the fields assigned so far in place.
   */
  public AddCouponActivity_ViewBinding(final AddCouponActivity target, View source) {
    this.target = target;
    target.ev_name = Utils.findRequiredViewAsType(source, R.id.ev_name, "field 'ev_name'", EditText.class);
    target.ev_money = Utils.findRequiredViewAsType(source, R.id.ev_money, "field 'ev_money'", AmountEditText.class);
    target.ev_discount = Utils.findRequiredViewAsType(source, R.id.ev_discount, "field 'ev_discount'", EditText.class);
    target.ev_use_condition = Utils.findRequiredViewAsType(source, R.id.ev_use_condition, "field 'ev_use_condition'", AmountEditText.class);
    target.ev_createnum = Utils.findRequiredViewAsType(source, R.id.ev_createnum, "field 'ev_createnum'", AmountEditText.class);
    // A view that is both a field and a click target is fetched once as a plain View, cast for the
    // field, and then reused for the listener.
    View view = Utils.findRequiredView(source, R.id.ev_start_time, "field 'ev_start_time' and method 'onClick'");
    target.ev_start_time = Utils.castView(view, R.id.ev_start_time, "field 'ev_start_time'", TextView.class);
    view2131296761 = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has handled the
    // previous debounced click, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View v) {
            // All five click targets share this one handler, so target.onClick must tell them
            // apart by view id.
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.ev_end_time, "field 'ev_end_time' and method 'onClick'");
    target.ev_end_time = Utils.castView(view, R.id.ev_end_time, "field 'ev_end_time'", TextView.class);
    view2131296745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    view2131297243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    target.ll_money = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'll_money'", LinearLayout.class);
    target.ll_discount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'll_discount'", LinearLayout.class);
    target.ll_use_condition = Utils.findRequiredViewAsType(source, R.id.ll_use_condition, "field 'll_use_condition'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm_register, "field 'confirm_register' and method 'onClick'");
    target.confirm_register = Utils.castView(view, R.id.confirm_register, "field 'confirm_register'", QMUIRoundButton.class);
    view2131296610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.ll_service_category, "field 'll_service_category' and method 'onClick'");
    target.ll_service_category = Utils.castView(view, R.id.ll_service_category, "field 'll_service_category'", LinearLayout.class);
    view2131297331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    target.tv_service_category = Utils.findRequiredViewAsType(source, R.id.tv_service_category, "field 'tv_service_category'", TextView.class);
    // cb_add_coupon is bound as a field only; its check changes are not forwarded anywhere here.
    target.cb_add_coupon = Utils.findRequiredViewAsType(source, R.id.cb_add_coupon, "field 'cb_add_coupon'", CheckBox.class);
    // The three option buttons are not stored on the activity. They are found only to attach a
    // change listener, and the cast requires each of them to be a CompoundButton.
    view = Utils.findRequiredView(source, R.id.rb_daijin, "method 'onCheckedChanged'");
    this.view2131297671 = view;
    ((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
          public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // All three options share target.onCheckedChanged, which is called for unchecks
            // (isChecked false) as well as checks.
            target.onCheckedChanged(button, isChecked);
          }
        });
    view = Utils.findRequiredView(source, R.id.rb_dazhe, "method 'onCheckedChanged'");
    this.view2131297672 = view;
    ((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
          public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            target.onCheckedChanged(button, isChecked);
          }
        });
    view = Utils.findRequiredView(source, R.id.rb_free, "method 'onCheckedChanged'");
    this.view2131297677 = view;
    ((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
          public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            target.onCheckedChanged(button, isChecked);
          }
        });
  }
  
  /**
   * Clears the activity fields first and then detaches the listeners; afterwards the activity
   * holds no view references from this binding.
   */
  public void unbind() {
    AddCouponActivity addCouponActivity = this.target;
    if (addCouponActivity != null) {
      this.target = null;
      addCouponActivity.ev_name = null;
      addCouponActivity.ev_money = null;
      addCouponActivity.ev_discount = null;
      addCouponActivity.ev_use_condition = null;
      addCouponActivity.ev_createnum = null;
      addCouponActivity.ev_start_time = null;
      addCouponActivity.ev_end_time = null;
      addCouponActivity.ll_back = null;
      addCouponActivity.ll_money = null;
      addCouponActivity.ll_discount = null;
      addCouponActivity.ll_use_condition = null;
      addCouponActivity.confirm_register = null;
      addCouponActivity.ll_service_category = null;
      addCouponActivity.tv_service_category = null;
      addCouponActivity.cb_add_coupon = null;
      // Removing each listener drops the anonymous class that captures target, so a view that
      // outlives the activity does not keep it reachable.
      this.view2131296761.setOnClickListener(null);
      this.view2131296761 = null;
      this.view2131296745.setOnClickListener(null);
      this.view2131296745 = null;
      this.view2131297243.setOnClickListener(null);
      this.view2131297243 = null;
      this.view2131296610.setOnClickListener(null);
      this.view2131296610 = null;
      this.view2131297331.setOnClickListener(null);
      this.view2131297331 = null;
      ((CompoundButton)this.view2131297671).setOnCheckedChangeListener(null);
      this.view2131297671 = null;
      ((CompoundButton)this.view2131297672).setOnCheckedChangeListener(null);
      this.view2131297672 = null;
      ((CompoundButton)this.view2131297677).setOnCheckedChangeListener(null);
      this.view2131297677 = null;
      return;
    } 
    // Reached on a second unbind call, because the first call nulled target.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
