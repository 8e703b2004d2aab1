/*
 * Binds AddMemberFragment's register button, text fields and sex switch from the inflated view.
 * Taps on the button go through a debouncing listener to the fragment's onClick, and unbind
 * detaches that listener and clears every bound field.
 */
package net.belsalio.xrcanteen.app.member.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.belsalio.common.ui.SwitchView;
import net.belsalio.xrcanteen.R;

public class AddMemberFragment_ViewBinding implements Unbinder {
  private AddMemberFragment target;

  /**
   * Keeps the button so unbind can remove its listener.
   */
  private View view7f090162;

  public AddMemberFragment_ViewBinding(final AddMemberFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id. The text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.confirm_register, "field 'confirm_register' and method 'onClick'");
    target.confirm_register = Utils.castView(view, R.id.confirm_register, "field 'confirm_register'", QMUIRoundButton.class);
    view7f090162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_nick = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'et_nick'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.sv_sex = Utils.findRequiredViewAsType(source, R.id.sv_sex, "field 'sv_sex'", SwitchView.class);
  }

  @Override
  public void unbind() {
    AddMemberFragment target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirm_register = null;
    target.et_nick = null;
    target.et_mobile = null;
    target.sv_sex = null;

    // The listener captures target, so removing it drops the button's reference to the fragment.
    view7f090162.setOnClickListener(null);
    view7f090162 = null;
  }
}
