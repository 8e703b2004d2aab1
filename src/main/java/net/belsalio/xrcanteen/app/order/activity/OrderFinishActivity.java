/*
 * Shows the confirmation screen for finishing one order and submits it. The OrderBean comes in as
 * the "bean" intent extra, and the screen shows its first item's price, service and count. Store
 * payment codes and a list of assistant users are fetched in parallel. Each change of payment
 * method or member card calls computation(), which asks the server for the real price and discount
 * lines. computation() does nothing until a service id, a count of at least 1 and a payment index
 * of at least 1 are all present. Confirming posts the chosen values through save(), which returns
 * RESULT_OK to the caller and finishes on success.
 */
package net.belsalio.xrcanteen.app.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.belsalio.common.bean.PaymentType;
import net.belsalio.common.ui.AmountEditText;
import net.belsalio.common.ui.PaymentView;
import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.adapter.OrderComputeAdapter;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.independent.dialog.RemarkDialog;
import net.belsalio.xrcanteen.app.member.activity.SearchMemberCardActivity;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.ComputeBean;
import net.belsalio.xrcanteen.bean.MemberCardBean;
import net.belsalio.xrcanteen.bean.OrderBean;
import net.belsalio.xrcanteen.bean.PaymentCodeBean;
import net.belsalio.xrcanteen.bean.User;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.inventory.PaymentBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.buiness.payment.PaymentManager;
import net.belsalio.xrcanteen.ui.MyListView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.ui.MyRadioGroup;
import net.belsalio.xrcanteen.ui.ToastView;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.MessageBox;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.utils.Utils;

/**
 * Holds the state that computation() and save() read: member, current_service, count,
 * current_assistant, and the change reason and remark set by RemarkDialog.
 */
