/*
 * Binds the visitor card of the data-center list: a line chart comparing the shop's visitor counts
 * with the peer online average, a day/week/month tab strip, and a visitor list. convert takes the
 * bound VistorItemBean and draws the chart and list from it. It also wires the tabs so that
 * picking one fetches that period through BossDataCenterApi, then redraws both views on success or
 * clears them on failure. The chart, list and adapter live in fields that each convert call
 * replaces, so a later reply updates whichever views were bound last. The 'more' link opens
 * VisitorActivity with the period the tabs last chose.
 */
package net.belsalio.xrcanteen.provider;

import android.graphics.Color;
import android.view.View;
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
import net.belsalio.xrcanteen.adapter.VisitAdapter;
import net.belsalio.xrcanteen.api.remote.BossDataCenterApi;
import net.belsalio.xrcanteen.app.datacenter.boss.VisitorActivity;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.bean.VisitHistoryBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.center.BaseDataBean;
import net.belsalio.xrcanteen.bean.center.LineItemBean;
import net.belsalio.xrcanteen.bean.center.VistorItemBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.MyListView;
import net.belsalio.xrcanteen.utils.UIHelper;

public class VisitProvider extends BaseItemProvider<BaseDataBean, BaseViewHolder> {
    /**
     * Tab titles for day, week and month; a tab's index is the period code sent to the server and
     * to VisitorActivity.
     */
    String[] mTitles = {"日", "周", "月"};
    private SegmentTabLayout tl_1;
    private MyListView listView;
    private LineChart mLineChart;
    private VisitAdapter adapter;
    private List<VisitHistoryBean> list;
    /**
     * Last chosen tab index, 0 until a tab is picked; only the 'more' link reads it.
     */
    private int date_type = 0;

