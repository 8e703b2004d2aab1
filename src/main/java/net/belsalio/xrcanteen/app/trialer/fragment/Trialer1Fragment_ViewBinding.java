/*
 * Binds a Trialer1Fragment to its views: the constructor looks up recyclerView, refreshLayout and
 * tvNoList in the given root and stores them in the fragment's fields, and unbind clears them
 * again.
 */
package net.belsalio.xrcanteen.app.trialer.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

public class Trialer1Fragment_ViewBinding implements Unbinder {
  private Trialer1Fragment target;

  public Trialer1Fragment_ViewBinding(Trialer1Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, so a layout
    // lacking any of these views fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RecyclerRefreshLayout.class);
    target.tvNoList = Utils.findRequiredViewAsType(source, R.id.tv_no_list, "field 'tvNoList'", TextView.class);
  }

  @Override
  public void unbind() {
    Trialer1Fragment target = this.target;
    // Each binding can be cleared once, and a second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvNoList = null;
  }
}
