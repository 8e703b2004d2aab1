/*
 * Renders the barber appointment card of the barber data center. convert casts the row to
 * BarberAppointBean, shows its items in a list, and lets a day/week/month segment control reload
 * the items for another period. The selected tab index is kept in date_type and drives three
 * things: the server request, the adapter's display type in buildList, and the period passed to
 * the detail screen opened from the "more" row. Every data change, whether from the bound bean, a
 * reply or a failure, goes through buildList, which swaps the adapter contents in place.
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
import net.belsalio.xrcanteen.adapter.BarberAppointAdapter;
import net.belsalio.xrcanteen.adapter.BarberDataCenterAdapter;
import net.belsalio.xrcanteen.api.remote.BarberDataCenterApi;
import net.belsalio.xrcanteen.app.datacenter.barber.BarberAppointActivity;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.center.BarberAppointBean;
import net.belsalio.xrcanteen.bean.center.BarberAppointItemBean;
import net.belsalio.xrcanteen.bean.center.BaseDataBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.MyListView;
import net.belsalio.xrcanteen.utils.UIHelper;

/**
 * 预约
 *
 */
public class BarberAppointProvider extends BaseItemProvider<BaseDataBean, BaseViewHolder> {

    /**
     * Positions 0, 1 and 2 of these tabs are the date_type values sent to the server and to the
     * detail screen.
     */
    private String[] mTitles = {"日", "周", "月"};
    private List<BarberAppointItemBean> list;
    private MyListView listView;
    private BarberAppointAdapter adapter;
    /**
     * Shared by the tab listener, buildList and the "more" click handler. It is 0 until a tab is
     * picked.
     */
    private int date_type = 0;
    private SegmentTabLayout tl_1;

    @Override
    public void convert(BaseViewHolder helper, BaseDataBean data, int position) {

        BarberAppointBean bean = (BarberAppointBean) data;

        listView = helper.getView(R.id.listviewsimple);

        // 初始化数据
        list = new ArrayList<>();
        tl_1 = helper.getView(R.id.tl_1);
        tl_1.setTabData(mTitles);
        tl_1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Set before requesting, so that buildList and a later "more" click both see the
                // new period.
                date_type = position;
                requestData(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // The adapter is built on an empty list and filled only through buildList.
        adapter = new BarberAppointAdapter(mContext, R.layout.listview_item_barber_appoint, list);
        listView.setAdapter(adapter);

        // The first render uses the items that came with the bound bean; no request is made until
        // a tab is picked.
        buildList(bean.getItems());

        // The lambda reads date_type when it is clicked, not when it is bound, so the detail
        // screen opens on the currently selected period.
        helper.getView(R.id.ll_more).setOnClickListener(v -> BarberAppointActivity.show(mContext, date_type));
    }

    private void requestData(int date_type) {
        BarberDataCenterApi.getBarberCenterOrderPoint(AccountHelper.getShopId(), date_type, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {

                // The reply is expected to wrap a list of items. A null parse result matches
                // neither branch and leaves the list unchanged.
                ResultBean<List<BarberAppointItemBean>> resultBean = AppOperator.createGson().fromJson(response,
                        new TypeToken<ResultBean<List<BarberAppointItemBean>>>() {
                        }.getType());
                // A reply that asks for login sends the user to sign-in and skips the refresh.
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                    buildList(resultBean.getResult());
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failed request shows an empty list with a short failure toast instead of stale
                // rows.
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
     * The adapter type is set before the new items are added, so the rows are laid out for the
     * current period.
     */
    private void buildList(List<BarberAppointItemBean> items) {
        adapter.setType(date_type);
        adapter.clear();
        adapter.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int viewType() {
        // Key the barber data-center adapter uses to route BarberAppointBean rows to this
        // provider.
        return BarberDataCenterAdapter.BARBER_TYPE_APPOINT;
    }

    @Override
    public int layout() {
        // The inflated layout must provide tl_1, listviewsimple and ll_more, which convert looks
        // up.
        return R.layout.data_center_barber_appoint;
    }

}
