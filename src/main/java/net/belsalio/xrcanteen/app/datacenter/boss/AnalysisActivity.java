/*
 * Shows a row of business-analysis summary items for a shop and, below it, a paged list of detail
 * records for the selected kind and date range. It calls the boss or the barber data-center API
 * depending on role. initBundle reads type, date_type and role from the launching intent,
 * initWidget builds the five-column header grid and the day/month tabs, and initData fetches the
 * header through getHeader. requestData fetches list pages. Picking a header item changes type and
 * refreshes the list; picking a tab changes date_type and reloads both. setListData stamps each
 * record with its predecessor's date before the base class takes the page.
 */
package net.belsalio.xrcanteen.app.datacenter.boss;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.BarberDataCenterApi;
import net.belsalio.xrcanteen.api.remote.BossDataCenterApi;
import net.belsalio.xrcanteen.app.datacenter.boss.adapter.AnalysisAdapter;
import net.belsalio.xrcanteen.app.datacenter.boss.adapter.AnalysisHeadAdapter;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.center.AnalysisItemBean;
import net.belsalio.xrcanteen.bean.center.sub.AnalysisBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.utils.TDevice;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.utils.Util;

public class AnalysisActivity extends BaseRecyclerNoTitleViewActivity<AnalysisBean> implements View.OnClickListener {
    /**
     * Date range sent to the APIs: 0 for the day tab, 2 for the month tab. type is the kind of
     * summary whose details are listed, "jx" by default.
     */
    private int date_type = 0;
    private String type = "jx";
    @BindView(R.id.tl_1)
    SegmentTabLayout tl_1;
    @BindView(R.id.iv_back)
    IconView iv_back;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Header items; each header response replaces this list and pushes it to the grid adapter.
     */
    private List<AnalysisItemBean> list = new ArrayList<>();

    @Override
    protected Type getType() {
        // Tells the base class how to parse a list response: a result wrapping one page of
        // AnalysisBean.
        return new TypeToken<ResultBean<PageBean<AnalysisBean>>>() {
        }.getType();
    }

