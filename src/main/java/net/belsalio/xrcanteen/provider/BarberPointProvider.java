/*
 * Renders a data-center card as a pie chart of order counts split by source, with a day/week/month
 * switch that reloads it. convert casts the bound item to OrderPieBean, draws it through
 * buildChart and wires the segment tabs. Selecting a tab calls requestData, and its success
 * callback feeds the parsed result back into buildChart. The chart view is held in a field shared
 * by convert and the asynchronous callbacks, so a response draws into whichever chart was bound
 * last.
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

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.adapter.BarberDataCenterAdapter;
import net.belsalio.xrcanteen.api.remote.BossDataCenterApi;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.center.BaseDataBean;
import net.belsalio.xrcanteen.bean.center.OrderPieBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.utils.UIHelper;

public class BarberPointProvider extends BaseItemProvider<BaseDataBean, BaseViewHolder> {
    /**
     * Reassigned on each convert and read later by the request callbacks, so it must be set before
     * any tab can fire.
     */
    PieChart picChart;
    private SegmentTabLayout tl_1;
    /**
     * The tab order fixes the request argument: index 0, 1 and 2 are sent as the period for day,
     * week and month.
     */
    String[] mTitles = {"日", "周", "月"};

    @Override
    public void convert(BaseViewHolder helper, BaseDataBean item, int position) {
        // The cast relies on the adapter sending only OrderPieBean items to this view type; any
        // other bean throws ClassCastException here.
        OrderPieBean bean = (OrderPieBean) item;
        picChart = helper.getView(R.id.pic_chart);
        buildChart(bean);

        tl_1 = helper.getView(R.id.tl_1);
        tl_1.setTabData(mTitles);
        // A fresh listener is installed on each bind and replaces the one from any earlier binding
        // of this view.
        tl_1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                requestData(position);
            }

            // Tapping the tab that is already selected does nothing, so it does not refetch.
            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void requestData(int position) {
        BossDataCenterApi.getBossOrderPieData(AccountHelper.getShopId(), position, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                ResultBean<OrderPieBean> resultBean = AppOperator.createGson().fromJson(s, new TypeToken<ResultBean<OrderPieBean>>(){}.getType());
                // A response flagged as needing login opens the sign-in screen and leaves the
                // chart as it is. A response that is unsuccessful or has no result is ignored,
                // which also keeps the old chart.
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

            // A failed request clears the chart, so the previous period's pie does not stay.
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                picChart.clear();
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Adds a slice only for a source with a positive count, and adds colors in the same order so
     * each slice keeps its source's color. With online 3, offline 0, card 1 and store 0, the pie
     * has two slices, shown as 75% and 25%. A total of zero or less skips the pie and shows the
     * no-data text instead.
     */
    private void buildChart(OrderPieBean bean) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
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
            PieDataSet dataSet = new PieDataSet(entries, "");
            dataSet.setColors(colors);
            dataSet.setDrawValues(true);
            dataSet.setValueTextSize(12);
            dataSet.setValueTextColor(Color.WHITE);
            dataSet.setValueLineColor(Color.parseColor("#a1a1a1"));
            PieData data = new PieData(dataSet);
            Description description = new Description();
            description.setText("");
            picChart.setDescription(description);
            data.setDrawValues(true);
            // setUsePercentValues below turns slice values into shares of the total, and this
            // formatter appends the percent sign.
            data.setValueFormatter(new PercentFormatter());
            // A zero hole radius and a zero transparent-circle radius draw a solid pie instead of
            // the default donut.
            picChart.setHoleRadius(0);
            picChart.setTransparentCircleRadius(0);
            picChart.setData(data);
            picChart.setUsePercentValues(true);
            picChart.setEntryLabelTextSize(12);
        } else {
            // Clearing drops the old data, so the chart falls back to the no-data text set next.
            picChart.clear();
            picChart.setNoDataText("暂无数据");
            picChart.setNoDataTextColor(Color.parseColor("#8A8D9E"));
        }
        // Set in both branches so the legend color is the same with or without data.
        picChart.getLegend().setTextColor(Color.parseColor("#8A8D9E"));

        // Forces a redraw so the new data or the empty state appears at once.
        picChart.invalidate();
    }

    @Override
    public int viewType() {
        // Key that matches this provider to its items in BarberDataCenterAdapter.
        return BarberDataCenterAdapter.BARBER_TYPE_POINT;
    }

    @Override
    public int layout() {
        return R.layout.data_center_pie;

    }
}
