/*
 * Assigns TrialerList2Fragment's annotated fields from its inflated layout and routes clicks on
 * the rlt_visitors layout to onViewClicked; unbind reverses all of it. The ButterKnife
 * required-view helpers throw an exception naming the field when an id is missing from the layout
 * or the view has a different type.
 */
package net.belsalio.xrcanteen.app.trialer.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

public class TrialerList2Fragment_ViewBinding implements Unbinder {
  private TrialerList2Fragment target;

  /**
   * Kept so that unbind can remove the click listener attached below.
   */
  private View rltVisitorsView;

  public TrialerList2Fragment_ViewBinding(final TrialerList2Fragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlt_visitors, "field 'rltVisitors' and method 'onViewClicked'");
    target.rltVisitors = Utils.castView(view, R.id.rlt_visitors, "field 'rltVisitors'", RelativeLayout.class);
    rltVisitorsView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before forwarding to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.evVisitors = Utils.findRequiredViewAsType(source, R.id.ev_visitors, "field 'evVisitors'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RecyclerRefreshLayout.class);
    target.tvNoList = Utils.findRequiredViewAsType(source, R.id.tv_no_list, "field 'tvNoList'", TextView.class);
  }

  @Override
  public void unbind() {
    TrialerList2Fragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rltVisitors = null;
    target.evVisitors = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvNoList = null;

    // Removing the listener drops the view's reference back to the fragment once bindings are
    // cleared.
    rltVisitorsView.setOnClickListener(null);
    rltVisitorsView = null;
  }
}
