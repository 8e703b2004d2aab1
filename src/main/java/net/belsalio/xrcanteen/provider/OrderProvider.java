/*
 * Renders the order card, which is a three-series line chart plus an order list, both filled from
 * one OrderBean. convert binds the chart and calls buildChart, then wires the date tabs, binds the
 * list and its adapter, and calls buildList. The "more" row opens OrderActivity with the current
 * date_type. A tab selection stores its position and calls requestData, which refetches the bean
 * for the shop and redraws both chart and list on success, or clears both on failure.
 */
package net.belsalio.xrcanteen.provider;

import android.graphics.Color;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.adapter.DataCenterAdapter;
import net.belsalio.xrcanteen.adapter.OrderAdapter;
import net.belsalio.xrcanteen.api.remote.BossDataCenterApi;
import net.belsalio.xrcanteen.app.datacenter.boss.OrderActivity;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.center.BaseDataBean;
import net.belsalio.xrcanteen.bean.center.LineItemBean;
import net.belsalio.xrcanteen.bean.center.OrderBean;
import net.belsalio.xrcanteen.bean.center.OrderItemBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.MyListView;
import net.belsalio.xrcanteen.utils.UIHelper;

public class OrderProvider extends BaseItemProvider<BaseDataBean, BaseViewHolder> {

    private LineChart mLineChart;

    MyListView listView;

    private List<OrderItemBean> list;
    private OrderAdapter adapter;

    private SegmentTabLayout tl_1;
    String[] mTitles = {"日", "周", "月"};
    /**
     * Last chosen tab position, read by the "more" click handler.
     */
    private int date_type = 0;

    /**
     * Axis formatter that turns an x value into a label by array index; buildChart builds its
     * arrays from the time strings of each graph point.
     */
    class LabelFormatter implements IAxisValueFormatter {
        private final String[] mLabels;

        public LabelFormatter(String[] labels) {
            mLabels = labels;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            try {
                // The cast truncates, e.g. 2.7 reads label 2. An out-of-range index falls back to
                // the first label, or to none when the reply had no points.
                return mLabels[(int) value];
            } catch (Exception e) {
                e.printStackTrace();
                return mLabels.length > 0 ? mLabels[0] : "";
            }

        }
    }

