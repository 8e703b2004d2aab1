/*
 * Connects InviteActivity to its layout. It fills the top bar, total text and invite button fields
 * from a root view. Clicks on the invite button and the city partner row go through debouncing
 * listeners to the activity's onClick. unbind clears the fields and listeners, and it works only
 * once.
 */
package net.belsalio.xrcanteen.app.finance.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.belsalio.xrcanteen.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  /**
   * Kept so that unbind can remove this button's click listener.
   */
  private View view7f0900e9;

  /**
   * Kept so that unbind can remove the city partner row's listener. That row has no field in the
   * activity.
   */
  private View view7f0903e8;

  public InviteActivity_ViewBinding(InviteActivity target) {
    // With no root view given, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type, naming
    // the field in the message.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_invite, "field 'btn_invite' and method 'onClick'");
    target.btn_invite = Utils.castView(view, R.id.btn_invite, "field 'btn_invite'", QMUIRoundButton.class);
    view7f0900e9 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city_partner, "method 'onClick'");
    view7f0903e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.tv_total = null;
    target.btn_invite = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view7f0900e9.setOnClickListener(null);
    view7f0900e9 = null;
    view7f0903e8.setOnClickListener(null);
    view7f0903e8 = null;
  }
}
