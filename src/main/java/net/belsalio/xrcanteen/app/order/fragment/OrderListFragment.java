/*
 * Shows one status category of a store's orders as a paged list, fetched through
 * XRCanteenApi.getOrderList. Arguments from newInstance are read back in initBundle. mReqCatalog
 * then selects one of five adapters, and setListData stamps each order with the day of its
 * predecessor before the base class stores the page. Unlike the personal-orders list, no adapter
 * here reports status changes back and nothing is cancelled on destroy.
 */
package net.belsalio.xrcanteen.app.order.fragment;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.order.adapter.AcceptOrderAdapter;
import net.belsalio.xrcanteen.app.order.adapter.CancelOrderAdapter;
import net.belsalio.xrcanteen.app.order.adapter.ExpireOrderAdapter;
import net.belsalio.xrcanteen.app.order.adapter.FinishOrderAdapter;
import net.belsalio.xrcanteen.app.order.adapter.WaitOrderAdapter;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.base.fragments.BaseRecyclerViewNoTitleFragment;
import net.belsalio.xrcanteen.bean.OrderBean;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.utils.DateUtils;

public class OrderListFragment extends BaseRecyclerViewNoTitleFragment<OrderBean> {
    public static final String BUNDLE_KEY_REQUEST_CATALOG = "BUNDLE_KEY_REQUEST_CATALOG";

    public static final String BUNDLE_KEY_REQUEST_STORE = "BUNDLE_KEY_REQUEST_STORE";

    public static final String BUNDLE_KEY_REQUEST_KEYWORD = "BUNDLE_KEY_REQUEST_KEYWORD";

    /**
     * 待接单 待处理
     */
    public static final int CATALOG_WAIT = -1;

    /**
     * 已取消
     */
    public static final int CATALOG_CANCEL = 0;

    /**
     * 已接单
     */
    public static final int CATALOG_ACCEPT = 1;

    /**
     * 已完成
     */
    public static final int CATALOG_FINISHED = 2;

    /**
     * 已过期
     */
    public static final int CATALOG_EXPIRE = 4;

    /**
     * 0 is replaced in initBundle, either by the store argument or, if that is absent, by
     * AccountHelper.getShopId().
     */
    private long store_id = 0;

    private String keyword = "";

    /**
     * 当前请求的订单状态，默认待接单
     */
    public int mReqCatalog = CATALOG_WAIT;

    public OrderListFragment() {
        super();
    }

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onScrollToBottom() {

    }

    @Override
    protected BaseRecyclerAdapter<OrderBean> getRecyclerAdapter() {
        BaseRecyclerAdapter<OrderBean> adapter;
        // Codes 3 and values below -1 are not matched by any case and get the waiting-order
        // adapter.
        switch (mReqCatalog) {
            case CATALOG_WAIT:
                adapter = new WaitOrderAdapter(this.getContext(), 2);
                break;
            case CATALOG_ACCEPT:
                adapter = new AcceptOrderAdapter(this.getContext(), 2);
                break;
            case CATALOG_CANCEL:
                adapter = new CancelOrderAdapter(this.getContext(), 2);
                break;
            case CATALOG_FINISHED:
                adapter = new FinishOrderAdapter(this.getContext(), 2);
                break;
            case CATALOG_EXPIRE:
                adapter = new ExpireOrderAdapter(this.getContext(), 2);
                break;
            default:
                adapter = new WaitOrderAdapter(this.getContext(), 2);
                break;
        }

        return adapter;
    }

    @Override
    protected Type getType() {
        // The generic type must match the setListData parameter, or the parsed result will not
        // have the shape that method expects.
        return new TypeToken<ResultBean<PageBean<OrderBean>>>() {
        }.getType();
    }

    @Override
    protected void requestData() {
        // isRefreshing chooses the page: null restarts from the first page, otherwise the next
        // page is read from mBean, the last parsed result.
        XRCanteenApi.getOrderList(store_id,
                mReqCatalog,
                keyword,
                isRefreshing ? null : mBean.getNext_page(),
                mHandler);
    }

    /**
     * All three values go into the fragment arguments rather than fields, so initBundle is where
     * they take effect.
     */
    public static BaseRecyclerViewNoTitleFragment newInstance(long storeId, int catlog, String keyword) {
        Bundle bundle = new Bundle();
        bundle.putLong(OrderListFragment.BUNDLE_KEY_REQUEST_STORE, storeId);
        bundle.putInt(OrderListFragment.BUNDLE_KEY_REQUEST_CATALOG, catlog);
        bundle.putString(OrderListFragment.BUNDLE_KEY_REQUEST_KEYWORD, keyword);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // The default here matches the field's initial value, CATALOG_WAIT, so a missing argument
        // changes nothing.
        mReqCatalog = bundle.getInt(BUNDLE_KEY_REQUEST_CATALOG, CATALOG_WAIT);
        store_id = bundle.getLong(BUNDLE_KEY_REQUEST_STORE, AccountHelper.getShopId());
        keyword = bundle.getString(BUNDLE_KEY_REQUEST_KEYWORD, "");
    }

    @Override
    protected void setListData(ResultBean<PageBean<OrderBean>> bean) {
        if (bean != null) {
            PageBean<OrderBean> pageBean = bean.getResult();
            if (pageBean != null) {
                List<OrderBean> orders = pageBean.getItems();
                // An empty page leaves the orders untouched, and the base class below still gets
                // the result.
                if (orders != null && orders.size() > 0) {
                    String date = "";
                    //等于0说明是第一页
                    if (mAdapter.getItems().size() > 0 && !isRefreshing) {
                        OrderBean lastOrder = mAdapter.getItem(mAdapter.getCount() - 1);
                        if (lastOrder != null) {
                            date = DateUtils.format(lastOrder.getCreated_at(), "yyyy-MM-dd");
                        }
                    }
                    // The loop carries the previous order's day forward. Orders from days A, B, B
                    // on a first page get previous dates "", A, B, so the first and second mark a
                    // new day and the third does not.
                    for (OrderBean order : orders) {
                        order.setPrev_date(date);
                        date = DateUtils.format(order.getCreated_at(), "yyyy-MM-dd");
                    }
                }
            }
        }
        // Called for every bean, including null, so paging and empty-state handling stay with the
        // base class.
        super.setListData(bean);
    }
}
