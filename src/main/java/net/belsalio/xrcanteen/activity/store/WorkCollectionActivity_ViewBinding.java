/*
 * Binds the activity's back button and image picker from a view tree, and routes back-button
 * clicks through a debouncing listener to the activity's onClick. unbind clears both fields and
 * the listener, and it may run only once per binding.
 */
package net.belsalio.xrcanteen.activity.store;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MultiImagePickerView;

public class WorkCollectionActivity_ViewBinding implements Unbinder {
  private WorkCollectionActivity target;

  private View view2131296982;

  public WorkCollectionActivity_ViewBinding(WorkCollectionActivity target) {
    // By default, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WorkCollectionActivity_ViewBinding(final WorkCollectionActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup is required, so a layout without iv_back fails here with the field and method
    // named in the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
    // Kept so unbind can remove the click listener later.
    view2131296982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imagePicker = Utils.findRequiredViewAsType(source, R.id.imagePicker, "field 'imagePicker'", MultiImagePickerView.class);
  }

  @Override
  public void unbind() {
    WorkCollectionActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.imagePicker = null;

    view2131296982.setOnClickListener(null);
    view2131296982 = null;
  }
}
