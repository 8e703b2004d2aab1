/*
 * Connects StoreInfoActivity's view fields and click handling to a view tree. The constructor
 * looks up each required view by id and casts it to the field's type. Each id in CLICKS gets a
 * debouncing listener that forwards to target.onClick. unbind nulls the fields, drops the target
 * and clears those listeners, and throws if the bindings were already cleared.
 */
package net.belsalio.xrcanteen.app.store.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.widget.PortraitView;
import net.belsalio.xrcanteen.widget.ToggleButton;

/**
 * Binds the views and click handlers into the activity. unbind() reverses both.
 */
public class StoreInfoActivity_ViewBinding implements Unbinder {
  /**
   * Every view whose clicks go to onClick. Bind and unbind both walk this same list, so they stay
   * in step. Some ids here also back fields; tv_title and llt_course are only clicked.
   */
  private static final int[] CLICKS = {R.id.iv_back, R.id.iv_barber_myebuy_header, R.id.ll_profile, R.id.ll_time, R.id.ll_mobile, R.id.ll_address, R.id.ll_portrait, R.id.ll_wechat, R.id.tv_title, R.id.llt_course, R.id.ll_payment, R.id.ll_expenditure, R.id.ll_photo, R.id.ll_open_new, R.id.ll_close_close, R.id.ll_close_store, R.id.ll_security, R.id.ll_contactus, R.id.ll_update, R.id.ll_logout, R.id.ll_backup, R.id.tb_receive_messages, R.id.goto_city};

  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private StoreInfoActivity target;

