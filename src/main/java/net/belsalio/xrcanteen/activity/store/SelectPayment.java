/*
 * Pays the renewal fee through Alipay or WeChat Pay for the year count passed in as "years". A
 * click first asks the server for an order. For Alipay, the returned order string is paid on a
 * background thread by PayTask, and the result map is posted to mHandler, which on success opens
 * PaymentResultActivity with the expiry and finishes. For WeChat, the returned fields are copied
 * into a PayReq and sent through the registered IWXAPI, and this screen does nothing further with
 * that outcome. initWidget must run before any click because it creates api.
 */
package net.belsalio.xrcanteen.activity.store;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.PayTask;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.Map;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.WxPayBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.payment.alipay.PayResult;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;

/**
 * @Describe 选择支付方式
 */

public class SelectPayment extends BaseActivity implements View.OnClickListener {
    /**
     * Message code that mHandler checks to recognise an Alipay payment result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    @BindView(R.id.ll_alipay)
    LinearLayout ll_alipay;
    @BindView(R.id.ll_weixinpay)
    LinearLayout ll_weixinpay;
    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;
    private String expire;
    private String years;
    /**
     * Created and registered in initWidget, then used to send the WeChat payment request.
     */
    private IWXAPI api;

    @Override
    protected void initWidget() {
        //微信
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        api.registerApp("WX_APP_ID_PLACEHOLDER");

        //支付宝沙箱
        EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX);
        super.initWidget();
        mTopBar.addLeftImageButton(R.mipmap.new_backbtn, R.id.tv_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTopBar.setTitleGravity(Gravity.LEFT);
        mTopBar.setTitle(R.string.service_cost_title);
    }

    @Override
    @OnClick({R.id.ll_alipay, R.id.ll_weixinpay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_alipay:
                // years is whatever the renewal screen passed and may be null if it sent no
                // selection.
                XRCanteenApi.alipay(years, new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

                    }

                    @Override
                    public void onSuccess(int i, Header[] headers, String s) {
                        try {
                            Type type = new TypeToken<ResultBean>() {
                            }.getType();
                            // A raw ResultBean type, so Gson decodes the result as a plain JSON
                            // value; the cast below expects a string.
                            ResultBean res = AppOperator.createGson().fromJson(s, type);
                            if (res != null && res.isLogin()) {
                                UIHelper.showSigninActivity(mContext);
                            } else if (res != null && res.isOk()) {
                                final String orderInfo = (String) res.getResult();   // 订单信息

                                // payV2 waits for the payment to finish, so it runs off the main
                                // thread and its result comes back through mHandler.
                                Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(SelectPayment.this);
                                        Map<String, String> result = alipay.payV2(orderInfo, true);
                                        Log.i("msp", result.toString());

                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        // mHandler was created on the main thread, so the map is
                                        // handled there, where toasts and starting activities are
                                        // allowed.
                                        mHandler.sendMessage(msg);
                                    }
                                };

                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            } else {
                                DialogHelper.getMessageDialog(mContext, res.getMessage()).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onFailure(i, headers, s, e);
                        }
                    }
                });
                break;
            case R.id.ll_weixinpay:
                XRCanteenApi.weixinpay(years, new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, Header[] headers, String s) {
                        try {
                            // The typed token makes getResult() a WxPayBean, which the cast below
                            // relies on.
                            Type type = new TypeToken<ResultBean<WxPayBean>>() {
                            }.getType();
                            ResultBean res = AppOperator.createGson().fromJson(s, type);
                            if (res != null && res.isLogin()) {
                                UIHelper.showSigninActivity(mContext);
                            } else if (res != null && res.isSuccess()) {
                                WxPayBean bean = (WxPayBean) res.getResult();
                                PayReq request = new PayReq();
                                // Every field comes from the server's reply, including sign, so no
                                // signature is built on the device.
                                request.appId = bean.getAppid();
                                request.partnerId = bean.getPartnerid();
                                request.prepayId = bean.getPrepayid();
                                request.nonceStr = bean.getNoncestr();
                                request.timeStamp = bean.getTimestamp();
                                request.packageValue = bean.getPackage1();
                                request.sign = bean.getSign();

                                // checkArgs only logs whether the fields look valid; the request
                                // is sent either way.
                                Log.d("jim", "check args " + request.checkArgs());
                                // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
                                Log.d("jim", "send return :" + api.sendReq(request));
                            } else {
                                DialogHelper.getMessageDialog(mContext, res.getMessage()).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onFailure(i, headers, s, e);
                        }
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

                    }
                });
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        Toast.makeText(SelectPayment.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Intent intent = new Intent(SelectPayment.this, PaymentResultActivity.class);
                        // Passes on the expiry string received from the renewal screen, unchanged
                        // by the payment.
                        intent.putExtra("expire", expire);
                        startActivity(intent);
                        // Finishing here means back from the result screen does not return to the
                        // payment choice.
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(SelectPayment.this, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    protected boolean initBundle(Bundle bundle) {
        // Both extras are read only when a bundle is present; without one, expire and years stay
        // null.
        if (bundle != null) {
            expire = getIntent().getStringExtra("expire");
            years = getIntent().getStringExtra("years");
        }
        return super.initBundle(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_pay;
    }
}
