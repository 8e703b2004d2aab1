/*
 * Renders the payment card as a bar chart of counts per payment method. convert binds the chart,
 * wraps it in a BarChartManager that does the drawing, draws the bound bean's payments and wires a
 * three-tab date selector. Each tab selection calls requestData with the tab position; unlike the
 * other cards, the position is not stored in a field. On success the fetched list is redrawn
 * through the same buildChart; on failure the chart is cleared and a toast is shown.
 */
package net.belsalio.xrcanteen.provider;

import android.graphics.Color;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.mikephil.charting.charts.BarChart;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.adapter.DataCenterAdapter;
import net.belsalio.xrcanteen.api.remote.BossDataCenterApi;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.center.BaseDataBean;
import net.belsalio.xrcanteen.bean.center.PaymentBean;
import net.belsalio.xrcanteen.bean.center.PaymentItemBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.buiness.charts.BarChartManager;
import net.belsalio.xrcanteen.utils.UIHelper;

public class PaymentProvider extends BaseItemProvider<BaseDataBean, BaseViewHolder> {

    private BarChart barChart;

    /**
     * A new manager is created on each bind around the current chart. buildChart draws through it,
     * so it must exist before buildChart runs.
     */
    private BarChartManager barChartManager;

    private SegmentTabLayout tl_1;
    private String[] mTitles = {"日", "周", "月"};

    @Override
    public void convert(BaseViewHolder helper, BaseDataBean data, int position) {
        PaymentBean bean = (PaymentBean) data;

        barChart = helper.getView(R.id.bar_chat);

        barChartManager = new BarChartManager(barChart);

        // Draws the payments delivered with the bound bean before any request is made.
        buildChart(bean.getPayments());

        tl_1 = helper.getView(R.id.tl_1);
        tl_1.setTabData(mTitles);
        tl_1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The position goes straight into the request; nothing keeps it after the call.
                requestData(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }
    private void requestData(int date_type) {
        // Sends the shop id and the tab position; the reply is a list of payment items.
        BossDataCenterApi.getBossPaymentBarData(AccountHelper.getShopId(), date_type, new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String res) {

                ResultBean<List<PaymentItemBean>> result = AppOperator.createGson()
                        .fromJson(
                                res,
                                new TypeToken<ResultBean<List<PaymentItemBean>>>() {
                                }.getType()
                        );

                //未登录
                if (result != null && result.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (result != null && result.isSuccess() && result.getResult() != null) {
                    // Only a successful response with a non-null list redraws the chart. An
                    // unsuccessful result leaves the previous bars.
                    buildChart(result.getResult());
                }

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
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                // clear() drops the chart data, which leaves the chart empty until the next
                // successful fetch.
                barChart.clear();
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void buildChart(List<PaymentItemBean> paymentItems) {
        // Names and values are filled in step, so index i of both lists describes the same payment
        // method; for example, the third item gives names[2] and values[2].
        List<String> names = new ArrayList<>();

        List<Float> values = new ArrayList<>();

        for (PaymentItemBean item : paymentItems) {
            names.add(item.getPayment_name());

            values.add(item.getPayment_count());
        }

        // All bars share one color. An empty payment list hands two empty lists to the manager.
        barChartManager.showBarChart(names, values, Color.parseColor("#3D6DC7"));
    }

    @Override
    public int viewType() {
        return DataCenterAdapter.TYPE_PAYMENT;
    }

    @Override
    public int layout() {
        return R.layout.data_center_payment;
    }
}
