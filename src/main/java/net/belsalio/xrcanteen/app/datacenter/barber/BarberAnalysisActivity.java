/*
 * Shows a shop's order analysis screen: a five-column grid of category headers above a paged list
 * of analysis rows, with a day/month tab switch. The current category (type) and period
 * (date_type) are shared state. getHeader fetches the header categories and marks the one matching
 * type, and requestData fetches list pages for both values. Choosing a header item or a tab
 * changes one of them and calls onRefreshing. setListData merges each returned page into the
 * adapter, links each row to the previous row's date, and tracks the next page and the end of the
 * list.
 */
package net.belsalio.xrcanteen.app.datacenter.barber;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.BossDataCenterApi;
import net.belsalio.xrcanteen.app.datacenter.boss.AnalysisActivity;
import net.belsalio.xrcanteen.app.datacenter.boss.adapter.AnalysisAdapter;
import net.belsalio.xrcanteen.app.datacenter.boss.adapter.AnalysisHeadAdapter;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.center.AnalysisItemBean;
import net.belsalio.xrcanteen.bean.center.sub.AnalysisBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.utils.TDevice;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.utils.Util;

public class BarberAnalysisActivity extends BaseRecyclerNoTitleViewActivity<AnalysisBean> implements View.OnClickListener {

    @BindView(R.id.home_grid)
    GridView home_grid;
    @BindView(R.id.tl_1)
    SegmentTabLayout tl_1;
    @BindView(R.id.iv_back)
    IconView iv_back;

    /**
     * Created in initGrid; initHeader calls upDataList on it, so initGrid must have run before a
     * header response is handled.
     */
    private AnalysisHeadAdapter adapter;
    /**
     * 0 selects the day tab. The month tab stores 2, and initTab treats any non-zero value as the
     * month tab.
     */
    private int date_type = 0;
    /**
     * Category key sent with every list request and compared with each header item's type;
     * replaced when a header item is tapped.
     */
    private String type = "jx";
    /**
     * Replaced by the header items from each successful header response.
     */
    private List<AnalysisItemBean> list = new ArrayList<>();

    @Override
    protected Type getType() {
        // Describes the ResultBean<PageBean<AnalysisBean>> JSON shape that setListData receives.
        return new TypeToken<ResultBean<PageBean<AnalysisBean>>>() {
        }.getType();
    }

    @Override
    protected BaseRecyclerAdapter<AnalysisBean> getRecyclerAdapter() {
        return new AnalysisAdapter(this, 2);
    }

    @Override
    protected void initData() {
        super.initData();
        getHeader();
    }

