/*
 * Shows a paged list of designated-customer share data for the current shop over a day, week or
 * month period. The period comes in through show() and initBundle, sets the title built by
 * getPageTitle, and is sent with each page request. setListData merges pages into the adapter,
 * links each row to the previous row's date, and tracks the next page and whether the end has been
 * reached.
 */
package net.belsalio.xrcanteen.app.datacenter.barber;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.lang.reflect.Type;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.BarberDataCenterApi;
import net.belsalio.xrcanteen.app.datacenter.barber.adapter.BarberAppointAdapter;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.center.BarberAppointItemBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.utils.DateUtils;

public class BarberAppointActivity extends BaseRecyclerNoTitleViewActivity<BarberAppointItemBean> implements View.OnClickListener {
    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;


    //0 日，1 周，其他 月
    private int date_type = 0;

    @Override
    protected void requestData() {
        // A refresh asks for page "1". Loading more uses the next_page saved by setListData.
        BarberDataCenterApi.getBarberCenterOrderPointData(AccountHelper.getShopId(), date_type, mIsRefresh ? "1" : mBean.getNext_page(), mHandler);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        //初始标题栏
        mTopBar.addLeftImageButton(R.mipmap.new_backbtn, R.id.tv_id).setOnClickListener(v -> finish());
        mTopBar.setTitleGravity(Gravity.LEFT);
        // The title is read from date_type, so initBundle must set it before initWidget runs for
        // the title to match the data requested.
        mTopBar.setTitle(getPageTitle());
    }

    private String getPageTitle() {
        String date_type_str = "";
        // For date_type 1 the title is "周" followed by the suffix. A value of 2, or any value
        // other than 0 and 1, gives the month form.
        if (date_type == 0) {
            date_type_str = "日";
        } else if (date_type == 1) {
            date_type_str = "周";
        } else {
            date_type_str = "月";
        }
        return date_type_str + "指定用户占比";
    }

    @Override
    protected Type getType() {
        // Describes the ResultBean<PageBean<BarberAppointItemBean>> JSON shape that setListData
        // receives.
        return new TypeToken<ResultBean<PageBean<BarberAppointItemBean>>>() {
        }.getType();
    }

    @Override
    protected BaseRecyclerAdapter<BarberAppointItemBean> getRecyclerAdapter() {
        return new BarberAppointAdapter(this, 2);
    }

    @Override
    protected void setListData(ResultBean<PageBean<BarberAppointItemBean>> resultBean) {
        if (resultBean != null) {
            PageBean<BarberAppointItemBean> result = resultBean.getResult();
            if (result != null) {
                List<BarberAppointItemBean> beans = result.getItems();
                String pre_time = "";
                if (beans != null && beans.size() > 0) {
                    // When loading more, the first new row is linked to the day of the last row
                    // shown. Otherwise the chain starts from "", and each row then takes the day
                    // of the row before it.
                    if (mAdapter.getItems().size() > 0 && !mIsRefresh) {
                        BarberAppointItemBean dataBean = mAdapter.getItem(mAdapter.getCount() - 1);
                        if (dataBean != null) {
                            pre_time = DateUtils.format(dataBean.getCreated_at(), "yyyy-MM-dd");
                        }
                    }
                    for (BarberAppointItemBean d : beans) {
                        d.setPrev_date(pre_time);
                        pre_time = DateUtils.format(d.getCreated_at(), "yyyy-MM-dd");
                    }

                }
                // An empty or null page also ends the list. next_page is kept only while more
                // pages remain.
                boolean isLastPage = ((beans == null || beans.size() == 0) || result.getIs_last_page() > 0);
                if (!isLastPage) {
                    mBean.setNext_page(result.getNext_page());
                }

                //判断是否为下拉刷新
                if (mIsRefresh) {
                    // A refresh replaces all rows and turns load-more back on after an earlier
                    // last page.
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
                    // Shows the end state and blocks load-more until the next refresh.
                    mAdapter.setState(1, true);
                    mRefreshLayout.setCanLoadMore(false);
                }
            }
        }
        //判断是否有列表数据
        if (mAdapter.getItems().size() > 0) {
            // Shown only once there are rows, and never hidden here.
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onScrollToBottom() {

    }

    public static void show(Context context, int date_type) {
        Intent intent = new Intent(context, BarberAppointActivity.class);
        // initBundle reads this same key, with a default of 0.
        intent.putExtra("date_type", date_type);
        context.startActivity(intent);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            date_type = bundle.getInt("date_type", 0);
        }
        return super.initBundle(bundle);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_barber_appoint;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_blue;
    }
}
