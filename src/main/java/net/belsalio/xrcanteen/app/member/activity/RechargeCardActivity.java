/*
 * Runs the member-card recharge screen. It reads a card and a role from the launching intent,
 * fills in the card details and default amounts, and loads two staff lists whose picks are sent as
 * guide and assistant ids. The role picks the flow. For CASHIER, the shop_one block is hidden and
 * tv_submit opens a PaymentBottomSheet whose onSure callback creates a paid recharge bill. For
 * other roles, the shop_two block is hidden and confirm_yes posts a recharge through save(). On
 * success, both flows set RESULT_OK, finish, and open CashierListActivity.
 */
package net.belsalio.xrcanteen.app.member.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.SoftKeyBoardListener;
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

/**
 * 会员充值
 */

public class RechargeCardActivity extends BaseNoTitleActivity implements View.OnClickListener,PaymentBottomSheet.OnPaymentSureListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_take_card) LinearLayout llTakeCard;

    @BindView(R.id.test) LinearLayout test;
    @BindView(R.id.main) RelativeLayout main;
    /**
     * Card being recharged, read from the "bean" extra. initData, save and onSure all dereference
     * it, so it must be set before initData runs.
     */
    private MemberCardBean bean;
    /**
     * Editable amount, prefilled with the card type price. Its trimmed text is copied into
     * at_money or tv_total_price only when the soft keyboard hides.
     */
    @BindView(R.id.ev_price)
    EditText evPrice;
    /**
     * Present amount, shown and prefilled only for cards with attribute 2. onSure sends its text
     * as presents whether or not it is visible.
     */
    @BindView(R.id.ev_price2)
    EditText evPrice2;

    @BindView(R.id.llt_price2)
    LinearLayout lltPrice2;
    /**
     * Made INVISIBLE while the soft keyboard is shown and VISIBLE again when it hides.
     */
    @BindView(R.id.rlt_no)
    RelativeLayout rltNo;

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
    @BindView(R.id.llt_shop_one)
    LinearLayout llt_shop_one;
    @BindView(R.id.llt_shop_two)
    LinearLayout llt_shop_two;
    /**
     * Amount used in the cashier flow. tv_submit passes its text to the payment sheet, and onSure
     * sends it as the bill price.
     */
    @BindView(R.id.at_money)
    TextView at_money;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    /**
     * Read from the "role" extra. CASHIER selects the payment-sheet flow, and the value is
     * forwarded to CashierListActivity after success.
     */
    RoleState role;
    /**
     * Created in initWidget and shown by tv_submit. It calls back onSure with the chosen payment
     * type.
     */
    private PaymentBottomSheet sheet;
    /**
     * Replaced by the server list when it arrives, then given a "无" entry at index 0 before being
     * handed to the selector.
     */
    private List<User> mainRoyalty=new ArrayList<>();
    private List<User> assistRoyalty=new ArrayList<>();
    /**
     * Starts the screen with request code 20001. Both success paths call setResult(RESULT_OK)
     * before finish, so the caller's onActivityResult can tell a completed recharge from a back
     * press.
     */
    public static void show(Activity activity,MemberCardBean bean,RoleState role){
        Intent intent = new Intent(activity, RechargeCardActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("role", role);
        activity.startActivityForResult(intent,20001);
    }
    @Override
    protected int getContentView() {
        return R.layout.activity_member_recharge_card;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_blue;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // Extras are read from getIntent(); bundle only decides whether they are read at all. A
        // missing bean returns false instead of deferring to the base class.
        if (bundle!=null){
            bean = (MemberCardBean) getIntent().getSerializableExtra("bean");
            role= (RoleState) getIntent().getSerializableExtra("role");
            if (bean==null){
                return false;
            }
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The sheet must be created before setListener on the next line, or that call dereferences
        // null.
        initPaymentView();
        sheet.setListener(this);
    }
    private void initPaymentView() {
        sheet = new PaymentBottomSheet(mContext);
    }
    @Override
    protected void initData() {
        super.initData();
        // Cashiers see the amount in at_money; other roles see it inside the "合计：￥" total line.
        if (RoleState.CASHIER == role){
            llt_shop_one.setVisibility(View.GONE);
            at_money.setText(Utils.formatPrice(bean.getCard_type().getPrice(), 1));

        }else {
            llt_shop_two.setVisibility(View.GONE);
            tv_total_price.setText(String.format("合计：￥%s", Utils.formatPrice(bean.getCard_type().getPrice(), 1)));
        }
        if (bean.getCard_type()!=null){
            tv_name.setText(bean.getCard_type().getName());
        }
        tv_car_type.setText(DataUtils.getCardType(bean.getAttribute()));
        tv_pubdate.setText(DateUtils.format(bean.getCreated_time(), "yy/MM/dd"));
        iv_vipcard.setImageResource(SkinManage.getVipcardDetail(bean.getCard_type().getSkin()));
        // Only attribute 2 reveals the present field; any other value keeps it GONE.
        if (bean.getAttribute()==2){
            lltPrice2.setVisibility(View.VISIBLE);
            evPrice2.setText(Utils.formatPrice(bean.getCard_type().getPresent(),1));
        }else {
            lltPrice2.setVisibility(View.GONE);
        }
        evPrice.setText(Utils.formatPrice(bean.getCard_type().getPrice(),1));
        // Both staff lists are requested at once, so their selectors fill in whichever order the
        // responses arrive.
        initMainRoyalty();
        initAssistRoyalty();
        // On keyboard hide, the trimmed evPrice text is copied unformatted. For example, " 88 "
        // becomes "88" in at_money or "合计：￥88" in the total, and empty text becomes "0".
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                rltNo.setVisibility(View.INVISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                rltNo.setVisibility(View.VISIBLE);
                String price = evPrice.getText().toString().trim();
                if (RoleState.CASHIER == role){
                    if (TextUtils.isEmpty(price)){
                        at_money.setText("0");
                    }else {
                        at_money.setText(price);
                    }
                }else {
                    if (TextUtils.isEmpty(price)){
                        tv_total_price.setText("合计：￥0");
                    }else {
                        tv_total_price.setText("合计：￥"+price);
                    }

                }
            }
        });

    }
    /**
     * Fetches the shop's user list. A login-required response opens sign-in. A successful response
     * with a non-null result replaces mainRoyalty and fills its selector. Failures and other
     * responses leave the selector unfilled.
     */
    public void initMainRoyalty() {

        XRCanteenApi.getUserListByRole(AccountHelper.getShopId(),0,false, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<List<User>> resultBean = AppOperator.createGson().fromJson
                        (responseString,
                                new TypeToken<ResultBean<List<User>>>() {
                                }.getType());
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isSuccess()) {
                    if (resultBean.getResult() != null) {
                        mainRoyalty=resultBean.getResult();
                        initMainRoyaltyView();
                    }
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });

    }
    /**
     * Same request and handling as initMainRoyalty, so both selectors offer the same users, but
     * the result goes to assistRoyalty and rv_select_assistant.
     */
    public void initAssistRoyalty() {
        XRCanteenApi.getUserListByRole(AccountHelper.getShopId(),0,false, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<List<User>> resultBean = AppOperator.createGson().fromJson
                        (responseString,
                                new TypeToken<ResultBean<List<User>>>() {
                                }.getType());
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isSuccess()) {
                    if (resultBean.getResult() != null) {
                        assistRoyalty=resultBean.getResult();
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
     * Prepends a preselected "无" user with id 0, so picking nobody sends 0, the same as having no
     * selection in save and onSure.
     */
    private void initMainRoyaltyView() {
        User user=new User();
        user.setUser_id(0);
        user.setNick("无");
        user.setSelected(true);
        mainRoyalty.add(0,user);
        rv_select_main.updateData(mainRoyalty);

    }
    private void initAssistRoyaltyView() {
        User user=new User();
        user.setUser_id(0);
        user.setNick("无");
        user.setSelected(true);
        assistRoyalty.add(0,user);
        rv_select_assistant.updateData(assistRoyalty);
    }
    /**
     * tv_title and iv_back both finish without setResult, so the caller receives the default
     * cancelled result.
     */
    @OnClick({R.id.confirm_yes,R.id.tv_submit,R.id.tv_title,R.id.iv_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_submit:
                if (sheet!=null){
                    // Reads at_money, which reflects edits to evPrice only after the keyboard has
                    // been hidden at least once.
                    sheet.setPrice(at_money.getText().toString().trim());
                    sheet.show();
                }
                break;
            case R.id.tv_title:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.confirm_yes:
                // The recharge is posted only after the user accepts this confirmation.
                MessageBox.getConfirmDialog(mContext, "您是否确认充值？", "确认充值", dialog -> {
                    save();
                }).show();
                break;
            default:
                break;

        }
    }
    /**
     * Non-cashier recharge. It sends the shop id, card id and the two selected staff ids, with 0
     * for no selection or "无".
     */
    private void save() {
        String memberCardId = bean.getId();
        long guide_user_id=0;
        if (rv_select_main.getSelectedItem()==null){
            guide_user_id=0;
        }else {
            guide_user_id= rv_select_main.getSelectedItem().getUser_id();
        }
        long assist_user_id=0;
        if (rv_select_assistant.getSelectedItem()==null){
            assist_user_id=0;
        }else {
            assist_user_id= rv_select_assistant.getSelectedItem().getUser_id();
        }
        // onStart, onFinish and onCancel only delegate to super; the result is handled in
        // onSuccess and onFailure.
        MemberApi.RechargeMemberCard(AccountHelper.getShopId(),memberCardId,guide_user_id,assist_user_id,new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }
            @Override
            public void onFinish() {
                super.onFinish();
            }


            @Override
            public void onCancel() {
                super.onCancel();

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    Type type = new TypeToken<ResultBean>() {
                    }.getType();
                    ResultBean resultBean = AppOperator.createGson().fromJson(
                            responseString, type);
                    // The login check comes first. This response is judged by isOk, while the
                    // staff-list responses use isSuccess.
                    if (resultBean != null
                            && resultBean.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                    } else if (resultBean != null
                            && resultBean.isOk()) {
                        ToastView toastView = new ToastView(mContext, R.string.success_post_submit);
                        toastView.setGravity(Gravity.CENTER, 0, 0);
                        toastView.show();
                        // The result is set before finish so the activity started by show()
                        // receives RESULT_OK. CashierListActivity is then opened with the same
                        // role.
                        setResult(Activity.RESULT_OK, new Intent());
                        finish();
                        CashierListActivity.show(mContext,role);

                    } else {
                        // This branch is also reached when resultBean is null; the resulting
                        // exception is caught below and routed to onFailure.
                        DialogHelper.getMessageDialog(mContext, resultBean.getMessage()).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse error is passed to onFailure, which shows the "充值失败" dialog.
                    onFailure( statusCode,headers,responseString,e);
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Shows a fixed message whatever the status code or cause.
                DialogHelper.getMessageDialog(RechargeCardActivity.this, "充值失败").show();
            }
        });
    }

    /**
     * Called by the payment sheet with the chosen payment type. After confirmation, it sends a
     * bill built from at_money as price, evPrice2 as presents, and the two staff ids. The progress
     * dialog is shown in onStart and dismissed in onFinish or onCancel.
     */
    @Override
    public void onSure(int type) {
        MessageBox.getConfirmDialog(this, "是否确认收银?", dialog -> {
            MyProgressDialog progressDialog = DialogHelper.getProgressDialog(this, "请稍后...");
            String memberCardId = bean.getId();
            String price = at_money.getText().toString().trim();
            long guide_user_id = 0;
            if (rv_select_main.getSelectedItem() == null) {
                guide_user_id = 0;
            } else {
                guide_user_id = rv_select_main.getSelectedItem().getUser_id();
            }
            long assist_user_id = 0;
            if (rv_select_assistant.getSelectedItem() == null) {
                assist_user_id = 0;
            } else {
                assist_user_id = rv_select_assistant.getSelectedItem().getUser_id();
            }
            String presents = evPrice2.getText().toString().trim();
            // The assistant id is passed before the guide id here, the reverse of the order in
            // save's MemberApi call.
            CashierApi.createpayMemberCardRechargeBill(AccountHelper.getShopId(),memberCardId, assist_user_id, guide_user_id, type, presents, price,
                    new TextHttpResponseHandler() {

                        @Override
                        public void onStart() {
                            super.onStart();
                            progressDialog.show();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            DialogHelper.getMessageDialog(RechargeCardActivity.this, "收款失败").show();
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            try {
                                Type type = new TypeToken<ResultBean>() {
                                }.getType();
                                ResultBean resultBean = AppOperator.createGson().fromJson(
                                        responseString, type);
                                if (resultBean != null
                                        && resultBean.isLogin()) {
                                    UIHelper.showSigninActivity(RechargeCardActivity.this);
                                } else if (resultBean != null
                                        && resultBean.isOk()) {
                                    ToastView toastView = new ToastView(mContext, R.string.success_post);
                                    toastView.setGravity(Gravity.CENTER, 0, 0);
                                    toastView.show();
                                    setResult(Activity.RESULT_OK, new Intent());
                                    finish();
                                    // Unlike save(), the success path opens the list through
                                    // showFinishedTab with "1".
                                    CashierListActivity.showFinishedTab(mContext,role,"1");
                                } else {
                                    DialogHelper.getMessageDialog(RechargeCardActivity.this, resultBean.getMessage()).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                onFailure(statusCode, headers, responseString, e);
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // onFinish runs after both success and failure, so the progress dialog
                            // is dismissed on either outcome.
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
