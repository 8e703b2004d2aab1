/*
 * Loads, shows and saves six per-payment-method text values (WeChat, Alipay, cash, bank card,
 * member card, group buy) for the shop id that AccountHelper returns. initData calls initRoyalty,
 * which fetches the values through XRCanteenApi, parses them into ResultBean<PaymentRoyaltyBean>
 * and copies them into the six EditTexts. The confirm button runs save, which sends the current
 * text of every field back, sets RESULT_OK and finishes on success. The back icon and the title
 * only finish. In both requests, a response flagged as needing login opens the sign-in screen
 * instead of the normal path.
 */
package net.belsalio.xrcanteen.app.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.base.activities.BaseNoTitleActivity;
import net.belsalio.xrcanteen.bean.PaymentRoyaltyBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.SimplexToast;

/**
 * Implements View.OnClickListener so that one onClick serves the confirm, back and title clicks
 * that the binding class forwards.
 */
public class PaymentRoyaltyActivity extends BaseNoTitleActivity implements View.OnClickListener{

    /**
     * The fields below are filled by the ButterKnife binding from their R ids and set back to null
     * on unbind.
     */
    @BindView(R.id.btn_confirm_exit)
    QMUIRoundButton btn_confirm_exit;
    @BindView(R.id.ev_wechat)
    EditText ev_wechat;
    @BindView(R.id.ev_alipay)
    EditText ev_alipay;
    @BindView(R.id.ev_cash)
    EditText ev_cash;
    @BindView(R.id.ev_bank_card)
    EditText ev_bank_card;
    @BindView(R.id.ev_member_card)
    EditText ev_member_card;
    @BindView(R.id.ev_group_buy)
    EditText ev_group_buy;
    @BindView(R.id.iv_back)
    IconView iv_back;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void initWidget() {
        super.initWidget();
    }

    /**
     * Starts the screen without extras and without asking for a result.
     */
    public static void show(Context context){
        Intent intent = new Intent(context,PaymentRoyaltyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        initRoyalty();
    }

    private void initRoyalty(){
        // The dialog is shown in onStart and dismissed in both onFinish and onCancel, so it closes
        // whether the request succeeds, fails or is cancelled.
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext,"正在加载...");
        XRCanteenApi.getStorePaymentRoyalty(AccountHelper.getShopId(), new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                // The anonymous TypeToken keeps the generic argument, so getResult yields a
                // PaymentRoyaltyBean and not a generic map.
                ResultBean<PaymentRoyaltyBean> bean = AppOperator.createGson().fromJson(s,
                        new TypeToken<ResultBean<PaymentRoyaltyBean>>(){}.getType());
                // The login check comes first, so a login-required response goes to sign-in even
                // if it also carries a result.
                if (bean != null && bean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                }else if (bean!=null && bean.isSuccess() && bean.getResult()!=null){
                    bindRoyalty(bean.getResult());
                } else {
                    DialogHelper.getMessageDialog(mContext, "加载失败，请重试").show();
                }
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
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // An HTTP or network failure shows the same retry message; onFinish still
                // dismisses the dialog.
                DialogHelper.getMessageDialog(mContext, "加载失败，请重试").show();
            }
        });
    }

    /**
     * Maps each getter to its EditText one to one, overwriting anything the user has typed.
     */
    private void bindRoyalty(PaymentRoyaltyBean bean){
        ev_wechat.setText(bean.getWechat());
        ev_alipay.setText(bean.getAlipay());
        ev_bank_card.setText(bean.getBank_card());
        ev_cash.setText(bean.getCash());
        ev_group_buy.setText(bean.getGroup_buy());
        ev_member_card.setText(bean.getMember_card());
    }

    @OnClick({R.id.btn_confirm_exit,R.id.iv_back,R.id.tv_title})
    @Override
    public void onClick(View view) {
        // Title and back fall through to finish without saving; any other id does nothing.
        switch (view.getId()){
            case R.id.btn_confirm_exit:
                save();
                break;
            case R.id.tv_title:
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void save(){

        // Text is read as entered, with no trimming or checks, so an empty field is sent as an
        // empty string.
        String wechat = ev_wechat.getText().toString();
        String alipay = ev_alipay.getText().toString();
        String bank_card = ev_bank_card.getText().toString();
        String cash = ev_cash.getText().toString();
        String group_buy = ev_group_buy.getText().toString();
        String member_card = ev_member_card.getText().toString();

        showLoadingDialog("正在加载...");
        // Arguments go in the order wechat, alipay, cash, bank_card, group_buy, member_card, which
        // differs from the order the locals are read; keep it matched to the API's parameter
        // order.
        XRCanteenApi.updateStorePaymentRoyalty(AccountHelper.getShopId(),wechat, alipay, cash, bank_card, group_buy, member_card,
                new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The response can arrive after the activity is destroyed; this check skips all UI
                // work in that case.
                if (isDestroy()) {
                    return;
                }
                dismissLoadingDialog();
                SimplexToast.show(PaymentRoyaltyActivity.this, "网络错误");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (isDestroy()) {
                    return;
                }
                dismissLoadingDialog();

                try {
                    // Parsed as a raw ResultBean because only the login flag, the ok flag and the
                    // message are read.
                    Type type = new TypeToken<ResultBean>() {
                    }.getType();
                    ResultBean resultBean = new Gson().fromJson(responseString, type);

                    if (resultBean != null && resultBean.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                    } else if (resultBean != null && resultBean.isOk()) {
                        SimplexToast.show(PaymentRoyaltyActivity.this, "修改成功");
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        DialogHelper.getMessageDialog(mContext, resultBean.getMessage()).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (isDestroy()) {
                        return;
                    }
                    DialogHelper.getMessageDialog(mContext, "修改失败").show();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds fields and click listeners by looking up required ids in the window, so the layout
        // holding those ids must already be in place when this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_payment_royalty;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_blue;
    }
}
