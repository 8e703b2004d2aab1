/*
 * Binds the introduction editor's back icon, title, confirm text and edit field, sending clicks on
 * the first three to onViewClicked through debounced listeners. unbind reverses this by nulling
 * the fields and removing the three listeners, and throws if called twice.
 */
package net.belsalio.xrcanteen.app.release.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;

public class EditIntroductionActivity_ViewBinding implements Unbinder {
  private EditIntroductionActivity target;

  /**
   * Kept only so unbind can detach listeners from the back icon, title and confirm views
   * respectively.
   */
  private View view7f0902d6;

  private View view7f0908da;

  private View view7f090162;

  public EditIntroductionActivity_ViewBinding(EditIntroductionActivity target) {
    // Searches from the decor view, so the layout must be in place before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public EditIntroductionActivity_ViewBinding(final EditIntroductionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", IconView.class);
    view7f0902d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is clickable too; the activity closes on it like the back icon.
    view = Utils.findRequiredView(source, R.id.tv_title_edit, "field 'tvTitleEdit' and method 'onViewClicked'");
    target.tvTitleEdit = Utils.castView(view, R.id.tv_title_edit, "field 'tvTitleEdit'", TextView.class);
    view7f0908da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_register, "field 'confirmRegister' and method 'onViewClicked'");
    target.confirmRegister = Utils.castView(view, R.id.confirm_register, "field 'confirmRegister'", TextView.class);
    view7f090162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit field gets no listener here, only a field reference.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
  }

  @Override
  public void unbind() {
    EditIntroductionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitleEdit = null;
    target.confirmRegister = null;
    target.etMobile = null;

    // Removing listeners stops the views from keeping the activity reachable after unbind.
    view7f0902d6.setOnClickListener(null);
    view7f0902d6 = null;
    view7f0908da.setOnClickListener(null);
    view7f0908da = null;
    view7f090162.setOnClickListener(null);
    view7f090162 = null;
  }
}
