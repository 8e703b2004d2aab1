/*
 * Builds one walk-in order. On start it loads the shop's payment codes, service categories and
 * assistant list in three separate requests. The user then picks a service, a count, a payment
 * type, an optional member card, an assistant and a remark. computation() ties these together:
 * changes of service, count, payment or member ask the server for a price computation, and the
 * reply fills the real-price field and the discount list. The fields current_service,
 * current_assistant, member, change_reason and remark hold the shared state that save() posts, and
 * a successful save returns RESULT_OK to whoever started the screen through show().
 */
package net.belsalio.xrcanteen.app.independent.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.belsalio.common.bean.PaymentType;
import net.belsalio.common.ui.AmountEditText;
import net.belsalio.common.ui.PaymentView;
import net.belsalio.xrcanteen.AppContext;
import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.adapter.OrderComputeAdapter;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.independent.dialog.RemarkDialog;
import net.belsalio.xrcanteen.app.member.activity.SearchMemberCardActivity;
import net.belsalio.xrcanteen.app.service.view.SelectServiceView;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.ComputeBean;
import net.belsalio.xrcanteen.bean.MemberCardBean;
import net.belsalio.xrcanteen.bean.PaymentCodeBean;
import net.belsalio.xrcanteen.bean.ServiceBean;
import net.belsalio.xrcanteen.bean.ServiceCategory;
import net.belsalio.xrcanteen.bean.User;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.inventory.PaymentBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.buiness.payment.PaymentManager;
import net.belsalio.xrcanteen.common.PaymentScenario;
import net.belsalio.xrcanteen.ui.CountView;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyListView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.ui.MyRadioGroup;
import net.belsalio.xrcanteen.ui.ToastView;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.utils.Utils;

/**
 * 新增个人开单
 */
