/*
 * Runs a paged list inside a fragment. initWidget wires the refresh layout, list, empty view and
 * subclass adapter. initData creates the shared mHandler and starts the first refresh. Every
 * request, refresh or load-more, goes through requestData with mHandler. The handler parses the
 * body with getType; setListData then replaces or appends items and decides whether more can load,
 * while failures go to onLoadingFailure. isRefreshing tells the handler which kind of request is
 * in flight, and onFinish clears it.
 */
package net.belsalio.xrcanteen.base.fragments;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.ui.EmptyLayout;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;
import net.belsalio.xrcanteen.widget.SimplexToast;

/**
 * 分页列表碎片，无标题栏：下拉刷新取第一页，滑到底取 next_page。
 * 子类给出适配器、结果类型 ResultBean&lt;PageBean&lt;T&gt;&gt; 和 requestData（请求时传 mHandler）。
 */
public abstract class BaseRecyclerViewNoTitleFragment<T> extends BaseFragment implements
        BaseRecyclerAdapter.OnItemClickListener, RecyclerRefreshLayout.SuperRefreshLayoutListener {

    protected RecyclerRefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected EmptyLayout mErrorLayout;
    protected BaseRecyclerAdapter<T> mAdapter;
    /**
     * Keeps next_page for load-more requests; its items are set only on refresh.
     */
    protected PageBean<T> mBean;
    protected TextHttpResponseHandler mHandler;
    /**
     * 本次请求是刷新（取第一页并替换列表）
     */
    protected boolean isRefreshing;
    /**
     * 搜索关键字，requestData 带上
     */
    protected String keyword = "";

    /**
     * Must describe ResultBean<PageBean<T>> so Gson builds typed items. A mismatching type makes
     * parsing throw, and the catch below turns that into the failure state.
     */
    protected abstract Type getType();

    protected abstract BaseRecyclerAdapter<T> getRecyclerAdapter();

    protected void requestData() {
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    protected int getNoDataContent() {
        return R.string.error_view_no_data;
    }

    protected boolean getIsShowNoDataImage() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_recycler;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mRefreshLayout = root.findViewById(R.id.refreshLayout);
        mRecyclerView = root.findViewById(R.id.recyclerView);
        mErrorLayout = root.findViewById(R.id.error_layout);
        mAdapter = getRecyclerAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mErrorLayout.setNoDataContent(getNoDataContent());
        mErrorLayout.setShowImage(getIsShowNoDataImage());
    }

    @Override
    protected void initData() {
        super.initData();
        mBean = new PageBean<>();
        mHandler = new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                onLoadingFailure();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    ResultBean<PageBean<T>> resultBean = AppOperator.createGson().fromJson(responseString, getType());
                    // When isLogin is true, the sign-in screen opens and the list is left
                    // unchanged.
                    if (resultBean != null && resultBean.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                    } else if (resultBean != null && resultBean.isSuccess()
                            && resultBean.getResult().getItems() != null) {
                        // Reached only when the result reports success and carries a non-null
                        // items list.
                        setListData(resultBean);
                    } else {
                        // 204：无数据，提示服务端消息
                        if (resultBean != null && resultBean.getStatus() == 204) {
                            SimplexToast.show(mContext, resultBean.getMessage());
                        }
                        onLoadingFailure();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse errors and errors thrown inside setListData go to onFailure, so they
                    // show the same state as a network failure.
                    onFailure(statusCode, headers, responseString, e);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after success and failure alike, so the spinner stops and the flag
                // resets for the next request.
                mRefreshLayout.onComplete();
                isRefreshing = false;
            }
        };
        // The error layout gets type 2 before the first load. setListData later sets 4 or 3, and
        // onLoadingFailure sets 1.
        mErrorLayout.setErrorType(2);
        // Starts the first load here, so a subclass must be ready to request by the end of
        // initData.
        onRefreshing();
    }

    @Override
    public void onItemClick(int position, long itemId) {
    }

    @Override
    public void onRefreshing() {
        isRefreshing = true;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // During a pull-to-refresh the footer is hidden (5); otherwise it shows the loading state
        // (8). isRefreshing stays false, so the response appends.
        mAdapter.setState(mRefreshLayout.isRefreshing() ? 5 : 8, true);
        requestData();
    }

    /**
     * 刷新时替换列表，否则追加；最后一页（或空页）关掉加载更多
     */
    protected void setListData(ResultBean<PageBean<T>> resultBean) {
        if (resultBean != null && resultBean.getResult() != null) {
            PageBean<T> result = resultBean.getResult();
            List<T> data = result.getItems();
            // Example: a page of 10 items with is_last_page 1 counts as empty here. next_page is
            // not stored, the 10 items are still appended, and load-more is switched off.
            boolean isEmpty = data == null || data.size() == 0 || result.getIs_last_page() == 1;
            if (!isEmpty) {
                mBean.setNext_page(result.getNext_page());
            }
            // On refresh the adapter is cleared before addAll, so the first page replaces the old
            // list. Load-more is re-enabled in case an earlier last page turned it off.
            if (isRefreshing) {
                mAdapter.clear();
                mBean.setItems(data);
                mRefreshLayout.setCanLoadMore(true);
                mRecyclerView.scrollToPosition(0);
            }
            mAdapter.addAll(data);
            if (isEmpty) {
                mAdapter.setState(1, true);
                mRefreshLayout.setCanLoadMore(false);
            }
        }
        // Visibility follows the adapter's item count after the merge, not this response. Even a
        // null result shows the no-data view when the list is empty.
        if (mAdapter.getItems().size() > 0) {
            mErrorLayout.setErrorType(4);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mErrorLayout.setErrorType(3);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    private void onLoadingFailure() {
        // With no items, the footer shows the failure text and the error view appears. With items
        // already shown, the footer shows the no-more text instead and the list stays.
        if (mAdapter.getItems().size() == 0) {
            mAdapter.setState(7, true);
            mErrorLayout.setErrorType(1);
        } else {
            mAdapter.setState(1, true);
        }
    }
}
