/*
 * Shows one status category of the current user's orders as a paged list, fetched through
 * XRCanteenApi.getMyOrderList. newInstance stores the store id, status code and keyword as
 * arguments, and initBundle reads them back into fields. getRecyclerAdapter then picks a
 * status-specific adapter from mReqCatalog, so that field must already hold the argument value
 * when the base class asks for the adapter. Each incoming page passes through setListData, which
 * stamps every order with the day of the order before it and then hands the page to the base
 * class. The accepted-order adapter calls back into onChangeOrderStatus, which starts a refresh.
 */
package net.belsalio.xrcanteen.app.order.fragment;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.order.adapter.MyAcceptOrderAdapter;
import net.belsalio.xrcanteen.app.order.adapter.MyCancelOrderAdapter;
import net.belsalio.xrcanteen.app.order.adapter.MyExpireOrderAdapter;
import net.belsalio.xrcanteen.app.order.adapter.MyFinishOrderAdapter;
import net.belsalio.xrcanteen.app.order.adapter.MyWaitOrderAdapter;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.base.fragments.BaseRecyclerViewNoTitleFragment;
import net.belsalio.xrcanteen.bean.OrderBean;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.utils.DateUtils;

public class MyOrderListFragment extends BaseRecyclerViewNoTitleFragment<OrderBean>
        implements MyAcceptOrderAdapter.OnChangeOrderStatusListener {

    /**
     * These argument keys have the same string values as the ones in OrderListFragment, so a
     * bundle built for either fragment is read the same way by both.
     */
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
     * Stays 0 only until initBundle runs; if no store argument was given, it falls back to
     * AccountHelper.getShopId().
     */
    private long store_id = 0;

    private String keyword = "";

    /**
     * 当前请求的订单状态，默认接单
     */
    public int mReqCatalog = CATALOG_ACCEPT;

    public MyOrderListFragment() {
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
        // Any code outside the five constants falls to the default branch. For example, 3 gets the
        // waiting-order adapter, the same as -1.
        switch (mReqCatalog) {
            case CATALOG_WAIT:
                adapter = new MyWaitOrderAdapter(this.getContext(),2);
                break;
            case CATALOG_ACCEPT:
                // Only this adapter gets the fragment as its listener, so a status change made
                // from an accepted order reloads the list through onChangeOrderStatus.
                adapter = new MyAcceptOrderAdapter(this.getActivity(),2);
                ((MyAcceptOrderAdapter)adapter).setListener(this);
                break;
            case CATALOG_CANCEL:
                adapter = new MyCancelOrderAdapter(this.getContext(),2);
                break;
            case CATALOG_FINISHED:
                adapter = new MyFinishOrderAdapter(this.getContext(),2);
                break;
            case CATALOG_EXPIRE:
                adapter = new MyExpireOrderAdapter(this.getContext(),2);
                break;
            default:
                adapter = new MyWaitOrderAdapter(this.getContext(),2);
                break;
        }
        return adapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the waiting-order adapter has cancel called on destroy; the other adapters get no
        // extra cleanup here.
        if (mAdapter instanceof MyWaitOrderAdapter) {
            ((MyWaitOrderAdapter) mAdapter).cancel();
        }
    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the full nested generic type, so Gson can parse
        // the response into the same ResultBean<PageBean<OrderBean>> that setListData receives.
        return new TypeToken<ResultBean<PageBean<OrderBean>>>(){}.getType();
    }

    @Override
    protected void requestData() {
        // A refresh sends null as the page so the server returns the first page; otherwise the
        // next page comes from mBean, the previously parsed result.
        XRCanteenApi.getMyOrderList(store_id,
                mReqCatalog,
                keyword,
                isRefreshing ? null : mBean.getNext_page(),
                mHandler);
    }

    /**
     * The status code is passed through without checking; an unknown value only shows up later as
     * the default waiting adapter.
     */
    public static BaseRecyclerViewNoTitleFragment newInstance(long storeId, int catlog, String keyword) {
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_KEY_REQUEST_STORE,storeId);
        bundle.putInt(BUNDLE_KEY_REQUEST_CATALOG, catlog);
        bundle.putString(BUNDLE_KEY_REQUEST_KEYWORD, keyword);
        MyOrderListFragment fragment = new MyOrderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // A missing status argument defaults to CATALOG_WAIT (-1), not to the field's initial
        // CATALOG_ACCEPT.
        mReqCatalog = bundle.getInt(BUNDLE_KEY_REQUEST_CATALOG, CATALOG_WAIT);
        store_id = bundle.getLong(BUNDLE_KEY_REQUEST_STORE, AccountHelper.getShopId());
        keyword = bundle.getString(BUNDLE_KEY_REQUEST_KEYWORD, "");
    }

    @Override
    public void onChangeOrderStatus() {
        // Reloads the list after an order's status changes, since that order may no longer belong
        // to this category.
        onRefreshing();
    }

    @Override
    protected void setListData(ResultBean<PageBean<OrderBean>> bean) {
        if (bean != null) {
            PageBean<OrderBean> pageBean = bean.getResult();
            if(pageBean != null) {
                List<OrderBean> orders = pageBean.getItems();
                // A null or empty page skips the date stamping but is still passed to the base
                // class below.
                if (orders != null && orders.size() > 0) {
                    // Starts empty, so the first order of a first page or of a refresh gets "" as
                    // its previous date.
                    String date = "";
                    //等于0说明是第一页
                    if(mAdapter.getItems().size() > 0 && !isRefreshing) {
                        // When appending a later page, the day of the last order already shown
                        // becomes the seed, so the first new order compares against it and not
                        // against "".
                        OrderBean lastOrder = mAdapter.getItem(mAdapter.getCount() - 1);
                        if(lastOrder != null) {
                            date = DateUtils.format(lastOrder.getCreated_at(), "yyyy-MM-dd");
                        }
                    }
                    // Each order gets the day of the order just before it. For example, if the
                    // list ends on day A and the page holds orders from days A, A, B, their
                    // previous dates become A, A, A, so only the third differs from its own day.
                    for (OrderBean order : orders) {
                        order.setPrev_date(date);
                        date = DateUtils.format(order.getCreated_at(), "yyyy-MM-dd");
                    }
                }
            }
        }
        // Runs for every result, including null ones, so the base class still handles empty and
        // failed loads.
        super.setListData(bean);
    }

    @Override
    protected int getNoDataContent() {
        // Text shown when the list is empty; getIsShowNoDataImage below turns off the image for
        // that state.
        return R.string.order_view_no_data;
    }

    @Override
    protected boolean getIsShowNoDataImage() {
        return false;
    }
}
