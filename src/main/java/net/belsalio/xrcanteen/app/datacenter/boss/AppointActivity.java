/*
 * Shows, for one time period, the share of orders belonging to a chosen user, as a paged list
 * filtered by a strip of users above it. initBundle reads the period code, and initWidget sets the
 * title and wires the strip. initData first fetches the user entries, and only once the first
 * entry's id is stored in user_id does initBarber hand over to the base initData for the list.
 * Every list request, through requestData, sends date_type and user_id. setListData tags each row
 * with the date of the row before it and ends paging on the last page.
 */
package net.belsalio.xrcanteen.app.datacenter.boss;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.BossDataCenterApi;
import net.belsalio.xrcanteen.app.datacenter.boss.adapter.AppointItemAdapter;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.AppointItemBean;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.center.PointDataBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.MyHorizontalScrollView;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.utils.UIHelper;

/**
 * 指定用户占比
 */
public class AppointActivity extends BaseRecyclerNoTitleViewActivity<AppointItemBean> implements View.OnClickListener {

    /**
     * Period code from the launching intent: 0 is day, 1 is week, and any other value is month, as
     * getPageTitle maps it. Both the user request and the list request send it.
     */
    private int date_type = 0;
    /**
     * Id of the user selected in the strip; the list request filters on it. It stays empty until
     * initBarber copies the first entry's id, and each later selection replaces it.
     */
    private String user_id = "";

    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.weekCalendarView)
    MyHorizontalScrollView weekCalendarView;

    /**
     * The extra key must match the one initBundle reads back; a missing key falls back to 0, the
     * day view.
     */
    public static void show(Context context, int date_type) {
        Intent intent = new Intent(context, AppointActivity.class);
        intent.putExtra("date_type", date_type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_center;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_appoint;
    }

    @Override
    public void onScrollToBottom() {
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            date_type = bundle.getInt("date_type", 0);
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void requestData() {
        // A refresh always asks for page "1"; loading more uses the next page that setListData
        // last stored in mBean.
        BossDataCenterApi.getCenterOrderPointList(AccountHelper.getShopId(), date_type, user_id, mIsRefresh ? "1" : mBean.getNext_page(), mHandler);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTopBar.addLeftImageButton(R.mipmap.new_backbtn, R.id.tv_id).setOnClickListener(view -> {
            finish();
        });
        mTopBar.setTitleGravity(Gravity.LEFT);
        mTopBar.setTitle(getPageTitle());

        // Choosing another user swaps the filter and reloads from page 1 through onRefreshing, so
        // rows for different users are never mixed in the list.
        weekCalendarView.setOnItemSelectedListener((position, bean) -> {
            user_id = bean.getId();
            onRefreshing();
        });
    }

    @Override
    public void onClick(View v) {

    }

    private String getPageTitle() {
        //0=日,1=周,其它=月
        String title = date_type == 0 ? "日" : date_type == 1 ? "周" : "月";
        return title + "指定用户占比";
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<AppointItemBean>>>() {
        }.getType();
    }

    @Override
    protected BaseRecyclerAdapter<AppointItemBean> getRecyclerAdapter() {
        return new AppointItemAdapter(this, 2);
    }

    @Override
    protected void setListData(ResultBean<PageBean<AppointItemBean>> data) {
        if (data != null) {
            PageBean<AppointItemBean> pageBean = data.getResult();
            if (pageBean != null) {
                List<AppointItemBean> items = pageBean.getItems();
                if (items != null && items.size() > 0) {
                    // Each row receives the formatted finish date of the row above it. For rows A
                    // and B finished on one day and C on the next, A gets "" (or the last shown
                    // row's date), B gets A's day and C gets B's day.
                    String prevDate = "";
                    // When loading more, the chain continues from the last row already shown, so
                    // the first row of the new page is compared across the page boundary. On
                    // refresh it starts empty because the old rows are about to be cleared.
                    if (mAdapter.getItems().size() > 0 && !mIsRefresh) {
                        AppointItemBean lastBean = mAdapter.getItem(mAdapter.getCount() - 1);
                        if (lastBean != null) {
                            prevDate = DateUtils.format(lastBean.getFinish_time(), "yyyy-MM-dd");
                        }
                    }
                    for (AppointItemBean bean : items) {
                        bean.setPrev_date(prevDate);
                        prevDate = DateUtils.format(bean.getFinish_time(), "yyyy-MM-dd");
                    }
                }

                // Paging stops on an empty or missing page, or when the server flags the last page
                // with a value above 0.
                boolean nextPageInValid = items == null || items.size() == 0 || pageBean.getIs_last_page() > 0;

                // The next page is stored only while more pages exist; otherwise mBean keeps its
                // previous value.
                if (!nextPageInValid) {
                    mBean.setNext_page(pageBean.getNext_page());
                }
                // A refresh replaces the rows and re-enables load-more, which an earlier last page
                // may have switched off. It also jumps back to the top so the new filter's first
                // rows are visible.
                if (mIsRefresh) {
                    mAdapter.clear();
                    mAdapter.addAll(items);
                    mBean.setItems(items);
                    mBean.setPre_page(pageBean.getPre_page());
                    mRefreshLayout.setCanLoadMore(true);
                    mRecyclerView.scrollToPosition(0);
                } else {
                    mAdapter.addAll(items);
                }
                // Switches the adapter to state 1 and disables load-more, so no further page is
                // requested for this filter.
                if (nextPageInValid) {
                    mAdapter.setState(1, true);
                    mRefreshLayout.setCanLoadMore(false);
                }
            }
        }
        // The list is made visible only once the adapter holds rows; an empty result leaves the
        // visibility unchanged.
        if (mAdapter.getItems().size() > 0) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // The base initData is deliberately not called here; the list load is deferred until the
        // user entries arrive and a user id is known.
        getBarberList();
    }

    public void getBarberList() {
        BossDataCenterApi.getCenterOrderPointData(AccountHelper.getShopId(), date_type, 0, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Type resultType = new TypeToken<ResultBean<List<PointDataBean>>>() {
                }.getType();
                try {
                    ResultBean<List<PointDataBean>> result = AppOperator.createGson().fromJson(responseString, resultType);
                    // A response that needs login opens the sign-in screen and skips the rest of
                    // the handling.
                    if (result != null && result.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                        return;
                    }
                    if (result != null && result.isOk() && result.getResult() != null) {
                        initBarber(result.getResult());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse error is routed into onFailure, so the user sees the same
                    // load-failed toast as for a network error.
                    onFailure(statusCode, headers, responseString, e);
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
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void initBarber(List<PointDataBean> list) {
        // With no entries, user_id stays empty and the base initData never runs, so no list
        // request is made; the strip still receives the empty source.
        if (list.size() > 0) {
            user_id = list.get(0).getId();
            // The first entry is marked selected so the strip matches the user_id used for the
            // first list load.
            list.get(0).setSelected(true);
            super.initData();
        }
        weekCalendarView.setDataSource(list);
    }
}
