/*
 * Connects ControlFragment's fields to the views in its inflated layout and sends clicks on the
 * scan and schedule icons to ControlFragment.onClick. The constructor does all the lookups and
 * fails if a required view id is absent or has the wrong type. It keeps the two clickable views so
 * that unbind can remove their listeners.
 */
package net.belsalio.xrcanteen.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.widget.FunctionControllerView;
import net.belsalio.xrcanteen.widget.nicespinner.NiceSpinner;

public class ControlFragment_ViewBinding implements Unbinder {
  private ControlFragment target;

  /**
   * Kept only so that unbind can detach the click listeners.
   */
  private View iScanfView;
  private View iScheduleView;

  public ControlFragment_ViewBinding(final ControlFragment target, View source) {
    this.target = target;

    target.view_function = Utils.findRequiredViewAsType(source, R.id.view_function, "field 'view_function'", FunctionControllerView.class);
    target.mSpinnerSimple = Utils.findRequiredViewAsType(source, R.id.spinner_simple, "field 'mSpinnerSimple'", NiceSpinner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_scanf, "field 'iv_scanf' and method 'onClick'");
    target.iv_scanf = Utils.castView(view, R.id.iv_scanf, "field 'iv_scanf'", IconView.class);
    iScanfView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before onClick applies its own time
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_schedule, "field 'iv_schedule' and method 'onClick'");
    target.iv_schedule = Utils.castView(view, R.id.iv_schedule, "field 'iv_schedule'", IconView.class);
    iScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ControlFragment target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields makes flingLeft and flingRight skip their work after unbinding.
    target.view_function = null;
    target.mSpinnerSimple = null;
    target.iv_scanf = null;
    target.iv_schedule = null;

    iScanfView.setOnClickListener(null);
    iScanfView = null;
    iScheduleView.setOnClickListener(null);
    iScheduleView = null;
  }
}
