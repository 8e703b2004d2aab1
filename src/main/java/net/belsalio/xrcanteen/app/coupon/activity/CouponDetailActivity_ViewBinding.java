/*
 * Binds CouponDetailActivity's header views and back button when ButterKnife.bind runs in that
 * activity's onCreate. Nine display views are assigned directly. iv_back is also kept here so that
 * its debounced click listener, which forwards to target.onClick, can be removed later. unbind
 * nulls every bound field and throws if it is called a second time.
 */
package net.belsalio.xrcanteen.app.coupon.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;

public class CouponDetailActivity_ViewBinding implements Unbinder {
  private CouponDetailActivity target;
  
  /**
   * The back button view, held only so that unbind can detach its listener.
   */
  private View view2131296982;
  
  public CouponDetailActivity_ViewBinding(CouponDetailActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }
  
  /**
   * Each lookup throws if its id is missing or the view has another type. The pager and tab strip
   * are not bound here; the activity finds them in initWidget.
   */
  public CouponDetailActivity_ViewBinding(final CouponDetailActivity target, View source) {
    this.target = target;
    target.iv_coupon = Utils.findRequiredViewAsType(source, R.id.iv_coupon, "field 'iv_coupon'", ImageView.class);
    target.ll_daijin = Utils.findRequiredViewAsType(source, R.id.ll_daijin, "field 'll_daijin'", LinearLayout.class);
    target.ll_dazhe = Utils.findRequiredViewAsType(source, R.id.ll_dazhe, "field 'll_dazhe'", LinearLayout.class);
    target.ll_free = Utils.findRequiredViewAsType(source, R.id.ll_free, "field 'll_free'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    target.tvConditions = Utils.findRequiredViewAsType(source, R.id.tv_conditions, "field 'tvConditions'", TextView.class);
    // Fetched as a plain View so that the same reference serves both the field cast and the
    // listener.
    View view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", LinearLayout.class);
    this.view2131296982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View v) {
            target.onClick(v);
          }
        });
  }
  
  public void unbind() {
    CouponDetailActivity couponDetailActivity = this.target;
    // target doubles as the bound flag: it stays non-null until the first unbind.
    if (couponDetailActivity != null) {
      this.target = null;
      couponDetailActivity.iv_coupon = null;
      couponDetailActivity.ll_daijin = null;
      couponDetailActivity.ll_dazhe = null;
      couponDetailActivity.ll_free = null;
      couponDetailActivity.tv_title = null;
      couponDetailActivity.tv_category = null;
      couponDetailActivity.tv_price = null;
      couponDetailActivity.tv_discount = null;
      couponDetailActivity.tvConditions = null;
      couponDetailActivity.iv_back = null;
      this.view2131296982.setOnClickListener(null);
      this.view2131296982 = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