    @Override
    public void convert(BaseViewHolder helper, BaseDataBean data, int position) {
        OrderBean bean = (OrderBean) data;

        mLineChart = helper.getView(R.id.chart);

        // The chart is built first because it needs only mLineChart, while buildList needs the
        // adapter created below.
        buildChart(bean);

        tl_1 = helper.getView(R.id.tl_1);
        tl_1.setTabData(mTitles);
        tl_1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                // Stored for the "more" click handler; the request takes the position directly.
                OrderProvider.this.date_type = position;
                requestData(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        listView = helper.getView(R.id.listviewsimple);

        list = new ArrayList<>();

        adapter = new OrderAdapter(mContext, R.layout.listview_item_order, list);

        listView.setAdapter(adapter);

        // Runs after the adapter exists, since buildList clears and fills it.
        buildList(bean);

        helper.getView(R.id.ll_more).setOnClickListener(view -> {
            // Reads date_type at click time, so it follows the latest tab selection.
            OrderActivity.show(mContext, OrderActivity.CATEGORY_STORE, date_type);
        });
    }

    private void requestData(int date_type) {

        BossDataCenterApi.getBossOrderData(AccountHelper.getShopId(), date_type, new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String res) {

                ResultBean<OrderBean> result = AppOperator.createGson().fromJson(
                        res,
                        new TypeToken<ResultBean<OrderBean>>() {
                        }.getType()
                );

                //未登录
                if (result != null && result.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (result != null && result.isSuccess() && result.getResult() != null) {
                    // The chart and the list are refreshed from the same reply, so they show the
                    // same period.
                    buildChart(result.getResult());

                    buildList(result.getResult());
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
                // On failure both views are emptied: clear() drops the chart data and the adapter
                // loses its rows.
                mLineChart.clear();
                adapter.clear();
                adapter.notifyDataSetChanged();
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void buildChart(OrderBean data) {
        // Each graph point becomes one x position i; for example, the third point sits at x = 2
        // with its time as its label.
        List<LineItemBean> graphList = data.getGraph_list();

        List<Entry> entries = new ArrayList<>();

        String[] xLabel1 = new String[graphList.size()];

        // Three passes over the same points build the online count, the average and the offline
        // count series. Each pass also fills a label array, and all three arrays hold the same
        // time strings.
        for (int i = 0; i < graphList.size(); i++) {
            entries.add(new Entry(i, graphList.get(i).getCount()));

            xLabel1[i] = graphList.get(i).getTime();
        }

        List<Entry> entries1 = new ArrayList<>();

        String[] xLabel2 = new String[graphList.size()];

        for (int i = 0; i < graphList.size(); i++) {
            entries1.add(new Entry(i, graphList.get(i).getAvg_count()));

            xLabel2[i] = graphList.get(i).getTime();
        }

        List<Entry> entries2 = new ArrayList<>();

        String[] xLabel3 = new String[graphList.size()];

        for (int i = 0; i < graphList.size(); i++) {
            entries2.add(new Entry(i, graphList.get(i).getOffline_count()));

            xLabel3[i] = graphList.get(i).getTime();
        }

        // 是否绘制右边轴(右侧Y轴）
        mLineChart.getAxisRight().setEnabled(false);
        // 获取左侧Y轴
        YAxis axisLeft = mLineChart.getAxisLeft();

        // 是否绘制左边轴(左侧Y轴）
        axisLeft.setEnabled(true);
        // y轴起点值为0
        axisLeft.setStartAtZero(true);
        // 不画线
        axisLeft.setDrawGridLines(false);
        //设置无Y轴线
        axisLeft.setDrawAxisLine(false);

        axisLeft.setTextColor(Color.parseColor("#8A8D9E"));

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#8A8D9E"));
        xAxis.setAxisLineColor(Color.parseColor("#76B1E9"));
        // 不画线
        xAxis.setDrawGridLines(false);
        // 显示标签
        xAxis.setDrawLabels(true);
        // 设置X轴显示在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // Empty text, so the chart draws no description string.
        String desc = "";

        LineData data1 = new LineData();

        // Each setValueFormatter call replaces the one before, so the xLabel3 formatter set last
        // stays in effect. Since the three arrays are equal, the labels come out the same.
        xAxis.setValueFormatter(new LabelFormatter(xLabel1));

        // First series: online order counts, drawn in blue as a smooth cubic curve without point
        // markers.
        LineDataSet dataSet = new LineDataSet(entries, "线上订单");

        dataSet.setDrawValues(false);

        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        //不显示点
        dataSet.setDrawCircles(false);

        dataSet.setDrawCircleHole(false);

        // Highlighting stays on but uses a transparent color, so tapping draws no visible
        // highlight line.
        dataSet.setHighlightEnabled(true);

        dataSet.setHighLightColor(Color.TRANSPARENT);

        dataSet.setColor(Color.parseColor("#3D6DC7"));

        dataSet.setValueTextColor(Color.parseColor("#3D6DC7"));

        data1.addDataSet(dataSet);

        xAxis.setValueFormatter(new LabelFormatter(xLabel2));

        // Second series: the peer online average, drawn in red.
        LineDataSet dataSet1 = new LineDataSet(entries1, "同级线上平均");

        dataSet1.setDrawValues(false);

        dataSet1.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        //不显示点
        dataSet1.setDrawCircles(false);

        dataSet1.setDrawCircleHole(false);

        dataSet1.setHighlightEnabled(true);

        dataSet1.setHighLightColor(Color.TRANSPARENT);

        dataSet1.setColor(Color.parseColor("#DE6067"));

        dataSet1.setValueTextColor(Color.parseColor("#DE6067"));

        data1.addDataSet(dataSet1);

        xAxis.setValueFormatter(new LabelFormatter(xLabel3));

        // Third series: offline order counts, drawn in dark blue.
        LineDataSet dataSet2 = new LineDataSet(entries2, "线下订单");

        dataSet2.setDrawValues(false);

        dataSet2.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        //不显示点
        dataSet2.setDrawCircles(false);

        dataSet2.setDrawCircleHole(false);

        dataSet2.setHighlightEnabled(true);

        dataSet2.setHighLightColor(Color.TRANSPARENT);

        dataSet2.setColor(Color.parseColor("#2E3870"));

        dataSet2.setValueTextColor(Color.parseColor("#2E3870"));

        data1.addDataSet(dataSet2);

        // The zoom factor comes from the point count. For example, 24 points give 24 / 8 = 3.0,
        // which shows about eight points across the visible width; fewer than eight points give a
        // factor below 1.
        float fScaleX = xLabel1.length / 8.0f;

        // fitScreen resets the earlier zoom first, so a refetch zooms from the unscaled view
        // instead of compounding the previous factor.
        mLineChart.fitScreen();
        mLineChart.zoom(fScaleX, 1.0f, 0, 0);

        // Both axes animate over 1500 ms with the same ease-in-sine curve.
        mLineChart.animateXY(1500, 1500, Easing.EasingOption.EaseInSine, Easing.EasingOption.EaseInSine);

        mLineChart.setTouchEnabled(true);

        // The zoom above is set in code. With user scaling turned off below and dragging on, the
        // user pans across the zoomed chart instead of rescaling it.
        mLineChart.setDragEnabled(true);

        mLineChart.setPinchZoom(true);

        // 禁止缩放
        mLineChart.setScaleEnabled(false);

        // Data is attached after all axis and series settings, and invalidate below triggers the
        // redraw.
        mLineChart.setData(data1);

        mLineChart.getLegend().setTextColor(Color.parseColor("#8A8D9E"));

        Description description = new Description();
        description.setText(desc);
        description.setPosition(20f, 50f);
        mLineChart.setDescription(description);

        mLineChart.invalidate();

    }

    private void buildList(OrderBean bean) {
        // Points the field at the reply's order list, then copies it into the adapter after
        // clearing it.
        list = bean.getOrder_list();
        adapter.clear();
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int viewType() {
        return DataCenterAdapter.TYPE_ORDER;
    }

    @Override
    public int layout() {
        return R.layout.data_center_order;
    }
}
