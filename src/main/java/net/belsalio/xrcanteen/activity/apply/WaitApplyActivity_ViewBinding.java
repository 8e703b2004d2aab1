/*
 * Connects WaitApplyActivity's three view fields to the views in its layout and sends clicks on
 * both buttons to the activity's onClick. unbind undoes this, and it can run only once.
 */
package net.belsalio.xrcanteen.activity.apply;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.belsalio.xrcanteen.R;

public class WaitApplyActivity_ViewBinding implements Unbinder {
  private WaitApplyActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View cancelApplyClickable;
  private View btnLogoutClickable;

  public WaitApplyActivity_ViewBinding(WaitApplyActivity target) {
    // With no root given, the window's decor view is used, so the ids are searched across the
    // whole screen.
    this(target, target.getWindow().getDecorView());
  }

  public WaitApplyActivity_ViewBinding(final WaitApplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so a layout
    // change surfaces at bind time.
    target.tv_apply_info = Utils.findRequiredViewAsType(source, R.id.tv_apply_info, "field 'tv_apply_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_apply, "field 'cancel_apply' and method 'onClick'");
    target.cancel_apply = Utils.castView(view, R.id.cancel_apply, "field 'cancel_apply'", QMUIRoundButton.class);
    cancelApplyClickable = view;
    // The debouncing listener drops a rapid repeat click before the activity's onClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btn_logout' and method 'onClick'");
    target.btn_logout = Utils.castView(view, R.id.btn_logout, "field 'btn_logout'", QMUIRoundButton.class);
    btnLogoutClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WaitApplyActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_apply_info = null;
    target.cancel_apply = null;
    target.btn_logout = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbinding.
    cancelApplyClickable.setOnClickListener(null);
    cancelApplyClickable = null;
    btnLogoutClickable.setOnClickListener(null);
    btnLogoutClickable = null;
  }
}
