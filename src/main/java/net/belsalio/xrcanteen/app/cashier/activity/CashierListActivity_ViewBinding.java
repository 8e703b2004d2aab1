/*
 * ButterKnife binder for CashierListActivity: it finds the title, tab layout, pager and back
 * container in the root view, forwards back clicks to onClick, and unbind clears them once.
 */
package net.belsalio.xrcanteen.app.cashier.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconTabLayout;

public class CashierListActivity_ViewBinding implements Unbinder {
  private CashierListActivity target;

  private View llBackView;

  @UiThread
  public CashierListActivity_ViewBinding(CashierListActivity target) {
    // Roots the lookup at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashierListActivity_ViewBinding(final CashierListActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mIconTabLayout = Utils.findRequiredViewAsType(source, R.id.icon_tab_layout, "field 'mIconTabLayout'", IconTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // A required view: a missing id, or a view that is not a LinearLayout, throws
    // IllegalStateException naming field 'll_back'.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackView = view;
    // Debounces clicks, so a burst within one frame calls onClick once.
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
    CashierListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any later unbind call fail at the check above.
    this.target = null;

    target.tv_title = null;
    target.mIconTabLayout = null;
    target.viewPager = null;
    target.ll_back = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
