/*
 * Wires SelectRoleActivity's annotated fields to views in its layout and forwards clicks on four
 * of them to the activity's onClick. The constructor looks up each view by id and fails if a
 * required view is missing or has the wrong type. It keeps each clickable view in its own field so
 * that unbind can detach its listener. unbind may be called only once; it clears the activity's
 * fields and every listener it set.
 */
package net.belsalio.xrcanteen.app.system.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;

public class SelectRoleActivity_ViewBinding implements Unbinder {
  private SelectRoleActivity target;

  private View view7f0903ff;

  private View view7f0900d3;

  private View view7f0900d2;

  private View view7f09040b;

  public SelectRoleActivity_ViewBinding(SelectRoleActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SelectRoleActivity_ViewBinding(final SelectRoleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_exit, "field 'll_exit' and method 'onClick'");
    target.ll_exit = Utils.castView(view, R.id.ll_exit, "field 'll_exit'", LinearLayout.class);
    view7f0903ff = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to target.onClick,
    // which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_nick gets no click handler, so it is not kept in a field for unbind.
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_boss, "field 'btn_boss' and method 'onClick'");
    target.btn_boss = Utils.castView(view, R.id.btn_boss, "field 'btn_boss'", RelativeLayout.class);
    view7f0900d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_barber, "field 'btn_barber' and method 'onClick'");
    target.btn_barber = Utils.castView(view, R.id.btn_barber, "field 'btn_barber'", RelativeLayout.class);
    view7f0900d2 = view;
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
  }

  @Override
  public void unbind() {
    SelectRoleActivity target = this.target;
    // A second call fails fast instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_exit = null;
    target.tv_nick = null;
    target.btn_boss = null;
    target.btn_barber = null;
    target.ll_invite = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the activity reachable.
    view7f0903ff.setOnClickListener(null);
    view7f0903ff = null;
    view7f0900d3.setOnClickListener(null);
    view7f0900d3 = null;
    view7f0900d2.setOnClickListener(null);
    view7f0900d2 = null;
    view7f09040b.setOnClickListener(null);
    view7f09040b = null;
  }
}
