/*
 * Shows a store-achievement card as a single-row grid, one column per item, with a day/month tab
 * that fetches the figures again. convert sizes the grid from the item count, builds the adapter
 * and fills it through buildList. buildList also passes the current date_type to the adapter.
 * Choosing a tab maps its index to a server date type and sends the request. A successful reply or
 * a failure is then drawn through buildList. The grid, adapter, list and date_type are fields that
 * each bind overwrites.
 */
package net.belsalio.xrcanteen.provider;

import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.adapter.CashierDataCenterAdapter;
import net.belsalio.xrcanteen.api.remote.BossDataCenterApi;
import net.belsalio.xrcanteen.app.datacenter.cashier.adapter.CashierAchievementAdapter;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.center.AchievementBean;
import net.belsalio.xrcanteen.bean.center.AchievementItemBean;
import net.belsalio.xrcanteen.bean.center.BaseDataBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.utils.TDevice;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.utils.Util;

public class CashierAchievementProvider extends BaseItemProvider<BaseDataBean, BaseViewHolder> {

	private SegmentTabLayout tl_1;
	private String[] mTitles = { "日", "月" };
	private int date_type = 0;
	private List<AchievementItemBean> list;
	private CashierAchievementAdapter adapter;
	private GridView home_grid;

	@Override
	public void convert(BaseViewHolder helper, BaseDataBean item, int position) {
		AchievementBean bean = (AchievementBean)item;
		// getItems must not be null, because its size is read straight away.
		list = bean.getItems();
		home_grid = helper.getView(R.id.home_grid);
		int size = list.size();
		int columnWidth = 100;
		//获取屏幕信息
		Util.getScreenWidth(mContext);
		// Each column takes 100 dp plus 10 dp. At a density of 2 that is 200 + 20 = 220 px, so 4
		// items give a grid 880 px wide.
		int itemWidth = TDevice.dip2px(mContext,columnWidth) + TDevice.dip2px(mContext,10);
		int gridviewWidth = (itemWidth * size);
		// LinearLayout params only take effect if the grid's parent is a LinearLayout.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		home_grid.setLayoutParams(params);
		home_grid.setColumnWidth(TDevice.dip2px(mContext,columnWidth));
		// One column per item keeps all items in a single row.
		home_grid.setNumColumns(size);
		home_grid.setHorizontalSpacing(1);
		tl_1 = helper.getView(R.id.tl_1);
		tl_1.setTabData(mTitles);
		tl_1.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				date_type = position;
				// Tab 1 ("月") is sent as date type 2, so the server only receives 0 or 2, never 1.
				if (date_type==1){
					date_type = 2;
				}
				requestData(date_type);
			}

			@Override
			public void onTabReselect(int position) {

			}
		});

		// The adapter starts with the bound item's list, and buildList then passes the same list
		// again together with date_type.
		adapter = new CashierAchievementAdapter(mContext, list);
		home_grid.setAdapter(adapter);
		buildList(list);
	}

	@Override
	public int viewType() {
		return CashierDataCenterAdapter.TYPE_ACHIEVEMENT;
	}

	@Override
	public int layout() {
		return R.layout.data_center_achievement;
	}

	private void buildList(List<AchievementItemBean> list){
		// The type is set before the data so the adapter shows the new rows for the current
		// period.
		adapter.setType(date_type);
		adapter.upDataList(list);
		adapter.notifyDataSetChanged();
	}

	/**
	 * A login-required reply opens sign-in; a successful reply with a result replaces the items.
	 * A null result changes nothing; a failed request empties the grid and says so.
	 */
	private void requestData(final int dateType){
		// Fetches achievement figures for the signed-in account's shop and the chosen period.
		BossDataCenterApi.getCenterStoreAchievement(AccountHelper.getShopId(), dateType, new TextHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				// If Gson yields null, both checks below fail and the grid is left unchanged.
				ResultBean<List<AchievementItemBean>> entity = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<List<AchievementItemBean>>>(){}.getType());
				if(entity != null && entity.isLogin()){
					UIHelper.showSigninActivity(mContext);
				}else if(entity != null && entity.isSuccess()){
					if (entity.getResult() != null){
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
				// An empty list clears the grid through the same path a normal reply uses.
				buildList(new ArrayList<>());
				Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
