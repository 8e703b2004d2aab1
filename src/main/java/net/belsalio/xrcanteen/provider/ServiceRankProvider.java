/*
 * Shows a ranking list of service staff with two filters: a day/week/month tab row and a
 * turnover/order-count label pair. The fields date_type and type hold the current filters; a
 * change to either control updates one field and calls requestData, which always sends both.
 * buildList is the single path that fills the list, used for the item's initial entries, for
 * successful responses and, with an empty list, for failures.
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
import net.belsalio.xrcanteen.adapter.DataCenterAdapter;
import net.belsalio.xrcanteen.adapter.ServiceRankAdapter;
import net.belsalio.xrcanteen.api.remote.BossDataCenterApi;
import net.belsalio.xrcanteen.bean.KeyValBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.center.BaseDataBean;
import net.belsalio.xrcanteen.bean.center.ServiceRankBean;
import net.belsalio.xrcanteen.bean.center.ServiceRankItemBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.MyListView;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.LabelsView;

/**
 * 数据中心 服务师排行
 */
public class ServiceRankProvider extends BaseItemProvider<BaseDataBean, BaseViewHolder> {

    /**
     * The tab index 0–2 is sent to the server unchanged as the period.
     */
    private String[] mTitles = {"日", "周", "月"};
    private MyListView listView;
    private ServiceRankAdapter adapter;
    private List<ServiceRankItemBean> list;
    /**
     * Starts at 0 to match the first tab, which SegmentTabLayout shows selected by default.
     */
    private int date_type = 0;
    /**
     * Metric code is the label index plus one: label 0 (营业额) gives 1, label 1 (订单量) gives 2; the
     * default 1 matches the label selected below.
     */
    private int type = 1;
    private SegmentTabLayout tl_1;
    private LabelsView labelsView;

    @Override
    public void convert(BaseViewHolder helper, BaseDataBean data, int position) {
        ServiceRankBean bean = (ServiceRankBean) data;
        listView = (MyListView) helper.getView(R.id.listviewsimple);
        labelsView = (LabelsView) helper.getView(R.id.labels);
        // A fresh list each bind is handed to the new adapter below.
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
        // The adapter must exist before buildList runs, since buildList calls into it.
        adapter = new ServiceRankAdapter(mContext, R.layout.listview_item_servicer_rank, list);
        listView.setAdapter(adapter);
        // Shows the item's initial entries with the default filters without any request.
        buildList(bean.getItems());
        List<KeyValBean> keyValBeans = new ArrayList<>();
        keyValBeans.add(new KeyValBean(1, "营业额", true));
        keyValBeans.add(new KeyValBean(2, "订单量", false));
        // Each label's text is taken from its KeyValBean name.
        labelsView.setLabels(keyValBeans, (label, index, data1) -> data1.getName());
        // Selecting label 0 keeps the visible selection consistent with type starting at 1.
        labelsView.setSelects(0);
        labelsView.setOnLabelSelectChangeListener((label, data1, isSelect, index) -> {
            // The listener also fires on deselection; only the newly selected label triggers a
            // request, so switching labels requests once.
            if (isSelect) {
                type = index + 1;
                requestData();
            }
        });
    }

    private void requestData() {
        // Sends the shop id with both current filters, so changing one filter keeps the other.
        BossDataCenterApi.getBossServiceRankData(AccountHelper.getShopId(), date_type, type, 1, new TextHttpResponseHandler() {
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
                ResultBean<List<ServiceRankItemBean>> resultBean = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<List<ServiceRankItemBean>>>() {
                }.getType());
                // A login-required response opens sign-in and leaves the list as it was.
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else {
                    if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                        buildList(resultBean.getResult());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Empties the list before the toast so rows from the previous filter are not shown
                // under the new one.
                buildList(new ArrayList<>());
                Toast.makeText(mContext, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The adapter's filters are set before the rows change, then clear and addAll replace rather
     * than append the rows.
     */
    private void buildList(List<ServiceRankItemBean> items) {
        adapter.setType(type, date_type);
        adapter.clear();
        adapter.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int viewType() {
        // The adapter matches this type to choose this provider for the ranking card.
        return DataCenterAdapter.TYPE_SERVICE_RANK;
    }

    @Override
    public int layout() {
        return R.layout.data_center_service_rank;
    }


}
