/*
 * Binds eight views from WageActivity's layout into its fields. Taps on the back icon and the page
 * title reach WageActivity.onClick through debouncing listeners, while the barber title is bound
 * without a listener. The two clickable views are stored so unbind can remove their listeners;
 * unbind then clears every field and throws if it is called a second time. Unlike the visitor
 * screen's binding, it has no base class to chain to.
 */
package net.belsalio.xrcanteen.app.datacenter.boss;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.datacenter.barber.ui.StoreWageHorizontalScrollView;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyAlbumWallGridView;
import net.belsalio.xrcanteen.ui.MyListView;
import net.belsalio.xrcanteen.widget.PortraitView;

public class WageActivity_ViewBinding implements Unbinder {
  private WageActivity target;

  /**
   * Back icon, kept so unbind can remove its click listener.
   */
  private View view7f0902d6;

  /**
   * Page title view, kept for the same reason.
   */
  private View view7f090827;

  public WageActivity_ViewBinding(WageActivity target) {
    // Looks up views under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WageActivity_ViewBinding(final WageActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the view is missing or has the
    // wrong type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
    view7f0902d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.portraitView = Utils.findRequiredViewAsType(source, R.id.iv_tweet_face, "field 'portraitView'", PortraitView.class);
    view = Utils.findRequiredView(source, R.id.tv_page_title, "field 'tv_page_title' and method 'onClick'");
    target.tv_page_title = Utils.castView(view, R.id.tv_page_title, "field 'tv_page_title'", TextView.class);
    view7f090827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_wage = Utils.findRequiredViewAsType(source, R.id.tv_wage, "field 'tv_wage'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MyAlbumWallGridView.class);
    target.listviewsimple = Utils.findRequiredViewAsType(source, R.id.listviewsimple, "field 'listviewsimple'", MyListView.class);
    target.weekCalendarView = Utils.findRequiredViewAsType(source, R.id.weekCalendarView, "field 'weekCalendarView'", StoreWageHorizontalScrollView.class);
  }

  @Override
  public void unbind() {
    WageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of running again.
    this.target = null;

    target.tv_title = null;
    target.iv_back = null;
    target.portraitView = null;
    target.tv_page_title = null;
    target.tv_wage = null;
    target.gridview = null;
    target.listviewsimple = null;
    target.weekCalendarView = null;

    // Detaching the listeners stops taps from reaching the activity after unbind.
    view7f0902d6.setOnClickListener(null);
    view7f0902d6 = null;
    view7f090827.setOnClickListener(null);
    view7f090827 = null;
  }
}
