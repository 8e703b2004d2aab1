/*
 * Assigns TrialerList3Fragment's tab strip and pager fields from its inflated layout and clears
 * them on unbind. A missing id or a mismatched view type makes the required-view lookup throw.
 */
package net.belsalio.xrcanteen.app.trialer.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.widget.ControlScrollViewPager;

public class TrialerList3Fragment_ViewBinding implements Unbinder {
  private TrialerList3Fragment target;

  public TrialerList3Fragment_ViewBinding(TrialerList3Fragment target, View source) {
    this.target = target;

    target.tlTrialer3 = Utils.findRequiredViewAsType(source, R.id.tl_trialer3, "field 'tlTrialer3'", SlidingTabLayout.class);
    target.vpTrialer3 = Utils.findRequiredViewAsType(source, R.id.vp_trialer3, "field 'vpTrialer3'", ControlScrollViewPager.class);
  }

  @Override
  public void unbind() {
    TrialerList3Fragment target = this.target;
    // Since target is cleared on the first call, the owner may unbind only once; a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTrialer3 = null;
    target.vpTrialer3 = null;
  }
}
