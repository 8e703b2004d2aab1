/*
 * Collects one service order for an appointment and hands it to ConsumCashierActivity. The
 * appointment id arrives as an intent extra and is read in initWidget. initData then starts three
 * independent server requests that fill the barber list, the service catalogue and the assistant
 * list; a response flagged as needing login opens sign-in instead. The service picker is built
 * only after the catalogue returns at least one category, and its listener sets current_service.
 * submit reads current_service together with the live state of the bound views to build a
 * CashierServiceBean.
 */
package net.belsalio.xrcanteen.app.appointment.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.appointment.bean.CashierServiceBean;
import net.belsalio.xrcanteen.app.service.view.SelectServiceView;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.ServiceBean;
import net.belsalio.xrcanteen.bean.ServiceCategory;
import net.belsalio.xrcanteen.bean.User;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.CountView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.SelectableAssistantView;
import net.belsalio.xrcanteen.widget.SelectableBarberView;

public class ConsumOrderActivity extends BaseActivity {
    /**
     * Copied into the order on submit; it is 0 when the activity was started without the extra.
     */
    private long appointId;

    @BindView(R.id.rg_check)
    RadioGroup rg_check;
    @BindView(R.id.rv_select_barber)
    SelectableBarberView rv_select_barber;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @BindView(R.id.tv_total_price)
    TextView tv_total_price;

    @BindView(R.id.rv_select_assistant)
    SelectableAssistantView rv_select_assistant;

    @BindView(R.id.cb_disgnated)
    CheckBox cb_disgnated;

    @BindView(R.id.tv_service_select)
    TextView tv_service_select;

    @BindView(R.id.ll_service_content)
    View ll_service_content;
    @BindView(R.id.tv_service_content)
    TextView tv_service_content;
    @BindView(R.id.cv_count)
    CountView cv_count;

    /**
     * Replaced wholesale by the catalogue response; the picker is built from this list.
     */
    private List<ServiceCategory> services = new ArrayList<>();
    /**
     * Stays null until the catalogue loads with at least one category, so earlier taps on the
     * service field do nothing.
     */
    private SelectServiceView selectServiceView;
    /**
     * Set and cleared only by the picker's listener; submit returns early while it is null.
     */
    private ServiceBean current_service = null;

    /**
     * Stores the id under the same "appointId" key that initWidget reads back.
     */
    public static void show(Context context, long appointId){
        Intent intent = new Intent(context, ConsumOrderActivity.class);
        intent.putExtra("appointId", appointId);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // A missing extra yields 0 rather than an error.
        appointId  = getIntent().getLongExtra("appointId", 0l);
    }

    @Override
    protected void initData() {
        super.initData();

        // All three requests are asynchronous, so their responses may arrive in any order; each
        // one updates only its own view.
        initBarbers();
        initService();

        initAssistants();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appointment_order;
    }


    @OnClick({R.id.iv_back, R.id.tv_service_select, R.id.tv_submit})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_service_select:
                selectService();
                break;
            case R.id.tv_service_content:
                selectService();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void selectService(){
        if(selectServiceView != null)
            selectServiceView.show();
    }

    private void submit(){
        // Nothing is submitted until a service and a barber have been picked.
        if(current_service == null || rv_select_barber.getSelectedItem() == null)
            return;

        CashierServiceBean cashierServiceBean = new CashierServiceBean();
        // With no assistant picked, assistant id 0 is sent, which means none.
        User assistant = rv_select_assistant.getSelectedItem();
        cashierServiceBean.setAssistant_id(assistant == null ? 0 : assistant.getUser_id());
        cashierServiceBean.setAssistantName(assistant == null ? "" : assistant.getNick());
        // The order carries the counter value.
        cashierServiceBean.setCount(cv_count.getCount());
        cashierServiceBean.setBarber_id(rv_select_barber.getSelectedItem().getUser_id());
        cashierServiceBean.setBarberName(rv_select_barber.getSelectedItem().getNick());
        cashierServiceBean.setAppointId(appointId);
        cashierServiceBean.setIs_appoint(cb_disgnated.isChecked() ? 1 : 0);

        cashierServiceBean.setId(current_service.getId());
        // Sex is 1 only when rb_male is checked; a female choice or no choice at all
        // (getCheckedRadioButtonId returns -1) gives 0.
        cashierServiceBean.setSex(rg_check.getCheckedRadioButtonId() == R.id.rb_male ? 1 : 0);
        cashierServiceBean.setPrice(Float.valueOf(current_service.getPrice()));
        cashierServiceBean.setServiceName(current_service.getName());

        // The price is the unit price; the count travels separately, so the cashier screen
        // receives both.
        ConsumCashierActivity.show(this, cashierServiceBean);

        // Closing this screen means Back from the cashier does not return to a filled-in order
        // form.
        finish();
    }

