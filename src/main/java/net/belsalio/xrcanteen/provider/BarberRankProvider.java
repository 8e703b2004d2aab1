/*
 * Shows a bar chart that ranks barbers by a chosen metric, and refetches it when the user changes
 * the period tab or the metric label. The two selections live in date_type and type. Either
 * listener updates its field and calls requestData, which sends both values. A successful response
 * goes through buildChart into a BarChartManager that wraps the chart bound in convert. The first
 * bars come from the item passed to convert.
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
import net.belsalio.xrcanteen.bean.KeyValBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.center.BarberRankBean;
import net.belsalio.xrcanteen.bean.center.BarberRankItemBean;
import net.belsalio.xrcanteen.bean.center.BaseDataBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.buiness.charts.BarChartManager;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.LabelsView;

public class BarberRankProvider extends BaseItemProvider<BaseDataBean, BaseViewHolder> {
    private String[] mTitles = {"日", "周", "月"};
    private SegmentTabLayout tl_1;
    /**
     * Starting values match the first tab and the preselected first label; convert does not reset
     * them, so they carry over between binds.
     */
    private int date_type = 0;
    private int type = 1;
    private BarChart barChart;
    private LabelsView labelsView;
    private BarChartManager barChartManager;

    @Override
    public void convert(BaseViewHolder helper, BaseDataBean item, int position) {
        BarberRankBean bean = (BarberRankBean) item;
        barChart = helper.getView(R.id.bar_chat);
        labelsView = helper.getView(R.id.labels);
        // A new manager is made on each bind so it wraps the chart view of the current binding.
        barChartManager = new BarChartManager(barChart);
        tl_1 = helper.getView(R.id.tl_1);
        tl_1.setTabData(mTitles);
        tl_1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only the period changes here; the current metric in type is sent along with it.
                date_type = position;
                requestData();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The ids 1 to 4 equal the metric codes that requestData sends, because type is derived
        // from the label position.
        List<KeyValBean> keyValBeans = new ArrayList<>();
        keyValBeans.add(new KeyValBean(1, "营业额", true));
        keyValBeans.add(new KeyValBean(2, "订单量", false));
        keyValBeans.add(new KeyValBean(3, "作品数", false));
        keyValBeans.add(new KeyValBean(4, "粉丝数", false));
        labelsView.setLabels(keyValBeans, (label, position1, data) -> data.getName());
        // Preselecting the first label matches the initial type of 1.
        labelsView.setSelects(0);
        labelsView.setOnLabelSelectChangeListener((label, data, isSelect, position1) -> {
            // Only a newly selected label triggers a request; the deselect event for the previous
            // label is ignored.
            if (isSelect) {
                // Label positions 0 to 3 map to metrics 1 to 4, so choosing 作品数 at position 2
                // sends 3.
                type = position1 + 1;
                requestData();
            }
        });
        buildChart(bean.getItems());
    }

    private void requestData() {
        BossDataCenterApi.getBossBarberRankData(AccountHelper.getShopId(), date_type, type, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                ResultBean<List<BarberRankItemBean>> resultBean = AppOperator.createGson().fromJson(s, new TypeToken<ResultBean<List<BarberRankItemBean>>>(){}.getType());
                // Login-required responses open sign-in; unsuccessful or empty responses keep the
                // current bars.
                if (resultBean != null && resultBean.isLogin()) UIHelper.showSigninActivity(mContext);
                else if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                    buildChart(resultBean.getResult());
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
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // Clearing removes the previous period's bars so they are not taken for the failed
                // request's data.
                barChart.clear();
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds parallel label and value lists in the server's order, so bar n shows the name and
     * count of item n. Counts become Float because the manager takes a list of Float values.
     */
    private void buildChart(List<BarberRankItemBean> items) {
        List<String> xVals = new ArrayList<>();
        List<Float> yVals = new ArrayList<>();
        for (BarberRankItemBean bean : items) {
            xVals.add(bean.getBarber_name());
            yVals.add(Float.valueOf(bean.getCounts()));
        }
        // The same color is used for every bar.
        barChartManager.showBarChart(xVals, yVals, Color.parseColor("#F4B458"));
    }

    @Override
    public int viewType() {
        // This key selects this card's layout and must not collide with the other providers' keys.
        return DataCenterAdapter.TYPE_BARBER_RANK;
    }

    @Override
    public int layout() {
        return R.layout.data_center_barber_rank;
    }
}
