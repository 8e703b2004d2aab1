/*
 * Shows one member card and lets staff either open a bill for it or open and pay it in one step.
 * show() starts the screen with the card bean and role as intent extras, initBundle reads them
 * back, and initData fills the card fields, picks which panel to hide by role and starts two
 * requests that fill the main and assistant staff pickers. The confirm button asks for
 * confirmation and then save() posts a bill at the card type's price. The submit button opens a
 * PaymentBottomSheet, whose onSure callback posts a combined create-and-pay request with the
 * chosen payment type and the typed amount. Both success paths set RESULT_OK and open the cashier
 * list.
 */
package net.belsalio.xrcanteen.app.member.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import net.belsalio.xrcanteen.api.remote.MemberApi;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.cashier.activity.CashierListActivity;
import net.belsalio.xrcanteen.base.activities.BaseNoTitleActivity;
import net.belsalio.xrcanteen.bean.MemberCardBean;
import net.belsalio.xrcanteen.bean.User;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.buiness.skin.SkinManage;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.ui.PaymentBottomSheet;
import net.belsalio.xrcanteen.ui.ToastView;
import net.belsalio.xrcanteen.utils.DataUtils;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.MessageBox;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.utils.Utils;
import net.belsalio.xrcanteen.widget.SelectableAssistantView;

public class MemberCardPayActivity extends BaseNoTitleActivity implements View.OnClickListener, PaymentBottomSheet.OnPaymentSureListener {

