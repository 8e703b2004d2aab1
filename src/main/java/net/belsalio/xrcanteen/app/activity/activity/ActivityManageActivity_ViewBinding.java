/*
 * Binds the top bar view of ActivityManageActivity into its mTopBar field, searching the window's
 * decor view by default, and clears that field again on unbind.
 */
package net.belsalio.xrcanteen.app.activity.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import net.belsalio.xrcanteen.R;

public class ActivityManageActivity_ViewBinding implements Unbinder {
  private ActivityManageActivity target;

  public ActivityManageActivity_ViewBinding(ActivityManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityManageActivity_ViewBinding(ActivityManageActivity target, View source) {
    this.target = target;

    // Fails with an error naming field 'mTopBar' if no view with the topbar id exists or if that
    // view is of another type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    ActivityManageActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
  }
}