    /**
     * Selects which API pair is called. If the intent has no role, initBundle sets this to null,
     * every comparison with BOSS fails, and the barber calls are made.
     */
    private RoleState role = RoleState.BARBER;//默认理发师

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
        if (RoleState.BOSS == role) {
            // Both branches differ only in the endpoint. Each parses a result holding a list of
            // summary items and passes it to initHeader.
            BossDataCenterApi.getCenterStoreOrderInfo(AccountHelper.getShopId(), date_type, new TextHttpResponseHandler() {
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
                    Gson gson = AppOperator.createGson();

                    ResultBean<List<AnalysisItemBean>> result = gson.fromJson(responseString,
                            new TypeToken<ResultBean<List<AnalysisItemBean>>>() {
                            }.getType());
                    // A result flagged as needing login opens the sign-in screen instead of
                    // updating the header.
                    if (result != null && result.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                        return;
                    }
                    if (result != null && result.isSuccess()) {
                        if (result.getResult() != null) {
                            initHeader(result.getResult());
                        }
                    }
                }

                // A failed request leaves the current header unchanged.
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                }
            });
        } else {
            BarberDataCenterApi.getBarberDataBusinessAnalysis(AccountHelper.getShopId(), date_type, new TextHttpResponseHandler() {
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
                    Gson gson = AppOperator.createGson();

                    ResultBean<List<AnalysisItemBean>> result = gson.fromJson(responseString,
                            new TypeToken<ResultBean<List<AnalysisItemBean>>>() {
                            }.getType());
                    if (result != null && result.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                        return;
                    }
                    if (result != null && result.isSuccess()) {
                        if (result.getResult() != null) {
                            initHeader(result.getResult());
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                }
            });
        }
    }

    @Override
    public void onScrollToBottom() {

    }

    private AnalysisHeadAdapter adapter;

    /**
     * Marks every item whose type equals the current selection, then swaps in the new list.
     * adapter is created in initGrid, so this must run after initWidget.
     */
    private void initHeader(List<AnalysisItemBean> data) {
        for (AnalysisItemBean bean : data) {
            if (bean.getType().equals(type)) {
                bean.setSelected(true);
            }
        }
        this.list = data;
        adapter.upDataList(list);
    }

    @Override
    protected void requestData() {
        if (RoleState.BOSS == role) {
            // On refresh the first page is requested as "1"; later pages use the next-page value
            // from the last loaded page bean.
            BossDataCenterApi.getCenterStoreOrderDetail(AccountHelper.getShopId(), date_type, type, mIsRefresh ? "1" : mBean.getNext_page(), mHandler);
        } else {
            BarberDataCenterApi.getBarberDataBusinessAnalysisDetails(AccountHelper.getShopId(), date_type, type, mIsRefresh ? "1" : mBean.getNext_page(), mHandler);
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initGrid();
        initTab();
        mErrorLayout.setBackground(Color.parseColor("#14193b"));
    }

    @BindView(R.id.home_grid)
    GridView home_grid;

    private void initGrid() {
        int screenWidth = Util.getScreenWidth(mContext);
        int columnWidth = TDevice.dip2px(mContext, 120);
        // Sized for five 120dp columns plus 10dp each, 650dp converted to pixels, regardless of
        // the screen width.
        int gridWidth = (columnWidth + TDevice.dip2px(mContext, 10)) * 5;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        home_grid.setLayoutParams(params);
        home_grid.setColumnWidth(columnWidth);
        home_grid.setNumColumns(5);
        home_grid.setHorizontalSpacing(1);
        list = new ArrayList<>();
        adapter = new AnalysisHeadAdapter(mContext, list);
        // Tapping a header item takes its type when the item is non-null, then calls onRefreshing
        // to reload the list for that type.
        adapter.setOnItemSelectedListener((position, bean) -> {
            if (bean != null) {
                type = bean.getType();
            }
            onRefreshing();
        });
        home_grid.setAdapter(adapter);
    }

    private void initTab() {
        String[] tl_1_titles = {"日", "月"};
        tl_1.setTabData(tl_1_titles);
        // Any non-zero date_type from the intent selects the second tab.
        int current_state = date_type == 0 ? 0 : 1;
        tl_1.setCurrentTab(current_state);
        tl_1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab position 1 maps to date_type 2, so the APIs receive 0 for day and 2 for
                // month. The header and the list are both reloaded for the new range.
                date_type = position;
                if (date_type == 1) {
                    date_type = 2;
                }
                getHeader();
                onRefreshing();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_center;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            date_type = bundle.getInt("date_type", 0);
            type = bundle.getString("type", "jx");
            // The role is read back as the enum that show stored; a missing key gives null.
            role = (RoleState) bundle.get("role");
        }
        return super.initBundle(bundle);
    }

    public static void show(Context context, String type, int date_type, RoleState role) {
        // The extra keys here match the ones initBundle reads.
        Intent intent = new Intent(context, AnalysisActivity.class);
        intent.putExtra("date_type", date_type);
        intent.putExtra("type", type);
        intent.putExtra("role", role);
        context.startActivity(intent);
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_title})
    public void onClick(View view) {
        // The back icon and the title both close the screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title:
                finish();
                break;
        }
    }

    @Override
    protected boolean getIsShowNoDataImage() {
        return false;
    }

    @Override
    protected void setListData(ResultBean<PageBean<AnalysisBean>> obj) {
        // Each record gets the yyyy-MM-dd date of the record before it as prev_date. For records
        // A, B and C on a fresh list, that is empty, A's date and B's date.
        if (obj != null) {
            PageBean<AnalysisBean> pageBean = obj.getResult();
            if (pageBean != null) {
                List<AnalysisBean> items = pageBean.getItems();
                if (items != null && items.size() > 0) {
                    String prev_date = "";
                    // When a later page is appended, the chain continues from the last record
                    // already shown. On a refresh it restarts with an empty string.
                    if (mAdapter.getItems().size() > 0 && !mIsRefresh) {
                        AnalysisBean lastBean = mAdapter.getItem(mAdapter.getCount() - 1);
                        if (lastBean != null) {
                            prev_date = DateUtils.format(lastBean.getCreated_at(), "yyyy-MM-dd");
                        }
                    }
                    for (AnalysisBean data : items) {
                        data.setPrev_date(prev_date);
                        prev_date = DateUtils.format(data.getCreated_at(), "yyyy-MM-dd");
                    }
                }
            }
        }
        // The base class receives the page only after the stamping.
        super.setListData(obj);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_analysis;
    }
}
