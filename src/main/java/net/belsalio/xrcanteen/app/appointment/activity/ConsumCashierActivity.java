/*
 * Cashier screen that lists the service items for one appointment, shows their total price and
 * submits them as an order. Items arrive as a serialized CashierServiceBean in the intent.
 * initWidget takes the first item, each later onNewIntent appends another, and the appointment id
 * comes from the newest one. onResume rebuilds the list adapter and the total from the collected
 * items, and the submit click posts all of them as JSON. The add-service click opens
 * ConsumOrderActivity with the appointment id.
 */
package net.belsalio.xrcanteen.app.appointment.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.OrderApi;
import net.belsalio.xrcanteen.app.appointment.adapter.CashierConsumAdapter;
import net.belsalio.xrcanteen.app.appointment.bean.CashierServiceBean;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.PortraitView;

public class ConsumCashierActivity extends BaseActivity {


    @BindView(R.id.portrait)
    PortraitView portrait;
    @BindView(R.id.tv_order_user_name)
    TextView tv_order_user_name;
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_add_service)
    RelativeLayout iv_add_service;

    /**
     * Overwritten by each incoming item, so it always holds the appointment id of the latest
     * intent.
     */
    private long appointId;//预约ID

    /**
     * Grows by one item on each setData call and is not cleared in this class, so the same bean
     * arriving twice is listed twice.
     */
    private List<CashierServiceBean> cashierServiceBeans = new ArrayList<>();

    public static void show(Context context, CashierServiceBean cashierServiceBean) {
        Intent intent = new Intent(context, ConsumCashierActivity.class);
        intent.putExtra("CashierServiceBean", cashierServiceBean);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed because setData reads getIntent(); without it, the original launch
        // extra would be appended again.
        setIntent(intent);
        setData();

    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setData();
    }

    private void setData() {
        // The extra must be present: a missing one gives null, and getAppointId then throws
        // NullPointerException.
        CashierServiceBean cashierServiceBean = (CashierServiceBean) getIntent().getSerializableExtra("CashierServiceBean");
        this.appointId = cashierServiceBean.getAppointId();
        cashierServiceBeans.add(cashierServiceBean);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        tv_order_user_name.setText("开单人：" + AccountHelper.getUser().getNick());
        // A new adapter is built on every resume, so items added through onNewIntent show up when
        // the screen comes back.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new CashierConsumAdapter(cashierServiceBeans));
        setTotalPrice();
    }

    private void setTotalPrice() {
        tv_total_price.setText("总价：" + getTotalPrice());

    }

    /**
     * 获取该项目订单的合计金额
     */
    private float getTotalPrice() {
        // For example, items priced 30 with count 2 and 15 with count 1 give 75.0, shown as
        // "总价：75.0"; an empty list gives 0.0.
        float total_price = 0;
        for (CashierServiceBean cashierServiceBean : cashierServiceBeans) {
            total_price += cashierServiceBean.getPrice() * cashierServiceBean.getCount();
        }
        return total_price;
    }

    @OnClick({R.id.iv_back, R.id.tv_submit, R.id.iv_add_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_service://添加服务
                ConsumOrderActivity.show(ConsumCashierActivity.this, appointId);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;

        }
    }

    /**
     * 确认收银
     */
    private void submit() {
        // The whole list, including items from earlier intents, is sent as one JSON array.
        String customerService = AppOperator.createGson().toJson(cashierServiceBeans);
        // Uses the logged-in shop's id and the latest appointment id.
        OrderApi.addOrderForServices(AccountHelper.getShopId(), appointId, null, customerService, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                ResultBean resultBean = AppOperator.createGson().fromJson(s, ResultBean.class);
                // The login flag is checked first, so a response that asks for login opens sign-in
                // even if it also reports success.
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isSuccess()) {
                    DialogHelper.getMessageDialog(mContext, "提交成功").show();
                    // The screen closes only after a successful submit; on any other result it
                    // stays open, so the user can try again.
                    finish();
                } else {
                    DialogHelper.getMessageDialog(mContext, "服务加载失败，请重试").show();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // A network failure shows the same message as an unsuccessful response.
                DialogHelper.getMessageDialog(mContext, "服务加载失败，请重试").show();
            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.cashier_pay_consum_activity;
    }
}
