/*
 * Generated ButterKnife binding for the recharge activity. Each annotated view field is looked up
 * by id in the source view. A tv_submit click is forwarded to the activity's onClick through a
 * debouncing listener. unbind nulls every field and removes that listener, and it can only run
 * once per binding.
 */
package net.belsalio.xrcanteen.app.cashier.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.common.ui.AmountEditText;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.widget.PortraitView;
import net.belsalio.xrcanteen.widget.SelectableAssistantView;

/**
 * The activity reference is held until unbind so the fields can be cleared; the submit view is
 * kept separately to detach its listener.
 */
public class SurePayRechargeCardActivity_ViewBinding implements Unbinder {
  private SurePayRechargeCardActivity target;

  private View tvSubmitView;

  /**
   * Searches the activity window's decor view, so every id must be present in the activity's full
   * inflated layout.
   */
  public SurePayRechargeCardActivity_ViewBinding(SurePayRechargeCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SurePayRechargeCardActivity_ViewBinding(final SurePayRechargeCardActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
    // missing or the view has a different type. A layout change can therefore fail here at bind
    // time rather than later.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", IconView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
    target.evPrice = Utils.findRequiredViewAsType(source, R.id.ev_price, "field 'evPrice'", EditText.class);
    target.evPrice2 = Utils.findRequiredViewAsType(source, R.id.ev_price2, "field 'evPrice2'", EditText.class);
    target.lltPrice2 = Utils.findRequiredViewAsType(source, R.id.llt_price2, "field 'lltPrice2'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.llAssist = Utils.findRequiredViewAsType(source, R.id.ll_assist, "field 'llAssist'", LinearLayout.class);
    target.atMoney1 = Utils.findRequiredViewAsType(source, R.id.at_money1, "field 'atMoney1'", AmountEditText.class);
    target.lltNo = Utils.findRequiredViewAsType(source, R.id.llt_no, "field 'lltNo'", LinearLayout.class);
    target.portrait = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'portrait'", PortraitView.class);
    target.tv_order_user_name = Utils.findRequiredViewAsType(source, R.id.tv_order_user_name, "field 'tv_order_user_name'", TextView.class);
    target.rv_select_main = Utils.findRequiredViewAsType(source, R.id.rv_select_main, "field 'rv_select_main'", SelectableAssistantView.class);
    target.rv_select_assistant = Utils.findRequiredViewAsType(source, R.id.rv_select_assistant, "field 'rv_select_assistant'", SelectableAssistantView.class);
    target.at_money = Utils.findRequiredViewAsType(source, R.id.at_money, "field 'at_money'", TextView.class);
    target.tv_card_name = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tv_card_name'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_cart_price = Utils.findRequiredViewAsType(source, R.id.tv_cart_price, "field 'tv_cart_price'", TextView.class);
    // tv_submit is looked up once, cast into its field, and stored in tvSubmitView so unbind can
    // remove the click listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not open the
    // payment sheet twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing the fields lets the views be released with the activity. Calling unbind a second time
   * throws because target is already null.
   */
  @Override
  public void unbind() {
    SurePayRechargeCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvServiceType = null;
    target.main = null;
    target.evPrice = null;
    target.evPrice2 = null;
    target.lltPrice2 = null;
    target.llMain = null;
    target.llAssist = null;
    target.atMoney1 = null;
    target.lltNo = null;
    target.portrait = null;
    target.tv_order_user_name = null;
    target.rv_select_main = null;
    target.rv_select_assistant = null;
    target.at_money = null;
    target.tv_card_name = null;
    target.tv_mobile = null;
    target.tv_cart_price = null;
    target.tv_submit = null;

    // Removes the listener that holds the activity, so the view keeps no link to it after
    // unbinding.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
