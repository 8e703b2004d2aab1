/*
 * Connects AnalysisActivity's annotated view fields to views found by id, and routes clicks on the
 * back icon and the title to its onClick. The constructor looks up each required view, failing if
 * one is missing, and wraps the click handlers in debouncing listeners. unbind clears the fields
 * and listeners and may run only once.
 */
package net.belsalio.xrcanteen.app.datacenter.boss;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity_ViewBinding;
import net.belsalio.xrcanteen.ui.IconView;

public class AnalysisActivity_ViewBinding extends BaseRecyclerNoTitleViewActivity_ViewBinding {
  private AnalysisActivity target;

  private View ivBackView;

  private View tvTitleView;

  public AnalysisActivity_ViewBinding(AnalysisActivity target) {
    // Without a source view, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AnalysisActivity_ViewBinding(final AnalysisActivity target, View source) {
    super(target, source);

    this.target = target;

    target.home_grid = Utils.findRequiredViewAsType(source, R.id.home_grid, "field 'home_grid'", GridView.class);
    target.tl_1 = Utils.findRequiredViewAsType(source, R.id.tl_1, "field 'tl_1'", SegmentTabLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AnalysisActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_grid = null;
    target.tl_1 = null;
    target.iv_back = null;
    target.tvTitle = null;

    // Detaching the listeners stops the views from calling into the released activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;

    super.unbind();
  }
}