  public StoreInfoActivity_ViewBinding(StoreInfoActivity target) {
    // Binds against the activity's whole decor view, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws if an id is missing or the view has a different type, naming the
   * field from its message argument. A layout mismatch therefore fails here instead of leaving a
   * null field.
   */
  public StoreInfoActivity_ViewBinding(final StoreInfoActivity target, View source) {
    this.target = target;
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", IconView.class);
    // pv_portrait and iv_barber_myebuy_header are both PortraitView, but only the second is in
    // CLICKS.
    target.pv_portrait = Utils.findRequiredViewAsType(source, R.id.pv_portrait, "field 'pv_portrait'", PortraitView.class);
    target.iv_logo_tip = Utils.findRequiredViewAsType(source, R.id.iv_logo_tip, "field 'iv_logo_tip'", IconView.class);
    target.tv_logo_tip = Utils.findRequiredViewAsType(source, R.id.tv_logo_tip, "field 'tv_logo_tip'", TextView.class);
    // Its id is also in CLICKS, so taps on it reach onClick as well.
    target.mTbReceiveMessages = Utils.findRequiredViewAsType(source, R.id.tb_receive_messages, "field 'mTbReceiveMessages'", ToggleButton.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.ll_portrait = Utils.findRequiredViewAsType(source, R.id.ll_portrait, "field 'll_portrait'", LinearLayout.class);
    target.ll_mobile = Utils.findRequiredViewAsType(source, R.id.ll_mobile, "field 'll_mobile'", LinearLayout.class);
    target.ll_wechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'll_wechat'", LinearLayout.class);
    target.ll_payment = Utils.findRequiredViewAsType(source, R.id.ll_payment, "field 'll_payment'", LinearLayout.class);
    target.ll_expenditure = Utils.findRequiredViewAsType(source, R.id.ll_expenditure, "field 'll_expenditure'", LinearLayout.class);
    target.ll_profile = Utils.findRequiredViewAsType(source, R.id.ll_profile, "field 'll_profile'", LinearLayout.class);
    target.ll_photo = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'll_photo'", LinearLayout.class);
    target.ll_open_new = Utils.findRequiredViewAsType(source, R.id.ll_open_new, "field 'll_open_new'", LinearLayout.class);
    target.ll_close_store = Utils.findRequiredViewAsType(source, R.id.ll_close_store, "field 'll_close_store'", LinearLayout.class);
    target.ll_close_close = Utils.findRequiredViewAsType(source, R.id.ll_close_close, "field 'll_close_close'", LinearLayout.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.ll_security = Utils.findRequiredViewAsType(source, R.id.ll_security, "field 'll_security'", LinearLayout.class);
    target.ll_contactus = Utils.findRequiredViewAsType(source, R.id.ll_contactus, "field 'll_contactus'", LinearLayout.class);
    target.ll_update = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'll_update'", LinearLayout.class);
    target.ll_logout = Utils.findRequiredViewAsType(source, R.id.ll_logout, "field 'll_logout'", LinearLayout.class);
    target.ll_backup = Utils.findRequiredViewAsType(source, R.id.ll_backup, "field 'll_backup'", LinearLayout.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_photo = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tv_photo'", TextView.class);
    target.tv_photo_tip = Utils.findRequiredViewAsType(source, R.id.tv_photo_tip, "field 'tv_photo_tip'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_days = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tv_days'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_wechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tv_wechat'", TextView.class);
    target.tv_payment_tip = Utils.findRequiredViewAsType(source, R.id.tv_payment_tip, "field 'tv_payment_tip'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_time_tip = Utils.findRequiredViewAsType(source, R.id.tv_time_tip, "field 'tv_time_tip'", TextView.class);
    target.iv_barber_myebuy_header = Utils.findRequiredViewAsType(source, R.id.iv_barber_myebuy_header, "field 'iv_barber_myebuy_header'", PortraitView.class);
    target.tv_mobile_tip = Utils.findRequiredViewAsType(source, R.id.tv_mobile_tip, "field 'tv_mobile_tip'", TextView.class);
    target.tv_wechat_tip = Utils.findRequiredViewAsType(source, R.id.tv_wechat_tip, "field 'tv_wechat_tip'", TextView.class);
    target.tv_profile_tip = Utils.findRequiredViewAsType(source, R.id.tv_profile_tip, "field 'tv_profile_tip'", TextView.class);
    target.goto_city = Utils.findRequiredViewAsType(source, R.id.goto_city, "field 'goto_city'", LinearLayout.class);
    // Each click id is looked up again, so an id missing from the layout throws here even when no
    // field uses it.
    for (int id : CLICKS) {
      // ButterKnife's debouncing listener drops repeat clicks that arrive before the first has
      // been handled. Every listener calls the same onClick, so onClick has to tell the views
      // apart by id.
      Utils.findRequiredView(source, id, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the view fields are nulled.
    StoreInfoActivity target = this.target;
    // Makes a second unbind fail loudly instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even while the activity is still referenced.
    target.iv_back = null;
    target.pv_portrait = null;
    target.iv_logo_tip = null;
    target.tv_logo_tip = null;
    target.mTbReceiveMessages = null;
    target.ll_address = null;
    target.ll_portrait = null;
    target.ll_mobile = null;
    target.ll_wechat = null;
    target.ll_payment = null;
    target.ll_expenditure = null;
    target.ll_profile = null;
    target.ll_photo = null;
    target.ll_open_new = null;
    target.ll_close_store = null;
    target.ll_close_close = null;
    target.ll_time = null;
    target.ll_security = null;
    target.ll_contactus = null;
    target.ll_update = null;
    target.ll_logout = null;
    target.ll_backup = null;
    target.tv_shop_name = null;
    target.tv_photo = null;
    target.tv_photo_tip = null;
    target.tv_name = null;
    target.tv_address = null;
    target.tv_days = null;
    target.tv_mobile = null;
    target.tv_wechat = null;
    target.tv_payment_tip = null;
    target.tv_time = null;
    target.tv_time_tip = null;
    target.iv_barber_myebuy_header = null;
    target.tv_mobile_tip = null;
    target.tv_wechat_tip = null;
    target.tv_profile_tip = null;
    target.goto_city = null;

    // Views are looked up through the activity, not through the source view passed in at bind
    // time.
    for (int id : CLICKS) {
      target.findViewById(id).setOnClickListener(null);
    }
  }
}
