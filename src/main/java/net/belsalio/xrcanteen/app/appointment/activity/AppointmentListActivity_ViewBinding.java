/*
 * Connects AppointmentListActivity's back icon, title, icon tab layout and view pager to their
 * layout views. Clicks on the back icon, the title and the add button are routed to the activity's
 * onClick. Clickable views are stored so unbind can remove their listeners. unbind also nulls the
 * activity's fields and may be called only once.
 */
package net.belsalio.xrcanteen.app.appointment.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconTabLayout;
import net.belsalio.xrcanteen.ui.IconView;

public class AppointmentListActivity_ViewBinding implements Unbinder {
  private AppointmentListActivity target;

  private View ivBackClickable;
  private View tvTitleClickable;
  private View addAppointmentClickable;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public AppointmentListActivity_ViewBinding(AppointmentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppointmentListActivity_ViewBinding(final AppointmentListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", IconView.class);
    ivBackClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIconTabLayout = Utils.findRequiredViewAsType(source, R.id.icon_tab_layout, "field 'mIconTabLayout'", IconTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // add_appointment has no field on the activity; it is looked up only to attach the click
    // listener, but it is still required to exist in the layout.
    view = Utils.findRequiredView(source, R.id.add_appointment, "method 'onClick'");
    addAppointmentClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppointmentListActivity target = this.target;
    // Throws on a second call, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.mIconTabLayout = null;
    target.viewPager = null;

    // Removing the listeners drops the references these views held to the activity through the
    // anonymous listener classes.
    ivBackClickable.setOnClickListener(null);
    ivBackClickable = null;
    tvTitleClickable.setOnClickListener(null);
    tvTitleClickable = null;
    addAppointmentClickable.setOnClickListener(null);
    addAppointmentClickable = null;
  }
}
