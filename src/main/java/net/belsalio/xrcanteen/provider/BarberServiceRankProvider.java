/*
 * Lists services ranked by turnover or order count, with day/week/month tabs and two metric
 * labels. convert builds a BarberServiceRankAdapter over a fresh list, fills it from the bound
 * item and wires both selectors. Each selector updates date_type or type and calls requestData.
 * Successful responses and failures both pass through buildList, which gives the adapter the
 * current metric and period before replacing its rows.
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
import net.belsalio.xrcanteen.adapter.BarberDataCenterAdapter;
import net.belsalio.xrcanteen.adapter.BarberServiceRankAdapter;
import net.belsalio.xrcanteen.api.remote.BarberDataCenterApi;
import net.belsalio.xrcanteen.bean.KeyValBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.center.BaseDataBean;
import net.belsalio.xrcanteen.bean.center.ServiceRankBean;
import net.belsalio.xrcanteen.bean.center.ServiceRankItemBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.MyListView;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.LabelsView;

public class BarberServiceRankProvider extends BaseItemProvider<BaseDataBean, BaseViewHolder> {
    private MyListView listView;
    /**
     * Backing list given to the adapter; it is recreated on each bind and filled only through the
     * adapter's clear and addAll.
     */
    private List<ServiceRankItemBean> list;
    private BarberServiceRankAdapter adapter;
    private String[] mTitles = {"日", "周", "月"};
    private SegmentTabLayout tl_1;
    private int date_type = 0;
    private LabelsView labelsView;
    /**
     * Metric code sent to the server; the value 1 matches the preselected first label.
     */
    private int type = 1;

    @Override
    public void convert(BaseViewHolder helper, BaseDataBean item, int position) {
        ServiceRankBean bean = (ServiceRankBean) item;
        listView = helper.getView(R.id.listviewsimple);
        labelsView = helper.getView(R.id.labels);
        list = new ArrayList<>();
        tl_1 = helper.getView(R.id.tl_1);
        tl_1.setTabData(mTitles);
        tl_1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                date_type = position;
                requestData();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The adapter must exist before buildList runs a few lines below, because buildList calls
        // into it.
        adapter = new BarberServiceRankAdapter(mContext, R.layout.listview_item_servicer_rank, list);
        listView.setAdapter(adapter);
        buildList(bean.getItems());
        List<KeyValBean> keyValBeans = new ArrayList<>();
        keyValBeans.add(new KeyValBean(1, "营业额", true));
        keyValBeans.add(new KeyValBean(2, "订单量", false));
        labelsView.setLabels(keyValBeans, (label, position1, data) -> data.getName());
        labelsView.setSelects(0);
        labelsView.setOnLabelSelectChangeListener((label, data, isSelect, position1) -> {
            if (isSelect) {
                // Position 0 sends 1 and position 1 sends 0, so this mapping decides the code, not
                // the label ids 1 and 2. Picking 订单量 sends 0.
                type = (position1 == 0) ? 1 : 0;
                requestData();
            }
        });
    }

    private void requestData() {
        // Sends the shop id, the period index and the metric code, plus a fixed 1.
        BarberDataCenterApi.getBarberCenterOrderServiceData(AccountHelper.getShopId(), date_type, type, 1, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                ResultBean<List<ServiceRankItemBean>> resultBean = AppOperator.createGson().fromJson(s, new TypeToken<ResultBean<List<ServiceRankItemBean>>>(){}.getType());
                // Login-required responses open sign-in; unsuccessful or empty responses leave the
                // list unchanged.
                if (resultBean != null && resultBean.isLogin()) UIHelper.showSigninActivity(mContext);
                else if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                    buildList(resultBean.getResult());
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
                // An empty list removes the previous rows instead of leaving stale ranks on
                // screen.
                buildList(new ArrayList<>());
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The adapter receives the current metric and period first, so the rows it renders follow the
     * current selection. Calling clear before addAll stops rows from doubling, and
     * notifyDataSetChanged makes the list view redraw.
     */
    private void buildList(List<ServiceRankItemBean> items) {
        adapter.setType(type, date_type);
        adapter.clear();
        adapter.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int viewType() {
        // This key selects this card's layout.
        return BarberDataCenterAdapter.BARBER_TYPE_SERVICE_RANK;
    }

    @Override
    public int layout() {
        return R.layout.data_center_service_rank;
    }
}
