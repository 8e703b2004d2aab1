/*
 * Generated ButterKnife binding that looks up the activity's thirteen annotated views by id,
 * assigns them to its fields, and routes the five clickable views to target.onClick through
 * debouncing listeners. It is built before the activity's views are used and is undone by unbind,
 * which clears every field and click listener. The click views are kept in their own fields only
 * so unbind can detach their listeners.
 */
package net.belsalio.xrcanteen.app.independent.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.widget.PortraitView;

public class AddIndependentActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which doubles as the already-unbound marker.
   */
  private AddIndependentActivity target;

  private View llBackView;

  private View ivAddServiceView;

  private View tvSubmitView;

  private View llUseCouponView;

  private View iconClosedView;

  public AddIndependentActivity_ViewBinding(AddIndependentActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public AddIndependentActivity_ViewBinding(final AddIndependentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method when the layout lacks
    // the id, so every bound id must exist in the layout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackView = view;
    // Each click view forwards to the same onClick, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_service, "field 'iv_add_service' and method 'onClick'");
    target.iv_add_service = Utils.castView(view, R.id.iv_add_service, "field 'iv_add_service'", RelativeLayout.class);
    ivAddServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_order_user_name = Utils.findRequiredViewAsType(source, R.id.tv_order_user_name, "field 'tv_order_user_name'", TextView.class);
    target.portrait = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'portrait'", PortraitView.class);
    view = Utils.findRequiredView(source, R.id.ll_use_coupon, "field 'll_use_coupon' and method 'onClick'");
    target.ll_use_coupon = Utils.castView(view, R.id.ll_use_coupon, "field 'll_use_coupon'", LinearLayout.class);
    llUseCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_source_price = Utils.findRequiredViewAsType(source, R.id.tv_source_price, "field 'tv_source_price'", TextView.class);
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    target.tv_use_coupon = Utils.findRequiredViewAsType(source, R.id.tv_use_coupon, "field 'tv_use_coupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icon_closed, "field 'icon_closed' and method 'onClick'");
    target.icon_closed = Utils.castView(view, R.id.icon_closed, "field 'icon_closed'", IconView.class);
    iconClosedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_add_inde = Utils.findRequiredViewAsType(source, R.id.tv_add_inde, "field 'tv_add_inde'", TextView.class);
  }

  @Override
  public void unbind() {
    AddIndependentActivity target = this.target;
    // A second call throws, since target is already null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.recyclerView = null;
    target.iv_add_service = null;
    target.tv_submit = null;
    target.tv_total_price = null;
    target.tv_order_user_name = null;
    target.portrait = null;
    target.ll_use_coupon = null;
    target.tv_source_price = null;
    target.tv_coupon = null;
    target.tv_use_coupon = null;
    target.icon_closed = null;
    target.tv_add_inde = null;

    // Listeners are detached so the views no longer call into the unbound activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    ivAddServiceView.setOnClickListener(null);
    ivAddServiceView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    llUseCouponView.setOnClickListener(null);
    llUseCouponView = null;
    iconClosedView.setOnClickListener(null);
    iconClosedView = null;
  }
}
