/*
 * Binds the title, pending dot, back icon, take-card row and search box of MyStoreMemberActivity
 * to its fields. The title, back icon and take-card row also send clicks through debounced
 * listeners to target.onClick. unbind clears the five fields, detaches the three listeners and
 * then rejects any later unbind.
 */
package net.belsalio.xrcanteen.app.member.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.SearchBox;

/**
 * Implements Unbinder directly, with no parent binding to call in the constructor or in unbind.
 */
public class MyStoreMemberActivity_ViewBinding implements Unbinder {
  private MyStoreMemberActivity target;

  /**
   * Each stored view is one with a click listener, kept so unbind can remove that listener.
   */
  private View view7f0908d2;

  private View view7f0902d6;

  private View view7f090440;

  public MyStoreMemberActivity_ViewBinding(MyStoreMemberActivity target) {
    // The decor view is the lookup root, so any view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MyStoreMemberActivity_ViewBinding(final MyStoreMemberActivity target, View source) {
    this.target = target;

    View view;
    // The title is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view7f0908d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The dot has no click handler, so it is found and cast in one call.
    target.nav_tv_dot = Utils.findRequiredViewAsType(source, R.id.nav_tv_dot, "field 'nav_tv_dot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
    view7f0902d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_take_card, "field 'll_take_card' and method 'onClick'");
    target.ll_take_card = Utils.castView(view, R.id.ll_take_card, "field 'll_take_card'", LinearLayout.class);
    view7f090440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search box is bound here, but its search listener is attached in initWidget.
    target.sb_search = Utils.findRequiredViewAsType(source, R.id.sb_search, "field 'sb_search'", SearchBox.class);
  }

  @Override
  public void unbind() {
    MyStoreMemberActivity target = this.target;
    // Clearing target before the fields means a repeated unbind throws instead of touching stale
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.nav_tv_dot = null;
    target.iv_back = null;
    target.ll_take_card = null;
    target.sb_search = null;

    // Detaching listeners releases the anonymous listeners that hold the activity.
    view7f0908d2.setOnClickListener(null);
    view7f0908d2 = null;
    view7f0902d6.setOnClickListener(null);
    view7f0902d6 = null;
    view7f090440.setOnClickListener(null);
    view7f090440 = null;
  }
}
