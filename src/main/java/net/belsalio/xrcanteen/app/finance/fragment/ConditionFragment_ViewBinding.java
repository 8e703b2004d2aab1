/*
 * Connects ConditionFragment to its views. The constructor looks up the confirm button and the
 * list view in source, stores them on the fragment, and forwards button clicks to the fragment's
 * onClick through ButterKnife's debouncing listener. unbind reverses this and may run only once.
 */
package net.belsalio.xrcanteen.app.finance.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.MyListView;

public class ConditionFragment_ViewBinding implements Unbinder {
  private ConditionFragment target;

  private View confirmRegisterView;

  public ConditionFragment_ViewBinding(final ConditionFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.confirm_register, "field 'confirm_register' and method 'onClick'");
    target.confirm_register = Utils.castView(view, R.id.confirm_register, "field 'confirm_register'", QMUIRoundButton.class);
    // Kept so that unbind can remove the click listener after the fragment's field has been
    // cleared.
    confirmRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
  }

  @Override
  public void unbind() {
    ConditionFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirm_register = null;
    target.listview = null;

    confirmRegisterView.setOnClickListener(null);
    confirmRegisterView = null;
  }
}
