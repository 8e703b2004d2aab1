/*
 * Shows a paged list of orders for a day, week or month. The orders come from the store API or the
 * barber API, chosen by the category passed in the launch intent. show packs category and
 * date_type into the intent, and initBundle reads them back before the widgets are built.
 * requestData then uses them, together with the base class's refresh flag, to ask for page one or
 * the stored next page. setListData gives each incoming order the formatted finish day of the
 * order before it, merges the page into the adapter and turns off loading more once the last page
 * arrives.
 */
package net.belsalio.xrcanteen.app.datacenter.boss;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.BarberDataCenterApi;
import net.belsalio.xrcanteen.api.remote.BossDataCenterApi;
import net.belsalio.xrcanteen.app.datacenter.boss.adapter.OrderAdapter;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.center.sub.OrderBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.utils.DateUtils;

/**
 * 订单列表主页面
 */
public class OrderActivity extends BaseRecyclerNoTitleViewActivity<OrderBean>
        implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    IconView iv_back;

    /**
     * Values for category; any value other than CATEGORY_STORE is sent to the barber API.
     */
    public final static int CATEGORY_BARBER = 0;
    public final static int CATEGORY_STORE = 1;
    private int category = CATEGORY_BARBER;
    /**
     * 0 selects day, 1 week and any other value month, both in the title and in the period sent
     * with each request.
     */
    private int date_type = 0;

    @Override
    protected void requestData() {
        if (category == CATEGORY_STORE) {
            // On refresh, page "1" is requested; otherwise the request uses the next page that
            // setListData stored in mBean.
            BossDataCenterApi.getBossCenterOrderList(AccountHelper.getShopId(), date_type,
                    mIsRefresh ? "1" : mBean.getNext_page(), mHandler);
        } else {
            BarberDataCenterApi.getBarberCenterOrderList(AccountHelper.getShopId(), date_type,
                    mIsRefresh ? "1" : mBean.getNext_page(), mHandler);
        }
    }

    @Override
    public void onScrollToBottom() {

    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tv_title.setText(getPageTitle());
    }

    private String getPageTitle() {
        String title = "";
        // For example, date_type 2 fails both checks and gives the title "月订单列表".
        title += date_type == 0 ? "日" : (date_type == 1 ? "周" : "月");
        title += "订单列表";
        return title;
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<OrderBean>>>() {
        }.getType();
    }

    @Override
    protected BaseRecyclerAdapter<OrderBean> getRecyclerAdapter() {
        return new OrderAdapter(this, 2);
    }

    @Override
    protected void setListData(ResultBean<PageBean<OrderBean>> resultBean) {

        if (resultBean != null) {
            PageBean<OrderBean> pageBean = resultBean.getResult();
            if (pageBean != null) {
                List<OrderBean> items = pageBean.getItems();
                if (items != null && items.size() > 0) {
                    String prev_date = "";
                    OrderBean item;
                    // On a refresh the chain starts from "" because the adapter is about to be
                    // cleared. Otherwise it continues from the last row already shown, so the
                    // chain is not broken at a page boundary.
                    if (mAdapter.getItems().size() > 0 && !mIsRefresh) {
                        item = mAdapter.getItem(mAdapter.getCount() - 1);
                        if (item != null) {
                            prev_date = DateUtils.format(item.getFinish_time(), "yyyy-MM-dd");
                        }
                    }
                    // Each order receives the day of the order before it. With rows A, B and C on
                    // a refresh, A gets "", B gets A's day and C gets B's day.
                    for (OrderBean orderBean : items) {
                        orderBean.setPrev_date(prev_date);
                        prev_date = DateUtils.format(orderBean.getFinish_time(), "yyyy-MM-dd");
                    }
                }
                // A page counts as the end when it is empty or flagged as last; in that case the
                // stored next page stays unchanged.
                boolean isEmpty = items == null || items.size() == 0 || pageBean.getIs_last_page() > 0;
                if (!isEmpty) {
                    mBean.setNext_page(pageBean.getNext_page());
                }
                if (mIsRefresh) {
                    mAdapter.clear();
                    mAdapter.addAll(items);
                    mBean.setItems(items);
                    mBean.setPre_page(pageBean.getPre_page());
                    // A refresh turns loading more back on, since an earlier last page may have
                    // switched it off.
                    mRefreshLayout.setCanLoadMore(true);
                    mRecyclerView.scrollToPosition(0);
                } else {
                    mAdapter.addAll(items);
                }
                if (isEmpty) {
                    mAdapter.setState(1, true);
                    mRefreshLayout.setCanLoadMore(false);
                }
            }
        }
        // The list is made visible as soon as the adapter holds any rows; nothing here hides it
        // again.
        if (mAdapter.getItems().size() > 0) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    public static void show(Context context, int category, int type) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("category", category);
        intent.putExtra("date_type", type);
        context.startActivity(intent);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // If a key is missing, the value falls back to the barber category and the daily period,
        // the same as the field defaults.
        if (bundle != null) {
            category = bundle.getInt("category", CATEGORY_BARBER);
            date_type = bundle.getInt("date_type", 0);
        }
        return super.initBundle(bundle);
    }

    @OnClick(R.id.iv_back)
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    /**
     * @return 当前Activity所需的XML文件ID
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_data_center_order_list;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_center;
    }
}