public class EditIndependentActivity extends BaseActivity implements View.OnClickListener,
        RemarkDialog.OnConfirmDialogListener {

    /**
     * Request code that show() passes to startActivityForResult; the caller can match it in its
     * own onActivityResult to learn that an order was saved.
     */
    public final static int TYPE_CODE = 1012;

    @BindView(R.id.pv_payment)
    PaymentView pv_payment;
    @BindView(R.id.iv_back)
    IconView iv_back;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.tv_service_category)
    TextView tv_service_category;
    @BindView(R.id.at_money)
    AmountEditText at_money;
    @BindView(R.id.ae_real_price)
    AmountEditText ae_real_price;
    @BindView(R.id.ll_select_service)
    LinearLayout ll_select_service;
    @BindView(R.id.rg_assistant)
    MyRadioGroup rg_assistant;
    @BindView(R.id.cv_count)
    CountView cv_count;
    @BindView(R.id.bt_sure)
    QMUIRoundButton bt_sure;
    @BindView(R.id.cb_point)
    CheckBox cb_point;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.fl_member_block)
    FrameLayout fl_member_block;
    @BindView(R.id.tv_member_card)
    TextView tv_member_card;
    @BindView(R.id.tv_symbol)
    TextView tv_symbol;
    @BindView(R.id.fl_assistant)
    FrameLayout fl_assistant;
    @BindView(R.id.listView)
    MyListView listView;

    /**
     * Lists the discount lines from the server computation; initComputation fills it.
     */
    private OrderComputeAdapter computeAdapter;

    /**
     * Member card chosen through SearchMemberCardActivity; null whenever the payment type is not a
     * member card, and then sent as an empty member id.
     */
    private MemberCardBean member;
    /**
     * Only onFinishConfirmDialog sets these two. They are also passed back into RemarkDialog, so
     * reopening it shows the earlier input.
     */
    private String change_reason = "";
    private String remark = "";
    /**
     * User id of the checked assistant button; it stays 0 when no assistant is picked, and save()
     * sends that 0 as it is.
     */
    private long current_assistant = 0;
    /**
     * Id of the picked service. An empty value or "0" counts as no service and stops computation,
     * the member-card search and save.
     */
    private String current_service = "";
    /**
     * initService replaces this list with the server list. Until then it is empty, so a click on
     * the service row only shows the no-services message.
     */
    private List<ServiceCategory> services = new ArrayList<>();
    private List<User> users = new ArrayList<>();
    private ServiceBean service;
    /**
     * Built only after a non-empty service load, so it is null before that.
     */
    private SelectServiceView selectServiceView;

    /**
     * Wires the listeners that drive recomputation: a count change reruns computation(), and a
     * payment pick either opens the member-card search or clears the member.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        cv_count.setOnAmountChangeListener((view, value) -> {
            computation();
        });

        // The member-card type needs a service first, because current_service is passed to the
        // card search; without a service it only shows a toast and leaves member as it was. Any
        // other type drops the member and redraws the member block, which also recomputes.
        pv_payment.setOnSelectedItemListener((index, item) -> {
            if (item != null && item.getType() == PaymentType.MemberCard) {
                if (TextUtils.isEmpty(current_service) || current_service.equals("0")) {
                    AppContext.showToastShort("请选择服务");
                    return;
                }
                SearchMemberCardActivity.show(this, current_service);
            } else {
                member = null;
                initMemberView();
            }
        });

        computeAdapter = new OrderComputeAdapter(mContext);
        listView.setAdapter(computeAdapter);
    }

    /**
     * Takes the first selected service as the current one. It stores the id, shows the price
     * formatted by Utils.formatPrice with 1 and the name, recomputes and shows tv_symbol. An empty
     * selection clears the id and hides tv_symbol, but the last price and name stay on screen.
     */
    private void initServiceView() {
        selectServiceView = new SelectServiceView(mContext, services);
        selectServiceView.setOnSelectServiceListener(selectServices -> {
            if (selectServices.size() > 0) {
                ServiceBean bean = selectServices.get(0);
                current_service = bean.getId();
                at_money.setText(Utils.formatPrice(bean.getPrice(), 1));
                tv_service_category.setText(bean.getName());
                computation();
                tv_symbol.setVisibility(View.VISIBLE);
            } else {
                current_service = "";
                tv_symbol.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Only request code 1111 with RESULT_OK is handled. It reads the MemberCardBean stored under
     * the extra "bean" and redraws the member block, which recomputes the price.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            member = (MemberCardBean) data.getExtras().getSerializable("bean");
            initMemberView();
        }
    }

    /**
     * Shows the block with the card name when a member is set and hides it otherwise. In both
     * cases it reruns computation() so the price follows the member change.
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

    public static void show(Activity activity) {
        Intent intent = new Intent(activity, EditIndependentActivity.class);
        activity.startActivityForResult(intent, TYPE_CODE);
    }

    /**
     * Starts the three loads one after another without waiting. Each load has its own progress
     * dialog and fills only its own part of the screen.
     */
    @Override
    protected void initData() {
        super.initData();
        initPaymentCode();
        initService();
        initAssistant();
    }

    /**
     * A login-required result sends the user to sign-in, and a successful result with data builds
     * the payment options. Any other parsed result leaves the view unchanged with no message.
     */
    private void initPaymentCode() {
        MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        XRCanteenApi.getStorePaymentCode(AccountHelper.getShopId(), new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // The dialog is shown on start and dismissed in both onFinish and onCancel, so a
                // cancelled request does not leave it open.
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String res) {
                //---------解析-------
                ResultBean<PaymentCodeBean> resultBean = AppOperator.createGson()
                        .fromJson(res, new TypeToken<ResultBean<PaymentCodeBean>>() {
                        }.getType());
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                    initPaymentView(resultBean.getResult());
                }

            }

            // A failed request leaves the payment view without data and says so.
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                DialogHelper.getMessageDialog(mContext, "加载支付方式失败").show();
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

    /**
     * The WeChat and Alipay codes are stored in PaymentManager first. The list for
     * PaymentScenario.INDIVIDUAL is then read from it and becomes the options of pv_payment.
     */
    private void initPaymentView(PaymentCodeBean paymentCode) {
        PaymentManager.setWxPay(paymentCode.getWxpay());
        PaymentManager.setAlipay(paymentCode.getAlipay());

        List<PaymentBean> list = PaymentManager.getPaymentList(PaymentScenario.INDIVIDUAL);
        pv_payment.setDataSource(list);
    }

    /**
     * Loads the service categories for the current shop and user. A non-empty list builds the
     * picker, while an empty list or an unsuccessful result shows a message dialog.
     */
    private void initService() {
        MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        XRCanteenApi.getServiceGroupCategory(AccountHelper.getShopId(), AccountHelper.getUserId(),
                new TextHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        dialog.show();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String res) {
                        //---------解析-------
                        ResultBean<List<ServiceCategory>> resultBean = AppOperator.createGson()
                                .fromJson(res, new TypeToken<ResultBean<List<ServiceCategory>>>() {
                                }.getType());
                        if (resultBean != null && resultBean.isLogin()) {
                            UIHelper.showSigninActivity(mContext);
                        } else if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                            // The field itself is replaced, so both the picker built next and the
                            // check in onClick see the server list.
                            services = resultBean.getResult();
                            if (services.size() > 0) {
                                initServiceView();
                            } else {
                                DialogHelper.getMessageDialog(mContext, "本店未维护服务项目，请维护后再添加").show();
                            }
                        } else {
                            DialogHelper.getMessageDialog(mContext, "服务加载失败，请重试").show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {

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

    /**
     * Loads users by role for the shop, with the arguments 3 and false as given. Only a
     * successful, non-empty result shows the assistant block and its choices.
     */
    private void initAssistant() {
        MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        XRCanteenApi.getUserListByRole(AccountHelper.getShopId(), 3, false, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String res) {
                //---------解析-------
                ResultBean<List<User>> resultBean = AppOperator.createGson()
                        .fromJson(res, new TypeToken<ResultBean<List<User>>>() {
                        }.getType());
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                    users = resultBean.getResult();
                    if (users.size() > 0) {
                        initAssistantView();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {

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

    /**
     * Adds one radio button per user and tags it with its list position, so the listener maps the
     * checked view back to users by that tag rather than by view id. For example, checking the
     * third button reads tag 2 and stores users.get(2).getUser_id() in current_assistant.
     */
    private void initAssistantView() {
        fl_assistant.setVisibility(View.VISIBLE);

        for (int i = 0; i < users.size(); i++) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setTag(i);
            radioButton.setButtonDrawable(R.drawable.checkbox_style);
            radioButton.setPadding(12, 12, 12, 12);
            radioButton.setText(users.get(i).getNick());
            rg_assistant.addView(radioButton, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        rg_assistant.setOnCheckedChangeListener((group, checkedId) -> {
            // Looks the button up in the activity by the checked id, then uses its Integer tag as
            // the index into users.
            RadioButton rb = (RadioButton) findViewById(checkedId);
            current_assistant = users.get((Integer) rb.getTag()).getUser_id();
        });
    }

    /**
     * Back closes the screen without setting a result. Sure saves, the service row opens the
     * picker, and the remark text opens RemarkDialog.
     */
    @OnClick({R.id.iv_back, R.id.bt_sure, R.id.ll_select_service, R.id.tv_remark})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_sure:
                save();
                break;
            case R.id.ll_select_service:
                //查询本店服务分类
                if (services == null || services.size() < 1) {
                    DialogHelper.getMessageDialog(mContext, "本店未维护服务项目，请维护后再添加").show();
                }
                // The picker exists only after a non-empty service load, so while loading, or when
                // the shop has no services, this click opens nothing.
                if (selectServiceView != null) {
                    selectServiceView.show();
                }
                break;
            case R.id.tv_remark:
                // The dialog starts with the current reason and remark and reports back through
                // onFinishConfirmDialog, because this activity is its listener.
                RemarkDialog dialog = new RemarkDialog(this);
                dialog.init(change_reason, remark);
                dialog.setOnConfirmDialogListener(this);
                dialog.show();
                break;
        }
    }

    /**
     * Checks the service, then gathers the count, the point flag (1 when checked, 0 otherwise),
     * the real-price text, the payment index and the member id, and posts the order. The sure
     * button is disabled while the request runs and is enabled again in onFinish or onCancel, so
     * further taps do nothing until the request ends.
     */
    private void save() {
        if (!checkFormat()) return;

        long shop_id = AccountHelper.getShopId();
        int count = cv_count.getCount();
        int point = cb_point.isChecked() ? 1 : 0;
        String real_price = ae_real_price.getText().toString();
        // The selected index itself is sent as the payment value, the same index that
        // computation() sends.
        int payment = pv_payment.getSelectedIndex();
        String member_id = member != null ? member.getId() : "";
        bt_sure.setEnabled(false);
        XRCanteenApi.addOfflineOrder(shop_id, current_service, current_assistant, count, point, real_price, payment,
                3, change_reason, remark, member_id, new TextHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        AppContext.showToastShort("提交失败，请重试");
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String res) {
                        // Only isLogin, isOk and getMessage are read, so the raw ResultBean type
                        // is enough for parsing. Any exception while parsing or handling goes to
                        // onFailure, so the user sees the same retry toast as after a network
                        // error.
                        Type type;
                        try {
                            type = new TypeToken<ResultBean>() {
                            }.getType();
                            ResultBean resultBean = AppOperator.createGson().fromJson(res, type);
                            if (resultBean != null && resultBean.isLogin()) {
                                UIHelper.showSigninActivity(EditIndependentActivity.this.mContext);
                            } else if (resultBean != null && resultBean.isOk()) {
                                ToastView toastView = new ToastView(mContext, R.string.success_post);
                                toastView.setGravity(Gravity.CENTER, 0, 0);
                                toastView.show();
                                // An empty intent with RESULT_OK tells the caller that the order
                                // was added, and then the screen closes.
                                Intent data = new Intent();
                                setResult(RESULT_OK, data);
                                finish();
                            } else {
                                DialogHelper.getMessageDialog(mContext, resultBean.getMessage()).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onFailure(statusCode, headers, res, e);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        bt_sure.setEnabled(true);
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        bt_sure.setEnabled(true);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_independent;
    }

    @Override
    public void onFinishConfirmDialog(String change_reason, String remark) {
        this.change_reason = change_reason;
        this.remark = remark;
        tv_remark.setText("已备注");
    }

    /**
     * Only the service is checked here; the count, payment and assistant are sent as they stand.
     */
    private boolean checkFormat() {
        if (TextUtils.isEmpty(current_service) || current_service.equals("0")) {
            AppContext.showToastShort("请选择服务");
            return false;
        }
        return true;
    }

    /**
     * 核算
     */
    private void computation() {
        // A request needs a service, a count of at least 1 and a payment index of at least 1. For
        // example, index 0 returns with no request, so the real price and the discount list stay
        // as they were.
        if (TextUtils.isEmpty(current_service) || current_service.equals("0")) return;
        if (cv_count.getCount() < 1) return;
        if (pv_payment.getSelectedIndex() < 1) return;

        String member_id = member != null ? member.getId() : "";
        MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在核算...");
        XRCanteenApi.orderCompute(current_service, pv_payment.getSelectedIndex(),
                cv_count.getCount(), member_id, new TextHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        dialog.show();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String res) {
                        ResultBean<ComputeBean> resultBean = AppOperator.createGson()
                                .fromJson(res, new TypeToken<ResultBean<ComputeBean>>() {
                                }.getType());
                        if (resultBean != null && resultBean.isLogin()) {
                            UIHelper.showSigninActivity(mContext);
                        } else if (resultBean != null && resultBean.isSuccess()
                                && resultBean.getResult() != null) {
                            initComputation(resultBean.getResult());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        DialogHelper.getMessageDialog(mContext, "核算失败").show();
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

    /**
     * Writes the server total into ae_real_price through Utils.formatPrice with 1 and passes the
     * discount lines to the adapter's addAll. computation() only calls this with a non-null
     * result, and a null result would set the price to "0".
     */
    private void initComputation(ComputeBean result) {
        if (result != null) {
            ae_real_price.setText(Utils.formatPrice(result.getTotal_price(), 1));
            computeAdapter.addAll(result.getDiscount_info());
        } else {
            ae_real_price.setText("0");
        }
    }
}
