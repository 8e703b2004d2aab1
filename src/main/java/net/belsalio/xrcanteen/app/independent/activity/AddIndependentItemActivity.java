/*
 * Lets the user pick one service line and hands it on as an IndependentItemBean: a service, its
 * count, a barber, an optional assistant, the customer's sex and a designated flag. Launch extras
 * set from_type, source, appointment_id and role. initData then fires three separate requests, and
 * their responses fill the service picker, the barber list and the assistant list in whatever
 * order they arrive. The total label is recomputed from the selected service's price and the
 * counter whenever either one changes. Submit either opens AddIndependentActivity with the item or
 * returns the item to the caller as a result.
 */
package net.belsalio.xrcanteen.app.independent.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.independent.bean.IndependentItemBean;
import net.belsalio.xrcanteen.app.service.view.SelectServiceView;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.ServiceBean;
import net.belsalio.xrcanteen.bean.ServiceCategory;
import net.belsalio.xrcanteen.bean.User;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.ui.CountView;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.ui.SingleServiceButtonView;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.ToastUtils;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.utils.Utils;
import net.belsalio.xrcanteen.widget.SelectableAssistantView;
import net.belsalio.xrcanteen.widget.SelectableBarberView;

public class AddIndependentItemActivity extends BaseActivity implements View.OnClickListener {

