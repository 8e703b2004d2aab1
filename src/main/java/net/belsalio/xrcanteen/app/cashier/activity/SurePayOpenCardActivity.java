/*
 * Shows a member-card opening bill, lets the cashier choose a main and an assistant staff member
 * and a payment type, then submits the payment for that bill. The Bill from the launching intent
 * goes into bindData, which fills the labels and records the ids to preselect. Two asynchronous
 * user-list requests then fill the selectors and apply those ids. Tapping submit opens the payment
 * bottom sheet, whose onSure callback asks for confirmation and posts the bill id, selected ids,
 * amount and pay type. A successful reply sets RESULT_OK and finishes, which notifies the caller
 * that started the screen through show.
 */
package net.belsalio.xrcanteen.app.cashier.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.belsalio.common.ui.AmountEditText;
import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.CashierApi;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.base.activities.BaseNoTitleActivity;
import net.belsalio.xrcanteen.bean.Bill;
import net.belsalio.xrcanteen.bean.MemberCardBean;
import net.belsalio.xrcanteen.bean.User;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.ui.PaymentBottomSheet;
import net.belsalio.xrcanteen.ui.ToastView;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.MessageBox;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.utils.Utils;
import net.belsalio.xrcanteen.widget.PortraitView;
import net.belsalio.xrcanteen.widget.SelectableAssistantView;

/**
 * 确认收款开卡
 */
public class SurePayOpenCardActivity extends BaseNoTitleActivity implements View.OnClickListener, PaymentBottomSheet.OnPaymentSureListener {
    @BindView(R.id.portrait)
    PortraitView portrait;
    @BindView(R.id.tv_order_user_name)
    TextView tv_order_user_name;//开单人
    @BindView(R.id.rv_select_main)
    SelectableAssistantView rv_select_main;//角色1
    @BindView(R.id.rv_select_assistant)
    SelectableAssistantView rv_select_assistant;//角色2
    @BindView(R.id.at_money)
    AmountEditText at_money;//金额
    @BindView(R.id.tv_card_name)
    TextView tv_card_name;//卡类型
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;//手机号
    @BindView(R.id.tv_cart_price)
    TextView tv_cart_price;//充值金额
    @BindView(R.id.tv_submit)
    TextView tv_submit;//提交
    /**
     * Created in initWidget and null before that, which is why onClick checks it before use.
     */
    private PaymentBottomSheet sheet;
    /**
     * Both lists start empty so they exist before any response arrives; a successful response
     * replaces the list, and then a placeholder entry is inserted at index 0.
     */
    private List<User> mainRoyalty = new ArrayList<>();
    private List<User> assistRoyalty = new ArrayList<>();

    /**
     * Ids to preselect once the lists load, taken from the bill's first item in bindData; they
     * stay 0 when the bill has no items or no recommender.
     */
    private long main_id = 0;
    private long assist_id = 0;

