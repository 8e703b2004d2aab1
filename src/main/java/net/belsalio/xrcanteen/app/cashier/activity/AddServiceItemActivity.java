/*
 * Builds one service line item. The user picks a service, a quantity, a barber, an optional
 * assistant, a designated flag and a sex, and submit returns them as a BillItem to the calling
 * activity. initData starts three independent requests for service categories, barbers and
 * assistants. Each success fills its own list and pushes it into its selector view, and a login
 * response sends the user to sign-in. The total label is recomputed from the selected service's
 * price times the count whenever either changes.
 */
package net.belsalio.xrcanteen.app.cashier.activity;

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

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.service.view.SelectServiceView;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.BillItem;
import net.belsalio.xrcanteen.bean.ServiceBean;
import net.belsalio.xrcanteen.bean.ServiceCategory;
import net.belsalio.xrcanteen.bean.User;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.CountView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.ui.SingleServiceButtonView;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.ToastUtils;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.utils.Utils;
import net.belsalio.xrcanteen.widget.SelectableAssistantView;
import net.belsalio.xrcanteen.widget.SelectableBarberView;

public class AddServiceItemActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static and read once when the class loads, so a value set through setUserid lasts for every
     * later instance until it is set again.
     */
    private static long userid = AccountHelper.getUserId();
    /**
     * Created only after a non-empty service load, and null until then.
     */
    private SelectServiceView selectServiceView;
    /**
     * Replaced as a whole by each successful load.
     */
    private List<ServiceCategory> services = new ArrayList<>(); //服务列表
    /**
     * Gets a placeholder entry at index 0 after it loads.
     */
    private List<User> assistants = new ArrayList<>(); //助理列表
    private List<User> barbers = new ArrayList<>(); //发型师列表
    @BindView(R.id.ll_back)
    LinearLayout llBack;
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
     * Changes the user id sent with every later service load, across all instances, until it is
     * set again.
     */
    public static void setUserid(long userid) {
        AddServiceItemActivity.userid = userid;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Recomputes the total when the count changes. With no service selected, or with an empty
        // price, the unit price is 0, so the label shows 0 for any count.
        cv_count.setOnAmountChangeListener((v, num) -> {
            String price = "0";
            ServiceBean selectItem = buttonView.getSelectItem();
            if (selectItem == null)
                price = "0";
            else price = selectItem.getPrice();
            // Only an empty price is guarded. Float.parseFloat throws NumberFormatException for
            // any other non-numeric text.
            Float unitPrice = Float.valueOf(Float.parseFloat(TextUtils.isEmpty(price) ? "0" : price));
            BigDecimal totalPrice = Utils.times(unitPrice, num);
            tv_total_price.setText(String.format("合计：%s元", totalPrice));
        });
    }

    /**
     * 便捷打开方式
     *
     * @param context 上下文
     */
    public static void show(Activity context) {
        Intent intent = new Intent(context, AddServiceItemActivity.class);
        // 8888 is the request code the caller receives in onActivityResult, together with the
        // RESULT_OK intent from submit.
        context.startActivityForResult(intent, 8888);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        return super.initBundle(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_independent_item;
    }

    @Override
    protected void initData() {
        // The three requests run independently, and their callbacks can arrive in any order. Each
        // callback touches only its own list and view.
        super.initData();
        initService();
        initBarbers();
        initAssistants();
    }

    private void initService() {
        // The dialog is shown when the request starts and dismissed in both onFinish and onCancel.
        MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        // Sends the static userid, not AccountHelper's current id, so setUserid decides whose
        // service groups load.
        XRCanteenApi.getServiceGroupCategory(AccountHelper.getShopId(), userid, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Type type = new TypeToken<ResultBean<List<ServiceCategory>>>() {
                }.getType();
                ResultBean<List<ServiceCategory>> resultBean = AppOperator.createGson().fromJson(responseString, type);
                // isLogin is checked first. A login response opens the sign-in screen and updates
                // nothing else.
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                    services = resultBean.getResult();
                    // A successful but empty list shows a message instead of building the
                    // selector, and selectServiceView keeps its previous value.
                    if (services.size() > 0) {
                        initServiceView();
                    } else DialogHelper.getMessageDialog(mContext, "本店未维护服务项目，请维护后再添加").show();
                } else {
                    DialogHelper.getMessageDialog(mContext, "服务加载失败，请重试").show();
                }
            }

            // Network failures show a retry message; the services list keeps its previous contents.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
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


    /**
     * 初始化服务视图
     */
    private void initServiceView() {
        // Rebuilt on every successful load, which replaces the previous selector and its listener.
        selectServiceView = new SelectServiceView(mContext, services);
        selectServiceView.setOnSelectServiceListener(serviceList -> {
            // Only the first entry of the selection is used. An empty selection, or a null first
            // entry, resets the button and shows a total of 0.
            if (serviceList.size() > 0 && serviceList.get(0) != null) {
                ServiceBean bean = serviceList.get(0);
                String price = bean.getPrice();
                Float unitPrice = Float.parseFloat(TextUtils.isEmpty(price) ? "0" : price);
                // Uses the current count, so the total stays right whichever of service or count
                // changed last.
                BigDecimal totalPrice = Utils.times(unitPrice, cv_count.getCount());
                tv_total_price.setText(String.format("合计：%s元", totalPrice));
                buttonView.setSelectItem(bean);

            } else {
                tv_total_price.setText(String.format("合计：%s元", 0));
                buttonView.reset();
            }
        });
    }

    /**
     * 初始化助理信息
     */
    private void initAssistants() {
        // Loads the role 3 user list. Failures are ignored and leave the assistant selector as it
        // was.
        XRCanteenApi.getUserListByRole(AccountHelper.getShopId(), 3, false, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Type type = new TypeToken<ResultBean<List<User>>>() {
                }.getType();
                ResultBean<List<User>> resultBean = AppOperator.createGson().fromJson(responseString, type);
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

    /**
     * 初始化助理视图
     */
    private void initAssistantsView() {
        // A user with id 0 stands for "no assistant". It is selected by default and placed first,
        // and submit treats ids of 0 or below as no assistant.
        User user = new User();
        user.setUser_id(0L);
        user.setNick("无助理");
        user.setSelected(true);
        // Inserted into the freshly returned list, so each load adds exactly one placeholder.
        assistants.add(0, user);
        rv_select_assistant.updateData(assistants);
    }

    /**
     * 初始化理发师信息
     */
    private void initBarbers() {
        // Loads the role 2 user list. Failures are ignored and leave the barber selector as it
        // was.
        XRCanteenApi.getUserListByRole(AccountHelper.getShopId(), 2, false, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Type type = new TypeToken<ResultBean<List<User>>>() {
                }.getType();
                ResultBean<List<User>> resultBean = AppOperator.createGson().fromJson(responseString, type);
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                    List<User> result = resultBean.getResult();
                    for (User user : result) {
                        // Preselects the barber whose id equals AccountHelper's user id, not the
                        // static userid, and clears the flag on every other barber.
                        user.setSelected(user.getUser_id() == AccountHelper.getUserId());
                    }
                    barbers = resultBean.getResult();
                    initBarbersView();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }

    /**
     * 初始化理发师视图
     */
    private void initBarbersView() {
        rv_select_barber.updateData(barbers);
    }

    @OnClick({R.id.ll_back, R.id.bv_single_service, R.id.tv_submit})
    @Override
    public void onClick(View v) {
        // Clicks arrive through the binding for the three ids listed in @OnClick.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.bv_single_service:
                // Each tap starts a fresh load. The request is asynchronous, so the checks below
                // run at once against the list from the previous load.
                initService();
                if (services == null || services.size() < 1) {
                    DialogHelper.getMessageDialog(mContext, "本店未维护服务项目，请维护后再添加");
                }
                // Shows the selector built by the last successful load, if there was one.
                if (selectServiceView != null) {
                    selectServiceView.show();
                }
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void submit() {
        BillItem item = new BillItem();
        // A barber and a service are both required. If either is missing, a toast appears and the
        // screen stays open.
        User barber = rv_select_barber.getSelectedItem();
        if (barber == null) {
            ToastUtils.show(mContext, "请选择发型师");
            return;
        }
        if (buttonView.getSelectItem() == null) {
            ToastUtils.show(mContext, "请选择服务");
            return;
        }
        item.setMain_recommend(barber);
        // Both flags are stored as 1 or 0. sex is 1 only when rb_male is checked, and it is 0 when
        // no button is checked.
        item.setIs_appoint(cb_disgnated.isChecked() ? 1 : 0);
        item.setSex(rg_check.getCheckedRadioButtonId() == R.id.rb_male ? 1 : 0);
        User assistant = rv_select_assistant.getSelectedItem();
        // A null selection and the id 0 placeholder both leave assist_recommend unset.
        if (assistant != null && assistant.getUser_id() > 0) {
            item.setAssist_recommend(assistant);
        }
        item.setId(buttonView.getSelectItem().getId());
        item.setName(buttonView.getSelectItem().getName());
        item.setPrice(buttonView.getSelectItem().getPrice());
        // A count of 0 or less is sent as 1.
        if (cv_count.getCount() > 0) {
            item.setCount(cv_count.getCount());
        } else item.setCount(1);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The caller reads the BillItem back from the "item" extra.
        bundle.putSerializable("item", item);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding looks views up in the window's decor view, so the layout from getLayoutId
        // must already be in place here.
        ButterKnife.bind(this);
    }
}
