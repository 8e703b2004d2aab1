/*
 * Shows, for a day or a month, the share of checkouts by payment method: a header grid lists the
 * payment methods, and a paged list below shows records for the selected one. getHeader fills the
 * grid from the payment-info request, and requestData loads list pages for the current date_type
 * and payment. Picking a grid cell changes payment and refreshes the list. Switching the day/month
 * tab changes date_type and reloads both the header and the list. The adapter created in initGrid
 * during initWidget must exist before the header response arrives, because initHeader writes into
 * it.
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
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.BossDataCenterApi;
import net.belsalio.xrcanteen.app.datacenter.boss.adapter.CheckPaymentAdapter;
import net.belsalio.xrcanteen.app.datacenter.boss.adapter.CheckPaymentHeadAdapter;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.center.CheckPaymentItemBean;
import net.belsalio.xrcanteen.bean.center.sub.AnalysisBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.utils.TDevice;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.utils.Util;

/**
 * 结账方式占比
 */
public class CheckPaymentActivity extends BaseRecyclerNoTitleViewActivity<AnalysisBean> implements View.OnClickListener {

    @BindView(R.id.iv_back)
    IconView iv_back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tl_1)
    SegmentTabLayout tl_1;
    @BindView(R.id.home_grid)
    GridView home_grid;


    public static void show(Context context, int payment, int date_type) {
        Intent intent = new Intent(context, CheckPaymentActivity.class);
        intent.putExtra("date_type", date_type);
        intent.putExtra("payment", payment);
        context.startActivity(intent);
    }

    /**
     * Grid adapter created in initGrid; initHeader pushes each new header list into it.
     */
    private CheckPaymentHeadAdapter adapter;

    //时间类型，日=0，月=2
    private int date_type = 0;
    /**
     * Selected payment method code, from the intent (default 1) and then from grid selections; it
     * filters the list request and decides which header cell is marked selected.
     */
    private int payment = 1;
    /**
     * Header entries currently shown; initGrid starts it empty and initHeader replaces it with
     * each response.
     */
    private List<CheckPaymentItemBean> list = new ArrayList<>();

    @Override
    public void onScrollToBottom() {

    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            date_type = bundle.getInt("date_type", 0);
            // A missing payment extra keeps the default 1; a missing date_type gives the day view.
            payment = bundle.getInt("payment", 1);
        }
        return super.initBundle(bundle);
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<AnalysisBean>>>() {
        }.getType();
    }

    @Override
    protected BaseRecyclerAdapter<AnalysisBean> getRecyclerAdapter() {
        return new CheckPaymentAdapter(this, 2);
    }

    @Override
    protected void setListData(ResultBean<PageBean<AnalysisBean>> data) {
        if (data != null) {
            PageBean<AnalysisBean> pageBean = data.getResult();
            if (pageBean != null) {
                List<AnalysisBean> items = pageBean.getItems();
                // Each record gets the formatted creation date of the record before it; the first
                // record of a later page continues from the last shown row, and a refresh starts
                // from "". The base setListData then handles the adapter and paging.
                if (items != null && items.size() > 0) {
                    String prevDate = "";
                    if (mAdapter.getItems().size() > 0 && !mIsRefresh) {
                        AnalysisBean lastBean = mAdapter.getItem(mAdapter.getCount() - 1);
                        if (lastBean != null) {
                            prevDate = DateUtils.format(lastBean.getCreated_at(), "yyyy-MM-dd");
                        }
                    }
                    for (AnalysisBean bean : items) {
                        bean.setPrev_date(prevDate);
                        prevDate = DateUtils.format(bean.getCreated_at(), "yyyy-MM-dd");
                    }
                }
            }
        }
        super.setListData(data);
    }

    @Override
    protected void initData() {
        super.initData();
        // The header is requested alongside the first list load and is fetched again on every tab
        // switch.
        getHeader();
    }

    private void getHeader() {
        BossDataCenterApi.getCenterStorePaymentInfo(AccountHelper.getShopId(), date_type, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Type resultType = new TypeToken<ResultBean<List<CheckPaymentItemBean>>>() {
                }.getType();
                ResultBean<List<CheckPaymentItemBean>> result = AppOperator.createGson().fromJson(responseString, resultType);
                if (result != null && result.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                    return;
                }
                // A missing result or a result that is not a success leaves the grid unchanged.
                if (result != null && result.isSuccess() && result.getResult() != null) {
                    initHeader(result.getResult());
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

            }
        });
    }

    private void initHeader(List<CheckPaymentItemBean> list) {
        // Marks the entry whose payment equals the current selection. After a tab switch, the
        // selection carries over only if the new header contains that payment code.
        for (CheckPaymentItemBean bean : list) {
            if (bean.getPayment() == payment) {
                bean.setSelected(true);
            }
        }
        this.list = list;
        adapter.upDataList(list);
    }


    @Override
    protected void requestData() {
        // Page "1" on refresh; otherwise the next page stored in mBean by the base paging code.
        BossDataCenterApi.getCenterStorePaymentList(AccountHelper.getShopId(), date_type, payment, mIsRefresh ? "1" : mBean.getNext_page(), mHandler);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_center;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_check_payment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected boolean getIsShowNoDataImage() {
        return false;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initGrid();
        initTab();
        // Gives the error layout a solid background colour to match the dark page.
        mErrorLayout.setBackground(Color.parseColor("#14193b"));
    }

    @OnClick({R.id.iv_back, R.id.tv_title})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.tv_title:
                finish();
                break;
        }
    }


    /**
     * The grid is given a fixed width of six cells of 120dp plus 10dp each, for example (240 + 20)
     * × 6 = 1560 px at a density of 2, so all payment methods sit on one row.
     */
    private void initGrid() {
        int columns = 6;
        Util.getScreenWidth(mContext);
        int widthItem = TDevice.dip2px(mContext, 120);
        int padding = TDevice.dip2px(mContext, 10);
        int gridWidth = (widthItem + padding) * columns;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        home_grid.setLayoutParams(params);
        home_grid.setColumnWidth(widthItem);
        home_grid.setNumColumns(columns);
        home_grid.setHorizontalSpacing(1);

        list = new ArrayList<>();
        adapter = new CheckPaymentHeadAdapter(mContext, list);
        // A selection with no entry still triggers a refresh, keeping the previous payment.
        adapter.setOnItemSelectedListener((position, bean) -> {
            if (bean != null) {
                payment = bean.getPayment();
            }
            onRefreshing();
        });
        home_grid.setAdapter(adapter);
    }


    private void initTab() {
        // Only two tabs exist, so any date_type other than 0 opens on the month tab.
        String[] tltles = new String[]{"日", "月"};
        tl_1.setTabData(tltles);
        int positon = 0;
        if (date_type == 0) {
            positon = 0;
        } else {
            positon = 1;
        }
        tl_1.setCurrentTab(positon);
        tl_1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab position 0 maps to date_type 0, and position 1 maps to date_type 2, the
                // month code that the requests expect.
                date_type = position;
                if (date_type == 1)
                    date_type = 2;
                getHeader();
                onRefreshing();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }
}
