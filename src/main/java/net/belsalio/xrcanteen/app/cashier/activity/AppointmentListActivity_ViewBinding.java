/*
 * ButterKnife binder that fills AppointmentListActivity's view fields from a root view and routes
 * clicks on the add button, back arrow and title to the activity's onClick. The constructor does
 * every lookup at once; unbind clears the same fields and listeners and may run only once.
 */
package net.belsalio.xrcanteen.app.cashier.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconTabLayout;
import net.belsalio.xrcanteen.ui.IconView;

public class AppointmentListActivity_ViewBinding implements Unbinder {
  private AppointmentListActivity target;

  private View addAppointmentView;

  private View ivBackView;

  private View tvTitleView;

  @UiThread
  public AppointmentListActivity_ViewBinding(AppointmentListActivity target) {
    // Uses the window's decor view as the root, so every id must be found somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentListActivity_ViewBinding(final AppointmentListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method when the id is
    // absent; castView throws if the view is not a FrameLayout.
    view = Utils.findRequiredView(source, R.id.add_appointment, "field 'addAppointment' and method 'onClick'");
    target.addAppointment = Utils.castView(view, R.id.add_appointment, "field 'addAppointment'", FrameLayout.class);
    // The view is saved separately so unbind can still detach its listener after the target field
    // is nulled.
    addAppointmentView = view;
    // DebouncingOnClickListener drops further clicks until the next frame, on top of the time
    // check inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", IconView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIconTabLayout = Utils.findRequiredViewAsType(source, R.id.icon_tab_layout, "field 'mIconTabLayout'", IconTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentListActivity target = this.target;
    // A second unbind call stops here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addAppointment = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.mIconTabLayout = null;
    target.viewPager = null;

    // Listeners are cleared through the saved view references, since the target's fields were
    // already nulled above.
    addAppointmentView.setOnClickListener(null);
    addAppointmentView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
  }
}
