/*
 * Binds AddDynamicActivity's view fields to the views inside a source view. Clicks on four of
 * those views go through debouncing listeners to the activity's onClick. Each view is looked up as
 * required and cast to its field's type. The four clickable views are kept in fields so unbind can
 * detach their listeners. unbind clears every field and listener, and calling it a second time
 * throws.
 */
package net.belsalio.xrcanteen.app.dynamic.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.VideoImagePickerView;

/**
 * Holds the bound activity until unbind clears it, which also marks the bindings as cleared.
 */
public class AddDynamicActivity_ViewBinding implements Unbinder {
  private AddDynamicActivity target;

  private View view2131296957;

  private View view2131296958;

  private View view2131297237;

  private View view2131296982;

  public AddDynamicActivity_ViewBinding(AddDynamicActivity target) {
    // Searches from the activity window's decor view, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddDynamicActivity_ViewBinding(final AddDynamicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing, so every id bound
    // here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.iv_add_label, "field 'ivAddLabel' and method 'onClick'");
    target.ivAddLabel = Utils.castView(view, R.id.iv_add_label, "field 'ivAddLabel'", ImageView.class);
    view2131296957 = view;
    // The debouncing listener drops rapid repeat clicks; every clicked view goes to the same
    // onClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_label_two, "field 'ivAddLabelTwo' and method 'onClick'");
    target.ivAddLabelTwo = Utils.castView(view, R.id.iv_add_label_two, "field 'ivAddLabelTwo'", ImageView.class);
    view2131296958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // aflCotent and imagePicker have no click handler, so they are not kept for unbinding.
    target.aflCotent = Utils.findRequiredViewAsType(source, R.id.afl_cotent, "field 'aflCotent'", CustomView.class);
    target.imagePicker = Utils.findRequiredViewAsType(source, R.id.imagePicker, "field 'imagePicker'", VideoImagePickerView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_dynamic, "field 'll_add_dynamic' and method 'onClick'");
    target.ll_add_dynamic = Utils.castView(view, R.id.ll_add_dynamic, "field 'll_add_dynamic'", LinearLayout.class);
    view2131297237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
    view2131296982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddDynamicActivity target = this.target;
    // The target is nulled right after this check, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAddLabel = null;
    target.ivAddLabelTwo = null;
    target.aflCotent = null;
    target.imagePicker = null;
    target.ll_add_dynamic = null;
    target.et_content = null;
    target.iv_back = null;

    // Removing the listeners means the views no longer reach the target through their anonymous
    // handlers.
    view2131296957.setOnClickListener(null);
    view2131296957 = null;
    view2131296958.setOnClickListener(null);
    view2131296958 = null;
    view2131297237.setOnClickListener(null);
    view2131297237 = null;
    view2131296982.setOnClickListener(null);
    view2131296982 = null;
  }
}
