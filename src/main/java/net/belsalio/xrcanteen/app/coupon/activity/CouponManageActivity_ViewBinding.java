/*
 * Binds CouponManageActivity's three header views. Each is also a click target whose debounced
 * listener forwards to target.onClick, where add_service, iv_back and tv_recy_ser are told apart
 * by id. The views are kept in this binding's fields so that unbind can detach their listeners
 * after nulling the activity fields; a second unbind throws.
 */
package net.belsalio.xrcanteen.app.coupon.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;

public class CouponManageActivity_ViewBinding implements Unbinder {
  private CouponManageActivity target;
  
  /**
   * Each stored view carries a listener that captures target, and unbind clears both.
   */
  private View view2131296356;
  
  private View view2131296982;
  
  private View view2131298402;
  
  public CouponManageActivity_ViewBinding(CouponManageActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }
  
  /**
   * The pager and tab strip are not bound here; the activity finds them itself in initWidget. Each
   * lookup throws if its id is missing or the view has another type.
   */
  public CouponManageActivity_ViewBinding(final CouponManageActivity target, View source) {
    this.target = target;
    View view = Utils.findRequiredView(source, R.id.add_service, "field 'add_service' and method 'onClick'");
    target.add_service = Utils.castView(view, R.id.add_service, "field 'add_service'", FrameLayout.class);
    view2131296356 = view;
    // The library's debounce runs before the activity's own time gate, so a click must pass both
    // before onClick acts.
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", LinearLayout.class);
    view2131296982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.tv_recy_ser, "field 'tv_recy_ser' and method 'onClick'");
    target.tv_recy_ser = Utils.castView(view, R.id.tv_recy_ser, "field 'tv_recy_ser'", TextView.class);
    view2131298402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View v) {
            target.onClick(v);
          }
        });
  }
  
  public void unbind() {
    CouponManageActivity couponManageActivity = this.target;
    // A non-null target means the bindings are still in place.
    if (couponManageActivity != null) {
      this.target = null;
      couponManageActivity.add_service = null;
      couponManageActivity.iv_back = null;
      couponManageActivity.tv_recy_ser = null;
      this.view2131296356.setOnClickListener(null);
      this.view2131296356 = null;
      this.view2131296982.setOnClickListener(null);
      this.view2131296982 = null;
      this.view2131298402.setOnClickListener(null);
      this.view2131298402 = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
