/*
 * Binds MyListFragment's single FrameLayout field from the root view in the constructor and nulls
 * it in unbind, which throws on a second call because target is cleared first.
 */
package net.belsalio.xrcanteen.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;

public class MyListFragment_ViewBinding implements Unbinder {
  private MyListFragment target;

  public MyListFragment_ViewBinding(MyListFragment target, View source) {
    this.target = target;

    target.fltList1 = Utils.findRequiredViewAsType(source, R.id.flt_list1, "field 'fltList1'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MyListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fltList1 = null;
  }
}