    private void initBarbers(){
        XRCanteenApi.getBarberList(AccountHelper.getShopId(), String.valueOf(1), new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<List<User>> resultBean =  AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<List<User>>>(){}.getType());
                // isLogin marks a response that requires signing in again; the list is left
                // untouched and sign-in is opened.
                if(resultBean != null && resultBean.isLogin()){
                    UIHelper.showSigninActivity(mContext);
                    return;
                }

                if(resultBean!= null && resultBean.isSuccess() && resultBean.getResult()!= null){
                    for (User user:resultBean.getResult()
                            ) {
                        // Preselects the barber whose id matches the signed-in user and clears the
                        // flag on every other entry, so at most that one starts selected.
                        user.setSelected(user.getUser_id() == AccountHelper.getUserId());
                    }

                    // The barber view receives the list with these preselection flags, so the
                    // signed-in user is picked by default when present.
                    rv_select_barber.updateData(resultBean.getResult());


                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });
    }

    private void initService(){
        // The dialog is created before the request, shown in onStart, and dismissed in either
        // onFinish or onCancel, so it closes on success, failure or cancellation.
        MyProgressDialog progressDialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        XRCanteenApi.getServiceGroupCategory(AccountHelper.getShopId(), AccountHelper.getUserId(), new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                progressDialog.show();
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

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<List<ServiceCategory>> resultBean =  AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<List<ServiceCategory>>>(){}.getType());
                if(resultBean != null && resultBean.isLogin()){
                    UIHelper.showSigninActivity(mContext);
                    return;
                }

                if(resultBean!= null && resultBean.isSuccess() && resultBean.getResult()!= null){
                    services = resultBean.getResult();

                    // An empty catalogue shows a message and builds no picker, which keeps
                    // selectServiceView null.
                    if(services.size()>0){
                        initServiceView();
                    }else{
                        DialogHelper.getMessageDialog(mContext, "本店未维护服务项目，请维护后再添加").show();
                    }
                }else{
                    // A failed or empty result shows the same retry message as a network failure
                    // in onFailure.
                    DialogHelper.getMessageDialog(mContext, "服务加载失败，请重试").show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                DialogHelper.getMessageDialog(mContext, "服务加载失败，请重试").show();
            }
        });
    }

    private void initServiceView(){
        // Each successful load builds a new picker from the current services list.
        selectServiceView = new SelectServiceView(mContext, services);
        // The listener receives the chosen services, but only the first entry becomes the order's
        // service.
        selectServiceView.setOnSelectServiceListener(selectServices -> {
            if(selectServices.size()>0){
                current_service = selectServices.get(0);

                tv_service_select.setVisibility(View.GONE);
                ll_service_content.setVisibility(View.VISIBLE);

                // The total is the unit price times the counter value at selection time; for
                // example, a price of 25 with a count of 2 shows 50.0, because a float times an
                // int prints as a float.
                tv_total_price.setText("总价：" + Float.valueOf(current_service.getPrice()) * cv_count.getCount());

                tv_service_content.setText(current_service.getName() + ": ￥" + current_service.getPrice());

            }else{
                // Clearing the selection brings back the select prompt and makes submit return
                // early again.
                current_service = null;

                tv_service_select.setVisibility(View.VISIBLE);
                ll_service_content.setVisibility(View.GONE);
            }
        });
    }

    private void initAssistants(){
        XRCanteenApi.getUserListByRole(AccountHelper.getShopId(), 3, false, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<List<User>> resultBean =  AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<List<User>>>(){}.getType());
                if(resultBean != null && resultBean.isLogin()){
                    UIHelper.showSigninActivity(mContext);
                    return;
                }

                // The assistant list is updated only when the response succeeds with a non-null
                // result; on any other outcome the view keeps its previous data.
                if(resultBean!= null && resultBean.isSuccess() && resultBean.getResult()!= null){
                    // the assistant list is filled with the returned result
                    ArrayList<User> dataList = new ArrayList<>(resultBean.getResult());
                    rv_select_assistant.updateData(dataList);


                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });
    }
}
