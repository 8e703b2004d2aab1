/*
 * Wires the views of PaymentRoyaltyActivity. The constructor looks up each required id under a
 * source view, casts it to the field's type and stores it in the activity. It also gives the
 * confirm, back and title views debouncing listeners that all call target.onClick. It keeps those
 * three views so that unbind can remove their listeners and then null every field. unbind can
 * succeed only once.
 */
package net.belsalio.xrcanteen.app.store.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;

public class PaymentRoyaltyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; set to null by unbind, which is how a second unbind is detected.
   */
  private PaymentRoyaltyActivity target;

  /**
   * The three clickable views are kept only so that unbind can detach their listeners.
   */
  private View btnConfirmExitView;
  private View ivBackView;
  private View tvTitleView;

  public PaymentRoyaltyActivity_ViewBinding(PaymentRoyaltyActivity target) {
    // Uses the window's decor view as the source, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentRoyaltyActivity_ViewBinding(final PaymentRoyaltyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names both the field and the
    // method that need it.
    view = Utils.findRequiredView(source, R.id.btn_confirm_exit, "field 'btn_confirm_exit' and method 'onClick'");
    target.btn_confirm_exit = Utils.castView(view, R.id.btn_confirm_exit, "field 'btn_confirm_exit'", QMUIRoundButton.class);
    btnConfirmExitView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to the shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The edit fields have no click handler, so lookup and cast are done in a single call.
    target.ev_wechat = Utils.findRequiredViewAsType(source, R.id.ev_wechat, "field 'ev_wechat'", EditText.class);
    target.ev_alipay = Utils.findRequiredViewAsType(source, R.id.ev_alipay, "field 'ev_alipay'", EditText.class);
    target.ev_cash = Utils.findRequiredViewAsType(source, R.id.ev_cash, "field 'ev_cash'", EditText.class);
    target.ev_bank_card = Utils.findRequiredViewAsType(source, R.id.ev_bank_card, "field 'ev_bank_card'", EditText.class);
    target.ev_member_card = Utils.findRequiredViewAsType(source, R.id.ev_member_card, "field 'ev_member_card'", EditText.class);
    target.ev_group_buy = Utils.findRequiredViewAsType(source, R.id.ev_group_buy, "field 'ev_group_buy'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentRoyaltyActivity target = this.target;
    // Calling unbind a second time throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_confirm_exit = null;
    target.ev_wechat = null;
    target.ev_alipay = null;
    target.ev_cash = null;
    target.ev_bank_card = null;
    target.ev_member_card = null;
    target.ev_group_buy = null;
    target.iv_back = null;
    target.tvTitle = null;

    // Listeners are removed so the views no longer hold a reference to the cleared target.
    btnConfirmExitView.setOnClickListener(null);
    btnConfirmExitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
  }
}
