/*
 * Connects TrialerHomeController to its layout: the constructor finds the back button, header
 * text, tab strip, pager and add button under a root view and stores each in the controller's
 * field. Clicks on the three clickable views all go to the controller's single onViewClicked,
 * which tells them apart by id. unbind clears those fields and listeners and can succeed only
 * once.
 */
package net.belsalio.xrcanteen.app.trialer.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.widget.ControlScrollViewPager;

public class TrialerHomeController_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks the bindings as cleared.
   */
  private TrialerHomeController target;

  /**
   * This field and the two below hold the three clickable views so unbind can remove their
   * listeners, since each listener holds the controller.
   */
  private View view7f09070e;

  private View view7f090903;

  private View view7f090066;

  public TrialerHomeController_ViewBinding(TrialerHomeController target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or wrong view class throws IllegalStateException that names the field, and fields
   * assigned before the failing lookup stay set.
   */
  public TrialerHomeController_ViewBinding(final TrialerHomeController target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", IconView.class);
    view7f09070e = view;
    // Each wrapper applies ButterKnife's debouncing first, so a click must pass it before reaching
    // the time check inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trialer_home, "field 'tvTrialerHome' and method 'onViewClicked'");
    target.tvTrialerHome = Utils.castView(view, R.id.tv_trialer_home, "field 'tvTrialerHome'", TextView.class);
    view7f090903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The tab strip and pager only need to be stored; initWidget links them to each other.
    target.tlTrialer = Utils.findRequiredViewAsType(source, R.id.tl_trialer, "field 'tlTrialer'", SlidingTabLayout.class);
    target.vpTrialer = Utils.findRequiredViewAsType(source, R.id.vp_trialer, "field 'vpTrialer'", ControlScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.add_trialer, "field 'addTrialer' and method 'onViewClicked'");
    target.addTrialer = Utils.castView(view, R.id.add_trialer, "field 'addTrialer'", FrameLayout.class);
    view7f090066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TrialerHomeController target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTrialerHome = null;
    target.tlTrialer = null;
    target.vpTrialer = null;
    target.addTrialer = null;

    // Removing the listeners stops the three views from reaching the controller after unbind.
    view7f09070e.setOnClickListener(null);
    view7f09070e = null;
    view7f090903.setOnClickListener(null);
    view7f090903 = null;
    view7f090066.setOnClickListener(null);
    view7f090066 = null;
  }
}
