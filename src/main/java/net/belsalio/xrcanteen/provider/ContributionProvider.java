/*
 * Renders the contribution card of the data-center list: convert binds the views, fills a
 * ContributionAdapter from the bound bean's items, and wires a three-tab date selector and a
 * two-label selector. Both selectors write the shared fields date_type and type and then call
 * requestData. requestData fetches contribution rows for the current shop and hands them to
 * buildList. buildList passes both fields to the adapter before replacing its rows, so the rows
 * render under the selection that fetched them.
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
import net.belsalio.xrcanteen.adapter.ContributionAdapter;
import net.belsalio.xrcanteen.adapter.DataCenterAdapter;
import net.belsalio.xrcanteen.api.remote.BossDataCenterApi;
import net.belsalio.xrcanteen.bean.KeyValBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.center.BaseDataBean;
import net.belsalio.xrcanteen.bean.center.ContributionBean;
import net.belsalio.xrcanteen.bean.center.ContributionItemBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.MyListView;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.LabelsView;

public class ContributionProvider extends BaseItemProvider<BaseDataBean, BaseViewHolder> {

    MyListView listView;
    private ContributionAdapter adapter;
    private List<ContributionItemBean> list;
    LabelsView labelsView;

    private SegmentTabLayout tl_1;
    private String[] mTitles = {"日", "周", "月"};
    /**
     * Last chosen tab position, 0, 1 or 2, sent as the date parameter; it starts at 0, the first
     * tab.
     */
    private int date_type = 0;

    /**
     * Type sent with each request, derived from the label position: 1 for the first label, 0 for
     * the second. It starts at 1 to match setSelects(0) below.
     */
    private int type = 1;

    @Override
    public void convert(BaseViewHolder helper, BaseDataBean data, int position) {
        ContributionBean bean = (ContributionBean) data;

        listView = helper.getView(R.id.listviewsimple);

        labelsView = helper.getView(R.id.labels);

        // A fresh backing list on each bind; the adapter below is built on it.
        list = new ArrayList<>();

        tl_1 = helper.getView(R.id.tl_1);
        tl_1.setTabData(mTitles);
        tl_1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Stored before requesting so that later requests and buildList's setType call use
                // the new tab.
                ContributionProvider.this.date_type = position;

                requestData();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        adapter = new ContributionAdapter(mContext, R.layout.listview_item_contribution, list);

        listView.setAdapter(adapter);

        // Shows the items delivered with the bound bean before any network request is made.
        buildList(bean.getItems());

        // This local label list is separate from the row field. The ids 1 and 2 are only display
        // data; the request type comes from the label position instead.
        List<KeyValBean> list = new ArrayList<>();
        list.add(new KeyValBean(1, "理发师", true));
        list.add(new KeyValBean(2, "服务", false));
        // The lambda shows each label by its name.
        labelsView.setLabels(list, (label, position1, data1) -> data1.getName());
        // Selects the first label, which matches type starting at 1.
        labelsView.setSelects(0);

        labelsView.setOnLabelSelectChangeListener((label, data1, isSelect, labelPosition) -> {
            // Only the newly selected label triggers a reload; deselect events do nothing.
            if (isSelect) {
                // Position 0 maps to type 1, and any other position, here 1, maps to type 0.
                ContributionProvider.this.type = labelPosition == 0 ? 1 : 0;

                requestData();
            }
        });
    }

    private void requestData() {
        // Sends the shop id, the tab position and the type; the literal 1 is passed the same way
        // on every call.
        BossDataCenterApi.getBossContributionData(AccountHelper.getShopId(), date_type, type, 1, new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String res) {

                ResultBean<List<ContributionItemBean>> result = AppOperator.createGson()
                        .fromJson(
                                res,
                                new TypeToken<ResultBean<List<ContributionItemBean>>>() {
                                }.getType()
                        );

                //未登录
                if (result != null && result.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (result != null && result.isSuccess() && result.getResult() != null) {
                    // Replaces the rows with the fetched list.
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
                // A failed request rebuilds with an empty list, which clears the rows, and then
                // shows a short toast.
                buildList(new ArrayList<>());
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void buildList(List<ContributionItemBean> list) {
        // The adapter's type and date are set before the rows are swapped, so notifyDataSetChanged
        // redraws them under the current selection.
        adapter.setType(type, date_type);
        adapter.clear();
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int viewType() {
        return DataCenterAdapter.TYPE_CONTRIBUTION;
    }

    @Override
    public int layout() {
        return R.layout.data_center_contribution;
    }
}
