/*
 * Renders the appointment card of a data-center list. convert casts the bound bean to AppointBean,
 * fills a list view from its items and wires a three-tab segment control. Picking a tab stores its
 * index in date_type and asks the server for that period's items. The reply is parsed with Gson
 * and fed through buildList, the one place that refreshes the adapter. The fields are shared by
 * convert, the tab listener and the async callbacks, and each bind replaces them, so later replies
 * land on the views of the most recent bind.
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
import net.belsalio.xrcanteen.adapter.AppointAdapter;
import net.belsalio.xrcanteen.adapter.DataCenterAdapter;
import net.belsalio.xrcanteen.api.remote.BossDataCenterApi;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.center.AppointBean;
import net.belsalio.xrcanteen.bean.center.AppointItemBean;
import net.belsalio.xrcanteen.bean.center.BaseDataBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.MyListView;
import net.belsalio.xrcanteen.utils.UIHelper;

/**
 * 预约
 */
public class AppointProvider extends BaseItemProvider<BaseDataBean, BaseViewHolder> {

    /**
     * Tab order fixes the date_type codes: 日 is 0, 周 is 1 and 月 is 2, because the selected
     * position is sent to the server as is.
     */
    private String[] mTitles = {"日", "周", "月"};
    private List<AppointItemBean> list;
    private MyListView listView;
    private AppointAdapter adapter;
    /**
     * Starts at 0 to match the first tab. buildList reads this field, so it must hold the new
     * period before a reply is applied.
     */
    private int date_type = 0;
    private SegmentTabLayout tl_1;

    @Override
    public void convert(BaseViewHolder helper, BaseDataBean data, int position) {

        AppointBean bean = (AppointBean) data;

        listView = helper.getView(R.id.listviewsimple);

        // 初始化数据
        list = new ArrayList<>();
        tl_1 = helper.getView(R.id.tl_1);
        tl_1.setTabData(mTitles);
        tl_1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Assigned before the request so that the adapter type already matches the chosen
                // period when the reply arrives.
                date_type = position;
                requestData(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // The adapter starts on an empty list, and buildList below fills it from the bean's items.
        adapter = new AppointAdapter(mContext, R.layout.listview_item_appoint, list);
        listView.setAdapter(adapter);

        buildList(bean.getItems());
    }

    private void requestData(int date_type) {
        BossDataCenterApi.getBossOrderPointData(AccountHelper.getShopId(), date_type, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {

                // A null parse result, for example from an empty body, skips both branches below,
                // so the list keeps its current rows.
                ResultBean<List<AppointItemBean>> resultBean = AppOperator.createGson().fromJson(response,
                        new TypeToken<ResultBean<List<AppointItemBean>>>() {
                        }.getType());
                // The login check comes first: a reply flagged this way opens sign-in and never
                // touches the list.
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                    buildList(resultBean.getResult());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Empties the rows so the previous period's data does not stay under the newly
                // selected tab.
                buildList(new ArrayList<>());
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
     * Replaces rather than appends: it clears, adds all items, then notifies so the list view
     * redraws.
     */
    private void buildList(List<AppointItemBean> items) {
        adapter.setType(date_type);
        adapter.clear();
        adapter.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int viewType() {
        // Key that lets the data-center adapter send AppointBean rows to this provider.
        return DataCenterAdapter.TYPE_APPOINT;
    }

    @Override
    public int layout() {
        // Layout inflated for this row; it must contain tl_1 and listviewsimple, which convert
        // looks up.
        return R.layout.data_center_appoint;
    }

}
