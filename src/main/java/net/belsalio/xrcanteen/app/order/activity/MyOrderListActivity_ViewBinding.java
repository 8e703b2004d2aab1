/*
 * Binds the activity's tab layout, pager, back icon, search box and add-appointment frame to its
 * fields. It also routes clicks on the back icon and the add-appointment frame to the activity's
 * onClick. The two click views are kept in their own fields so unbind can detach their listeners
 * after clearing the activity's references.
 */
package net.belsalio.xrcanteen.app.order.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconTabLayout;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.SearchBox;

public class MyOrderListActivity_ViewBinding implements Unbinder {
  private MyOrderListActivity target;

  private View ivBackView;

  private View addAppointmentView;

  @UiThread
  public MyOrderListActivity_ViewBinding(MyOrderListActivity target) {
    // Without an explicit root, every lookup searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderListActivity_ViewBinding(final MyOrderListActivity target, View source) {
    this.target = target;

    target.mIconTabLayout = Utils.findRequiredViewAsType(source, R.id.icon_tab_layout, "field 'mIconTabLayout'", IconTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
    ivBackView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchBox = Utils.findRequiredViewAsType(source, R.id.sb_search, "field 'searchBox'", SearchBox.class);
    // Each click view is found first and then cast, so a missing view's error names both the field
    // and the onClick method.
    view = Utils.findRequiredView(source, R.id.add_appointment, "field 'add_appointment' and method 'onClick'");
    target.add_appointment = Utils.castView(view, R.id.add_appointment, "field 'add_appointment'", FrameLayout.class);
    addAppointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderListActivity target = this.target;
    // A second unbind finds target null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconTabLayout = null;
    target.viewPager = null;
    target.iv_back = null;
    target.searchBox = null;
    target.add_appointment = null;

    // Detaching the listeners means the views no longer hold a reference back to the activity that
    // the anonymous listeners captured.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    addAppointmentView.setOnClickListener(null);
    addAppointmentView = null;
  }
}
