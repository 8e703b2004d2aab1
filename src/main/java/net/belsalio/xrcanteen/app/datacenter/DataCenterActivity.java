/*
 * Statistics screen that shows either the boss view or the cashier view of the current shop,
 * chosen by the role extra, which is BOSS when missing. initData sends one request through the
 * generic Handler. On success, show picks the card set and adapter by the runtime type of the
 * result, and add builds the card list in a fixed order, skipping absent sections. While the
 * screen is started, it listens on EventBus for achievement taps from the cashier cards and opens
 * that staff member's achievement screen.
 */
package net.belsalio.xrcanteen.app.datacenter;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.adapter.CashierDataCenterAdapter;
import net.belsalio.xrcanteen.adapter.DataCenterAdapter;
import net.belsalio.xrcanteen.api.remote.BossDataCenterApi;
import net.belsalio.xrcanteen.api.remote.CashierDataCanterApi;
import net.belsalio.xrcanteen.app.datacenter.cashier.CashierAchievementActivity;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.center.BaseDataBean;
import net.belsalio.xrcanteen.bean.center.BossDataCenterBean;
import net.belsalio.xrcanteen.bean.center.CashierDataCenterBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.event.CashierAchievementEvent;
import net.belsalio.xrcanteen.utils.UIHelper;

/**
 * 门店数据中心：老板看门店的统计卡片（get_boss_data_center）；从功能格以收银身份（extra role = CASHIER）进入时
 * 看收银的统计卡片（get_cashier_center_all）。每块数据带着自己的 type，由适配器交给对应的卡片。
 */
public class DataCenterActivity extends BaseActivity {

    private RoleState role = RoleState.BOSS;
    private RecyclerView recyclerView;

    @Override
    protected boolean initBundle(Bundle bundle) {
        // Any extra that is not a RoleState is ignored, so the screen falls back to the boss view.
        if (bundle != null && bundle.getSerializable("role") instanceof RoleState) {
            role = (RoleState) bundle.getSerializable("role");
        }
        return super.initBundle(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_center;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        ((TextView) findViewById(R.id.tv_page_title)).setText("数据中心");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        super.initData();
        if (role == RoleState.CASHIER) {
            CashierDataCanterApi.getCashierDataCenter(AccountHelper.getShopId(), new Handler<CashierDataCenterBean>(
                    new TypeToken<ResultBean<CashierDataCenterBean>>() {
                    }));
        } else {
            BossDataCenterApi.getBossDataCenter(AccountHelper.getShopId(), new Handler<BossDataCenterBean>(
                    new TypeToken<ResultBean<BossDataCenterBean>>() {
                    }));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop must stay paired, so events arrive
        // only while the screen is visible; an event posted while it is stopped is not delivered
        // here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * 收银的「我的业绩」卡片点到一位员工：看他的业绩
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAchievement(CashierAchievementEvent event) {
        CashierAchievementActivity.show(this, event.user_id, 0, event.date_type);
    }

    /**
     * 卡片按数据里各块的顺序排
     */
    private void show(BaseDataBean data) {
        List<BaseDataBean> list = new ArrayList<>();
        // The runtime type of the result decides which adapter is used. Any result that is not the
        // cashier bean is cast to the boss bean, so only these two types may reach this method.
        if (data instanceof CashierDataCenterBean) {
            CashierDataCenterBean bean = (CashierDataCenterBean) data;
            add(list, bean.getHead(), bean.getAnalysis(), bean.getBusiness(), bean.getCheck_payment(),
                    bean.getAchievement(), bean.getMember_source());
            recyclerView.setAdapter(new CashierDataCenterAdapter(list));
        } else {
            BossDataCenterBean bean = (BossDataCenterBean) data;
            add(list, bean.getHead(), bean.getBuss(), bean.getVisitors(), bean.getOrder_pie(), bean.getMember_card(),
                    bean.getBarber_rank(), bean.getContributions(), bean.getWages(), bean.getAnalysis(), bean.getProfit(),
                    bean.getCheck_payment(), bean.getAchievement());
            recyclerView.setAdapter(new DataCenterAdapter(list));
        }
    }

    /**
     * Nulls are skipped and the rest keep argument order; with only head and wage present, the
     * list has two cards.
     */
    static void add(List<BaseDataBean> list, BaseDataBean... beans) {
        for (BaseDataBean bean : beans) {
            if (bean != null) {
                list.add(bean);
            }
        }
    }

    private class Handler<T extends BaseDataBean> extends TextHttpResponseHandler {
        /**
         * The full generic type is passed in from an anonymous TypeToken subclass made where the
         * concrete bean is known, since T itself is erased at run time and cannot tell Gson what
         * to build.
         */
        private final TypeToken<ResultBean<T>> type;

        Handler(TypeToken<ResultBean<T>> type) {
            this.type = type;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            ResultBean<T> resultBean = AppOperator.createGson().fromJson(responseString, type.getType());
            if (resultBean != null && resultBean.isLogin()) {
                UIHelper.showSigninActivity(mContext);
            } else if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                show(resultBean.getResult());
            } else if (resultBean != null) {
                showShortToast(resultBean.getMessage());
            }
        }

        /**
         * Network failures are ignored, so the screen stays empty with no message.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        }
    }
}
