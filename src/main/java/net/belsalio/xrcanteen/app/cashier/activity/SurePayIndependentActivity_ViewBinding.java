/*
 * Connects the layout's views to the activity's fields and forwards taps on five of them to the
 * activity's onClick, then undoes all of it in unbind. The constructor looks up each view by id in
 * the source view and assigns it. The five clickable views are also stored here so unbind can
 * remove their listeners. unbind may run once: it clears the target reference, every bound field
 * and each listener.
 */
package net.belsalio.xrcanteen.app.cashier.activity;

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

public class SurePayIndependentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private SurePayIndependentActivity target;

  /**
   * These five fields keep the clickable views found in the constructor, each paired with the
   * listener set on it, so unbind can detach them without another lookup.
   */
  private View view7f0902c1;

  private View view7f090450;

  private View view7f090891;

  private View view7f0903db;

  private View view7f090284;

  public SurePayIndependentActivity_ViewBinding(SurePayIndependentActivity target) {
    // Uses the window's decor view as the root to search, so the activity's content must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public SurePayIndependentActivity_ViewBinding(final SurePayIndependentActivity target,
      View source) {
    this.target = target;

    View view;
    target.portrait = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'portrait'", PortraitView.class);
    target.tv_order_user_name = Utils.findRequiredViewAsType(source, R.id.tv_order_user_name, "field 'tv_order_user_name'", TextView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    // Looked up first as a plain View and then cast, because the same view is needed both for the
    // field and for attaching the click listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    view7f090891 = view;
    // Each DebouncingOnClickListener hands the tap to target.onClick. There the view id picks the
    // action, and the activity's own time check applies as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_service, "field 'iv_add_service' and method 'onClick'");
    target.iv_add_service = Utils.castView(view, R.id.iv_add_service, "field 'iv_add_service'", RelativeLayout.class);
    view7f0902c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are found and cast in one step.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_use_coupon, "field 'll_use_coupon' and method 'onClick'");
    target.ll_use_coupon = Utils.castView(view, R.id.ll_use_coupon, "field 'll_use_coupon'", LinearLayout.class);
    view7f090450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_source_price = Utils.findRequiredViewAsType(source, R.id.tv_source_price, "field 'tv_source_price'", TextView.class);
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    target.tv_use_coupon = Utils.findRequiredViewAsType(source, R.id.tv_use_coupon, "field 'tv_use_coupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    view7f0903db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_closed, "field 'icon_closed' and method 'onClick'");
    target.icon_closed = Utils.castView(view, R.id.icon_closed, "field 'icon_closed'", IconView.class);
    view7f090284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SurePayIndependentActivity target = this.target;
    // A second call throws, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portrait = null;
    target.tv_order_user_name = null;
    target.tv_total_price = null;
    target.tv_submit = null;
    target.iv_add_service = null;
    target.recyclerView = null;
    target.ll_use_coupon = null;
    target.tv_source_price = null;
    target.tv_coupon = null;
    target.tv_use_coupon = null;
    target.ll_back = null;
    target.icon_closed = null;

    // Removing listeners matters because each anonymous listener holds the activity reference
    // captured in the constructor.
    view7f090891.setOnClickListener(null);
    view7f090891 = null;
    view7f0902c1.setOnClickListener(null);
    view7f0902c1 = null;
    view7f090450.setOnClickListener(null);
    view7f090450 = null;
    view7f0903db.setOnClickListener(null);
    view7f0903db = null;
    view7f090284.setOnClickListener(null);
    view7f090284 = null;
  }
}
