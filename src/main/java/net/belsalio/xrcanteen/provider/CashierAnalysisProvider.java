/*
 * Shows an order-analysis card as a table-like list: one header row followed by one row per item,
 * with a day/month tab that fetches the rows again. The RoleState given to the constructor is
 * passed to every adapter this provider creates. convert binds the list and tab, creates an empty
 * adapter and fills it from the bound item. Replies and failures also go through buildList, so the
 * header row is rebuilt each time the list is refilled.
 */
package net.belsalio.xrcanteen.provider;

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
import net.belsalio.xrcanteen.adapter.CashierAnalysisAdapter;
import net.belsalio.xrcanteen.adapter.CashierDataCenterAdapter;
import net.belsalio.xrcanteen.api.remote.BossDataCenterApi;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.center.AnalysisBean;
import net.belsalio.xrcanteen.bean.center.AnalysisItemBean;
import net.belsalio.xrcanteen.bean.center.BaseDataBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.ui.MyListView;
import net.belsalio.xrcanteen.utils.UIHelper;

public class CashierAnalysisProvider extends BaseItemProvider<BaseDataBean, BaseViewHolder> {

	private SegmentTabLayout tl_1;
	private String[] mTitles = { "日", "月" };
	private int date_type = 0;
	private MyListView listView;
	private CashierAnalysisAdapter adapter;
	/**
	 * Fixed at construction and shared by every bind; each new CashierAnalysisAdapter receives it.
	 */
	private RoleState role;

	public CashierAnalysisProvider(RoleState role){
		this.role = role;
	}

	@Override
	public void convert(BaseViewHolder helper, BaseDataBean item, int position) {
		// Throws ClassCastException for any other bean type, so the provider must only get items
		// of the TYPE_ANALYSIS view type.
		AnalysisBean bean = (AnalysisBean)item;
		listView = helper.getView(R.id.listviewsimple);
		tl_1 = helper.getView(R.id.tl_1);
		tl_1.setTabData(mTitles);
		tl_1.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				date_type = position;
				// Tab 1 ("月") is sent as date type 2, so requests carry 0 or 2, never 1.
				if (date_type==1){
					date_type = 2;
				}
				requestData(date_type);
			}

			@Override
			public void onTabReselect(int position) {

			}
		});
		// The adapter starts empty; buildList supplies the header and the data rows.
		List<AnalysisItemBean> objects  = new ArrayList<AnalysisItemBean>();
		adapter = new CashierAnalysisAdapter(mContext, R.layout.data_center_cashier_item_analysis, objects, role);
		listView.setAdapter(adapter);
		// The first rows come from the bound item rather than from a request.
		buildList(bean.getItems());
	}

	@Override
	public int viewType() {
		return CashierDataCenterAdapter.TYPE_ANALYSIS;
	}

	@Override
	public int layout() {
		return R.layout.data_center_analysis;
	}

	/**
	 * Puts a header row (item, completed count, amount in yuan) as an ordinary bean at position 0,
	 * so data rows start at 1. items must not be null, since the loop walks it directly.
	 */
	private void buildList(List<AnalysisItemBean> items){
		List<AnalysisItemBean> list = new ArrayList<AnalysisItemBean>();
		AnalysisItemBean title = new AnalysisItemBean();
		title.setName("项目");
		title.setNums("完成（笔）");
		title.setAmount("金额（元）");
		list.add(title);
		for (AnalysisItemBean item : items) {
			list.add(item);
		}
		// The type is set before the rows are replaced, so the adapter already has the new period
		// when the list is redrawn.
		adapter.setType(date_type);
		adapter.clear();
		adapter.addAll(list);
		adapter.notifyDataSetChanged();
	}

	/**
	 * A login-required reply opens sign-in; a successful reply with a result rebuilds the list
	 * with its header. A null result leaves the list unchanged; a failed request leaves only the
	 * header and says so.
	 */
	private void requestData(final int dateType){
		// Fetches order analysis for the signed-in account's shop and the chosen period.
		BossDataCenterApi.getCenterStoreOrderInfo(AccountHelper.getShopId(), dateType, new TextHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				// If Gson yields null, both checks below fail and the list keeps its current rows.
				ResultBean<List<AnalysisItemBean>> entity = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<List<AnalysisItemBean>>>(){}.getType());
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
				buildList(new ArrayList<>());
				Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