    @Override
    public void convert(BaseViewHolder helper, final BaseDataBean data, int position) {
        // The cast relies on the adapter routing only TYPE_VISIT items here, as viewType declares.
        VistorItemBean item = (VistorItemBean) data;
        mLineChart = (LineChart) helper.getView(R.id.chart);
        buildChart(item);

        tl_1 = (SegmentTabLayout) helper.getView(R.id.tl_1);
        tl_1.setTabData(mTitles);
        tl_1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Stored before the request so the 'more' link follows the period just picked,
                // even while the reply is pending.
                date_type = position;
                requestData(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        listView = (MyListView) helper.getView(R.id.listviewsimple);
        // A fresh adapter per bind; buildList then fills it from the bean.
        list = new ArrayList<>();
        adapter = new VisitAdapter(mContext, R.layout.listview_item_visit, list);
        listView.setAdapter(adapter);
        buildList(item);

        helper.getView(R.id.ll_more).setOnClickListener(new forbidClickListener() {
            @Override
            protected void forbidClick(View v) {
                VisitorActivity.show(mContext, VisitorActivity.CATALOG_STORE, date_type);
            }
        });
    }

    @Override
    public int viewType() {
        return DataCenterAdapter.TYPE_VISIT;
    }

    @Override
    public int layout() {
        return R.layout.data_center_visit;
    }


    /**
     * Fetches visitor data for the current shop and period and parses the reply into
     * ResultBean<VistorItemBean>. A login-required result opens the sign-in screen instead of
     * drawing. A successful non-null result rebuilds the chart and list. Anything else leaves both
     * unchanged.
     */
    private void requestData(int type) {
        BossDataCenterApi.getBossVisitorData(AccountHelper.getShopId(), type, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<VistorItemBean> result = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<VistorItemBean>>() {
                }.getType());

                if (result != null && result.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (result != null && result.isSuccess()
                        && result.getResult() != null) {
                    buildChart(result.getResult());
                    buildList(result.getResult());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On a network failure both views are emptied so that data from the previous
                // period is not left on screen, then a short 'load failed' toast appears.
                mLineChart.clear();
                adapter.clear();
                adapter.notifyDataSetChanged();
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
    }

    /**
     * Builds two series over the same points: for graph entry i, x is i, y is count in one series
     * and avg_count in the other, and the x label is the entry's time string. An empty graph list
     * gives two empty series and no labels.
     */
    private void buildChart(VistorItemBean item) {
        List<LineItemBean> graphList = item.getGraph_list();
        List<Entry> mine = new ArrayList<>();
        String[] xValues = new String[graphList.size()];
        for (int i = 0; i < graphList.size(); i++) {
            mine.add(new Entry(i, graphList.get(i).getCount()));
            xValues[i] = graphList.get(i).getTime();
        }
        List<Entry> avg = new ArrayList<>();
        String[] xAvgValues = new String[graphList.size()];
        for (int i = 0; i < graphList.size(); i++) {
            avg.add(new Entry(i, graphList.get(i).getAvg_count()));
            xAvgValues[i] = graphList.get(i).getTime();
        }
        mLineChart.getAxisRight().setEnabled(false);

        YAxis leftYAxis = mLineChart.getAxisLeft();
        leftYAxis.setEnabled(true);
        leftYAxis.setStartAtZero(true);
        leftYAxis.setDrawGridLines(false);
        leftYAxis.setDrawAxisLine(false);
        leftYAxis.setTextColor(Color.parseColor("#8A8D9E"));

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#8A8D9E"));
        xAxis.setAxisLineColor(Color.parseColor("#76B1E9"));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        LineData data = new LineData();
        // Both formatters wrap the same time strings; the later call below replaces this one.
        xAxis.setValueFormatter(new LabelFormatter(xValues));

        LineDataSet mineDataSet = new LineDataSet(mine, "我的访客");
        mineDataSet.setDrawValues(false);
        mineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        mineDataSet.setDrawCircles(false);
        mineDataSet.setDrawCircleHole(false);
        mineDataSet.setHighlightEnabled(true);
        mineDataSet.setHighLightColor(Color.TRANSPARENT);
        mineDataSet.setColor(Color.parseColor("#3D6DC7"));
        mineDataSet.setValueTextColor(Color.parseColor("#3D6DC7"));
        data.addDataSet(mineDataSet);

        xAxis.setValueFormatter(new LabelFormatter(xAvgValues));
        LineDataSet avgDataSet = new LineDataSet(avg, "同级线上平均");
        avgDataSet.setDrawValues(false);
        avgDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        avgDataSet.setDrawCircles(false);
        avgDataSet.setDrawCircleHole(false);
        avgDataSet.setHighlightEnabled(true);
        avgDataSet.setHighLightColor(Color.TRANSPARENT);
        avgDataSet.setColor(Color.parseColor("#DE6067"));
        avgDataSet.setValueTextColor(Color.parseColor("#DE6067"));
        data.addDataSet(avgDataSet);

        // Zooms so about eight points span the width: 24 points give xscale 3, so a third of the
        // range shows and the rest is reached by dragging. fitScreen first resets the earlier
        // zoom; without it, the zoom from a previous build would compound with this one.
        float xscale = xValues.length / 8f;
        mLineChart.fitScreen();
        mLineChart.zoom(xscale, 1, 0, 0);
        mLineChart.animateXY(1500, 1500, Easing.EasingOption.EaseInSine, Easing.EasingOption.EaseInSine);
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(true);
        mLineChart.setPinchZoom(true);
        // Dragging stays on so the zoomed range can be scrolled, while scale gestures are turned
        // off.
        mLineChart.setScaleEnabled(false);

        mLineChart.setData(data);
        mLineChart.getLegend().setTextColor(Color.parseColor("#8A8D9E"));

        // An empty description keeps the chart's default description label from showing.
        Description description = new Description();
        description.setText("");
        description.setPosition(20, 50);
        mLineChart.setDescription(description);

        mLineChart.invalidate();
    }

    /**
     * Maps an x index to its time label; any index outside the array falls back to the first
     * label, or to none when the reply had no points.
     */
    class LabelFormatter implements IAxisValueFormatter {
        private final String[] mLabels;

        public LabelFormatter(String[] labels) {
            mLabels = labels;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            try {
                // The float index is truncated, so 2.7 reads label 2; a negative or too-large
                // index throws and falls through to the fallback below.
                return mLabels[(int) value];
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mLabels.length > 0 ? mLabels[0] : "";
        }
    }

    /**
     * Points the list field at the bean's visitor list, then clears the adapter, adds those
     * entries and notifies it so the view redraws.
     */
    private void buildList(VistorItemBean item) {
        list = item.getVisitor_list();
        adapter.clear();
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
