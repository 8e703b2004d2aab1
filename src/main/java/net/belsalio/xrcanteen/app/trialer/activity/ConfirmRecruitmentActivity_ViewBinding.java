/*
 * Binds a ConfirmRecruitmentActivity to its layout. The constructor looks up each required view by
 * id and casts it into the activity's fields. Clicks on four of them (back icon, service row, time
 * text and confirm button) go to the activity's onViewClicked through debouncing listeners. Those
 * four views are also kept here, so unbind can later detach their listeners and null the
 * activity's view fields. unbind works once per binding and throws if called again.
 */
package net.belsalio.xrcanteen.app.trialer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.dynamic.activity.CustomView;

public class ConfirmRecruitmentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null afterwards marks the bindings as cleared.
   */
  private ConfirmRecruitmentActivity target;

  /**
   * Clicked views are kept only so unbind can remove their listeners after the activity's own
   * fields are nulled.
   */
  private View ivBackView;
  private View lltServiceConfirmView;
  private View tvTimeConfirmView;
  private View btnQmuirConfirmTralerView;

  public ConfirmRecruitmentActivity_ViewBinding(ConfirmRecruitmentActivity activity) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window content.
    this(activity, activity.getWindow().getDecorView());
  }

  public ConfirmRecruitmentActivity_ViewBinding(final ConfirmRecruitmentActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debouncing suppresses rapid repeated taps, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view on, so a single handler serves all four clickable views.
        target.onViewClicked(clicked);
      }
    });
    // Display-only views are found and cast in one call and get no listener.
    target.ivNameConfirm = Utils.findRequiredViewAsType(source, R.id.iv_name_confirm, "field 'ivNameConfirm'", ImageView.class);
    target.tvNameConfirm = Utils.findRequiredViewAsType(source, R.id.tv_name_confirm, "field 'tvNameConfirm'", TextView.class);
    target.tvFansConfirm = Utils.findRequiredViewAsType(source, R.id.tv_fans_confirm, "field 'tvFansConfirm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llt_service_confirm, "field 'lltServiceConfirm' and method 'onViewClicked'");
    target.lltServiceConfirm = Utils.castView(view, R.id.llt_service_confirm, "field 'lltServiceConfirm'", LinearLayout.class);
    lltServiceConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cvConfirm = Utils.findRequiredViewAsType(source, R.id.cv_confirm, "field 'cvConfirm'", CustomView.class);
    view = Utils.findRequiredView(source, R.id.tv_time_confirm, "field 'tvTimeConfirm' and method 'onViewClicked'");
    target.tvTimeConfirm = Utils.castView(view, R.id.tv_time_confirm, "field 'tvTimeConfirm'", TextView.class);
    tvTimeConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qmuir_confirm_traler, "field 'btnQmuirConfirmTraler' and method 'onViewClicked'");
    target.btnQmuirConfirmTraler = Utils.castView(view, R.id.btn_qmuir_confirm_traler, "field 'btnQmuirConfirmTraler'", QMUIRoundButton.class);
    btnQmuirConfirmTralerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmRecruitmentActivity target = this.target;
    // The null check makes a second unbind fail instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivNameConfirm = null;
    target.tvNameConfirm = null;
    target.tvFansConfirm = null;
    target.lltServiceConfirm = null;
    target.cvConfirm = null;
    target.tvTimeConfirm = null;
    target.btnQmuirConfirmTraler = null;

    // The retained views are used here because the matching activity fields were nulled just
    // above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    lltServiceConfirmView.setOnClickListener(null);
    lltServiceConfirmView = null;
    tvTimeConfirmView.setOnClickListener(null);
    tvTimeConfirmView = null;
    btnQmuirConfirmTralerView.setOnClickListener(null);
    btnQmuirConfirmTralerView = null;
  }
}
