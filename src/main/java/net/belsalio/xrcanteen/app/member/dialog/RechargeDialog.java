/*
 * Recharges an existing member card from a full-screen form. After construction, init(card) must
 * be called. It starts loading the shop's payment codes into the payment picker, stores the card
 * for save(), and pre-fills the recharge amount, an optional present amount and the remaining
 * balance. The confirm button disables itself and sends the amount, the present and the selected
 * payment index through MemberApi.rechargeMemberCard; the button is re-enabled when the request
 * finishes or is cancelled. The listener is notified only after a successful recharge, just before
 * the dialog closes.
 */
package net.belsalio.xrcanteen.app.member.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.List;

import net.belsalio.common.ui.AmountEditText;
import net.belsalio.common.ui.PaymentView;
import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.MemberApi;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.bean.MemberCardBean;
import net.belsalio.xrcanteen.bean.PaymentCodeBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.inventory.PaymentBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.buiness.payment.PaymentManager;
import net.belsalio.xrcanteen.common.PaymentScenario;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.ui.ToastView;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.utils.Utils;

public class RechargeDialog extends Dialog {

    private TextView tv_name;
    private TextView tv_amount;
    private AmountEditText at_money;
    private AmountEditText at_present;
    private TextView tv_total;
    private LinearLayout ll_present;
    private PaymentView pv_payment;
    private ImageView onAirLayout;

