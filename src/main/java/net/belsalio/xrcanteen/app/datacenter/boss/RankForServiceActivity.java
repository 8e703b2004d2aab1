/*
 * Ranks the orders of one service for a day, week or month, by turnover or by order count, for the
 * store or for a barber. Loading runs in two stages. First, initData fetches the list of services;
 * initService then selects the first one, shows the list in the SelectBlockDevote strip and only
 * after that calls the base initData. From then on requestData pages through that service's
 * orders. Choosing another service in the strip replaces service_id and refreshes the list.
 * setListData links each order to the previous order's day before the base class merges the page.
 */
package net.belsalio.xrcanteen.app.datacenter.boss;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.BarberDataCenterApi;
import net.belsalio.xrcanteen.api.remote.BossDataCenterApi;
import net.belsalio.xrcanteen.app.datacenter.boss.adapter.RankServiceAdapter;
import net.belsalio.xrcanteen.app.datacenter.boss.ui.SelectBlockDevote;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.center.DevoteServiceBean;
import net.belsalio.xrcanteen.bean.center.sub.BarberOrderItemBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.utils.UIHelper;

public class RankForServiceActivity extends BaseRecyclerNoTitleViewActivity<BarberOrderItemBean> implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    IconView iv_back;
    @BindView(R.id.weekCalendarView)
    SelectBlockDevote weekCalendarView;

    public final static int CATEGORY_BARBER = 0;
    public final static int CATEGORY_STORE = 1;
    /**
     * Values for type; any value other than CATALOG_TURNOVER is treated as order count, both in
     * the title and in the service query.
     */
    public final static int CATALOG_TURNOVER = 1;
    public final static int CATALOG_ORDER = 2;
    private int category = CATEGORY_BARBER;
    private int date_type = 0;
    private int type = CATALOG_TURNOVER;
    /**
     * Stays empty until a service list arrives. requestData does nothing while it is empty, so no
     * order page is requested without a service.
     */
    private String service_id = "";

    @Override
    protected void requestData() {
        if (TextUtils.isEmpty(service_id)) {
            return;
        }
        if (category == CATEGORY_STORE) {
            // As in normal paging, page "1" is requested on refresh; otherwise the request uses
            // the next page stored in mBean.
            BossDataCenterApi.getCenterOrderServiceList(AccountHelper.getShopId(), date_type, service_id, mIsRefresh ? "1" : mBean.getNext_page(), mHandler);
        } else {
            BarberDataCenterApi.getBarberCenterOrderServiceList(AccountHelper.getShopId(), date_type, service_id, mIsRefresh ? "1" : mBean.getNext_page(), mHandler);
        }
    }

    @Override
    public void onScrollToBottom() {

    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tv_title.setText(getPageTitle());
        // Each selection in the strip switches to that service and restarts the list from page one
        // through onRefreshing.
        weekCalendarView.setOnItemSelectedListener((position, bean) -> {
            service_id = bean.getService_id();
            onRefreshing();
        });
    }

    private String getPageTitle() {
        String title = "";
        title += date_type == 0 ? "日" : (date_type == 1 ? "周" : "月");
        // Example: date_type 1 with type CATALOG_ORDER gives the title "周订单量排名".
        title += type == CATALOG_TURNOVER ? "营业额" : "订单量";
        title += "排名";
        return title;
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<BarberOrderItemBean>>>() {
        }.getType();
    }

    @Override
    protected BaseRecyclerAdapter<BarberOrderItemBean> getRecyclerAdapter() {
        return new RankServiceAdapter(this, 2, type);
    }

    @Override
    protected void setListData(ResultBean<PageBean<BarberOrderItemBean>> resultBean) {
        if (resultBean != null) {
            PageBean<BarberOrderItemBean> pageBean = resultBean.getResult();
            if (pageBean != null) {
                List<BarberOrderItemBean> items = pageBean.getItems();
                if (items != null && items.size() > 0) {
                    String prev_date = "";
                    BarberOrderItemBean item;
                    // Unless this is a refresh, the date chain starts from the last row already
                    // shown. That way, rows split across pages still each get the day of the row
                    // before them.
                    if (mAdapter.getItems().size() > 0 && !mIsRefresh) {
                        item = mAdapter.getItem(mAdapter.getCount() - 1);
                        if (item != null) {
                            prev_date = DateUtils.format(item.getFinish_time(), "yyyy-MM-dd");
                        }
                    }
                    for (BarberOrderItemBean orderBean : items) {
                        orderBean.setPrev_date(prev_date);
                        prev_date = DateUtils.format(orderBean.getFinish_time(), "yyyy-MM-dd");
                    }
                }
            }
        }
        // Once the days are set, adding the page and handling its end are left to the base
        // implementation.
        super.setListData(resultBean);
    }

    @Override
    protected void initData() {
        // Overrides the base initData so that orders are not requested before a service is known;
        // initService calls the base version later.
        getServiceList();
    }

    public void getServiceList() {

        if (category == CATEGORY_STORE) {
            BossDataCenterApi.getBossServiceRankData(AccountHelper.getShopId(), date_type,
                    type == CATALOG_TURNOVER ? 1 : 0, 0, new TextHttpResponseHandler() {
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
                            // Any exception in this block, including a parse error, is passed to
                            // onFailure, so the user sees the same toast as for a failed request.
                            try {
                                Type type = new TypeToken<ResultBean<List<DevoteServiceBean>>>() {
                                }.getType();
                                ResultBean<List<DevoteServiceBean>> bean = AppOperator.createGson().fromJson(responseString, type);
                                // A response for which isLogin returns true opens the sign-in
                                // screen instead of filling the strip. A response that is not ok
                                // or has no result is dropped without any message.
                                if (bean != null && bean.isLogin()) {
                                    UIHelper.showSigninActivity(mContext);
                                } else if (bean != null && bean.isOk() && bean.getResult() != null) {
                                    initService(bean.getResult());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                onFailure(statusCode, headers, responseString, e);
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            Toast.makeText(mContext, "服务列表加载失败", Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            // Same request and handling as the store branch, but sent to the barber API.
            BarberDataCenterApi.getBarberCenterOrderServiceData(AccountHelper.getShopId(), date_type,
                    type == CATALOG_TURNOVER ? 1 : 0, 0, new TextHttpResponseHandler() {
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
                            try {
                                Type type = new TypeToken<ResultBean<List<DevoteServiceBean>>>() {
                                }.getType();
                                ResultBean<List<DevoteServiceBean>> bean = AppOperator.createGson().fromJson(responseString, type);
                                if (bean != null && bean.isLogin()) {
                                    UIHelper.showSigninActivity(mContext);
                                } else if (bean != null && bean.isOk() && bean.getResult() != null) {
                                    initService(bean.getResult());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                onFailure(statusCode, headers, responseString, e);
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            Toast.makeText(mContext, "服务列表加载失败", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    private void initService(List<DevoteServiceBean> list) {
        // With an empty list, service_id stays empty, the base initData is not called and the
        // strip receives the empty list, so no orders load. Otherwise the first entry is marked
        // selected to match service_id before the list reaches the strip.
        if (list.size() > 0) {
            service_id = list.get(0).getService_id();
            list.get(0).setSelected(true);
            super.initData();
        }
        weekCalendarView.setDataSource(list);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            category = bundle.getInt("category", CATEGORY_BARBER);
            date_type = bundle.getInt("date_type", 0);
            // If a key is missing, the value falls back to barber, daily and turnover, matching
            // the field defaults.
            type = bundle.getInt("type", RankForServiceActivity.CATALOG_TURNOVER);
        }
        return super.initBundle(bundle);
    }

    public static void show(Context context, int category, int date_type, int type) {

        // Stores the three extras under the same keys that initBundle reads.
        Intent intent = new Intent(context, RankForServiceActivity.class);
        intent.putExtra("category", category);
        intent.putExtra("date_type", date_type);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @OnClick({R.id.iv_back, R.id.tv_title})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both the back icon and the title close the screen.
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_title) {
            finish();
        }
    }

    /**
     * @return 当前Activity所需的XML文件ID
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_service_rank;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_center;
    }

}
