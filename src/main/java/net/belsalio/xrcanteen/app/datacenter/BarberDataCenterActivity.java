/*
 * Personal data screen for the logged-in staff member. One request under the shop id returns a
 * BarberDataCenterBean. Its head, analysis, order-rate, visitor and wage sections become cards in
 * that order, with absent sections skipped through DataCenterActivity.add, and
 * BarberDataCenterAdapter draws them in a vertical list. An expired login opens sign-in, a refused
 * request shows the server message, and a network failure shows nothing.
 */
package net.belsalio.xrcanteen.app.datacenter;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.adapter.BarberDataCenterAdapter;
import net.belsalio.xrcanteen.api.remote.BarberDataCenterApi;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.center.BarberDataCenterBean;
import net.belsalio.xrcanteen.bean.center.BaseDataBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.utils.UIHelper;

/**
 * 个人数据中心：员工自己的收益、经营分析、访客、预约占比和工资卡片（get_barber_center_all）。
 */
public class BarberDataCenterActivity extends BaseActivity {

    private RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_center;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        ((TextView) findViewById(R.id.tv_page_title)).setText("我的数据");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        super.initData();
        BarberDataCenterApi.getBossDataCenter(AccountHelper.getShopId(), new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<BarberDataCenterBean> resultBean = AppOperator.createGson().fromJson(responseString,
                        new TypeToken<ResultBean<BarberDataCenterBean>>() {
                        }.getType());
                // Login expiry is checked first, so sign-in opens even when the reply also carries
                // data.
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                    BarberDataCenterBean bean = resultBean.getResult();
                    List<BaseDataBean> list = new ArrayList<>();
                    // The order of these arguments is the order of the cards on screen; null
                    // sections are left out.
                    DataCenterActivity.add(list, bean.getHead(), bean.getAnalysis(), bean.getOrder_rate(),
                            bean.getVisitor(), bean.getWage());
                    // A new adapter is set on each successful reply, replacing any cards shown
                    // before.
                    recyclerView.setAdapter(new BarberDataCenterAdapter(list));
                } else if (resultBean != null) {
                    showShortToast(resultBean.getMessage());
                }
            }

            // A network failure is ignored, leaving the list empty with no message.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }
}
