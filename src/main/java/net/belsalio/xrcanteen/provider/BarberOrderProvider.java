/*
 * Renders the barber order card: a line chart of order counts over time above a list of orders,
 * both taken from one OrderBean. convert casts the row, draws the chart, wires a day/week/month
 * segment control, fills the list and hooks the "more" row to the order screen in its barber
 * category. A tab change stores the index in date_type and fetches that period's OrderBean. A good
 * reply rebuilds both chart and list through buildChart and buildList. The chart plots three
 * series, own online orders, peer average and offline orders, each point placed at its index on
 * the X axis. LabelFormatter turns those indexes back into the time labels.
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
import net.belsalio.xrcanteen.adapter.BarberDataCenterAdapter;
import net.belsalio.xrcanteen.adapter.OrderAdapter;
import net.belsalio.xrcanteen.api.remote.BarberDataCenterApi;
import net.belsalio.xrcanteen.app.datacenter.boss.OrderActivity;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.center.BaseDataBean;
import net.belsalio.xrcanteen.bean.center.LineItemBean;
import net.belsalio.xrcanteen.bean.center.OrderBean;
import net.belsalio.xrcanteen.bean.center.OrderItemBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.MyListView;
import net.belsalio.xrcanteen.utils.UIHelper;

/**
 * 订单
 *
 */
public class BarberOrderProvider extends BaseItemProvider<BaseDataBean, BaseViewHolder> {

    /**
     * Positions 0, 1 and 2 of these tabs are the date_type codes for the request and the order
     * screen.
     */
    String[] mTitles = {"日", "周", "月"};

    private OrderAdapter adapter;

    private MyListView listView;

    /**
     * Shared by the tab listener and the "more" click handler. It is 0 until a tab is picked.
     */
    private int date_type = 0;

    // 图表
    private LineChart mLineChart;

    private SegmentTabLayout tl_1;

    private List<OrderItemBean> list;

