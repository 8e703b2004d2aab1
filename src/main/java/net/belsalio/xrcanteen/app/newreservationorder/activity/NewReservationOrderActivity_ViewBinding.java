/*
 * Hooks the activity's back view to onViewClicked. The constructor finds tv_back, keeps a
 * reference to it and sets a click listener on it; unbind removes the listener and drops both the
 * view and the activity.
 */
package net.belsalio.xrcanteen.app.newreservationorder.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;

public class NewReservationOrderActivity_ViewBinding implements Unbinder {
  private NewReservationOrderActivity target;

  private View tvBack;

  /**
   * This form searches the activity's whole decor view for tv_back.
   */
  public NewReservationOrderActivity_ViewBinding(NewReservationOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewReservationOrderActivity_ViewBinding(final NewReservationOrderActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBack = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled on the
    // main thread, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of touching tv_back again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvBack.setOnClickListener(null);
    tvBack = null;
  }
}