    /**
     * Set in initBundle; bindData reads it to fill the screen and onSure sends its id.
     */
    private Bill bill;

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            bill = (Bill) getIntent().getSerializableExtra("bean");
            if (bill == null) {
                return false;
            }
        }
        return super.initBundle(bundle);
    }

    /**
     * The caller gets this screen's result in its onActivityResult under request code 20002, with
     * RESULT_OK after a successful payment.
     */
    public static void show(Activity act, Bill bill) {
        Intent intent = new Intent(act, SurePayOpenCardActivity.class);
        intent.putExtra("bean", bill);
        act.startActivityForResult(intent, 20002);
    }

    @Override
    protected void initData() {
        super.initData();
        bindData();
        initMainRoyalty();
        initAssistRoyalty();
    }

    private void bindData() {
        if (bill == null)
            return;
        // A null or empty portrait falls back to an empty string rather than passing the value on.
        if (!TextUtils.isEmpty(bill.getPortrait()))
            portrait.setup(0, "", bill.getPortrait());
        else
            portrait.setup(0, "", "");
        tv_order_user_name.setText(String.format("开单人:%s", bill.getBarber_name()));
        at_money.setText(String.format("%s", Utils.formatPrice(bill.getAmount(), 1)));
        if (bill.getMember_card() != null) {
            MemberCardBean cardBean = bill.getMember_card();

            if (cardBean.getCard_type() != null) {
                tv_card_name.setText(cardBean.getCard_type().getName());
                tv_cart_price.setText(String.format("金额：%s元", cardBean.getCard_type().getPrice()));
            }
            String mobile = cardBean.getMobile();
            // Only an exactly 11-character number is masked, keeping the first 3 and last 4
            // characters: "12345678901" shows as "123****8901"; any other length is shown
            // unchanged.
            if (mobile.length() == 11) {
                String start = mobile.substring(0, 3);
                String end = mobile.substring(mobile.length() - 4, mobile.length());
                tv_mobile.setText(String.format("%s | %s", cardBean.getName(), start + "****" + end));
            } else {
                tv_mobile.setText(String.format("%s | %s", cardBean.getName(), cardBean.getMobile()));
            }
        }
        // Only the first item's recommenders are used for preselection.
        if (bill.getItems() != null && bill.getItems().size() > 0) {
            User mainUser = bill.getItems().get(0).getMain_recommend();
            User assistUser = bill.getItems().get(0).getAssist_recommend();
            if (mainUser != null) {
                main_id = mainUser.getId();
            }
            if (assistUser != null) {
                assist_id = assistUser.getId();
            }
        }
    }

    public void initMainRoyalty() {
        // Both lists are fetched with the same arguments; a failed request is ignored, so that
        // selector is never filled.
        XRCanteenApi.getUserListByRole(AccountHelper.getShopId(), 0, false, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                ResultBean<List<User>> resultBean = AppOperator.createGson().fromJson(s, new TypeToken<ResultBean<List<User>>>() {
                }.getType());
                // The login check comes before the success check, so a response asking for sign-in
                // opens the sign-in screen instead of updating the list.
                if (resultBean != null && resultBean.isLogin())
                    UIHelper.showSigninActivity(mContext);
                else if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                    mainRoyalty = resultBean.getResult();
                    initMainRoyaltyView();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

            }
        });
    }

    public void initAssistRoyalty() {
        XRCanteenApi.getUserListByRole(AccountHelper.getShopId(), 0, false, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                ResultBean<List<User>> resultBean = AppOperator.createGson().fromJson(s, new TypeToken<ResultBean<List<User>>>() {
                }.getType());
                if (resultBean != null && resultBean.isLogin())
                    UIHelper.showSigninActivity(mContext);
                else if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                    assistRoyalty = resultBean.getResult();
                    initAssistRoyaltyView();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

            }
        });
    }

    private void initMainRoyaltyView() {
        // A "无" entry with user id 0, marked selected, goes at index 0 so the list always offers
        // an empty choice first.
        User user = new User();
        user.setUser_id(0);
        user.setNick("无");
        user.setSelected(true);
        mainRoyalty.add(0, user);
        rv_select_main.updateData(mainRoyalty);
        // Selection is applied after updateData so the id is looked up in the newly loaded list.
        rv_select_main.setSelected(main_id);
    }

    private void initAssistRoyaltyView() {
        User user = new User();
        user.setUser_id(0);
        user.setNick("无");
        user.setSelected(true);
        assistRoyalty.add(0, user);
        rv_select_assistant.updateData(assistRoyalty);
        rv_select_assistant.setSelected(assist_id);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initPaymentView();
        sheet.setListener(this);
    }

    private void initPaymentView() {
        sheet = new PaymentBottomSheet(mContext);
    }

    @OnClick({R.id.tv_submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                if (sheet != null) {
                    // The sheet shows the amount currently typed, so an edited amount replaces the
                    // bill's original amount.
                    sheet.setPrice(at_money.getText().toString().trim());
                    sheet.show();
                }
                break;
        }

    }

    @Override
    public void onSure(int payType) {
        MessageBox.getConfirmDialog(this, "是否确认收银?", dialog -> {
            // 请求访问
            final MyProgressDialog progressDialog = DialogHelper.getProgressDialog(SurePayOpenCardActivity.this, "请稍后...");
            // The amount and selections are read again when the dialog is accepted, so any edits
            // made after the sheet opened are included.
            String amount = at_money.getText().toString().trim();
            // A selector with nothing selected sends 0 for that role.
            long mainId = rv_select_main.getSelectedItem() != null ? rv_select_main.getSelectedItem().getId() : 0;
            long assitId = rv_select_assistant.getSelectedItem() != null ? rv_select_assistant.getSelectedItem().getId() : 0;
            CashierApi.examineMemberCard(bill.getId(), mainId, assitId, amount, payType, "", new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                    progressDialog.show();
                }

                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    DialogHelper.getMessageDialog(SurePayOpenCardActivity.this, "收款失败").show();
                }

                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    try {
                        Type type = new TypeToken<ResultBean>() {
                        }.getType();
                        ResultBean resultBean = AppOperator.createGson().fromJson(s, type);
                        // If parsing yields null, the else branch throws when reading the message,
                        // and the catch below turns that into the failure dialog.
                        if (resultBean != null && resultBean.isLogin())
                            UIHelper.showSigninActivity(SurePayOpenCardActivity.this);
                        else if (resultBean != null && resultBean.isOk()) {
                            ToastView toast = new ToastView(mContext, R.string.success_post);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            Intent intent = new Intent();
                            // The empty intent carries no data; the caller relies only on
                            // RESULT_OK.
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            DialogHelper.getMessageDialog(SurePayOpenCardActivity.this, resultBean.getMessage()).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception while handling the reply is routed to onFailure, so the
                        // cashier sees the same "收款失败" dialog as for a network error.
                        this.onFailure(i, headers, s, e);
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // The progress dialog is dismissed in both onFinish and onCancel, so it closes
                    // whether the request completes or is cancelled.
                    progressDialog.dismiss();
                }

                @Override
                public void onCancel() {
                    super.onCancel();

                    progressDialog.dismiss();
                }
            });

        }).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_blue;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_surepay_open_card;
    }
}
