/*
 * Binds a TrialerList1Fragment to its views: the constructor resolves recyclerView, refreshLayout
 * and tvNoList from the given root into the fragment's fields, and unbind clears them so the
 * fragment no longer holds those views.
 */
package net.belsalio.xrcanteen.app.trialer.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

public class TrialerList1Fragment_ViewBinding implements Unbinder {
  private TrialerList1Fragment target;

  public TrialerList1Fragment_ViewBinding(TrialerList1Fragment target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent or the view's class does not match, which stops
    // binding immediately.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RecyclerRefreshLayout.class);
    target.tvNoList = Utils.findRequiredViewAsType(source, R.id.tv_no_list, "field 'tvNoList'", TextView.class);
  }

  @Override
  public void unbind() {
    TrialerList1Fragment target = this.target;
    // unbind works once per binding, and a repeat call throws because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvNoList = null;
  }
}
