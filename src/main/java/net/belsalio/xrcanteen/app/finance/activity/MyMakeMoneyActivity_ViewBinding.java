/*
 * Connects MyMakeMoneyActivity to its layout. It fills the two clickable rows, the top bar and the
 * total text from a root view, and sends row clicks through debouncing listeners to the activity's
 * onClick. unbind clears every field and listener, and a second call throws.
 */
package net.belsalio.xrcanteen.app.finance.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import net.belsalio.xrcanteen.R;

public class MyMakeMoneyActivity_ViewBinding implements Unbinder {
  private MyMakeMoneyActivity target;

  /**
   * Kept so that unbind can detach the city partner row's listener.
   */
  private View view7f0903e8;

  /**
   * Kept so that unbind can detach the invite row's listener.
   */
  private View view7f09040b;

  public MyMakeMoneyActivity_ViewBinding(MyMakeMoneyActivity target) {
    // With no root view given, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MyMakeMoneyActivity_ViewBinding(final MyMakeMoneyActivity target, View source) {
    this.target = target;

    View view;
    // The row is found once, stored as a field and given a click listener. A missing id or a view
    // of the wrong type throws.
    view = Utils.findRequiredView(source, R.id.ll_city_partner, "field 'll_city_partner' and method 'onClick'");
    target.ll_city_partner = Utils.castView(view, R.id.ll_city_partner, "field 'll_city_partner'", LinearLayout.class);
    view7f0903e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite, "field 'll_invite' and method 'onClick'");
    target.ll_invite = Utils.castView(view, R.id.ll_invite, "field 'll_invite'", LinearLayout.class);
    view7f09040b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views are bound only as fields and get no click handling.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  @Override
  public void unbind() {
    MyMakeMoneyActivity target = this.target;
    // target is cleared right after this check, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_city_partner = null;
    target.ll_invite = null;
    target.mTopBar = null;
    target.tv_total = null;

    // Removing the listeners stops clicks from reaching an unbound activity.
    view7f0903e8.setOnClickListener(null);
    view7f0903e8 = null;
    view7f09040b.setOnClickListener(null);
    view7f09040b = null;
  }
}
