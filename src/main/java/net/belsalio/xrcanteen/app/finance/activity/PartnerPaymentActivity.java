/*
 * Withdrawal form for either a sharer balance or a partner balance, chosen by scene. initBundle
 * reads scene from the launch intent, initWidget sets the top bar title from it, and initData's
 * init fetches the withdrawable figures from that scene's endpoint and keeps the result in bean.
 * The radio buttons set payment, and the confirm button runs save, which shows a confirm dialog
 * whose callback posts the amount from bean along with scene, payment, name and account. Each
 * request's dialog is shown on start and dismissed on finish or cancel.
 */
package net.belsalio.xrcanteen.app.finance.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.CityPartnerApi;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.WithdrawBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.ui.ToastView;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.MessageBox;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.utils.Utils;

public class PartnerPaymentActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;

    @BindView(R.id.confirm_register)
    QMUIRoundButton confirm_register;

    /**
     * Intent extra key that carries the scene; show writes it and initBundle reads it back.
     */
    public static final String BUNDLE_KEY_REQUEST_CATALOG = "BUNDLE_KEY_REQUEST_WITHDRAW_CATALOG";
    public static final int CATALOG_SHARE = 1; //分享者
    public static final int CATALOG_BONUS = 2; //合伙人


    /**
     * Defaults to CATALOG_SHARE when no bundle is passed or the key is missing. Any value other
     * than CATALOG_SHARE takes the bonus branch in init and the partner title in initWidget.
     */
    public int scene = CATALOG_SHARE;

    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_name)
    EditText et_name;


    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_cannot_amount)
    TextView tv_cannot_amount;    //待提取金额
    @BindView(R.id.tv_service_charge)
    TextView tv_service_charge;

    @BindView(R.id.rb_wechat)
    RadioButton rb_wechat;
    @BindView(R.id.rb_alipay)
    RadioButton rb_alipay;
    /**
     * The last loaded withdrawal figures; null until init's request succeeds, and save falls back
     * to "0" while it is null.
     */
    private WithdrawBean bean;

    /**
     * Starts at 1, matching rb_wechat. onCheckedChanged sets 1 for rb_wechat and 2 for rb_alipay,
     * and save sends the value unchanged.
     */
    private int payment = 1; //1是wx2是al

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_partner;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTopBar.addLeftImageButton(R.mipmap.new_backbtn2, R.id.tv_id)
                .setOnClickListener(v -> finish());
        mTopBar.setTitleGravity(Gravity.LEFT);
        // Reads scene at this point, so the title reflects whatever initBundle has stored by then.
        mTopBar.setTitle(scene == CATALOG_SHARE ? R.string.payment_share : R.string.payment_partner);
    }

    /**
     * Bound to the confirm button through the view binding, which debounces the click.
     */
    @OnClick(value = {R.id.confirm_register})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_register:
                save();
                break;
        }
    }

    private void save() {
        // The amount does not come from an input field: it is the full withdrawable amount last
        // loaded into bean, or "0" if nothing has loaded.
        String amount = bean != null ? bean.getAmount() : "0";
        String real_name = et_name.getText().toString();
        String account = et_account.getText().toString();
        // The withdraw request is issued from the confirm dialog's callback, not directly, so
        // nothing is sent when save runs.
        MessageBox.getConfirmDialog(mContext, "亲爱的，请确定本次提现申请！",
                (dialog) -> CityPartnerApi.withdraw(amount, scene, payment, real_name, account, new TextHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        dialog.show();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        // Any exception while parsing or handling the body goes to onFailure, so
                        // the user sees the same message as for a network failure.
                        try {
                            Type type = new TypeToken<ResultBean>() {
                            }.getType();
                            ResultBean bean = AppOperator.createGson()
                                    .fromJson(responseString, type);
                            // Checks run in order: login first, then isOk, which shows a centred
                            // success toast and closes the screen. Any other parsed response shows
                            // the server's message, and a null parse is treated as a failure.
                            if (bean != null && bean.isLogin()) {
                                UIHelper.showSigninActivity(mContext);
                            } else if (bean != null && bean.isOk()) {
                                ToastView toast = new ToastView(mContext, R.string.success_post);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                finish();
                            } else if (bean != null) {
                                DialogHelper.getMessageDialog(mContext, bean.getMessage()).show();
                            } else {
                                onFailure(statusCode, headers, responseString, null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onFailure(statusCode, headers, responseString, e);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // Shown for every failure, including those routed here from onSuccess, and
                        // nothing is retried.
                        DialogHelper.getMessageDialog(mContext, "提现结果未能确认，请稍后查看提现记录").show();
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
                })).show();
    }

    /**
     * Called for both buttons, on both check and uncheck. Only the checked event updates payment,
     * so an unchecked event never changes it.
     */
    @OnCheckedChanged(value = {R.id.rb_wechat, R.id.rb_alipay})
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.rb_wechat:

                if (isChecked) {
                    payment = 1;
                }
                break;
            case R.id.rb_alipay:

                if (isChecked) {
                    payment = 2;
                }
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();

        init();
    }

    private void init() {
        MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        // CATALOG_SHARE loads from getWithdrawMoneyNow and every other scene from
        // getBonusWithdrawMoneyNow; both branches parse the response and fill the same views in
        // the same way.
        if (scene == CATALOG_SHARE) {
            CityPartnerApi.getWithdrawMoneyNow(new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                    dialog.show();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    ResultBean<WithdrawBean> resultBean = AppOperator.createGson()
                            .fromJson(responseString, new TypeToken<ResultBean<WithdrawBean>>() {
                            }.getType());
                    // A login response opens sign-in. Only a successful non-null result is stored
                    // in bean and shown; otherwise bean keeps its previous value, which is null on
                    // the first load.
                    if (resultBean != null && resultBean.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                    } else if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                        bean = resultBean.getResult();
                        tv_amount.setText(bean.getAmount());
                        tv_cannot_amount.setText(bean.getCannot_amount());
                        // The service charge goes through Utils.formatPrice with 1, and the result
                        // fills the format's %s before 元.
                        tv_service_charge.setText(String.format("%s元", Utils.formatPrice(bean.getService_charge(), 1)));
                    }
                }

                // Load failures are silent: bean stays null and the views keep their layout text.
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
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
        } else {
            CityPartnerApi.getBonusWithdrawMoneyNow(new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                    dialog.show();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    ResultBean<WithdrawBean> resultBean = AppOperator.createGson()
                            .fromJson(responseString, new TypeToken<ResultBean<WithdrawBean>>() {
                            }.getType());
                    if (resultBean != null && resultBean.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                    } else if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                        bean = resultBean.getResult();
                        tv_amount.setText(bean.getAmount());
                        tv_cannot_amount.setText(bean.getCannot_amount());
                        tv_service_charge.setText(String.format("%s元", Utils.formatPrice(bean.getService_charge(), 1)));
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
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
    }


    @Override
    protected boolean initBundle(Bundle bundle) {
        // With no bundle, scene keeps its field default; with a bundle that lacks the key, getInt
        // returns CATALOG_SHARE.
        if (bundle != null) {
            scene = bundle.getInt(BUNDLE_KEY_REQUEST_CATALOG, CATALOG_SHARE);
        }
        return super.initBundle(bundle);
    }

    /**
     * Pass CATALOG_SHARE or CATALOG_BONUS; the value goes into the extra that initBundle reads.
     */
    public static void show(Context context, int scene) {
        Intent intent = new Intent(context, PartnerPaymentActivity.class);
        intent.putExtra(BUNDLE_KEY_REQUEST_CATALOG, scene);
        context.startActivity(intent);
    }
}
