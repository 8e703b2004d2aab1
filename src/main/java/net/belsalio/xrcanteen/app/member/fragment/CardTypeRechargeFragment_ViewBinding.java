/*
 * Binds CardTypeRechargeFragment's nineteen view fields from its layout and attaches its
 * listeners. The service selector, exit button, confirm button and title text send taps through
 * debouncing listeners to onClick. The two radio buttons send state changes to onCheckedChanged.
 * Each view with a listener is also kept in its own field, so unbind can detach it after clearing
 * all the fragment's fields.
 */
package net.belsalio.xrcanteen.app.member.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.belsalio.common.ui.AmountEditText;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.MyAlbumWallGridView;
import net.belsalio.xrcanteen.widget.ToggleButton;

public class CardTypeRechargeFragment_ViewBinding implements Unbinder {
  private CardTypeRechargeFragment target;

  /**
   * Each of these six fields holds a view that got a listener, so unbind can detach it.
   */
  private View view7f090430;

  private View view7f0900dd;

  private View view7f090162;

  private View view7f090724;

  private View view7f090585;

  private View view7f090597;

  public CardTypeRechargeFragment_ViewBinding(final CardTypeRechargeFragment target,
      View source) {
    this.target = target;

    View view;
    // The service selector is both a bound field and a tap target.
    view = Utils.findRequiredView(source, R.id.ll_select_service, "field 'll_select_service' and method 'onClick'");
    target.ll_select_service = Utils.castView(view, R.id.ll_select_service, "field 'll_select_service'", LinearLayout.class);
    view7f090430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.service_block = Utils.findRequiredViewAsType(source, R.id.service_block, "field 'service_block'", LinearLayout.class);
    // The field is named btn_exit, while the view id is btn_confirm_exit.
    view = Utils.findRequiredView(source, R.id.btn_confirm_exit, "field 'btn_exit' and method 'onClick'");
    target.btn_exit = Utils.castView(view, R.id.btn_confirm_exit, "field 'btn_exit'", QMUIRoundButton.class);
    view7f0900dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm_register view is stored as btn_next and routes taps to the same onClick as the
    // other buttons.
    view = Utils.findRequiredView(source, R.id.confirm_register, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.confirm_register, "field 'btn_next'", QMUIRoundButton.class);
    view7f090162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These lookups get no listeners. Each one throws if the id is missing or the view has another
    // type.
    target.ev_name = Utils.findRequiredViewAsType(source, R.id.ev_name, "field 'ev_name'", EditText.class);
    target.ev_price = Utils.findRequiredViewAsType(source, R.id.ev_price, "field 'ev_price'", EditText.class);
    target.ev_present = Utils.findRequiredViewAsType(source, R.id.ev_present, "field 'ev_present'", EditText.class);
    target.ev_royalty = Utils.findRequiredViewAsType(source, R.id.ev_royalty, "field 'ev_royalty'", AmountEditText.class);
    target.ev_assistant_royalty = Utils.findRequiredViewAsType(source, R.id.ev_assistant_royalty, "field 'ev_assistant_royalty'", AmountEditText.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MyAlbumWallGridView.class);
    view = Utils.findRequiredView(source, R.id.tv_build_title, "field 'tv_build_title' and method 'onClick'");
    target.tv_build_title = Utils.castView(view, R.id.tv_build_title, "field 'tv_build_title'", TextView.class);
    view7f090724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_uniform_discount = Utils.findRequiredViewAsType(source, R.id.et_uniform_discount, "field 'et_uniform_discount'", AmountEditText.class);
    // Both radio buttons share onCheckedChanged. The fragment tells them apart by the
    // CompoundButton it receives.
    view = Utils.findRequiredView(source, R.id.rb_amount, "field 'rb_amount' and method 'onCheckedChanged'");
    target.rb_amount = Utils.castView(view, R.id.rb_amount, "field 'rb_amount'", RadioButton.class);
    view7f090585 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_sale, "field 'rb_sale' and method 'onCheckedChanged'");
    target.rb_sale = Utils.castView(view, R.id.rb_sale, "field 'rb_sale'", RadioButton.class);
    view7f090597 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    target.ll_quota_block = Utils.findRequiredViewAsType(source, R.id.ll_quota_block, "field 'll_quota_block'", LinearLayout.class);
    target.ll_uniform_discount_block = Utils.findRequiredViewAsType(source, R.id.ll_uniform_discount_block, "field 'll_uniform_discount_block'", LinearLayout.class);
    target.tb_common = Utils.findRequiredViewAsType(source, R.id.tb_common, "field 'tb_common'", ToggleButton.class);
    target.ev_royalty_recharge = Utils.findRequiredViewAsType(source, R.id.ev_royalty_recharge, "field 'ev_royalty_recharge'", AmountEditText.class);
    target.ev_assistant_royalty_recharge = Utils.findRequiredViewAsType(source, R.id.ev_assistant_royalty_recharge, "field 'ev_assistant_royalty_recharge'", AmountEditText.class);
  }

  @Override
  public void unbind() {
    CardTypeRechargeFragment target = this.target;
    // Guards against a second unbind, which throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_select_service = null;
    target.service_block = null;
    target.btn_exit = null;
    target.btn_next = null;
    target.ev_name = null;
    target.ev_price = null;
    target.ev_present = null;
    target.ev_royalty = null;
    target.ev_assistant_royalty = null;
    target.gridview = null;
    target.tv_build_title = null;
    target.et_uniform_discount = null;
    target.rb_amount = null;
    target.rb_sale = null;
    target.ll_quota_block = null;
    target.ll_uniform_discount_block = null;
    target.tb_common = null;
    target.ev_royalty_recharge = null;
    target.ev_assistant_royalty_recharge = null;

    // The listeners capture target, so detaching them drops the views' references to the fragment.
    view7f090430.setOnClickListener(null);
    view7f090430 = null;
    view7f0900dd.setOnClickListener(null);
    view7f0900dd = null;
    view7f090162.setOnClickListener(null);
    view7f090162 = null;
    view7f090724.setOnClickListener(null);
    view7f090724 = null;
    ((CompoundButton) view7f090585).setOnCheckedChangeListener(null);
    view7f090585 = null;
    ((CompoundButton) view7f090597).setOnCheckedChangeListener(null);
    view7f090597 = null;
  }
}
