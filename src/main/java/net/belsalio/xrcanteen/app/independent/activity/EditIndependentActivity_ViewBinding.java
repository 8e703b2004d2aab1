/*
 * Connects the views of EditIndependentActivity's layout to its fields and sends clicks on four of
 * them to its onClick. The constructor looks up each view in the given root, and the ButterKnife
 * helpers throw with the quoted field description if a view is missing or has the wrong type. The
 * four clickable views are also kept here so that unbind can remove their listeners. unbind clears
 * everything once and throws if it is called again.
 */
package net.belsalio.xrcanteen.app.independent.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.belsalio.common.ui.AmountEditText;
import net.belsalio.common.ui.PaymentView;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.CountView;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyListView;
import net.belsalio.xrcanteen.ui.MyRadioGroup;

/**
 * The activity whose fields are filled; unbind sets it to null to mark the bindings as cleared.
 */
public class EditIndependentActivity_ViewBinding implements Unbinder {
  private EditIndependentActivity target;

  /**
   * Each of these four holds one clickable view found in the constructor. unbind needs them to
   * remove the listeners, because by then the activity's own fields are already null.
   */
  private View view7f090864;

  private View view7f0900bb;

  private View view7f090430;

  private View view7f0902d6;

  /**
   * Uses the window's decor view as the root, so each id is searched in the activity's whole
   * window content.
   */
  public EditIndependentActivity_ViewBinding(EditIndependentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each DebouncingOnClickListener forwards the clicked view to target.onClick, where the switch
   * on the view id picks the action. The debouncing ignores quick repeat clicks.
   */
  public EditIndependentActivity_ViewBinding(final EditIndependentActivity target, View source) {
    this.target = target;

    View view;
    target.pv_payment = Utils.findRequiredViewAsType(source, R.id.pv_payment, "field 'pv_payment'", PaymentView.class);
    // The description names both the field and the onClick method, so an error for a missing view
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
    view7f0902d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.tv_service_category = Utils.findRequiredViewAsType(source, R.id.tv_service_category, "field 'tv_service_category'", TextView.class);
    target.at_money = Utils.findRequiredViewAsType(source, R.id.at_money, "field 'at_money'", AmountEditText.class);
    target.ae_real_price = Utils.findRequiredViewAsType(source, R.id.ae_real_price, "field 'ae_real_price'", AmountEditText.class);
    view = Utils.findRequiredView(source, R.id.ll_select_service, "field 'll_select_service' and method 'onClick'");
    target.ll_select_service = Utils.castView(view, R.id.ll_select_service, "field 'll_select_service'", LinearLayout.class);
    view7f090430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rg_assistant = Utils.findRequiredViewAsType(source, R.id.rg_assistant, "field 'rg_assistant'", MyRadioGroup.class);
    target.cv_count = Utils.findRequiredViewAsType(source, R.id.cv_count, "field 'cv_count'", CountView.class);
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'bt_sure' and method 'onClick'");
    target.bt_sure = Utils.castView(view, R.id.bt_sure, "field 'bt_sure'", QMUIRoundButton.class);
    view7f0900bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cb_point = Utils.findRequiredViewAsType(source, R.id.cb_point, "field 'cb_point'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_remark, "field 'tv_remark' and method 'onClick'");
    target.tv_remark = Utils.castView(view, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    view7f090864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fl_member_block = Utils.findRequiredViewAsType(source, R.id.fl_member_block, "field 'fl_member_block'", FrameLayout.class);
    target.tv_member_card = Utils.findRequiredViewAsType(source, R.id.tv_member_card, "field 'tv_member_card'", TextView.class);
    target.tv_symbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'tv_symbol'", TextView.class);
    target.fl_assistant = Utils.findRequiredViewAsType(source, R.id.fl_assistant, "field 'fl_assistant'", FrameLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
  }

  /**
   * Clears target first, so a second call hits the null check and throws.
   */
  @Override
  public void unbind() {
    EditIndependentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pv_payment = null;
    target.iv_back = null;
    target.sv = null;
    target.tv_service_category = null;
    target.at_money = null;
    target.ae_real_price = null;
    target.ll_select_service = null;
    target.rg_assistant = null;
    target.cv_count = null;
    target.bt_sure = null;
    target.cb_point = null;
    target.tv_remark = null;
    target.fl_member_block = null;
    target.tv_member_card = null;
    target.tv_symbol = null;
    target.fl_assistant = null;
    target.listView = null;

    // The listeners are removed through the saved references, since the activity fields nulled
    // just above can no longer reach these views.
    view7f0902d6.setOnClickListener(null);
    view7f0902d6 = null;
    view7f090430.setOnClickListener(null);
    view7f090430 = null;
    view7f0900bb.setOnClickListener(null);
    view7f0900bb = null;
    view7f090864.setOnClickListener(null);
    view7f090864 = null;
  }
}
