/*
 * Connects AddAppointmentActivity's view fields to the views in its layout, and sends clicks on
 * five of those views to the activity's single onClick handler. The constructor looks up each id
 * under the source view, casts it to the field's type and assigns it. ButterKnife's Utils throws
 * if a required view is missing or has another type. Views with a click handler are also kept in
 * private fields so unbind can detach their listeners. unbind nulls every bound field on the
 * activity and may run only once per binding.
 */
package net.belsalio.xrcanteen.app.appointment.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.order.ui.WeekCalendarView;
import net.belsalio.xrcanteen.ui.CountView;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyGridView;
import net.belsalio.xrcanteen.widget.SelectableBarberView;

public class AddAppointmentActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there, which is how a second unbind is detected.
   */
  private AddAppointmentActivity target;

  /**
   * Each clickable view is kept apart from the activity's field so its listener can still be
   * cleared in unbind after the activity's fields are nulled.
   */
  private View tvTitleClickable;
  private View ivBackClickable;
  private View btSureClickable;
  private View tvRemarkClickable;
  private View llSelectServiceClickable;

  /**
   * Looks views up under the window's decor view, so the activity's content view must already be
   * set or the required lookups throw.
   */
  public AddAppointmentActivity_ViewBinding(AddAppointmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAppointmentActivity_ViewBinding(final AddAppointmentActivity target, View source) {
    this.target = target;

    View view;
    // The title is both a field and a click source, so it is found once as a plain View and then
    // cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleClickable = view;
    // All five listeners forward to the one target.onClick, which must tell the views apart by id.
    // ButterKnife's debouncing wrapper lets only one of several near-simultaneous clicks through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click method are found and cast in a single call.
    target.tvTimeMm = Utils.findRequiredViewAsType(source, R.id.tv_time_mm, "field 'tvTimeMm'", TextView.class);
    target.weekCalendarView = Utils.findRequiredViewAsType(source, R.id.weekCalendarView, "field 'weekCalendarView'", WeekCalendarView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
    ivBackClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'bt_sure' and method 'onClick'");
    target.bt_sure = Utils.castView(view, R.id.bt_sure, "field 'bt_sure'", QMUIRoundButton.class);
    btSureClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_nick = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'et_nick'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.cb_is_appoint = Utils.findRequiredViewAsType(source, R.id.cb_is_appoint, "field 'cb_is_appoint'", CheckBox.class);
    target.cv_count = Utils.findRequiredViewAsType(source, R.id.cv_count, "field 'cv_count'", CountView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_remark, "field 'tv_remark' and method 'onClick'");
    target.tv_remark = Utils.castView(view, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    tvRemarkClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_select_barber = Utils.findRequiredViewAsType(source, R.id.rv_select_barber, "field 'rv_select_barber'", SelectableBarberView.class);
    // The service row is bound as a LinearLayout, so a different container type under this id
    // would make the cast throw.
    view = Utils.findRequiredView(source, R.id.ll_select_service, "field 'll_select_service' and method 'onClick'");
    target.ll_select_service = Utils.castView(view, R.id.ll_select_service, "field 'll_select_service'", LinearLayout.class);
    llSelectServiceClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fl_service = Utils.findRequiredViewAsType(source, R.id.fl_service, "field 'fl_service'", FrameLayout.class);
    target.tv_service_category = Utils.findRequiredViewAsType(source, R.id.tv_service_category, "field 'tv_service_category'", TextView.class);
  }

  @Override
  public void unbind() {
    AddAppointmentActivity target = this.target;
    // Since target is cleared just below, any repeat call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, reading any of these fields on the activity gives null until it is bound again.
    target.tvTitle = null;
    target.tvTimeMm = null;
    target.weekCalendarView = null;
    target.iv_back = null;
    target.gridView = null;
    target.bt_sure = null;
    target.et_nick = null;
    target.et_mobile = null;
    target.cb_is_appoint = null;
    target.cv_count = null;
    target.tv_unit = null;
    target.tv_remark = null;
    target.rv_select_barber = null;
    target.ll_select_service = null;
    target.fl_service = null;
    target.tv_service_category = null;

    // Removing the listeners drops the references the views held, through the anonymous classes,
    // to the activity. Each stored view is non-null here because the constructor set all five
    // before it could return.
    tvTitleClickable.setOnClickListener(null);
    tvTitleClickable = null;
    ivBackClickable.setOnClickListener(null);
    ivBackClickable = null;
    btSureClickable.setOnClickListener(null);
    btSureClickable = null;
    tvRemarkClickable.setOnClickListener(null);
    tvRemarkClickable = null;
    llSelectServiceClickable.setOnClickListener(null);
    llSelectServiceClickable = null;
  }
}
