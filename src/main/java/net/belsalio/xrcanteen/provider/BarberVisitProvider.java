/*
 * Draws a visitor card for a multi-type list: a line chart comparing visitor counts with an
 * average, and a list of visitor records, both taken from a VistorItemBean. convert binds the
 * views, draws the chart and list from the bound item, and hooks a day/week/month segment tab.
 * Choosing a tab stores its index in date_type and fetches fresh data for the shop. A successful
 * reply is drawn through the same buildChart and buildList. The chart, list view, adapter and
 * date_type are fields that each convert overwrites, so the asynchronous callbacks draw into
 * whichever views were bound last.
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
import com.github.mikephil.charting.components.Legend;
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
import net.belsalio.xrcanteen.adapter.VisitAdapter;
import net.belsalio.xrcanteen.api.remote.BarberDataCenterApi;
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

public class BarberVisitProvider extends BaseItemProvider<BaseDataBean, BaseViewHolder> {

	/**
	 * Assigned in convert; buildChart and the failure callback both draw into it, so convert must
	 * run before either.
	 */
	private LineChart mLineChart;
	String[] mTitles = { "日", "周", "月" };
	private SegmentTabLayout tl_1;
	/**
	 * Tab index 0, 1 or 2 in the order of mTitles; it is sent unchanged to the server and to
	 * VisitorActivity.
	 */
	private int date_type = 0;
	private MyListView listView;
	private VisitAdapter adapter;
	/**
	 * Starts as the empty list handed to the new adapter; buildList then points it at the reply's
	 * visitor list.
	 */
	private List<VisitHistoryBean> list;

	@Override
	public void convert(BaseViewHolder helper, BaseDataBean item, int position) {
		// Throws ClassCastException for any other bean type, so this provider must only receive
		// items of its BARBER_TYPE_VISIT view type.
		VistorItemBean bean = (VistorItemBean)item;

        mLineChart = helper.getView(R.id.chart);
		// Must come after mLineChart is assigned, because buildChart configures that field.
		buildChart(bean);

		tl_1 = helper.getView(R.id.tl_1);
		tl_1.setTabData(mTitles);
		tl_1.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				date_type = position;
				// The tab position is used directly as the date type; reselecting the current tab
				// does nothing, so it does not reload.
				requestData(position);
			}

			@Override
			public void onTabReselect(int position) {
				
			}
		});
		listView = helper.getView(R.id.listviewsimple);
		list = new ArrayList<>();
		// The adapter must exist before buildList, which clears and refills it.
		adapter = new VisitAdapter(mContext, R.layout.listview_item_visit, list);
		listView.setAdapter(adapter);
		buildList(bean);

		helper.getView(R.id.ll_more).setOnClickListener(new forbidClickListener() {
			@Override
			protected void forbidClick(View v) {
				// Passes the currently selected date_type, so the detail screen opens on the same
				// period as this card.
				VisitorActivity.show(mContext, VisitorActivity.CATALOG_BARBER, date_type);
			}
		});
	}

	@Override
	public int viewType() {
		return BarberDataCenterAdapter.BARBER_TYPE_VISIT;
	}

	@Override
	public int layout() {
		return R.layout.provider_barber_visit;
	}

	/**
	 * A login-required reply opens sign-in. A successful reply with a result redraws both the
	 * chart and the list. Empty results leave the card as it is; a failed request clears it.
	 */
	private void requestData(final int dateType){
		// Fetches visitor records for the signed-in account's shop and the chosen period.
		BarberDataCenterApi.getBarberVisitorRecord(AccountHelper.getShopId(), dateType, new TextHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				// If Gson yields null, for example for an empty body, both checks below fail and
				// the card is left unchanged.
				ResultBean<VistorItemBean> entity = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<VistorItemBean>>(){}.getType());
				// The login check comes first, so a reply that needs sign-in is never drawn even
				// if it also reports success.
				if(entity != null && entity.isLogin()){
					UIHelper.showSigninActivity(mContext);
				}else if(entity != null && entity.isSuccess()){
					if (entity.getResult() != null){
						buildChart(entity.getResult());
						buildList(entity.getResult());
					}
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
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				mLineChart.clear();
				adapter.clear();
				adapter.notifyDataSetChanged();
				Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Builds two series from graph_list, count and avg_count, both placed at x = index with the
	 * point's time as its label. For example, three points with times A, B and C give entries at x
	 * 0, 1 and 2, and labels [A, B, C], so x = 1 is labelled B. A null graph_list throws here.
	 */
	private void buildChart(final VistorItemBean item){
		List<LineItemBean> list = item.getGraph_list();
		List<Entry> values = new ArrayList<>();
		String[] mLabels =  new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			Entry entry = new Entry(i, list.get(i).getCount());
			values.add(entry);
			mLabels[i] = list .get(i).getTime();
		}
		List<Entry> avg_values = new ArrayList<>();
		String[] avg_mLabels =  new String[list.size()];
		// Produces labels identical to mLabels, since both loops read the same getTime values.
		for (int i = 0; i < list.size(); i++) {
			Entry entry = new Entry(i, list.get(i).getAvg_count());
			avg_values.add(entry);
			avg_mLabels[i] = list .get(i).getTime();
		}
		// The variable first holds the right axis only to disable it, then is reused for the left
		// axis.
		YAxis leftAxis = mLineChart.getAxisRight();
		leftAxis.setEnabled(false);

		leftAxis = mLineChart.getAxisLeft();
		leftAxis.setEnabled(true);
		leftAxis.setStartAtZero(true);
		leftAxis.setDrawGridLines(false);
		leftAxis.setDrawAxisLine(false);
		leftAxis.setTextColor(Color.parseColor("#8A8D9E"));

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#8A8D9E"));
		xAxis.setAxisLineColor(Color.parseColor("#76B1E9"));
        xAxis.setDrawGridLines(false);
		xAxis.setDrawLabels(true);
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		// create a dataset and give it a type
		LineData lineData = new LineData();
		
		// This formatter is replaced at the second setValueFormatter below by one built from
		// avg_mLabels; both arrays hold the same times, so the labels drawn are the same.
		xAxis.setValueFormatter(new LabelFormatter(mLabels));
		LineDataSet lineDataSet = new LineDataSet(values, "我的访客");
		lineDataSet.setDrawValues(false);//数值
		lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);//折线曲率
		lineDataSet.setDrawCircles(false);//点
		lineDataSet.setDrawCircleHole(false);//画点背景色
		lineDataSet.setHighlightEnabled(true);
		lineDataSet.setHighLightColor(Color.TRANSPARENT);
		lineDataSet.setColor(Color.parseColor("#3D6DC7"));//设置线的颜色
		lineDataSet.setValueTextColor(Color.parseColor("#3D6DC7"));//设置数值颜色
		lineData.addDataSet(lineDataSet);

		xAxis.setValueFormatter(new LabelFormatter(avg_mLabels));
		LineDataSet avg_lineDataSet = new LineDataSet(avg_values, "同级线上平均");
		avg_lineDataSet.setDrawValues(false);//数值
		avg_lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);//折线曲率
		avg_lineDataSet.setDrawCircles(false);//点
		avg_lineDataSet.setDrawCircleHole(false);//画点背景色
		avg_lineDataSet.setHighlightEnabled(true);
		avg_lineDataSet.setHighLightColor(Color.TRANSPARENT);
		avg_lineDataSet.setColor(Color.parseColor("#DE6067"));//设置线的颜色
		avg_lineDataSet.setValueTextColor(Color.parseColor("#DE6067"));//设置数值颜色

		lineData.addDataSet(avg_lineDataSet);

		// With 16 points the factor is 2, so roughly eight points fit across the chart at once.
		// fitScreen resets any earlier zoom first, so repeated redraws do not multiply the zoom.
		float scaleValue = (mLabels.length / 8f);//计算缩放比
		mLineChart.fitScreen();
		mLineChart.zoom(scaleValue, 1f, 0f, 0f);
		// draw points over time
		mLineChart.animateXY(1500, 1500, Easing.EasingOption.EaseInSine, Easing.EasingOption.EaseInSine);
		mLineChart.setTouchEnabled(true);//可触摸
		mLineChart.setDragEnabled(true);//可拖曳
		mLineChart.setPinchZoom(true);
		// Scaling by the user is turned off after the zoom is set in code, while dragging stays on
		// so the zoomed chart can be panned.
		mLineChart.setScaleEnabled(false);//不缩放
		mLineChart.setData(lineData);

		Legend l = mLineChart.getLegend();
		l.setTextColor(Color.parseColor("#8A8D9E"));
		Description description = new Description();
		// An empty text keeps a description from being drawn on the chart.
		description.setText("");
		description.setPosition(20, 50);
		mLineChart.setDescription(description);

		// refresh
		mLineChart.invalidate();

	}

	/**
	 * Replaces the adapter's contents with the reply's visitor list and refreshes the list view.
	 */
	private void buildList(VistorItemBean item){
		list = item.getVisitor_list();
		adapter.clear();
		adapter.addAll(list);
		adapter.notifyDataSetChanged();
	}
	
	class LabelFormatter implements IAxisValueFormatter {

		/** 所有的标签 */
		private final String[] mLabels;

		public LabelFormatter(String[] labels) {
			mLabels = labels;
		}

		@Override
		public String getFormattedValue(float value, AxisBase axis) {
			// An out-of-range index falls back to the first label, or to none when the reply had
			// no points.
			try {
				// The float x value is truncated to an array index, so 2.7 reads label 2.
				return mLabels[(int) value];
			} catch (Exception e) {
				e.printStackTrace();
				return mLabels.length > 0 ? mLabels[0] : "";
			}
		}
	}
}