public class OrderFinishActivity extends BaseActivity implements View.OnClickListener, RemarkDialog.OnConfirmDialogListener {
    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.pv_payment)
    PaymentView pv_payment;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.bt_sure)
    QMUIRoundButton bt_sure;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.ae_real_price)
    AmountEditText ae_real_price;
    @BindView(R.id.listView)
    MyListView listView;
    @BindView(R.id.rg_assistant)
    MyRadioGroup rg_assistant;
    @BindView(R.id.fl_member_block)
    FrameLayout fl_member_block;
    @BindView(R.id.tv_member_card)
    TextView tv_member_card;
    /**
     * The selected member card. It is null unless card payment is chosen and a card has come back
     * from the search screen. Its id is sent as "cards", or "" when it is null.
     */
    private MemberCardBean member;

    private OrderBean bean;
    /**
     * The id of the first item's service. It stays "" when the order has no items or the item has
     * no service, and computation() then skips the request.
     */
    private String current_service = "";
    /**
     * The first item's count. It stays 0 when there are no items, which also blocks computation().
     */
    private int count = 0;
    private OrderComputeAdapter computeAdapter;
    private List<User> users = new ArrayList<>();
    /**
     * The user_id of the checked assistant radio button. It is 0 until one is checked, and save()
     * sends 0 as is.
     */
    private long current_assistant = 0;
    private String change_reason = "";
    private String remark = "";

    /**
     * Reads the order from the activity's own intent rather than from bundle, and returns false
     * when the extra is missing. When bundle is null the check is skipped, so bean can stay null.
     */
    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            bean = (OrderBean) getIntent().getSerializableExtra("bean");
            if (bean == null) {
                return false;
            }
        }

        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTopBar.addLeftImageButton(R.mipmap.new_backbtn2, R.id.tv_id).setOnClickListener(v -> finish());
        mTopBar.setTitleGravity(Gravity.LEFT);
        mTopBar.setTitle(R.string.affirm_order_finish);

        // Any payment type other than MemberCard drops the card and recomputes through
        // initMemberView(). MemberCard opens the card search for the current service instead, and
        // recomputation waits until the card comes back in onActivityResult.
        pv_payment.setOnSelectedItemListener((position, entity) -> {
            if (entity == null || entity.getType() != PaymentType.MemberCard) {
                member = null;
                initMemberView();
            } else {
                SearchMemberCardActivity.show(this, current_service);
            }
        });

        computeAdapter = new OrderComputeAdapter(mContext);
        listView.setAdapter(computeAdapter);
    }

    /**
     * Shows or hides the card block to match member, then recomputes so the price reflects the
     * card being added or removed.
     */
    private void initMemberView() {
        if (member == null) {
            fl_member_block.setVisibility(View.GONE);
        } else {
            fl_member_block.setVisibility(View.VISIBLE);
            tv_member_card.setText(member.getName());
        }

        computation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 1111 and RESULT_OK carries the chosen card as the "bean"
        // extra. Any other result leaves member unchanged.
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            member = (MemberCardBean) data.getExtras().getSerializable("bean");
            initMemberView();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Only the first order item is used for the display and for the values that drive
        // computation. Any further items are ignored.
        if (bean != null && bean.getItems() != null && bean.getItems().size() > 0) {
            tv_money.setText(Utils.formatPrice(bean.getItems().get(0).getPrice(), 1));
            tv_service.setText((bean.getItems().get(0).getService() == null ? "" : bean.getItems().get(0).getService().getName()));

            count = bean.getItems().get(0).getCount();
            tv_count.setText(String.format("%s", count));
            current_service = bean.getItems().get(0).getService() != null ? bean.getItems().get(0).getService().getId() : "";
        }
        // Both requests start without waiting for each other, and each shows and dismisses its own
        // progress dialog.
        initPaymentCode();

        initAssistant();
    }

    private void initAssistant() {
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        // Requests the shop's users for role value 3. onFinish and onCancel both dismiss the
        // dialog, so it closes whether the request succeeds, fails or is cancelled.
        XRCanteenApi.getUserListByRole(AccountHelper.getShopId(), 3, false, new TextHttpResponseHandler() {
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
                Gson gson = AppOperator.createGson();
                Type type = new TypeToken<ResultBean<List<User>>>() {
                }.getType();
                ResultBean<List<User>> resultBean = gson.fromJson(responseString, type);

                // isLogin() marks an expired session, so the sign-in screen is opened and the rest
                // of the response is ignored.
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                    return;
                }

                if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                    // The result list replaces users. Radio buttons are built only when the list
                    // is non-empty.
                    users = resultBean.getResult();
                    if (users.size() > 0) {
                        initAssistantView();
                    }
                }
            }

            // A failure shows no message and adds no assistant buttons, so current_assistant stays
            // 0.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });
    }

    /**
     * Adds one radio button per user and tags it with that user's index in users. The change
     * listener reads the tag back to find the user. For example, checking the third button gives
     * tag 2, which maps to users.get(2).getUser_id().
     */
    private void initAssistantView() {

        for (int i = 0; i < users.size(); i++) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setTag(i);

            radioButton.setButtonDrawable(R.drawable.checkbox_style);
            radioButton.setPadding(12, 12, 12, 12);

            radioButton.setText(users.get(i).getNick());

            rg_assistant.addView(radioButton, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        rg_assistant.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton tempButton = findViewById(checkedId);

            int index = (int) tempButton.getTag();
            current_assistant = users.get(index).getUser_id();
        });
    }

    /**
     * Loads the store's payment codes. Only a successful non-null result fills the payment view,
     * and a failure shows an error dialog.
     */
    private void initPaymentCode() {
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        XRCanteenApi.getStorePaymentCode(AccountHelper.getShopId(), new TextHttpResponseHandler() {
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
                Gson gson = AppOperator.createGson();
                Type type = new TypeToken<ResultBean<PaymentCodeBean>>() {
                }.getType();
                ResultBean<PaymentCodeBean> resultBean = gson.fromJson(responseString, type);


                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                    return;
                }

                if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {

                    initPaymentView(resultBean.getResult());

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                DialogHelper.getMessageDialog(mContext, "加载支付方式失败").show();
            }
        });
    }

    /**
     * Stores the WeChat and Alipay codes in PaymentManager before reading its list, so the list is
     * built from the codes just received. The computation() call returns early unless a payment
     * index of at least 1 is already selected.
     */
    private void initPaymentView(PaymentCodeBean result) {
        PaymentManager.setWxPay(result.getWxpay());
        PaymentManager.setAlipay(result.getAlipay());

        List<PaymentBean> list = PaymentManager.getPaymentList();
        pv_payment.setDataSource(list);
        computation();
    }

    /**
     * Starts this screen for a result with request code 30001. The caller receives RESULT_OK only
     * after the order is finished on the server.
     */
    public static void show(Activity context, OrderBean bean) {
        Intent intent = new Intent(context, OrderFinishActivity.class);
        intent.putExtra("bean", bean);
        context.startActivityForResult(intent, 30001);
    }

    @OnClick({R.id.bt_sure, R.id.tv_remark})
    @Override
    public void onClick(View v) {
        // Finishing goes through a confirmation dialog before save() runs. The remark dialog opens
        // prefilled with the current reason and remark, and this class receives its values in
        // onFinishConfirmDialog.
        switch (v.getId()) {
            case R.id.bt_sure:
                MessageBox.getConfirmDialog(mContext, "是否确认完成订单?", (dialog -> {
                    save();
                })).show();
                break;
            case R.id.tv_remark:
                RemarkDialog remarkDialog = new RemarkDialog(this);
                remarkDialog.init(change_reason, remark);
                remarkDialog.setOnConfirmDialogListener(this);
                remarkDialog.show();
                break;
        }
    }

    /**
     * Keeps the dialog's values until save() sends them. Nothing is recomputed here.
     */
    @Override
    public void onFinishConfirmDialog(String change_reason, String remark) {
        this.change_reason = change_reason;
        this.remark = remark;
    }

    /**
     * bean must be non-null here. The price sent is the current text of ae_real_price, so a value
     * the user typed replaces the computed total. The payment value is the same selected index
     * that computation() sends.
     */
    private void save() {
        String order_id = bean.getId();
        String real_price = ae_real_price.getText().toString();
        int payment_code = pv_payment.getSelectedIndex();
        String cards = member != null ? member.getId() : "";
        XRCanteenApi.orderFinished(order_id, real_price, payment_code, cards, current_assistant, change_reason, remark, new TextHttpResponseHandler() {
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
                // Parsing and handling sit inside try, so any exception is logged and routed to
                // onFailure, which shows the generic failure dialog.
                try {
                    Type type = new TypeToken<ResultBean>() {
                    }.getType();
                    ResultBean resultBean = AppOperator.createGson().fromJson(responseString, type);


                    if (resultBean != null && resultBean.isLogin()) {
                        //前往登录界面
                        UIHelper.showSigninActivity(mContext);
                        return;
                    }

                    // Success is judged by isOk(), while the load requests use isSuccess(). On
                    // success the screen shows a toast, sets RESULT_OK and closes.
                    if (resultBean != null && resultBean.isOk()) {
                        ToastView toast = new ToastView(mContext, R.string.success_post);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // If resultBean is null, getMessage() throws here, and the catch block
                        // then shows the generic failure dialog.
                        DialogHelper.getMessageDialog(mContext, resultBean.getMessage()).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(statusCode, headers, responseString, e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                DialogHelper.getMessageDialog(mContext, "完成订单失败").show();
            }
        });
    }

    /**
     * Asks the server for the payable price. Each guard returns without a request: an empty or "0"
     * service id, a count below 1, or a payment index below 1. For example, service "12", count 2
     * and index 1 with no card sends orderCompute("12", 1, 2, "").
     */
    private void computation() {
        if (TextUtils.isEmpty(current_service) || current_service.equals("0")) {
            return;
        }
        if (count < 1) {
            return;
        }
        if (pv_payment.getSelectedIndex() < 1) {
            return;
        }
        String cards = member != null ? member.getId() : "";

        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在核算...");
        XRCanteenApi.orderCompute(current_service, pv_payment.getSelectedIndex(), count, cards, new TextHttpResponseHandler() {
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
                Gson gson = AppOperator.createGson();
                Type type = new TypeToken<ResultBean<ComputeBean>>() {
                }.getType();
                ResultBean<ComputeBean> resultBean = gson.fromJson(responseString, type);


                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                    return;
                }

                if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                    initComputation(resultBean.getResult());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                DialogHelper.getMessageDialog(mContext, "核算失败").show();
            }
        });
    }

    /**
     * Writes the server's total into the editable price field and passes the discount lines to the
     * list adapter. The "0" branch is not reached from computation(), which only passes non-null
     * results.
     */
    private void initComputation(ComputeBean result) {
        if (result != null) {
            ae_real_price.setText(result.getTotal_price());
            computeAdapter.addAll(result.getDiscount_info());
        } else {
            ae_real_price.setText("0");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_finish;
    }
}
