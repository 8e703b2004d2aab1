/*
 * Bottom sheet where the user picks a payment method and confirms a price. Construction inflates
 * the sheet and at once requests the shop's payment codes from XRCanteenApi, with a progress
 * dialog shown while the request runs. A successful reply stores the WeChat and Alipay codes in
 * the static PaymentManager, then fills the PaymentView from PaymentManager's list. Tapping submit
 * passes the PaymentView's selected index to OnPaymentSureListener. A failed request disables
 * submit.
 */
package net.belsalio.xrcanteen.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import cz.msebera.android.httpclient.Header;

import net.belsalio.common.ui.PaymentView;
import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.bean.PaymentCodeBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.buiness.payment.PaymentManager;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;

public class PaymentBottomSheet extends QMUIBottomSheet {

    private PaymentView paymentView;

    private TextView at_money;

    private TextView tv_submit;

    private OnPaymentSureListener listener;

    public void setListener(OnPaymentSureListener listener) {
        this.listener = listener;
    }

    public PaymentBottomSheet(Context context) {
        super(context);
        init();
    }

    private void init() {
        addContentView(R.layout.sheet_payment);

        paymentView = (PaymentView) findViewById(R.id.pv_payment);
        at_money = (TextView) findViewById(R.id.at_money);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        // Taps made before setListener is called are ignored; the index comes from PaymentView at
        // tap time, not at construction.
        tv_submit.setOnClickListener(view -> {
            if (listener != null) {
                listener.onSure(paymentView.getSelectedIndex());
            }
        });

        initPaymentCode();
    }

    /**
     * Null and "" both show "0"; any other string is shown as given, with no formatting.
     */
    public void setPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            at_money.setText("0");
        } else {
            at_money.setText(price);
        }
    }

    /**
     * The codes must be written to PaymentManager before getPaymentList is read, so the list
     * reflects this shop; bean must not be null.
     */
    public void bindDataSource(PaymentCodeBean bean) {
        PaymentManager.setWxPay(bean.getWxpay());
        PaymentManager.setAlipay(bean.getAlipay());
        paymentView.setDataSource(PaymentManager.getPaymentList());
    }

    /**
     * The dialog opens in onStart and is dismissed in onFinish or onCancel, so it closes on
     * success, failure or cancel.
     */
    private void initPaymentCode(){
        MyProgressDialog dialog = DialogHelper.getProgressDialog(getContext(), "正在加载...");

        XRCanteenApi.getStorePaymentCode(AccountHelper.getShopId(), new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String res) {

                // The TypeToken keeps the generic PaymentCodeBean type, so getResult returns a
                // typed bean.
                ResultBean<PaymentCodeBean> resultBean = (ResultBean<PaymentCodeBean>) AppOperator.createGson()
                        .fromJson(res, new TypeToken<ResultBean<PaymentCodeBean>>(){}.getType());
                // The login check runs first: if isLogin holds, the sign-in screen opens and
                // nothing is bound, even when isSuccess would also be true.
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(getContext());
                    return;
                }

                // If the reply is unsuccessful or has no result, the view stays empty while submit
                // stays enabled; only onFailure disables it.
                if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                    //获取到支付码时
                    bindDataSource(resultBean.getResult());
                }
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2, Throwable throwable) {
                // Disabling submit means onSure can no longer fire from this sheet once the
                // request fails.
                Toast.makeText(getContext(), "加载失败", Toast.LENGTH_SHORT).show();
                tv_submit.setEnabled(false);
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
        });
    }

    public interface OnPaymentSureListener{
        void onSure(int index);
    }

}