    private void getHeader() {
        // Requests header totals for the current shop and period. A response flagged as needing
        // login opens sign-in, and a successful one with a non-null result fills the grid. Any
        // other outcome, including a failed request, leaves the grid unchanged.
        BossDataCenterApi.getCenterStoreOrderInfo(AccountHelper.getShopId(), date_type, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                ResultBean<List<AnalysisItemBean>> resultBean = AppOperator.createGson().fromJson(s, new TypeToken<ResultBean<List<AnalysisItemBean>>>() {
                }.getType());
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isSuccess()) {
                    if (resultBean.getResult() != null) {
                        initHeader(resultBean.getResult());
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
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

            }
        });
    }

    private void initHeader(List<AnalysisItemBean> items) {
        // Marks each item whose type equals the current type so the grid highlights the category
        // being listed. Items that don't match keep whatever selected flag they were parsed with.
        for (AnalysisItemBean item : items) {
            if (item.getType().equals(type)) {
                item.setSelected(true);
            }
        }
        list = items;
        adapter.upDataList(list);
    }

    @Override
    protected void requestData() {
        // A refresh always asks for page "1". Loading more uses the next_page that setListData
        // saved from the previous response.
        BossDataCenterApi.getCenterStoreOrderDetail(AccountHelper.getShopId(), date_type, type, mIsRefresh ? "1" : mBean.getNext_page(), mHandler);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initGrid();
        initTab();
    }

    private void initGrid() {
        Util.getScreenWidth(mContext);
        // Each column is 120dp and each gap is 10dp, so the grid is (120+10)*5 = 650dp wide. At
        // density 2.0 that is 240+20 = 260px per column and 1300px in total, which lets all five
        // columns fit in one row.
        int itemW = TDevice.dip2px(mContext, 120);
        int gapH = TDevice.dip2px(mContext, 10);
        int totalWidth = (itemW + gapH) * 5;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(totalWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        home_grid.setLayoutParams(params);
        home_grid.setColumnWidth(itemW);
        home_grid.setNumColumns(5);
        home_grid.setHorizontalSpacing(1);

        list = new ArrayList<>();
        adapter = new AnalysisHeadAdapter(mContext, list);
        // A tap switches the list to the tapped item's category. A null item keeps the old type
        // but still triggers a refresh.
        adapter.setOnItemSelectedListener((position, analysisItemBean) -> {
            if (analysisItemBean != null) {
                type = analysisItemBean.getType();
            }
            onRefreshing();
        });
        home_grid.setAdapter(adapter);
    }

    private void initTab() {
        String[] mTitles = {"日", "月"};
        tl_1.setTabData(mTitles);
        int index = 0;
        // Any date_type other than 0, including the 2 set by the month tab, shows the second tab.
        if (date_type == 0) {
            index = 0;
        } else {
            index = 1;
        }

        tl_1.setCurrentTab(index);
        tl_1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // Tab 0 sends date_type 0. Tab 1 is stored as 2, so month requests carry 2 rather
                // than the tab index.
                date_type = i;
                if (date_type == 1) {
                    date_type = 2;
                }
                onRefreshing();
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
    }

    @Override
    public void onScrollToBottom() {

    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            // Reads the keys that show() writes. Missing extras fall back to the same defaults as
            // the fields.
            date_type = bundle.getInt("date_type", 0);
            type = bundle.getString("type", "jx");
        }
        return super.initBundle(bundle);
    }

    public static void show(Context context, String type, int date_type) {
        // The extras are read back in initBundle, so these key names must match there.
        Intent intent = new Intent(context, BarberAnalysisActivity.class);
        intent.putExtra("date_type", date_type);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void setListData(ResultBean<PageBean<AnalysisBean>> resultBean) {
        if (resultBean != null) {
            PageBean<AnalysisBean> result = resultBean.getResult();
            if (result != null) {
                List<AnalysisBean> beans = result.getItems();
                String pre_time = "";
                // Each row gets the yyyy-MM-dd day of the row before it. For rows on days D1, D1
                // and D2 in a refreshed page, the previous dates become "", D1 and D1.
                if (beans != null && beans.size() > 0) {
                    // When loading more, the first new row is linked to the last row already
                    // shown, so a day change across two pages is still seen. On a refresh or an
                    // empty adapter, the chain starts from an empty string.
                    if (mAdapter.getItems().size() > 0 && !mIsRefresh) {
                        AnalysisBean dataBean = mAdapter.getItem(mAdapter.getCount() - 1);
                        if (dataBean != null) {
                            pre_time = DateUtils.format(dataBean.getCreated_at(), "yyyy-MM-dd");
                        }
                    }
                    for (AnalysisBean d : beans) {
                        d.setPrev_date(pre_time);
                        pre_time = DateUtils.format(d.getCreated_at(), "yyyy-MM-dd");
                    }

                }
                // An empty or null page counts as the last page whatever the server flag says.
                // next_page is stored only while more pages remain, so a last-page response never
                // overwrites it.
                boolean isLastPage = ((beans == null || beans.size() == 0) || result.getIs_last_page() > 0);
                if (!isLastPage) {
                    mBean.setNext_page(result.getNext_page());
                }

                //判断是否为下拉刷新
                if (mIsRefresh) {
                    // A refresh replaces the rows and turns load-more back on, since an earlier
                    // last page may have turned it off.
                    mAdapter.clear();
                    mAdapter.addAll(beans);
                    mBean.setItems(beans);
                    mBean.setPre_page(result.getPre_page());
                    mRefreshLayout.setCanLoadMore(true);
                    mRecyclerView.scrollToPosition(0);
                } else {
                    mAdapter.addAll(beans);
                }

                //判断是否已加载全部
                if (isLastPage) {
                    // Shows the adapter's end state and stops load-more until the next refresh.
                    mAdapter.setState(1, true);
                    mRefreshLayout.setCanLoadMore(false);
                }
            }
        }
        //判断是否有列表数据
        if (mAdapter.getItems().size() > 0) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_analysis;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_center;
    }

}