    public void setListener(OnConfirmDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Only a successful recharge calls this; closing through the icon does not.
     */
    private OnConfirmDialogListener listener;

    public interface OnConfirmDialogListener {
        void onFinishConfirmDialog();
    }

    QMUIRoundButton confirm_register;

    public RechargeDialog(Context context) {
        this(context, R.style.App_Theme_Tweet_Main);
    }

    private RechargeDialog(Context context, int theme) {
        super(context, theme);
        View view = getLayoutInflater().inflate(R.layout.dialog_member_card_recharge, null);
        onAirLayout = view.findViewById(R.id.txtOnAir);
        pv_payment = view.findViewById(R.id.pv_payment);
        tv_name = view.findViewById(R.id.tv_name);
        tv_amount = view.findViewById(R.id.tv_amount);
        at_money = view.findViewById(R.id.at_money);
        at_present = view.findViewById(R.id.at_present);
        // Closing here does not notify the listener, because dismiss() in this class only calls
        // the superclass.
        onAirLayout.setOnClickListener(v -> dismiss());
        tv_total = view.findViewById(R.id.tv_total);
        ll_present = view.findViewById(R.id.ll_present);
        confirm_register = view.findViewById(R.id.confirm_register);
        // Disabling the button before the request keeps repeated taps from sending duplicate
        // recharges; onFinish and onCancel turn it back on.
        confirm_register.setOnClickListener(v -> {
            confirm_register.setEnabled(false);
            save();
        });
        // Must come before setContentView, because Android rejects window features once content
        // exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(view);

    }

    private void initPaymentCode() {
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(getContext(), "正在加载...");
        long shopId = AccountHelper.getShopId();
        // The progress dialog is shown in onStart and dismissed in both onFinish and onCancel, so
        // it closes however the request ends.
        XRCanteenApi.getStorePaymentCode(shopId, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                dialog.dismiss();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Type type = new TypeToken<ResultBean<PaymentCodeBean>>() {
                }.getType();
                ResultBean<PaymentCodeBean> resultBean = AppOperator.createGson().fromJson(responseString, type);
                //如果是未登录,跳到登录界面
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(getContext());
                } else if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                    initPaymentView(resultBean.getResult());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                DialogHelper.getMessageDialog(getContext(), "加载支付方式失败").show();
            }
        });
    }

    /**
     * Hands the returned wxpay and alipay codes to PaymentManager, then fills the picker with its
     * payment list for the TAKEMEMBER scenario.
     */
    private void initPaymentView(PaymentCodeBean result) {
        PaymentManager.setWxPay(result.getWxpay());
        PaymentManager.setAlipay(result.getAlipay());
        List<PaymentBean> memberPayments = PaymentManager.getPaymentList(PaymentScenario.TAKEMEMBER);
        pv_payment.setDataSource(memberPayments);
    }

    private void save() {
        // The picker's selected index is sent as the payment value, so the order of the list set
        // in initPaymentView decides what each index means.
        int payment = pv_payment.getSelectedIndex();
        String balance = at_money.getText().toString();
        // Relies on init(card) having set bean. The present is sent only when the card type's
        // discount way is 1 and the card attribute is 2, the same test that shows ll_present in
        // init(). Otherwise an empty string goes out; for example, attribute 1 sends "" whatever
        // at_present holds.
        String present = "";
        if (bean.getCard_type() != null && bean.getCard_type().getDiscount_way() == 1 && bean.getAttribute() == 2) {
            present = at_present.getText().toString().trim();
        }
        MemberApi.rechargeMemberCard(bean.getId(), balance, present, payment, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                confirm_register.setEnabled(true);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Any exception while parsing or handling the response is routed to onFailure, so
                // it shows the same failure dialog as a network error.
                try {
                    Type type = new TypeToken<ResultBean>() {
                    }.getType();
                    ResultBean resultBean = AppOperator.createGson().fromJson(responseString, type);
                    if (resultBean != null && resultBean.isLogin()) {
                        UIHelper.showSigninActivity(getContext());
                    } else if (resultBean != null && resultBean.isOk()) {
                        ToastView toastView = new ToastView(getContext(), R.string.success_post);
                        toastView.setGravity(Gravity.CENTER, 0, 0);
                        toastView.show();
                        // The listener is told before the dialog closes, because dismiss() here
                        // does not notify it.
                        if (listener != null) listener.onFinishConfirmDialog();
                        dismiss();
                    } else {
                        // Falls back to a generic failure message when the body could not be
                        // turned into a result.
                        DialogHelper.getMessageDialog(getContext(), resultBean != null ? resultBean.getMessage() : "充值失败").show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(statusCode, headers, responseString, e);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                DialogHelper.getMessageDialog(getContext(), "充值失败").show();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                confirm_register.setEnabled(true);
            }
        });
    }

    /**
     * Card passed to init(); save() reads its id, card type and attribute.
     */
    private MemberCardBean bean;

    public void init(MemberCardBean card) {
        // Payment codes load asynchronously, so the picker may still be empty while the user edits
        // the amounts.
        initPaymentCode();
        bean = card;
        if (card.getCard_type() != null) {
            tv_name.setText(card.getCard_type().getName());
            // at_money and tv_total both start at the card type's price, so the total matches
            // before any edit.
            at_money.setText(Utils.formatPrice(card.getCard_type().getPrice(), 1));
            tv_total.setText(Utils.formatPrice(card.getCard_type().getPrice(), 1));
            if (card.getCard_type().getDiscount_way() == 1 && card.getAttribute() == 2) {
                ll_present.setVisibility(View.VISIBLE);
                at_present.setText(Utils.formatPrice(card.getCard_type().getPresent(), 1));
            } else {
                ll_present.setVisibility(View.GONE);
            }
        }
        // Attribute 1 shows the remaining count with 次, and any other value shows the balance with
        // 元; for example, a count of 5 shows "剩余：5次".
        if (card.getAttribute() == 1) {
            tv_amount.setText(String.format("剩余：%s次", card.getCount()));
        } else {
            tv_amount.setText(String.format("剩余：%s元", Utils.formatPrice(card.getBalance(), 1)));
        }
        // Keeps tv_total in step with at_money on every edit; the present amount is not added to
        // the total.
        at_money.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String moneyStr = at_money.getText().toString();
                // An emptied amount field shows the total as formatted "0" instead of passing an
                // empty string to formatPrice.
                if (TextUtils.isEmpty(moneyStr)) {
                    moneyStr = "0";
                }
                tv_total.setText(String.format("%s", Utils.formatPrice(moneyStr, 1)));
            }
        });
    }

    /**
     * Only closes the window and calls no listener, so cancelling notifies nobody.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Stretches the window to fill the screen in both directions and centers it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;//设置Dialog的宽
        params.height = ViewGroup.LayoutParams.MATCH_PARENT; //设置Dialog的高
        getWindow().setAttributes(params);
    }

}
