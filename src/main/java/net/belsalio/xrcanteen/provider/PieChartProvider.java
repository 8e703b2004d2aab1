/*
 * Renders one data-center list card as a pie chart of order counts split by four order sources,
 * with a day/week/month selector above it. convert draws the chart straight from the bound item,
 * then wires the selector so each tab tap fetches fresh counts for that period and redraws the
 * same chart. The chart view is kept in a field because the asynchronous response handlers in
 * requestData draw into it after convert has returned. A response flagged as needing login opens
 * the sign-in screen instead of drawing.
 */
package net.belsalio.xrcanteen.provider;

import android.graphics.Color;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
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
import net.belsalio.xrcanteen.bean.center.OrderPieBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.utils.UIHelper;

/**
 * 线上预约  线下预约 会员卡线下消费 散客录入
 */
public class PieChartProvider extends BaseItemProvider<BaseDataBean, BaseViewHolder> {

    /**
     * Tab order matters: the selected index (0 day, 1 week, 2 month) is sent to the server
     * unchanged as the period.
     */
    String[] mTitles = {"日", "周", "月"};
    /**
     * Holds the chart from the most recent convert, so a late response is drawn into whichever
     * view was bound last.
     */
    PieChart picChart;

    @Override
    public void convert(BaseViewHolder helper, BaseDataBean data, int position) {
        // The cast requires every item routed to this view type to be an OrderPieBean; any other
        // BaseDataBean throws ClassCastException here.
        OrderPieBean bean = (OrderPieBean) data;
        picChart = helper.getView(R.id.pic_chart);
        // The first drawing uses the item's own counts, so no request is made until the user picks
        // a tab.
        buildChart(bean);
        tl_1 = helper.getView(R.id.tl_1);
        tl_1.setTabData(mTitles);
        tl_1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position is the tab index, passed through as the period code for the pie
                // request.
                requestData(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    private SegmentTabLayout tl_1;

    private void requestData(final int position) {
        BossDataCenterApi.getBossOrderPieData(AccountHelper.getShopId(), position, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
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
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The TypeToken keeps the generic ResultBean<OrderPieBean> type so Gson fills the
                // nested result; a null or empty body gives null, which both checks below skip.
                ResultBean<OrderPieBean> resultBean = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<OrderPieBean>>() {
                }.getType());
                // The login check runs first, so a login-required response never redraws the chart
                // even if it also carries data.
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else {
                    if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                        buildChart(resultBean.getResult());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Clearing keeps the previous period's slices from showing under the newly
                // selected tab.
                picChart.clear();
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds one slice per source with a positive count, appending its colour at the same moment
     * so colours stay index-aligned with entries. Example: online 3, offline 0, card 1, walk-in 0
     * gives two slices, online and card, with their two colours.
     */
    private void buildChart(OrderPieBean bean) {
        List<PieEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        // The gate reads total_count rather than the sum of the four counts; when it is zero or
        // less, the no-data branch runs.
        if (bean.getTotal_count() > 0) {
            if (bean.getOnline_count() > 0) {
                entries.add(new PieEntry(bean.getOnline_count(), "线上预约"));
                colors.add(Color.parseColor("#DE6067"));
            }
            if (bean.getOffline_count() > 0) {
                entries.add(new PieEntry(bean.getOffline_count(), "线下预约"));
                colors.add(Color.parseColor("#FBB754"));
            }
            if (bean.getCard_count() > 0) {
                entries.add(new PieEntry(bean.getCard_count(), "会员卡线下消费"));
                colors.add(Color.parseColor("#446DC3"));
            }
            if (bean.getStore_count() > 0) {
                entries.add(new PieEntry(bean.getStore_count(), "散客录入"));
                colors.add(Color.parseColor("#0fd59d"));
            }
            // An empty label keeps the data set's name out of the legend, which then lists only
            // the slice labels.
            PieDataSet dataset = new PieDataSet(entries, "");// 添加数据集

            // 设置颜色
            dataset.setColors(colors);
            // 设置数据
            dataset.setDrawValues(true);
            dataset.setValueTextSize(12);
            dataset.setValueTextColor(Color.WHITE);
            dataset.setValueLineColor(Color.parseColor("#a1a1a1"));
            PieData pieData = new PieData(dataset);

            // 饼图描述
            Description description = new Description();
            description.setText("");
            picChart.setDescription(description);// 设置

            pieData.setDrawValues(true);
            // With setUsePercentValues below, each value is shown as its share of the slices
            // drawn: online 3 and card 1 display as 75% and 25%.
            pieData.setValueFormatter(new PercentFormatter());

            // A zero hole radius and zero translucent ring give a solid pie instead of a donut.
            picChart.setHoleRadius(0f);  //半径
            picChart.setTransparentCircleRadius(0f); // 半透明圈

            picChart.setData(pieData);

            // 展示成百分比
            picChart.setUsePercentValues(true);
            picChart.setEntryLabelTextSize(12f);


        } else {
            // clear removes the old data so the chart falls back to its no-data text.
            picChart.clear();
            picChart.setNoDataText("暂无数据");
            picChart.setNoDataTextColor(Color.parseColor("#8A8D9E"));
        }

        // Runs on both branches; invalidate forces the redraw after either new data or the cleared
        // state.
        picChart.getLegend().setTextColor(Color.parseColor("#8A8D9E"));
        picChart.invalidate(); // 刷新
    }

    @Override
    public int viewType() {
        // The adapter matches this type to pick this provider, and layout() inflates the card that
        // must contain pic_chart and tl_1.
        return DataCenterAdapter.TYPE_PIE;
    }

    @Override
    public int layout() {
        return R.layout.data_center_pie;
    }
}
