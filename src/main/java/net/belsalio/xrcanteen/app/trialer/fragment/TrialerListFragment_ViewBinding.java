/*
 * Assigns TrialerListFragment's list, refresh layout and empty-list text from its layout, and
 * nulls them on unbind. Each lookup throws, naming the field, when the id is absent or the view is
 * of another type.
 */
package net.belsalio.xrcanteen.app.trialer.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

public class TrialerListFragment_ViewBinding implements Unbinder {
  private TrialerListFragment target;

  public TrialerListFragment_ViewBinding(TrialerListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RecyclerRefreshLayout.class);
    target.tvNoList = Utils.findRequiredViewAsType(source, R.id.tv_no_list, "field 'tvNoList'", TextView.class);
  }

  @Override
  public void unbind() {
    TrialerListFragment target = this.target;
    // The first call clears target, so any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the fragment's references to the view tree after the view is released.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvNoList = null;
  }
}
