/*
 * Binds BarberAppointActivity's top bar from a root view after the parent class binds its views.
 * unbind clears the top bar and then lets the parent release its own views.
 */
package net.belsalio.xrcanteen.app.datacenter.barber;

import android.view.View;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity_ViewBinding;

public class BarberAppointActivity_ViewBinding extends BaseRecyclerNoTitleViewActivity_ViewBinding {
  private BarberAppointActivity target;

  public BarberAppointActivity_ViewBinding(BarberAppointActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public BarberAppointActivity_ViewBinding(BarberAppointActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    BarberAppointActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;

    super.unbind();
  }
}