    public static final int FROM_FIRST_ADD = 0;
    public static final int FROM_APPEND = 1;
    public static final int SOURCE_INDEPENDENT = 0;
    public static final int SOURCE_APPOINTMENT = 1;
    @BindView(R.id.iv_back)
    IconView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.bv_single_service)
    SingleServiceButtonView buttonView;
    @BindView(R.id.cv_count)
    CountView cv_count;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.rv_select_assistant)
    SelectableAssistantView rv_select_assistant;

    @BindView(R.id.rv_select_barber)
    SelectableBarberView rv_select_barber;

    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @BindView(R.id.cb_disgnated)
    CheckBox cb_disgnated;

    @BindView(R.id.rg_check)
    RadioGroup rg_check;

    /**
     * Created only after the services request returns at least one entry and stays null until
     * then, so onClick checks it before calling show.
     */
    private SelectServiceView selectServiceView;
    private List<ServiceCategory> services;
    private List<User> assistants;
    private List<User> barbers;
    /**
     * Stays BARBER when there is no extras bundle; otherwise it comes from the "role" extra and is
     * passed on to AddIndependentActivity unchanged.
     */
    private RoleState role;
    /**
     * With these defaults a launch without extras behaves as a first add from the independent
     * source.
     */
    private int from_type = FROM_FIRST_ADD;
    private int source = SOURCE_INDEPENDENT;
    /**
     * Forwarded together with source, in both branches of submit; stays 0 when launched through an
     * overload that does not put it in the intent.
     */
    private int appointment_id = 0;

    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    /**
     * The lists start empty rather than null, so the size checks in onClick work before any
     * response has arrived.
     */
    public AddIndependentItemActivity() {
        services = new ArrayList<>();
        assistants = new ArrayList<>();
        barbers = new ArrayList<>();
        role = RoleState.BARBER;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Runs whenever the counter changes, using whichever service the button currently holds.
        // With no service, or an empty price string, the price falls back to 0: for example a
        // blank price with a count of 3 gives Utils.times(0.0f, 3).
        cv_count.setOnAmountChangeListener((view, amount) -> {
            ServiceBean serviceBean = buttonView.getSelectItem();
            Float price;
            if (serviceBean == null) {
                price = Float.valueOf("0");
            } else {
                String item_price = serviceBean.getPrice();
                price = Float.parseFloat(TextUtils.isEmpty(item_price) ? "0" : item_price);
            }
            BigDecimal total = Utils.times(price, amount);
            tv_total_price.setText(String.format("合计：%s元", total));
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_independent_item;
    }

    /**
     * Shortcut for the independent source; appointment_id is not put in the intent, so initBundle
     * reads it as 0.
     */
    public static void show(Activity activity, int from_type, RoleState role) {
        AddIndependentItemActivity.show(activity, from_type, SOURCE_INDEPENDENT, role);
    }

    /**
     * Started for a result with request code 7777, so the caller receives either the appended item
     * or the OK produced by onActivityResult.
     */
    public static void show(Activity activity, int from_type, int source, RoleState role) {
        Intent intent = new Intent(activity, AddIndependentItemActivity.class);
        intent.putExtra("from_type", from_type);
        intent.putExtra("source", source);
        intent.putExtra("role", role);
        activity.startActivityForResult(intent, 7777);
    }

    public static void show(Activity activity, int from_type, int source, int appointment_id, RoleState role) {
        Intent intent = new Intent(activity, AddIndependentItemActivity.class);
        intent.putExtra("from_type", from_type);
        intent.putExtra("source", source);
        intent.putExtra("appointment_id", appointment_id);
        intent.putExtra("role", role);
        activity.startActivityForResult(intent, 7777);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // The keys match those written by the show overloads; with no bundle at all, the field
        // defaults and the constructor's BARBER role stay in place.
        if (bundle != null) {
            from_type = bundle.getInt("from_type", FROM_FIRST_ADD);
            source = bundle.getInt("source", SOURCE_INDEPENDENT);
            appointment_id = bundle.getInt("appointment_id", 0);
            role = (RoleState) bundle.get("role");
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initData() {
        super.initData();
        // All three requests are asynchronous and nothing here orders them; each writes only its
        // own list and view, so none of them waits on another.
        initService();
        initBarbers();
        initAssistants();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes success upward: when a child started with 7777 finishes OK, this screen also
        // returns OK with an empty intent and closes, so the caller sees a single finished flow.
        if (requestCode == 7777 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, new Intent());
            this.finish();
        }
    }

    private void initService() {
        // The dialog is shown in onStart and dismissed in both onFinish and onCancel, so it does
        // not stay on screen after the request ends either way.
        MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        XRCanteenApi.getServiceGroupCategory(AccountHelper.getShopId(), AccountHelper.getUserId(),
                new TextHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        dialog.show();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        Gson gson = AppOperator.createGson();
                        ResultBean<List<ServiceCategory>> resultBean = gson
                                .fromJson(responseString, new TypeToken<ResultBean<List<ServiceCategory>>>() {
                                }.getType());
                        // An expired-login response is checked first and leads to the sign-in
                        // screen without touching services.
                        if (resultBean != null && resultBean.isLogin()) {
                            UIHelper.showSigninActivity(mContext);
                        } else if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                            services = resultBean.getResult();
                            // With an empty list no picker is created, so later taps on the
                            // service button only show this same message again.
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
                    public void onFailure(int statusCode, Header[] headers, String responseString,
                                          Throwable throwable) {
                        DialogHelper.getMessageDialog(mContext, "服务加载失败，请重试").show();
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

    private void initServiceView() {
        selectServiceView = new SelectServiceView(mContext, services);
        // Only the first selected service is used. A non-empty selection sets the button and
        // recomputes the total with the current count; an empty selection or a null first entry
        // resets the button and shows a total of 0.
        selectServiceView.setOnSelectServiceListener(selectServices -> {
            if (selectServices.size() > 0 && selectServices.get(0) != null) {
                ServiceBean serviceBean = selectServices.get(0);
                String item_price = serviceBean.getPrice();
                Float price = Float.parseFloat(TextUtils.isEmpty(item_price) ? "0" : item_price);
                int amount = cv_count.getCount();
                BigDecimal total = Utils.times(price, amount);
                tv_total_price.setText(String.format("合计：%s元", total));
                buttonView.setSelectItem(serviceBean);
            } else {
                tv_total_price.setText(String.format("合计：%s元", 0));
                buttonView.reset();
            }
        });
    }

    private void initAssistants() {
        // The role-code-3 list feeds the assistant selector; the request is sent without a
        // progress dialog.
        XRCanteenApi.getUserListByRole(AccountHelper.getShopId(), 3, false, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Gson gson = AppOperator.createGson();
                ResultBean<List<User>> resultBean = gson.fromJson(responseString,
                        new TypeToken<ResultBean<List<User>>>() {
                        }.getType());
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                    assistants = resultBean.getResult();
                    initAssistantsView();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });
    }

    private void initAssistantsView() {
        // A placeholder with id 0 is put first and preselected. submit treats any id not above 0
        // as no assistant, so it stores id 0 and an empty name.
        User assistant = new User();
        assistant.setUser_id(0);
        assistant.setNick("无助理");
        assistant.setSelected(true);
        assistants.add(0, assistant);
        rv_select_assistant.updateData(assistants);
    }

    private void initBarbers() {
        XRCanteenApi.getUserListByRole(AccountHelper.getShopId(), 2, false, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Gson gson = AppOperator.createGson();
                ResultBean<List<User>> resultBean = gson.fromJson(responseString,
                        new TypeToken<ResultBean<List<User>>>() {
                        }.getType());
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                    // Preselects the barber whose id equals the logged-in user's id. If no id
                    // matches, nothing is preselected and submit asks the user to choose a barber.
                    for (User user : resultBean.getResult()) {
                        user.setSelected(user.getUser_id() == AccountHelper.getUserId());
                    }
                    barbers = resultBean.getResult();
                    initBarbersView();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                DialogHelper.getMessageDialog(mContext, "发型师加载失败，请重试").show();
            }
        });
    }

    private void initBarbersView() {
        rv_select_barber.updateData(barbers);
    }

    @Override
    @OnClick({R.id.bv_single_service, R.id.tv_submit, R.id.ll_back})
    public void onClick(View v) {
        // Taps are throttled through a static timestamp on forbidClickListener, shared by every
        // caller. A click is handled only when more than MIN_CLICK_TIME has passed since the last
        // accepted click, and only accepted clicks update the timestamp.
        long nowTimeValue = Calendar.getInstance().getTimeInMillis();
        if (nowTimeValue - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
            forbidClickListener.lastTime = nowTimeValue;
            switch (v.getId()) {
                case R.id.bv_single_service:
                    if (services == null || services.size() < 1) {
                        DialogHelper.getMessageDialog(mContext, "本店未维护服务项目，请维护后再添加").show();
                    }
                    if (selectServiceView != null) {
                        selectServiceView.show();
                    }
                    break;
                case R.id.tv_submit:
                    submit();
                    break;
                case R.id.ll_back:
                    this.finish();
                    break;
            }
        }
    }

    private void submit() {
        IndependentItemBean item = new IndependentItemBean();
        User barber = rv_select_barber.getSelectedItem();
        // Barber is checked first, then service; either missing value shows a toast and returns
        // before anything is built or sent.
        if (barber == null) {
            ToastUtils.show(mContext, "请选择发型师");
            return;
        }
        if (buttonView.getSelectItem() == null) {
            ToastUtils.show(mContext, "请选择服务");
            return;
        }
        item.setIs_appoint(cb_disgnated.isChecked() ? 1 : 0);

        // Sex is 1 only when the male button is checked; any other button, or no selection, gives
        // 0.
        item.setSex((rg_check.getCheckedRadioButtonId() == R.id.rb_male) ? 1 : 0);

        item.setBarber_id(barber.getUser_id());
        item.setBarber_name(barber.getNick());
        item.setBarber_face(barber.getPortrait());
        User assistant = rv_select_assistant.getSelectedItem();
        if (assistant != null && assistant.getUser_id() > 0) {
            item.setAssistant_id(assistant.getUser_id());
            item.setAssistant_name(assistant.getNick());
        } else {
            item.setAssistant_id(0);
            item.setAssistant_name("");
        }
        item.setService_id(buttonView.getSelectItem().getId());
        item.setService_name(buttonView.getSelectItem().getName());
        item.setPrice(buttonView.getSelectItem().getPrice());
        // A count of 0 or less is stored as 1, so the item always carries a positive count.
        if (cv_count.getCount() > 0) {
            item.setCount(cv_count.getCount());
        } else {
            item.setCount(1);
        }
        // A first add passes the item to AddIndependentActivity and stays open until that screen's
        // OK result reaches onActivityResult. An append puts the item, source and appointment_id
        // in the result extras and closes at once.
        if (from_type == FROM_FIRST_ADD) {
            AddIndependentActivity.show(this, item, source, appointment_id, role);
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("item", item);
            bundle.putSerializable("source", source);
            bundle.putSerializable("appointment_id", appointment_id);
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the onClick handler to the views of this activity's
        // layout.
        ButterKnife.bind(this);
    }
}
