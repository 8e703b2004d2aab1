/*
 * Binds a CheckRecyclerViewHolder to its inflated item view. It looks up the two checkboxes and
 * the content frame by id, stores them in the holder's fields, and sends clicks on either checkbox
 * to the holder's itemClick. unbind undoes all of this once. The clicked views are kept in fields
 * only so their listeners can be removed then.
 */
package net.belsalio.xrcanteen.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;

public class CheckRecyclerView$CheckRecyclerViewHolder_ViewBinding implements Unbinder {
  private CheckRecyclerView.CheckRecyclerViewHolder target;

  private View cbLeftView;

  private View cbRightView;

  public CheckRecyclerView$CheckRecyclerViewHolder_ViewBinding(final CheckRecyclerView.CheckRecyclerViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the id is missing from the layout, and the quoted text
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.cb_left, "field 'cbLeft' and method 'itemClick'");
    target.cbLeft = Utils.castView(view, R.id.cb_left, "field 'cbLeft'", CheckBox.class);
    cbLeftView = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_right, "field 'cbRight' and method 'itemClick'");
    target.cbRight = Utils.castView(view, R.id.cb_right, "field 'cbRight'", CheckBox.class);
    cbRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CheckRecyclerView.CheckRecyclerViewHolder target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbLeft = null;
    target.cbRight = null;
    target.flContent = null;

    // Clearing the listeners stops the views from holding the holder through the anonymous click
    // listeners, which capture target.
    cbLeftView.setOnClickListener(null);
    cbLeftView = null;
    cbRightView.setOnClickListener(null);
    cbRightView = null;
  }
}