    @BindView(R.id.tv_car_type)
    TextView tv_car_type;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_pubdate)
    TextView tv_pubdate;
    @BindView(R.id.confirm_yes)
    TextView confirm_yes;
    @BindView(R.id.iv_vipcard)
    ImageView iv_vipcard;
    @BindView(R.id.iv_back)
    IconView iv_back;
    @BindView(R.id.rv_select_main)
    SelectableAssistantView rv_select_main;
    @BindView(R.id.rv_select_assistant)
    SelectableAssistantView rv_select_assistant;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    /**
     * Starts empty and is replaced by the server list when the main-staff request succeeds;
     * initMainRoyaltyView then inserts the placeholder entry at index 0.
     */
    private List<User> mainRoyalty = new ArrayList<>();
    /**
     * Assistant-staff counterpart of mainRoyalty, filled by its own request, so the two pickers
     * hold separate list objects and separate selections.
     */
    private List<User> assistRoyalty = new ArrayList<>();
    @BindView(R.id.tv_member_no)
    TextView tv_member_no;
    @BindView(R.id.llt_shop_one)
    LinearLayout llt_shop_one;
    @BindView(R.id.llt_shop_two)
    LinearLayout llt_shop_two;

    /**
     * Card being billed, read from the intent in initBundle; initData, save and onSure all
     * dereference it without their own null check.
     */
    private MemberCardBean bean;

    /**
     * Read from the intent; CASHIER selects the editable-amount layout in initData, and the value
     * is passed on to CashierListActivity after a successful request.
     */
    RoleState role;
    @BindView(R.id.at_money)
    AmountEditText at_money;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    /**
     * Created in initWidget with this activity as its listener, so choosing a payment type in the
     * sheet calls onSure.
     */
    private PaymentBottomSheet sheet;


    /**
     * Both success paths call setResult(RESULT_OK) before finishing, so the caller's
     * onActivityResult sees request code 20001 with RESULT_OK after a bill is created.
     */
    public static void show(Activity activity, MemberCardBean bean, RoleState role) {
        Intent intent = new Intent(activity, MemberCardPayActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("role", role);
        activity.startActivityForResult(intent, 20001);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_blue;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Must run before setListener, because sheet is null until initPaymentView creates it.
        initPaymentView();
        sheet.setListener(this);
    }

    private void initPaymentView() {
        sheet = new PaymentBottomSheet(mContext);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_member_card_pay;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // The extras come from getIntent(), not from bundle, and are only read when bundle is
        // non-null; a missing card bean returns false instead of the base class's result.
        if (bundle != null) {
            bean = (MemberCardBean) getIntent().getSerializableExtra("bean");
            role = (RoleState) getIntent().getSerializableExtra("role");
            if (bean == null) {

                return false;
            }
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initData() {
        super.initData();
        // A CASHIER hides llt_shop_one and pre-fills the editable amount with the formatted card
        // price; any other role hides llt_shop_two and shows the same price as a fixed total
        // label.
        if (role == RoleState.CASHIER) {
            tv_member_no.setText("开卡支付");
            llt_shop_one.setVisibility(View.GONE);
            at_money.setText(Utils.formatPrice(bean.getCard_type().getPrice(), 1));

        } else {
            tv_member_no.setText("开卡开单");
            llt_shop_two.setVisibility(View.GONE);
            tv_total_price.setText(String.format("合计：￥%s", Utils.formatPrice(bean.getCard_type().getPrice(), 1)));
        }
        if (bean.getCard_type() != null) {
            tv_name.setText(bean.getCard_type().getName());
        }
        tv_car_type.setText(DataUtils.getCardType(bean.getAttribute()));
        tv_pubdate.setText(DateUtils.format(bean.getCreated_time(), "yy/MM/dd"));
        // The card image is chosen from the card type's skin value.
        iv_vipcard.setImageResource(SkinManage.getVipcardDetail(bean.getCard_type().getSkin()));

        // The two requests run independently, and each picker is filled whenever its own response
        // arrives, in either order.
        initMainRoyalty();
        initAssistRoyalty();
    }

    /**
     * 初始化主美发师信息
     */
    public void initMainRoyalty() {

        // Requests the shop's users for role 0. A login-required result opens sign-in, and a
        // successful non-null result fills the main picker. Any other result, or a failure, whose
        // handler is empty, leaves the picker as it was.
        XRCanteenApi.getUserListByRole(AccountHelper.getShopId(), 0, false, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                ResultBean<List<User>> bean = AppOperator.createGson().fromJson(s, new TypeToken<ResultBean<List<User>>>() {
                }.getType());
                if (bean != null && bean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (bean != null && bean.isSuccess()) {
                    if (bean.getResult() != null) {
                        mainRoyalty = bean.getResult();
                        initMainRoyaltyView();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

            }
        });
    }

    /**
     * 初始化辅美发师信息
     */
    public void initAssistRoyalty() {

        // Sends the same request as initMainRoyalty, but parses its own copy of the result into
        // assistRoyalty, so the assistant picker does not share objects with the main one.
        XRCanteenApi.getUserListByRole(AccountHelper.getShopId(), 0, false, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                ResultBean<List<User>> bean = AppOperator.createGson().fromJson(s, new TypeToken<ResultBean<List<User>>>() {
                }.getType());
                if (bean != null && bean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (bean != null && bean.isSuccess()) {
                    if (bean.getResult() != null) {
                        assistRoyalty = bean.getResult();
                        initAssistRoyaltyView();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

            }
        });
    }

    /**
     * 初始化主美发师视图
     */
    private void initMainRoyaltyView() {
        // Placeholder entry with user_id 0, marked selected, so a picker starts with nothing
        // chosen; 0 is also the id save and onSure fall back to when getSelectedItem() returns
        // null.
        User no = new User();
        no.setUser_id(0L);
        no.setNick("无");
        no.setSelected(true);
        mainRoyalty.add(0, no);
        rv_select_main.updateData(mainRoyalty);
    }

    /**
     * 初始化辅美发师视图
     */
    private void initAssistRoyaltyView() {
        // Same placeholder as the main picker, built as a separate object so selecting in one list
        // does not change the other.
        User no = new User();
        no.setUser_id(0L);
        no.setNick("无");
        no.setSelected(true);
        assistRoyalty.add(0, no);
        rv_select_assistant.updateData(assistRoyalty);

    }

    @OnClick(value = {R.id.iv_back, R.id.confirm_yes, R.id.tv_submit})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //确认开卡
            case R.id.confirm_yes:
                // save() runs only from the dialog's positive action, so closing the dialog sends
                // nothing.
                MessageBox.getConfirmDialog(mContext, "您是否确认开单？", "确认开单", dialog -> {
                    save();
                }).show();

                break;
            case R.id.tv_submit:
                if (sheet != null) {
                    // The trimmed amount text is handed to the sheet for display; the sheet later
                    // calls onSure with the chosen payment type.
                    sheet.setPrice(at_money.getText().toString().trim());
                    sheet.show();
                }
                break;
        }
    }

    /**
     * 保存信息
     */
    private void save() {
        String vip_buy_id;
        String price;
        vip_buy_id = bean.getId();
        // The price sent here is the card type's stored price, not the at_money text, so an amount
        // typed into that field has no effect on this path.
        price = bean.getCard_type().getPrice();
        long main_user_id;
        long assist_user_id;
        // For example, a selected user with id 42 sends 42, while the placeholder or no selection
        // both send 0.
        main_user_id = rv_select_main.getSelectedItem() == null ? 0 : rv_select_main.getSelectedItem().getUser_id();
        assist_user_id = rv_select_assistant.getSelectedItem() == null ? 0 : rv_select_assistant.getSelectedItem().getUser_id();

        MemberApi.CreateMemberCard(AccountHelper.getShopId(), vip_buy_id, price, main_user_id, assist_user_id, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int status, Header[] headers, String res) {
                try {
                    Type type = new TypeToken<ResultBean>() {
                    }.getType();
                    // The response is parsed as a raw ResultBean. The login check comes first,
                    // then isOk; any other result shows the server's message.
                    ResultBean result = AppOperator.createGson().fromJson(res, type);

                    //登录信息
                    if (result != null && result.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                    } else if (result != null && result.isOk()) {
                        //发送成功
                        ToastView toast = new ToastView(mContext, R.string.success_post);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        // The result is set before finish() so that it reaches the activity that
                        // started this screen through show(); the cashier list is then opened with
                        // the same role.
                        setResult(RESULT_OK, new Intent());
                        CashierListActivity.show(mContext, role);
                        finish();
                    } else {
                        DialogHelper.getMessageDialog(mContext, result.getMessage()).show();
                    }

                } catch (Exception e) {
                    // Any exception while parsing or handling the response is passed to onFailure,
                    // which shows an error message.
                    e.printStackTrace();
                    onFailure(status, headers, res, e);
                }
            }


            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // Also reached from the catch block in onSuccess, so network errors and unreadable
                // responses show the same dialog.
                DialogHelper.getMessageDialog(mContext, "开单失败").show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
    }

    @Override
    public void onSure(int pay_type) {
        // Nothing is sent until the confirm dialog is accepted. The progress dialog is created
        // inside that action, shown in onStart and dismissed in onFinish or onCancel.
        MessageBox.getConfirmDialog(MemberCardPayActivity.this, "是否确认收银?", dialog -> {
            final MyProgressDialog progressDialog = DialogHelper.getProgressDialog(MemberCardPayActivity.this, "请稍后...");
            // Unlike save(), this path charges the trimmed at_money text, so the amount the user
            // edited is what gets billed, together with the pay_type chosen in the sheet.
            String price = at_money.getText().toString().trim();
            long main_user_id = rv_select_main.getSelectedItem() == null ? 0 : rv_select_main.getSelectedItem().getUser_id();
            long assist_user_id = rv_select_assistant.getSelectedItem() == null ? 0 : rv_select_assistant.getSelectedItem().getUser_id();

            // Creates the bill and records payment in one call, passing the card id, both staff
            // ids, the amount, the pay type and an empty string.
            CashierApi.createAndPayMemberCardBill(AccountHelper.getShopId(), bean.getId(), main_user_id, assist_user_id, price, pay_type, "", new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                    progressDialog.show();
                }

                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    DialogHelper.getMessageDialog(MemberCardPayActivity.this, "收款失败").show();
                }

                @Override
                public void onSuccess(int status, Header[] headers, String res) {
                    try {
                        Type type = new TypeToken<ResultBean>() {
                        }.getType();
                        ResultBean result = AppOperator.createGson().fromJson(res, type);

                        //登录信息
                        if (result != null && result.isLogin()) {
                            UIHelper.showSigninActivity(MemberCardPayActivity.this);
                        } else if (result != null && result.isOk()) {
                            //发送成功
                            ToastView toast = new ToastView(mContext, R.string.success_post);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            setResult(RESULT_OK, new Intent());
                            // Unlike save(), this path calls finish() before opening the cashier
                            // list via showFinishedTab with "1".
                            finish();
                            CashierListActivity.showFinishedTab(mContext, role, "1");
                        } else {
                            DialogHelper.getMessageDialog(MemberCardPayActivity.this, result.getMessage()).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailure(status, headers, res, e);
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // onFinish follows both success and failure, so the progress dialog closes
                    // either way.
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
}
