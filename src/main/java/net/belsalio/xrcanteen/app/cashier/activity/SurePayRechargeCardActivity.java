/*
 * Confirms payment for recharging a member card, using the Bill passed in the intent under "bean".
 * initData fills the card, member and price views from that bill, loads two staff lists into the
 * selectors, and watches the soft keyboard. While the keyboard is shown or hidden, the typed price
 * is copied into at_money. The submit button opens a PaymentBottomSheet with the at_money amount;
 * picking a pay type calls onSure. After a confirmation dialog, onSure sends the recharge with the
 * selected staff ids and sets RESULT_OK before finishing.
 */
package net.belsalio.xrcanteen.app.cashier.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.common.ui.AmountEditText;
import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.SoftKeyBoardListener;
import net.belsalio.xrcanteen.api.remote.CashierApi;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.base.activities.BaseNoTitleActivity;
import net.belsalio.xrcanteen.bean.Bill;
import net.belsalio.xrcanteen.bean.MemberCardBean;
import net.belsalio.xrcanteen.bean.User;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.IconView;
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
 * 确认收款页面
 */

public class SurePayRechargeCardActivity extends BaseNoTitleActivity implements View.OnClickListener, PaymentBottomSheet.OnPaymentSureListener {

    @BindView(R.id.iv_back)
    IconView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R.id.main)
    RelativeLayout main;
    @BindView(R.id.ev_price)
    EditText evPrice;
    @BindView(R.id.ev_price2)
    EditText evPrice2;
    @BindView(R.id.llt_price2)
    LinearLayout lltPrice2;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.ll_assist)
    LinearLayout llAssist;
    @BindView(R.id.at_money)
    TextView at_money;
    @BindView(R.id.portrait)
    PortraitView portrait;
    @BindView(R.id.at_money1)
    AmountEditText atMoney1;
    @BindView(R.id.tv_card_name)
    TextView tv_card_name;
    @BindView(R.id.tv_order_user_name)
    TextView tv_order_user_name;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_cart_price)
    TextView tv_cart_price;
    @BindView(R.id.rv_select_main)
    SelectableAssistantView rv_select_main;
    @BindView(R.id.rv_select_assistant)
    SelectableAssistantView rv_select_assistant;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.llt_no)
    LinearLayout lltNo;

    /**
     * Created in initWidget with this activity as its listener, so the pay type chosen in the
     * sheet comes back through onSure.
     */
    private PaymentBottomSheet sheet;

    /**
     * Holds the server's user list once loaded; initMainRoyaltyView then puts a "无" placeholder in
     * front of it.
     */
    private List<User> mainRoyalty = new ArrayList<>();
    private List<User> assistRoyalty = new ArrayList<>();
    private Bill bill;
    /**
     * Id of the first bill item's main recommender, used to preselect the main selector; stays 0
     * when the bill has no items or no recommender.
     */
    private long main_id = 0;
    private long assist_id = 0;
    /**
     * Tracks the soft keyboard's state so onClick knows whether at_money may still be behind the
     * typed price.
     */
    private boolean keyboardShown = false;

    /**
     * The Bill is read from the activity's intent, not from the bundle argument, and a non-null
     * bundle with no bill returns false. When the bundle is null, bill stays null and bindData
     * returns early.
     */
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
     * Uses request code 20002, so the caller gets RESULT_OK for that code after a successful
     * recharge.
     */
    public static void show(Activity activity, Bill bill) {
        Intent intent = new Intent(activity, SurePayRechargeCardActivity.class);
        intent.putExtra("bean", bill);
        activity.startActivityForResult(intent, 20002);
    }

    @Override
    protected void initData() {
        super.initData();
        bindData();
        initMainRoyalty();
        initAssistRoyalty();
        // at_money is only refreshed when the keyboard hides. For example, typing "150" and
        // closing the keyboard shows "150"; clearing the field shows "0".
        SoftKeyBoardListener.setListener(SurePayRechargeCardActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                keyboardShown = true;
                lltNo.setVisibility(View.INVISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                keyboardShown = false;
                lltNo.setVisibility(View.VISIBLE);
                String priceStr = evPrice.getText().toString().trim();
                if (TextUtils.isEmpty(priceStr)) {
                    at_money.setText("0");
                } else {
                    at_money.setText(priceStr);
                }
            }
        });
    }

    /**
     * at_money starts as the bill amount, while evPrice gets the card type's price. The two can
     * differ until the keyboard hides or submit copies evPrice across.
     */
    private void bindData() {
        if (bill == null) {
            return;
        }

        if (!TextUtils.isEmpty(bill.getPortrait())) {
            portrait.setup(0, "", bill.getPortrait());
        } else {
            portrait.setup(0, "", "");
        }
        tv_order_user_name.setText(String.format("开单人:%s", bill.getBarber_name()));
        at_money.setText(String.format("%s", Utils.formatPrice(bill.getAmount(), 1)));
        if (bill.getMember_card() != null) {
            MemberCardBean barMember = bill.getMember_card();
            if (barMember.getCard_type() != null) {
                tv_card_name.setText(barMember.getCard_type().getName());
                tv_cart_price.setText(String.format("金额：%s元", barMember.getCard_type().getPrice()));
                // Attribute 2 shows the second price row, filled with the card type's present
                // value. Otherwise the row is hidden, but onSure still sends whatever text
                // evPrice2 holds.
                if (barMember.getAttribute() == 2) {
                    lltPrice2.setVisibility(View.VISIBLE);
                    evPrice2.setText(Utils.formatPrice(barMember.getCard_type().getPresent(), 1));
                } else {
                    lltPrice2.setVisibility(View.GONE);
                }
                evPrice.setText(Utils.formatPrice(barMember.getCard_type().getPrice(), 1));
            }
            String mobile = barMember.getMobile();
            // An 11-character mobile keeps its first 3 and last 4 characters, so "13812345678"
            // becomes "138****5678". Other lengths are shown unchanged.
            if (mobile.length() == 11) {
                String start = mobile.substring(0, 3);
                String end = mobile.substring(mobile.length() - 4, mobile.length());
                tv_mobile.setText(String.format("%s | %s", barMember.getName(), start + "****" + end));
            } else {
                tv_mobile.setText(String.format("%s | %s", barMember.getName(), barMember.getMobile()));
            }
        }
        // Only the first item's recommenders are read, and any later items are ignored for
        // preselection.
        if (bill.getItems() != null && bill.getItems().size() > 0) {

            User mainRecommend = bill.getItems().get(0).getMain_recommend();
            User assistRecommend = bill.getItems().get(0).getAssist_recommend();

            if (mainRecommend != null) {
                main_id = mainRecommend.getId();
            }
            if (assistRecommend != null) {
                assist_id = assistRecommend.getId();
            }
        }

    }

    /**
     * Both staff lists use the same request arguments. A login-required reply opens sign-in, and
     * the list is only used when the result is successful and non-null. Failures are ignored, so
     * the selector stays empty.
     */
    public void initMainRoyalty() {
        XRCanteenApi.getUserListByRole(AccountHelper.getShopId(), 0, false, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<List<User>> resultBean = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<List<User>>>() {
                }.getType());
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isSuccess()) {
                    if (resultBean.getResult() != null) {
                        mainRoyalty = resultBean.getResult();
                        initMainRoyaltyView();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });
    }

    public void initAssistRoyalty() {
        XRCanteenApi.getUserListByRole(AccountHelper.getShopId(), 0, false, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<List<User>> resultBean = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<List<User>>>() {
                }.getType());
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isSuccess()) {
                    if (resultBean.getResult() != null) {
                        assistRoyalty = resultBean.getResult();
                        initAssistRoyaltyView();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });
    }

    /**
     * Inserts a placeholder with user_id 0 at index 0 and marks it selected, then asks the
     * selector to select main_id. Each call adds another placeholder, so it runs once per
     * successful fetch.
     */
    private void initMainRoyaltyView() {
        User user = new User();
        user.setUser_id(0);
        user.setNick("无");
        user.setSelected(true);
        mainRoyalty.add(0, user);
        rv_select_main.updateData(mainRoyalty);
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

    /**
     * The sheet must exist before setListener, which is why initPaymentView runs first.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        initPaymentView();
        sheet.setListener(this);
    }

    private void initPaymentView() {
        sheet = new PaymentBottomSheet(this.mContext);
    }

    /**
     * ButterKnife's binding routes tv_submit clicks here.
     */
    @OnClick(R.id.tv_submit)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                if (sheet != null) {
                    // The sheet shows the amount currently in at_money. If the keyboard is still
                    // open, the typed price is copied into at_money first.
                    if (keyboardShown) {
                        String priceStr = evPrice.getText().toString().trim();
                        at_money.setText(TextUtils.isEmpty(priceStr) ? "0" : priceStr);
                    }
                    sheet.setPrice(at_money.getText().toString().trim());
                    sheet.show();
                }
                break;
        }
    }

    /**
     * Runs only after the user confirms the dialog. The price comes from at_money and costPrice
     * from evPrice2. A selector with no selected item sends 0 as its id.
     */
    @Override
    public void onSure(int pay_type) {
        MessageBox.getConfirmDialog(this, "是否确认收银?", (dialog) -> {
            final MyProgressDialog progressDialog = DialogHelper.getProgressDialog(this, "请稍后...");
            String price = at_money.getText().toString().trim();
            String costPrice = evPrice2.getText().toString().trim();
            long mainId = 0;
            long assistId = 0;
            if (rv_select_main.getSelectedItem() != null) {
                mainId = rv_select_main.getSelectedItem().getId();
            }
            if (rv_select_assistant.getSelectedItem() != null) {
                assistId = rv_select_assistant.getSelectedItem().getId();
            }
            // The progress dialog appears in onStart and is dismissed in both onFinish and
            // onCancel.
            CashierApi.rechargeMemberCard(bill.getId(), mainId, assistId, price, pay_type, costPrice, new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                    progressDialog.show();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    DialogHelper.getMessageDialog(SurePayRechargeCardActivity.this, "收款失败").show();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        // The reply is parsed as a raw ResultBean. isOk shows a success toast,
                        // sets RESULT_OK and finishes. Any other non-login reply shows the server
                        // message. A parsing exception is passed to onFailure, which shows "收款失败".
                        ResultBean<Bill> resultBean = AppOperator.createGson().fromJson(responseString,
                                new TypeToken<ResultBean>() {
                                }.getType());
                        if (resultBean != null && resultBean.isLogin()) {
                            UIHelper.showSigninActivity(SurePayRechargeCardActivity.this);
                        } else if (resultBean != null && resultBean.isOk()) {
                            ToastView toastView = new ToastView(mContext, R.string.success_post);
                            toastView.setGravity(Gravity.CENTER, 0, 0);
                            toastView.show();
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            DialogHelper.getMessageDialog(SurePayRechargeCardActivity.this, resultBean.getMessage()).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        this.onFailure(statusCode, headers, responseString, e);
                    }

                }

                @Override
                public void onFinish() {
                    super.onFinish();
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the tv_submit click handler through the generated binding
        // class.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_surepay_recharge_card;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_blue;
    }

}
