/*
 * Binds the activity's view fields and click handlers to views found under a root view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as the root, so
 * it must run after the content layout is set. Both clickable views route to the single
 * onViewClicked method, which branches on the view id.
 */
package net.belsalio.xrcanteen.app.live;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

public class VisitorsActivity_ViewBinding implements Unbinder {
  private VisitorsActivity target;

  /**
   * Views holding click listeners are kept so that unbind can detach those listeners.
   */
  private View backView;

  private View visitorsView;

  @UiThread
  public VisitorsActivity_ViewBinding(VisitorsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorsActivity_ViewBinding(final VisitorsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so a layout missing any of
    // these ids fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", IconView.class);
    backView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // the current one, so a quick double tap does not start two fetches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_visitors, "field 'ivVisitors' and method 'onViewClicked'");
    target.ivVisitors = Utils.castView(view, R.id.iv_visitors, "field 'ivVisitors'", ImageView.class);
    visitorsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.evVisitors = Utils.findRequiredViewAsType(source, R.id.ev_visitors, "field 'evVisitors'", EditText.class);
    target.tvVisitors = Utils.findRequiredViewAsType(source, R.id.tv_visitors, "field 'tvVisitors'", TextView.class);
    target.recyVisitors = Utils.findRequiredViewAsType(source, R.id.recy_visitors, "field 'recyVisitors'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RecyclerRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorsActivity target = this.target;
    // A second unbind throws, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivVisitors = null;
    target.evVisitors = null;
    target.tvVisitors = null;
    target.recyVisitors = null;
    target.refreshLayout = null;

    backView.setOnClickListener(null);
    backView = null;
    visitorsView.setOnClickListener(null);
    visitorsView = null;
  }
}
