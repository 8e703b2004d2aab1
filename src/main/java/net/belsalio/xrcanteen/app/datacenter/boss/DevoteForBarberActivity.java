/*
 * Shows a paged list of contribution records for one barber at a time, for the day, week or month
 * picked by the caller through date_type. initData first fetches the barber entries with its own
 * handler. initBarber then selects the first barber, fills the DevoteForBarberView strip and only
 * after that calls the base class initData, so requestData is never reached with an empty
 * barber_id on that path. Tapping another barber in the strip replaces barber_id and refreshes the
 * list. Before the base class takes each loaded page, setListData links every item to the day of
 * the item before it.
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
import net.belsalio.xrcanteen.app.datacenter.boss.adapter.DevoteForBarberAdapter;
import net.belsalio.xrcanteen.app.datacenter.boss.ui.DevoteForBarberView;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.center.sub.AnalysisBean;
import net.belsalio.xrcanteen.bean.center.sub.DevoteForBarberBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.utils.UIHelper;

/**
 * 贡献理发师排名
 */
public class DevoteForBarberActivity extends BaseRecyclerNoTitleViewActivity<AnalysisBean> implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    IconView iv_back;

    @BindView(R.id.weekCalendarView)
    DevoteForBarberView weekCalendarView;

    /**
     * 0 selects the day view, 1 the week view and any other value the month view. It is read from
     * the launching intent in initBundle.
     */
    private int date_type = 0;
    /**
     * Stays empty until the barber list arrives, and requestData does nothing while it is empty.
     */
    private String barber_id = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_devote_for_barber;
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
        // A new selection changes whose records are listed, so the list is refreshed instead of
        // appended to.
        weekCalendarView.setOnItemSelectedListener((position, data) -> {
            barber_id = data.getUser_id();
            onRefreshing();
        });
    }

    /**
     * 页面标题
     */
    private String getPageTitle() {
        // Example: date_type 1 gives "周" and the title "周贡献理发师排名". A value of 2, or any value
        // other than 0 and 1, falls through to "月".
        String date_name = (date_type == 0 ? "日" : (date_type == 1 ? "周" : "月"));
        return date_name + "贡献理发师排名";
    }

    @Override
    @OnClick({R.id.tv_title, R.id.iv_back})
    public void onClick(View v) {
        // The title and the back icon both close the screen.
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
        // Stops the request before initBarber has chosen a barber, and also when the barber list
        // came back empty.
        if (TextUtils.isEmpty(barber_id)) return;
        // A refresh always asks for page "1". Otherwise the next page number comes from mBean, the
        // last page kept by the base class.
        BossDataCenterApi.getBossContributionBarberList(AccountHelper.getShopId(), date_type, barber_id, mIsRefresh ? "1" : mBean.getNext_page(), mHandler);
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<AnalysisBean>>>() {
        }.getType();
    }

    @Override
    protected BaseRecyclerAdapter<AnalysisBean> getRecyclerAdapter() {
        return new DevoteForBarberAdapter(this, 2);
    }

    @Override
    protected void setListData(ResultBean<PageBean<AnalysisBean>> resultBean) {
        if (resultBean != null) {
            PageBean<AnalysisBean> pageBean = resultBean.getResult();
            if (pageBean != null) {
                List<AnalysisBean> list = pageBean.getItems();
                // Each item gets prev_date, the yyyy-MM-dd day of the item listed just above it.
                // Example on a refresh with items A, B and C: A gets "", B gets A's day and C gets
                // B's day.
                String prev_date = "";
                if (list != null && list.size() > 0) {
                    // When a further page is appended, its first item is linked to the last item
                    // already in the adapter instead of to "", so the chain of days continues
                    // across pages.
                    if (mAdapter.getItems().size() > 0 && !mIsRefresh) {
                        AnalysisBean bean = mAdapter.getItem(mAdapter.getCount() - 1);
                        if (bean != null) {
                            prev_date = DateUtils.format(bean.getCreated_at(), "yyyy-MM-dd");
                        }
                    }
                    for (AnalysisBean info : list) {
                        info.setPrev_date(prev_date);
                        prev_date = DateUtils.format(info.getCreated_at(), "yyyy-MM-dd");
                    }
                }
            }
        }
        // The base class still receives every result, including null results and empty pages,
        // after the items are marked.
        super.setListData(resultBean);
    }

    @Override
    protected void initData() {
        // Replaces the base start-up, so the base data load waits until initBarber has a barber to
        // ask for.
        getBarberList();
    }

    //贡献数据 - 理发师列表
    public void getBarberList() {
        // Loads the strip's barber entries for the same date_type. The handler parses the body
        // itself because this result type differs from the one getType gives the base class.
        BossDataCenterApi.getBossContributionData(AccountHelper.getShopId(), date_type, 1, 0, new TextHttpResponseHandler() {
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
                    Type type = new TypeToken<ResultBean<List<DevoteForBarberBean>>>() {
                    }.getType();
                    ResultBean<List<DevoteForBarberBean>> result = AppOperator.createGson().fromJson(responseString, type);
                    // A result that reports isLogin opens the sign-in screen instead of filling
                    // the strip.
                    if (result != null && result.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                    } else if (result != null && result.getResult() != null) {
                        initBarber(result.getResult());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse errors are passed to onFailure, which takes no action in this handler,
                    // so the strip stays unfilled.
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


    private void initBarber(List<DevoteForBarberBean> list) {
        // With no barbers, nothing is selected and the base data load is not started, but the
        // strip is still given the empty list.
        if (list.size() > 0) {
            barber_id = list.get(0).getUser_id();
            // Marks the first entry so the strip highlights the same barber whose records are
            // loaded.
            list.get(0).setSelected(true);
            super.initData();
        }
        weekCalendarView.setDataSource(list);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            // If the extra is missing, date_type stays at 0, the day view.
            date_type = bundle.getInt("date_type", 0);
        }
        return super.initBundle(bundle);
    }

    /**
     * Starts this screen and passes date_type as the "date_type" extra that initBundle reads back.
     */
    public static void show(Context context, int date_type) {
        Intent intent = new Intent(context, DevoteForBarberActivity.class);
        intent.putExtra("date_type", date_type);
        context.startActivity(intent);
    }
}