    @Override
    public void convert(BaseViewHolder helper, BaseDataBean data, int position) {

        OrderBean bean = (OrderBean) data;

        // The chart is looked up and drawn first. buildChart only needs mLineChart and the bean,
        // not the list adapter.
        mLineChart = helper.getView(R.id.chart);
        buildChart(bean);

        tl_1 = helper.getView(R.id.tl_1);
        tl_1.setTabData(mTitles);
        tl_1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Stored before the request so that a "more" click opens the period that is being
                // loaded.
                date_type = position;
                requestData(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        listView = helper.getView(R.id.listviewsimple);

        // 初始化数据
        list = new ArrayList<>();
        // The adapter starts empty, and buildList fills it from the bean's order list.
        adapter = new OrderAdapter(mContext, R.layout.listview_item_order, list);
        listView.setAdapter(adapter);

        // The first render uses the bound bean's orders; no request is made until a tab is picked.
        buildList(bean);

        // date_type is read when clicked, so the order screen opens on the currently selected
        // tab's period.
        helper.getView(R.id.ll_more).setOnClickListener(v -> OrderActivity.show(mContext, OrderActivity.CATEGORY_BARBER, date_type));

    }

    /**
     * 请求订单数据中心数据
     */
    private void requestData(int date_type) {
        // The reply wraps a full OrderBean, carrying both the graph points and the order list.
        BarberDataCenterApi.getBarberCenterOrderData(AccountHelper.getShopId(), date_type, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {

                ResultBean<OrderBean> resultBean = AppOperator.createGson().fromJson(response,
                        new TypeToken<ResultBean<OrderBean>>() {
                        }.getType());
                // A login-required reply opens sign-in and leaves chart and list untouched.
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {

                    // The chart and the list are rebuilt from the same reply bean. An unsuccessful
                    // reply leaves both as they were; a failed request clears them.
                    buildChart(resultBean.getResult());
                    buildList(resultBean.getResult());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On failure the chart's data and the list rows are removed, so nothing from the
                // previous period stays on screen.
                mLineChart.clear();
                adapter.clear();
                adapter.notifyDataSetChanged();
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
    }

    /**
     * 创建图表
     */
    private void buildChart(OrderBean bean) {

        // All three series and their labels come from this one list, so every series has the same
        // number of points.
        List<LineItemBean> graph_list = bean.getGraph_list();

        // 线上订单
        List<Entry> list_1 = new ArrayList<>();
        String[] mLabels_1 = new String[graph_list.size()];

        for (int i = 0; i < graph_list.size(); i++) {
            // The X value is the point's index, not a time. Point 3 sits at x = 3, and
            // LabelFormatter maps 3 back to graph_list.get(3).getTime().
            list_1.add(new Entry(i, graph_list.get(i).getCount()));
            mLabels_1[i] = graph_list.get(i).getTime();
        }

        // 同级平均线上订单
        List<Entry> list_2 = new ArrayList<>();
        String[] mLabels_2 = new String[graph_list.size()];

        for (int i = 0; i < graph_list.size(); i++) {
            // The peer average is plotted on the same index scale, so it lines up with the online
            // series point for point.
            list_2.add(new Entry(i, graph_list.get(i).getAvg_count()));
            mLabels_2[i] = graph_list.get(i).getTime();
        }

        // 线下订单
        List<Entry> list_3 = new ArrayList<>();
        String[] mLabels_3 = new String[graph_list.size()];

        for (int i = 0; i < graph_list.size(); i++) {
            // The third pass reads the offline count, giving a third line on the same X positions.
            list_3.add(new Entry(i, graph_list.get(i).getOffline_count()));
            mLabels_3[i] = graph_list.get(i).getTime();
        }

        // 左侧Y轴
        mLineChart.getAxisRight().setEnabled(false);
        YAxis yAxis = mLineChart.getAxisLeft();
        yAxis.setEnabled(true);
        // The Y range starts from zero rather than from the smallest count, so lines are not
        // exaggerated.
        yAxis.setStartAtZero(true);
        yAxis.setDrawGridLines(false);
        yAxis.setDrawAxisLine(false);
        yAxis.setTextColor(Color.parseColor("#8A8D9E"));

        // X轴
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#8A8D9E"));
        xAxis.setAxisLineColor(Color.parseColor("#76B1E9"));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        // Labels sit under the plot, where the time strings from the formatter are shown.
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // 数据集
        LineData lineData = new LineData();

        // 显示线上数据
        LineDataSet set_1;
        // The X axis holds one formatter, so each later call replaces this one and the last, set
        // before set_3, stays. All three label arrays hold the same times, so the labels shown are
        // the same.
        xAxis.setValueFormatter(new LabelFormatter(mLabels_1));
        // The label passed here is the legend text for this series.
        set_1 = new LineDataSet(list_1, "线上订单");
        set_1.setDrawValues(false);      // 不显示数据
        // Cubic Bezier mode smooths the line between points instead of joining them with straight
        // segments.
        set_1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set_1.setDrawCircles(false);     // 不显示数据点
        set_1.setDrawCircleHole(false);  // 不显示空心
        // Highlighting stays on but its line is transparent, so a touch selects a point without
        // drawing a cross-hair.
        set_1.setHighlightEnabled(true);
        set_1.setHighLightColor(Color.TRANSPARENT);   // 不绘制高亮线
        set_1.setColor(Color.parseColor("#3D6DC7"));     //  线颜色
        set_1.setValueTextColor(Color.parseColor("#3D6DC7")); //  数值文字颜色
        lineData.addDataSet(set_1);

        // 显示同级平均线上线
        LineDataSet set_2;
        xAxis.setValueFormatter(new LabelFormatter(mLabels_2));
        // A second color keeps the peer average apart from the shop's own online line.
        set_2 = new LineDataSet(list_2, "同级线上平均");
        set_2.setDrawValues(false);      // 不显示数据
        set_2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set_2.setDrawCircles(false);     // 不显示数据点
        set_2.setDrawCircleHole(false);  // 不显示空心
        set_2.setHighlightEnabled(true);
        set_2.setHighLightColor(Color.TRANSPARENT);   // 不绘制高亮线
        set_2.setColor(Color.parseColor("#DE6067"));     //  线颜色
        set_2.setValueTextColor(Color.parseColor("#DE6067")); //  数值文字颜色
        lineData.addDataSet(set_2);

        // 显示线下数据
        LineDataSet set_3;
        xAxis.setValueFormatter(new LabelFormatter(mLabels_3));
        // The third series is added last, so it is drawn above the other two.
        set_3 = new LineDataSet(list_3, "线下订单");
        set_3.setDrawValues(false);      // 不显示数据
        set_3.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set_3.setDrawCircles(false);     // 不显示数据点
        set_3.setDrawCircleHole(false);  // 不显示空心
        set_3.setHighlightEnabled(true);
        set_3.setHighLightColor(Color.TRANSPARENT);   // 不绘制高亮线
        set_3.setColor(Color.parseColor("#2E3870"));     //  线颜色
        set_3.setValueTextColor(Color.parseColor("#2E3870")); //  数值文字颜色
        lineData.addDataSet(set_3);

        // Scale is the point count over 8. With 24 points it is 3.0, so one screen width shows 8
        // points and the rest is reached by dragging. With 16 points it is 2.0.
        float scale = mLabels_1.length / 8.0F;
        // 按每屏8个数据缩放X轴
        mLineChart.fitScreen();
        // Zooms only along X, with Y factor 1, anchored at the origin, so the chart opens on the
        // earliest points.
        mLineChart.zoom(scale, 1, 0, 0);
        // 设置动画
        mLineChart.animateXY(1500, 1500, Easing.EasingOption.EaseInSine, Easing.EasingOption.EaseInSine);
        // 设置画面是否可拖动
        mLineChart.setTouchEnabled(true);
        // Dragging is what lets the user scroll past the first 8 points once the X axis is zoomed.
        mLineChart.setDragEnabled(true);
        // 双指是否可缩放
        mLineChart.setPinchZoom(true);
        // 是否可缩放
        mLineChart.setScaleEnabled(false);

        // 设置线表显示的数据
        mLineChart.setData(lineData);

        // 图例文字颜色，描述文字为空
        mLineChart.getLegend().setTextColor(Color.parseColor("#8A8D9E"));

        // An empty description text keeps the chart corner free of the library's default
        // description label.
        Description description = new Description();
        description.setText("");
        description.setPosition(20f, 50f);
        mLineChart.setDescription(description);
        // Forces a redraw so the new data and settings show without waiting for another layout
        // pass.
        mLineChart.invalidate();
    }

    /**
     * 创建订单列表
     */
    private void buildList(OrderBean bean) {
        // The field now refers to the reply's order list, and the adapter is refilled from it.
        list = bean.getOrder_list();
        adapter.clear();
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int viewType() {
        // Key the barber data-center adapter uses to route OrderBean rows to this provider.
        return BarberDataCenterAdapter.BARBER_TYPE_ORDER;
    }

    @Override
    public int layout() {
        // The layout must hold chart, tl_1, listviewsimple and ll_more, which convert looks up.
        return R.layout.data_center_order;
    }

    /**
     * Maps an X value back to a time label using the array built for one series in buildChart.
     */
    class LabelFormatter implements IAxisValueFormatter {
        private final String[] mLabels;

        public LabelFormatter(String[] labels) {
            mLabels = labels;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {

            try {
                // The cast truncates, so a value of 3.9 uses index 3. A negative or too-large
                // index throws and is handled by the fallback below.
                return mLabels[(int) value];
            } catch (Exception e) {
                e.printStackTrace();
                // An index outside the array falls back to the first label, or to none when the
                // reply had no points.
                return mLabels.length > 0 ? mLabels[0] : "";
            }
        }
    }
}
