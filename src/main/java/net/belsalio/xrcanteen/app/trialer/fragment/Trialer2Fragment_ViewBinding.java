/*
 * Connects a Trialer2Fragment to its layout: the constructor finds recyclerView, refreshLayout and
 * tvNoList under the given root and writes them into the fragment, and unbind sets those fields
 * back to null.
 */
package net.belsalio.xrcanteen.app.trialer.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

public class Trialer2Fragment_ViewBinding implements Unbinder {
  private Trialer2Fragment target;

  public Trialer2Fragment_ViewBinding(Trialer2Fragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong type throws while binding,
    // not later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RecyclerRefreshLayout.class);
    target.tvNoList = Utils.findRequiredViewAsType(source, R.id.tv_no_list, "field 'tvNoList'", TextView.class);
  }

  @Override
  public void unbind() {
    Trialer2Fragment target = this.target;
    // Clearing is allowed once, so a repeat unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvNoList = null;
  }
}
