/*
 * Looks up the fragment's views by id in the inflated root and assigns them to its fields. Clicks
 * on the confirm, exit, service-row and title views are sent to the fragment's onClick through
 * debouncing listeners. unbind reverses this by nulling every field and removing the four
 * listeners, and it may run only once per binding.
 */
package net.belsalio.xrcanteen.app.member.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.belsalio.common.ui.AmountEditText;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.MyAlbumWallGridView;
import net.belsalio.xrcanteen.widget.ToggleButton;

public class CardTypeTimeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CardTypeTimeFragment target;

  /**
   * The four clickable views are kept so unbind can remove their listeners after the fragment's
   * own fields are cleared.
   */
  private View confirmRegisterView;
  private View confirmExitView;
  private View selectServiceView;
  private View buildTitleView;

  /**
   * Each required lookup fails immediately if the id is missing from the layout or the view has
   * the wrong type. This means a layout change that drops one of these views breaks binding rather
   * than leaving a null field.
   */
  public CardTypeTimeFragment_ViewBinding(final CardTypeTimeFragment target, View source) {
    this.target = target;

    target.ev_name = Utils.findRequiredViewAsType(source, R.id.ev_name, "field 'ev_name'", EditText.class);
    target.ev_price = Utils.findRequiredViewAsType(source, R.id.ev_price, "field 'ev_price'", AmountEditText.class);
    target.ev_quota = Utils.findRequiredViewAsType(source, R.id.ev_quota, "field 'ev_quota'", EditText.class);
    target.ev_royalty = Utils.findRequiredViewAsType(source, R.id.ev_royalty, "field 'ev_royalty'", AmountEditText.class);
    target.ev_assistant_royalty = Utils.findRequiredViewAsType(source, R.id.ev_assistant_royalty, "field 'ev_assistant_royalty'", AmountEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.confirm_register, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.confirm_register, "field 'btn_next'", QMUIRoundButton.class);
    confirmRegisterView = view;
    // The debouncing listener forwards the clicked view, so the fragment's switch on getId decides
    // which action runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_exit, "field 'btn_exit' and method 'onClick'");
    target.btn_exit = Utils.castView(view, R.id.btn_confirm_exit, "field 'btn_exit'", QMUIRoundButton.class);
    confirmExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_service_category = Utils.findRequiredViewAsType(source, R.id.tv_service_category, "field 'tv_service_category'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_service, "field 'll_select_service' and method 'onClick'");
    target.ll_select_service = Utils.castView(view, R.id.ll_select_service, "field 'll_select_service'", LinearLayout.class);
    selectServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MyAlbumWallGridView.class);
    view = Utils.findRequiredView(source, R.id.tv_build_title, "field 'tv_build_title' and method 'onClick'");
    target.tv_build_title = Utils.castView(view, R.id.tv_build_title, "field 'tv_build_title'", TextView.class);
    buildTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tb_common = Utils.findRequiredViewAsType(source, R.id.tb_common, "field 'tb_common'", ToggleButton.class);
    target.ev_royalty_recharge = Utils.findRequiredViewAsType(source, R.id.ev_royalty_recharge, "field 'ev_royalty_recharge'", AmountEditText.class);
    target.ev_assistant_royalty_recharge = Utils.findRequiredViewAsType(source, R.id.ev_assistant_royalty_recharge, "field 'ev_assistant_royalty_recharge'", AmountEditText.class);
  }

  /**
   * Throws IllegalStateException when called a second time, because target is nulled on the first
   * call.
   */
  @Override
  public void unbind() {
    CardTypeTimeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ev_name = null;
    target.ev_price = null;
    target.ev_quota = null;
    target.ev_royalty = null;
    target.ev_assistant_royalty = null;
    target.btn_next = null;
    target.btn_exit = null;
    target.tv_service_category = null;
    target.ll_select_service = null;
    target.gridview = null;
    target.tv_build_title = null;
    target.tb_common = null;
    target.ev_royalty_recharge = null;
    target.ev_assistant_royalty_recharge = null;

    confirmRegisterView.setOnClickListener(null);
    confirmRegisterView = null;
    confirmExitView.setOnClickListener(null);
    confirmExitView = null;
    selectServiceView.setOnClickListener(null);
    selectServiceView = null;
    buildTitleView.setOnClickListener(null);
    buildTitleView = null;
  }
}
