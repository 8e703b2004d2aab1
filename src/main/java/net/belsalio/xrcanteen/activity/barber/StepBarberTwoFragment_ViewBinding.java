/*
 * Binding for StepBarberTwoFragment. The constructor looks up the nick field and both buttons,
 * throwing if any is missing, and routes both button clicks to target.onClick. unbind reverses
 * this so the fragment keeps no view references.
 */
package net.belsalio.xrcanteen.activity.barber;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.belsalio.xrcanteen.R;

public class StepBarberTwoFragment_ViewBinding implements Unbinder {
  private StepBarberTwoFragment target;

  /**
   * Kept so unbind can detach the listeners.
   */
  private View btnNextView;
  private View btnPreView;

  public StepBarberTwoFragment_ViewBinding(final StepBarberTwoFragment target, View source) {
    this.target = target;

    View view;
    target.et_nick = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'et_nick'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", QMUIRoundButton.class);
    btnNextView = view;
    // The debouncing listener filters near-simultaneous repeat clicks, so one tap cannot advance
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pre, "field 'btn_pre' and method 'onClick'");
    target.btn_pre = Utils.castView(view, R.id.btn_pre, "field 'btn_pre'", QMUIRoundButton.class);
    btnPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StepBarberTwoFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_nick = null;
    target.btn_next = null;
    target.btn_pre = null;

    // Listeners are removed so the views no longer reach the fragment through them.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnPreView.setOnClickListener(null);
    btnPreView = null;
  }
}
