/*
 * Connects ConsumOrderActivity's bound fields and its onClick handler to the views in its layout,
 * and detaches them again. The constructor looks up each view by id under a root view and fails
 * with the given description if one is missing. Clicks on submit, service-select and back are
 * routed through debouncing listeners to target.onClick. unbind clears the fields and listeners
 * and may run only once.
 */
package net.belsalio.xrcanteen.app.appointment.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.CountView;
import net.belsalio.xrcanteen.widget.SelectableAssistantView;
import net.belsalio.xrcanteen.widget.SelectableBarberView;

public class ConsumOrderActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private ConsumOrderActivity target;

  /**
   * These views are kept only so unbind can remove the click listeners it registered.
   */
  private View tvSubmitView;
  private View tvServiceSelectView;
  private View ivBackView;

  public ConsumOrderActivity_ViewBinding(ConsumOrderActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ConsumOrderActivity_ViewBinding(final ConsumOrderActivity target, View source) {
    this.target = target;

    View view;
    target.rg_check = Utils.findRequiredViewAsType(source, R.id.rg_check, "field 'rg_check'", RadioGroup.class);
    target.rv_select_barber = Utils.findRequiredViewAsType(source, R.id.rv_select_barber, "field 'rv_select_barber'", SelectableBarberView.class);
    // The view is fetched as a plain View first so the listener can be attached to it before it is
    // cast for the field; the description string names both the field and the method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.rv_select_assistant = Utils.findRequiredViewAsType(source, R.id.rv_select_assistant, "field 'rv_select_assistant'", SelectableAssistantView.class);
    target.cb_disgnated = Utils.findRequiredViewAsType(source, R.id.cb_disgnated, "field 'cb_disgnated'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_service_select, "field 'tv_service_select' and method 'onClick'");
    target.tv_service_select = Utils.castView(view, R.id.tv_service_select, "field 'tv_service_select'", TextView.class);
    tvServiceSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_service_content = Utils.findRequiredView(source, R.id.ll_service_content, "field 'll_service_content'");
    target.tv_service_content = Utils.findRequiredViewAsType(source, R.id.tv_service_content, "field 'tv_service_content'", TextView.class);
    target.cv_count = Utils.findRequiredViewAsType(source, R.id.cv_count, "field 'cv_count'", CountView.class);
    // The back button is bound only for clicks and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConsumOrderActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_check = null;
    target.rv_select_barber = null;
    target.tv_submit = null;
    target.tv_total_price = null;
    target.rv_select_assistant = null;
    target.cb_disgnated = null;
    target.tv_service_select = null;
    target.ll_service_content = null;
    target.tv_service_content = null;
    target.cv_count = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvServiceSelectView.setOnClickListener(null);
    tvServiceSelectView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
