/*
 * Screen for picking one service, a barber, an optional assistant, a count, a designated flag and
 * a sex for an offline item on a member card. Callers start it through either show overload, which
 * packs from_type, the card, the role and an appointment id into extras that initBundle reads
 * back. initData fills the card header, then starts three independent requests for service
 * categories, barbers and assistants. Each request fills its list field and widget when its
 * response arrives. submit builds an IndependentItemBean from the widgets and, depending on
 * from_type, either opens OffLineActivity or returns the item to the caller as this screen's
 * result.
 */
package net.belsalio.xrcanteen.app.member.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import net.belsalio.xrcanteen.bean.MemberCardBean;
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

public class OffLineItemActivity extends BaseActivity implements View.OnClickListener {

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
    @BindView(R.id.tv_card_name)
    TextView tv_card_name;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_cart_price)
    TextView tv_cart_price;

    @BindView(R.id.iv_back)
    IconView iv_back;
    /**
     * Card shown in the header by bindData and forwarded unchanged to OffLineActivity by submit;
     * stays null if no extra was supplied.
     */
    private MemberCardBean memberCard;
    RoleState role;
    /**
     * Stays 0 when started through the four-argument show; submit forwards it on both paths.
     */
    private int appointment_id = 0;

    /**
     * The two from_type values; submit opens OffLineActivity for FROM_FIRST_ADD and returns the
     * item as a result for any other value.
     */
    public static final int FROM_FIRST_ADD = 0;
    public static final int FROM_APPEND = 1;

    private int from_type = FROM_FIRST_ADD;
    /**
     * Stays null until the service request returns at least one category, so service-button clicks
     * show nothing before that.
     */
    private SelectServiceView selectServiceView;

    /**
     * Replaced wholesale by each successful response; the assistant list then gains a placeholder
     * entry at index 0.
     */
    private List<ServiceCategory> services = new ArrayList<>();
    private List<User> assistants = new ArrayList<>();
    private List<User> barbers = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_offline_item;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Recomputes the total whenever the count changes: the selected service's price, or "0"
        // when nothing is selected or the price is empty, is parsed as a float and passed with the
        // new amount to Utils.times, and the returned BigDecimal fills the total label.
        cv_count.setOnAmountChangeListener((view, amount) -> {
            ServiceBean item = buttonView.getSelectItem();
            String price = (item == null ? "0" : item.getPrice());
            BigDecimal money = Utils.times(Float.parseFloat(TextUtils.isEmpty(price) ? "0" : price), amount);
            tv_total_price.setText(String.format("合计：%s元", money));
        });
    }

    /**
     * Uses request code 8888, so the calling activity can tell this start apart from the
     * four-argument overload.
     */
    public static void show(Activity activity, int from_type, MemberCardBean memberCard, RoleState role, int appointment_id) {
        Intent intent = new Intent(activity, OffLineItemActivity.class);
        intent.putExtra("from_type", from_type);
        intent.putExtra("bean", memberCard);
        intent.putExtra("role", role);
        intent.putExtra("appointment_id", appointment_id);
        activity.startActivityForResult(intent, 8888);
    }

    /**
     * Same extras as the other overload, but with appointment_id fixed at 0 and request code 7777.
     */
    public static void show(Activity activity, int from_type, MemberCardBean memberCard, RoleState role) {
        Intent intent = new Intent(activity, OffLineItemActivity.class);
        intent.putExtra("from_type", from_type);
        intent.putExtra("bean", memberCard);
        intent.putExtra("role", role);
        intent.putExtra("appointment_id", 0);
        activity.startActivityForResult(intent, 7777);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // A null bundle keeps the defaults: FROM_FIRST_ADD, a null card and role, and appointment
        // id 0. The card comes from getIntent() directly, while the other values come from the
        // bundle.
        if (bundle != null) {
            from_type = bundle.getInt("from_type", FROM_FIRST_ADD);
            memberCard = (MemberCardBean) getIntent().getSerializableExtra("bean");
            role = (RoleState) bundle.getSerializable("role");
            appointment_id = bundle.getInt("appointment_id", 0);
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initData() {
        super.initData();
        // bindData runs synchronously; the three requests after it do not wait for each other, so
        // their responses can arrive in any order.
        bindData();
        initService();
        initBarbers();
        initAssistants();
    }

    private void bindData() {
        // With no card, the header views keep whatever the layout gives them.
        if (memberCard != null) {
            if (memberCard.getCard_type() != null) {
                tv_card_name.setText(memberCard.getCard_type().getName());
                tv_cart_price.setText(String.format("金额：%s元", memberCard.getCard_type().getPrice()));
            }
            String mobile = memberCard.getMobile();
            // An 11-character mobile keeps its first 3 and last 4 characters, for example
            // "12345678901" becomes "123****8901"; any other length is shown unmasked.
            if (mobile.length() == 11) {
                String mobileStart = mobile.substring(0, 3);
                String mobileEnd = mobile.substring(mobile.length() - 4, mobile.length());
                tv_mobile.setText(String.format("%s | %s", memberCard.getName(), mobileStart + "****" + mobileEnd));
            } else {
                tv_mobile.setText(String.format("%s | %s", memberCard.getName(), memberCard.getMobile()));
            }
        }

    }

    private void initService() {
        // Only this request shows a progress dialog: it opens in onStart and closes in onFinish or
        // onCancel.
        MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        XRCanteenApi.getServiceGroupCategory(AccountHelper.getShopId(), AccountHelper.getUserId(), new TextHttpResponseHandler() {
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
                ResultBean<List<ServiceCategory>> serviceCategoryList = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<List<ServiceCategory>>>() {
                }.getType());
                // A response flagged isLogin sends the user to sign-in and leaves services
                // unchanged.
                if (serviceCategoryList != null && serviceCategoryList.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else {
                    if (serviceCategoryList != null && serviceCategoryList.isSuccess() && serviceCategoryList.getResult() != null) {
                        services = serviceCategoryList.getResult();
                        // An empty list shows a message and keeps selectServiceView null.
                        if (services.size() > 0) {
                            initServiceView();
                        } else {
                            DialogHelper.getMessageDialog(mContext, "本店未维护服务项目，请维护后再添加").show();
                        }
                    } else {
                        DialogHelper.getMessageDialog(mContext, "服务加载失败，请重试").show();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                DialogHelper.getMessageDialog(mContext, "服务加载失败，请重试").show();
            }

        });

    }

    /**
     * Only the first selected bean is used. Its price times the current count sets the total, and
     * the bean becomes the button's selection. An empty selection resets the total to 0 and clears
     * the button.
     */
    private void initServiceView() {
        selectServiceView = new SelectServiceView(mContext, services);
        selectServiceView.setOnSelectServiceListener(serviceBeans -> {
            if (serviceBeans.size() > 0 && serviceBeans.get(0) != null) {
                ServiceBean serviceBean = serviceBeans.get(0);
                String price = serviceBean.getPrice();
                Float priceF = Float.parseFloat(TextUtils.isEmpty(price) ? "0" : price);
                BigDecimal money = Utils.times(priceF, cv_count.getCount());
                tv_total_price.setText(String.format("合计：%s元", money));
                buttonView.setSelectItem(serviceBean);
            } else {
                tv_total_price.setText(String.format("合计：%s元", 0));
                buttonView.reset();
            }
        });
    }

    private void initAssistants() {
        // Requests users for role value 3. A failure is ignored, so the assistant view gets no
        // data and no placeholder is added.
        XRCanteenApi.getUserListByRole(AccountHelper.getShopId(), 3, false, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<List<User>> assistantList = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<List<User>>>() {
                }.getType());
                if (assistantList != null && assistantList.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else {
                    if (assistantList != null && assistantList.isSuccess() && assistantList.getResult() != null) {
                        assistants = assistantList.getResult();
                        initAssistantsView();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });
    }

    private void initAssistantsView() {
        // A placeholder with user id 0 is inserted first and preselected. submit treats any id not
        // above 0 as no assistant.
        User unknownUser = new User();
        unknownUser.setUser_id(0L);
        unknownUser.setNick("无助理");
        unknownUser.setSelected(true);
        assistants.add(0, unknownUser);
        rv_select_assistant.updateData(assistants);
    }

    private void initBarbers() {
        // Requests users for role value 2. Unlike the assistant request, a failure here shows a
        // retry message.
        XRCanteenApi.getUserListByRole(AccountHelper.getShopId(), 2, false, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<List<User>> barberList = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<List<User>>>() {
                }.getType());
                if (barberList != null && barberList.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else {
                    if (barberList != null && barberList.isSuccess() && barberList.getResult() != null) {
                        for (User barber : barberList.getResult()) {
                            // A barber is selected only if its id equals the signed-in user's id;
                            // if no id matches, none is selected and submit asks the user to
                            // choose one.
                            barber.setSelected(barber.getUser_id() == AccountHelper.getUserId());//设置默认选中的发型师
                        }
                        barbers = barberList.getResult();
                        initBarbersView();

                    }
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

    @OnClick({R.id.tv_title, R.id.bv_single_service, R.id.tv_submit, R.id.iv_back})
    @Override
    public void onClick(View v) {
        // Clicks are accepted only when more than MIN_CLICK_TIME has passed since the last
        // accepted click, using the timestamp held on forbidClickListener. Only accepted clicks
        // update that timestamp, so a burst of quick clicks triggers just the first one.
        long nowTime = Calendar.getInstance().getTimeInMillis();
        if (nowTime - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
            forbidClickListener.lastTime = nowTime;
            switch (v.getId()) {

                case R.id.tv_title:
                    finish();
                    break;
                case R.id.bv_single_service:
                    // The message does not end this case; the selector still opens afterwards if
                    // it was built earlier.
                    if (services == null || services.size() < 1) {
                        DialogHelper.getMessageDialog(mContext, "本店未维护服务项目，请维护后再添加").show();
                    }
                    if (selectServiceView != null) {
                        selectServiceView.show();
                    }
                    break;

                case R.id.iv_back:
                    finish();
                    break;
                case R.id.tv_submit:
                    submit();
                    break;
            }
        }
    }

    private void submit() {
        IndependentItemBean bean = new IndependentItemBean();
        // Barber is checked before service. The first missing choice shows a toast and returns
        // before anything is sent.
        User barber = rv_select_barber.getSelectedItem();
        if (barber == null) {
            ToastUtils.show(mContext, "请选择发型师");
            return;
        }
        ServiceBean selectedService = buttonView.getSelectItem();
        if (selectedService == null) {
            ToastUtils.show(mContext, "请选择服务");
            return;
        }
        // A checked box gives 1 and an unchecked one gives 0. The male button gives 1, and any
        // other button, or no checked button, gives 0.
        bean.setIs_appoint(cb_disgnated.isChecked() ? 1 : 0);
        bean.setSex(rg_check.getCheckedRadioButtonId() == R.id.rb_male ? 1 : 0);
        bean.setBarber_id(barber.getUser_id());
        bean.setBarber_name(barber.getNick());
        User assistant = rv_select_assistant.getSelectedItem();
        // Covers both a null selection and the id-0 placeholder: both send assistant id 0 and an
        // empty name.
        if (assistant != null && assistant.getUser_id() > 0) {
            bean.setAssistant_id(assistant.getUser_id());
            bean.setAssistant_name(assistant.getNick());
        } else {
            bean.setAssistant_id(0);
            bean.setAssistant_name("");
        }
        bean.setService_id(buttonView.getSelectItem().getId());
        bean.setService_name(buttonView.getSelectItem().getName());
        bean.setPrice(buttonView.getSelectItem().getPrice());
        // A count of 0 or less is sent as 1.
        if (cv_count.getCount() > 0) {
            bean.setCount(cv_count.getCount());
        } else {
            bean.setCount(1);
        }
        // For FROM_FIRST_ADD this screen stays open under OffLineActivity. Otherwise the item and
        // appointment id go back under the keys "item" and "appointment_id", and the screen
        // closes.
        if (from_type == FROM_FIRST_ADD) {
            OffLineActivity.show(this, bean, memberCard, role, appointment_id);

        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("item", bean);
            bundle.putInt("appointment_id", appointment_id);
            intent.putExtras(bundle);
            this.setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK under request code 7777 is passed up as an empty RESULT_OK and closes this
        // screen; other codes or results are left to the superclass.
        if (requestCode == 7777 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields and routes the four @OnClick views to onClick.
        ButterKnife.bind(this);
    }
}
