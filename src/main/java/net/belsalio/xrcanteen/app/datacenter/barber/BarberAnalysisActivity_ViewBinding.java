/*
 * Binds BarberAnalysisActivity's grid, segment tab and back icon from a root view. Back-icon
 * clicks are routed through a debouncing listener to the activity's onClick, and unbind clears all
 * of this again.
 */
package net.belsalio.xrcanteen.app.datacenter.barber;

import android.view.View;
import android.widget.GridView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity_ViewBinding;
import net.belsalio.xrcanteen.ui.IconView;

public class BarberAnalysisActivity_ViewBinding extends BaseRecyclerNoTitleViewActivity_ViewBinding {
  private BarberAnalysisActivity target;

  private View view2131296982;

  public BarberAnalysisActivity_ViewBinding(BarberAnalysisActivity target) {
    // Uses the window's decor view as the root in which the views are searched for.
    this(target, target.getWindow().getDecorView());
  }

  public BarberAnalysisActivity_ViewBinding(final BarberAnalysisActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.home_grid = Utils.findRequiredViewAsType(source, R.id.home_grid, "field 'home_grid'", GridView.class);
    target.tl_1 = Utils.findRequiredViewAsType(source, R.id.tl_1, "field 'tl_1'", SegmentTabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
    // The back icon is kept in view2131296982 so unbind can detach its click listener.
    view2131296982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BarberAnalysisActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_grid = null;
    target.tl_1 = null;
    target.iv_back = null;

    view2131296982.setOnClickListener(null);
    view2131296982 = null;

    // The parent's bindings are released after this class's own.
    super.unbind();
  }
}
