/*
 * Shows a paged list of contribution records for one service at a time, for the day, week or month
 * passed in as date_type. initData loads the service entries with its own handler. initService
 * then selects the first entry, fills the SelectBlockDevote strip and only after that calls the
 * base class initData, so requestData has a service_id on that path. Picking another service in
 * the strip replaces service_id and refreshes the list. setListData links each record to the
 * finish day of the order in the record before it, then passes the page to the base class.
 */
package net.belsalio.xrcanteen.app.datacenter.boss;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.BossDataCenterApi;
import net.belsalio.xrcanteen.app.datacenter.boss.adapter.DevoteForServiceAdapter;
import net.belsalio.xrcanteen.app.datacenter.boss.ui.SelectBlockDevote;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.center.DevoteServiceBean;
import net.belsalio.xrcanteen.bean.center.sub.DevoteForServiceBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.utils.UIHelper;

/**
 * 贡献服务排名
 */
public class DevoteForServiceActivity extends BaseRecyclerNoTitleViewActivity<DevoteForServiceBean> implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    IconView iv_back;

    @BindView(R.id.weekCalendarView)
    SelectBlockDevote weekCalendarView;

    /**
     * 0 selects the day view, 1 the week view and any other value the month view. It is read in
     * initBundle.
     */
    private int date_type = 0;
    /**
     * Stays empty until a service is chosen, and requestData returns at once while it is empty.
     */
    private String service_id = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_devote_for_service;
    }

    @Override
    protected boolean getIsShowNoDataImage() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_center;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tv_title.setText(getPageTitle());
        mErrorLayout.setBackground(Color.parseColor("#14193b"));
        // Picking a service changes whose records are shown, so the list restarts from the first
        // page.
        weekCalendarView.setOnItemSelectedListener((position, data) -> {
            service_id = data.getService_id();
            onRefreshing();
        });
    }

    /**
     * 页面标题
     */
    private String getPageTitle() {
        // Example: date_type 0 gives "日贡献服务排名". Any value other than 0 and 1 gives the "月" title.
        String date_name = (date_type == 0 ? "日" : (date_type == 1 ? "周" : "月"));
        return date_name + "贡献服务排名";
    }

    @Override
    @OnClick({R.id.tv_title, R.id.iv_back})
    public void onClick(View v) {
        // Both the title and the back icon finish the activity.
        switch (v.getId()) {
            case R.id.tv_title:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * The body is empty, so this class adds no action when the list reaches its end.
     */
    @Override
    public void onScrollToBottom() {

    }

    @Override
    protected void requestData() {
        // Skips the request until initService has picked a service, and also for good when the
        // service list is empty.
        if (TextUtils.isEmpty(service_id)) return;
        // Page "1" on a refresh. Otherwise the base class's mBean supplies the next page number.
        BossDataCenterApi.getBossContributionServiceList(AccountHelper.getShopId(), date_type, service_id, mIsRefresh ? "1" : mBean.getNext_page(), mHandler);
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<DevoteForServiceBean>>>() {
        }.getType();
    }

    @Override
    protected BaseRecyclerAdapter<DevoteForServiceBean> getRecyclerAdapter() {
        return new DevoteForServiceAdapter(this, 2);
    }

    @Override
    protected void setListData(ResultBean<PageBean<DevoteForServiceBean>> resultBean) {
        if (resultBean != null) {
            PageBean<DevoteForServiceBean> pageBean = resultBean.getResult();
            if (pageBean != null) {
                List<DevoteForServiceBean> list = pageBean.getItems();
                // Unlike the barber screen, the day comes from each record's order finish time.
                // Example on a refresh with records A and B: A gets "" and B gets the yyyy-MM-dd
                // finish day of A's order.
                String prev_date = "";
                if (list != null && list.size() > 0) {
                    // When appending, the chain starts from the last record already in the
                    // adapter, so the first new record is compared with the one shown just above
                    // it.
                    if (mAdapter.getItems().size() > 0 && !mIsRefresh) {
                        DevoteForServiceBean bean = mAdapter.getItem(mAdapter.getCount() - 1);
                        if (bean != null) {
                            prev_date = DateUtils.format(bean.getOrder().getFinish_time(), "yyyy-MM-dd");
                        }
                    }
                    for (DevoteForServiceBean info : list) {
                        info.setPrev_date(prev_date);
                        prev_date = DateUtils.format(info.getOrder().getFinish_time(), "yyyy-MM-dd");
                    }
                }
            }
        }
        // The base class receives the result in every case, including when it is null or empty.
        super.setListData(resultBean);
    }

    @Override
    protected void initData() {
        // Replaces the base start-up, so the base data load waits until initService runs.
        getServiceList();
    }


    //贡献数据 - 服务列表
    public void getServiceList() {
        // Loads the strip's service entries for the same date_type. The body is parsed here
        // because its type differs from getType.
        BossDataCenterApi.getBossContributionData(AccountHelper.getShopId(), date_type, 0, 0, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    Type type = new TypeToken<ResultBean<List<DevoteServiceBean>>>() {
                    }.getType();
                    ResultBean<List<DevoteServiceBean>> result = AppOperator.createGson().fromJson(responseString, type);
                    // A result that reports isLogin opens the sign-in screen instead of filling
                    // the strip.
                    if (result != null && result.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                    } else if (result != null && result.isOk() && result.getResult() != null) {
                        initService(result.getResult());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse error is sent to onFailure, which takes no action here, so the strip
                    // stays unfilled.
                    onFailure(statusCode, headers, responseString, e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
    }


    private void initService(List<DevoteServiceBean> list) {
        // An empty list leaves service_id empty, and the base data load is never started. The
        // strip is still given the empty list.
        if (list.size() > 0) {
            service_id = list.get(0).getService_id();
            // Marks the first entry so the strip shows the same service whose records are loaded.
            list.get(0).setSelected(true);
            super.initData();
        }
        weekCalendarView.setDataSource(list);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            // A missing extra leaves date_type at 0, the day view.
            date_type = bundle.getInt("date_type", 0);
        }
        return super.initBundle(bundle);
    }

    /**
     * Starts this screen and passes date_type under the "date_type" key that initBundle reads.
     */
    public static void show(Context context, int date_type) {
        Intent intent = new Intent(context, DevoteForServiceActivity.class);
        intent.putExtra("date_type", date_type);
        context.startActivity(intent);
    }
}
