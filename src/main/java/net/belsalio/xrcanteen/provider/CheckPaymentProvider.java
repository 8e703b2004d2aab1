/*
 * Renders the check-payment card registered under DataCenterAdapter's type, with the same flow as
 * CashierCheckPaymentProvider but no setPost call on the adapter. On bind, the list is filled from
 * the CheckPaymentBean's items behind a blank leading row. A day/month tab triggers a fetch whose
 * reply rebuilds the rows; on failure only the leading row stays and a toast appears. adapter and
 * date_type are fields shared by bind, buildList and the callbacks.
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
import net.belsalio.xrcanteen.adapter.CheckPaymentAdapter;
import net.belsalio.xrcanteen.adapter.DataCenterAdapter;
import net.belsalio.xrcanteen.api.remote.BossDataCenterApi;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.center.BaseDataBean;
import net.belsalio.xrcanteen.bean.center.CheckPaymentBean;
import net.belsalio.xrcanteen.bean.center.CheckPaymentItemBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.MyListView;
import net.belsalio.xrcanteen.utils.UIHelper;

/**
 * 资产明细
 */
public class CheckPaymentProvider extends BaseItemProvider<BaseDataBean, BaseViewHolder> {


    private String[] mTitles = {"日", "月"};
    private CheckPaymentAdapter adapter;

    /**
     * Period code: 0 for the day tab and 2 for month. It is not reset on bind, so rows rebuilt
     * later reuse the last choice.
     */
    private int date_type=0;

    private SegmentTabLayout tl_1;
    private MyListView listView;


    @Override
    public int viewType() {
        return DataCenterAdapter.TYPE_CHECK_PAYMENT;
    }

    @Override
    public int layout() {
        return R.layout.data_center_check_payment;
    }

    @Override
    public void convert(BaseViewHolder holder, BaseDataBean data, int position) {
        CheckPaymentBean itemBean = (CheckPaymentBean) data;
        listView = holder.getView(R.id.listviewsimple);
        tl_1 = holder.getView(R.id.tl_1);
        tl_1.setTabData(mTitles);
        tl_1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                date_type = position;
                // Index 1 becomes 2, while index 0 passes through unchanged.
                if (date_type == 1) {
                    date_type = 2;
                }
                requestData(date_type);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        List<CheckPaymentItemBean> rows = new ArrayList<>();
        adapter = new CheckPaymentAdapter(mContext, R.layout.listview_item_check_payment,
                rows);
        // A new adapter is made on each bind, and later replies write to whichever adapter the
        // latest bind set.
        listView.setAdapter(adapter);

        buildList(itemBean.getItems());
    }
    /**
     * Builds the rows as one blank CheckPaymentItemBean followed by the items, e.g. 5 items give 6
     * rows. The adapter is cleared and refilled, not appended, so earlier rows never remain. items
     * must not be null, as the loop walks it directly.
     */
    private void buildList(List<CheckPaymentItemBean> items) {
        List<CheckPaymentItemBean> beans = new ArrayList<>();
        CheckPaymentItemBean titleBean = new CheckPaymentItemBean();
        beans.add(titleBean);
        for (CheckPaymentItemBean bean : items) {
            beans.add(bean);
        }
        adapter.setType(date_type);
        adapter.clear();
        adapter.addAll(beans);
        adapter.notifyDataSetChanged();
    }

    private void requestData(int date_type) {
        // The parameter shadows the field, and the request uses the mapped value passed in, e.g. 2
        // for the month tab.
        BossDataCenterApi.getCenterStorePaymentInfo(AccountHelper.getShopId(), date_type, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                // A null parse, a login flag, a failure flag or a null result all keep the rows.
                // Only the login flag opens the sign-in screen.
                ResultBean<List<CheckPaymentItemBean>> resultBean = AppOperator.createGson()
                        .fromJson(response,
                                new TypeToken<ResultBean<List<CheckPaymentItemBean>>>() {
                                }.getType());
                if (resultBean != null) {
                    if (resultBean.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                    } else if (resultBean.isSuccess() && resultBean.getResult() != null) {
                        buildList(resultBean.getResult());
                    }
                }
            }

            // A failed request leaves only the blank first row and says so.
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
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

}
