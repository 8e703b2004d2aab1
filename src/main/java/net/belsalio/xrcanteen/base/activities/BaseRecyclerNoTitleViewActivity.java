/*
 * Base activity that shows a paged list with pull-to-refresh and load-more. initWidget wires the
 * adapter, layout manager and refresh listener; initData builds the shared response handler and
 * starts the first refresh. Subclasses implement requestData to send a request answered through
 * mHandler, plus getType and getRecyclerAdapter. Each response is parsed into
 * ResultBean<PageBean<T>>: a login result opens sign-in, a success with items goes to setListData,
 * and anything else goes to onLoadingFailure. mIsRefresh decides whether new items replace or
 * extend the list, and onLoadingFinish clears it after every request.
 */
package net.belsalio.xrcanteen.base.activities;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.adapter.BaseGeneralRecyclerAdapter;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.ui.EmptyLayout;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;
import net.belsalio.xrcanteen.widget.SimplexToast;
import net.belsalio.xrcanteen.widget.SwipeItemLayout;

/**
 * 通用的RecyclerView的Activity无标题栏
 *
 */
public abstract class BaseRecyclerNoTitleViewActivity<T> extends
        BaseNoTitleActivity implements BaseRecyclerAdapter.OnItemClickListener,
        RecyclerRefreshLayout.SuperRefreshLayoutListener,
        BaseGeneralRecyclerAdapter.Callback, View.OnClickListener {

    @BindView(R.id.refreshLayout)
    protected RecyclerRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.error_layout)
    protected EmptyLayout mErrorLayout;
    /**
     * Defaults to the runtime class name of the concrete subclass.
     */
    protected String CACHE_NAME = getClass().getName();
    protected BaseRecyclerAdapter<T> mAdapter;
    /**
     * True from onRefreshing until onLoadingFinish; setListData uses it to replace the list
     * instead of appending.
     */
    protected boolean mIsRefresh;
    /**
     * Holds paging state carried between requests: the next page, plus the previous page and items
     * from the last refresh.
     */
    protected PageBean<T> mBean;
    protected TextHttpResponseHandler mHandler;

    @Override
    protected void initData() {
        super.initData();
        mBean = new PageBean<>();

        mHandler = new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                onLoadingFailure();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String responseString) {
                try {
                    ResultBean<PageBean<T>> resultBean = AppOperator
                            .createGson().fromJson(responseString, getType());
                    // A result flagged as login opens the sign-in screen instead of showing data,
                    // and neither success nor failure handling runs.
                    if (resultBean != null && resultBean.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                    } else {
                        if (resultBean != null && resultBean.isSuccess()
                                && resultBean.getResult().getItems() != null) {
                            onLoadingSuccess();
                            setListData(resultBean);
                        } else {
                            // 204：无数据，提示服务端消息
                            if (resultBean.getStatus() == 204) {
                                SimplexToast.show(BaseRecyclerNoTitleViewActivity.this, resultBean.getMessage());
                            }
                            onLoadingFailure();
                        }
                    }
                } catch (Exception e) {
                    // 解析 异常，认为加载失败
                    e.printStackTrace();
                    // Any parse or handling exception is routed to onFailure, so the list shows
                    // its failure state instead of staying in loading.
                    this.onFailure(i, headers, responseString, e);
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                onLoadingStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                onLoadingFinish();
            }
        };

        // 判断等待框
        if (isNeedEmptyView()) {
            mErrorLayout.setErrorType(2);
            onRefreshing();
        } else {
            mErrorLayout.setErrorType(4);
            mRefreshLayout.setVisibility(View.VISIBLE);
            // Posting waits until the refresh layout has been laid out, so setRefreshing can show
            // the spinner.
            mRefreshLayout.post(() -> {
                mRefreshLayout.setRefreshing(true);
                onRefreshing();
            });
        }
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // An adapter assigned earlier by a subclass is kept; otherwise the subclass factory
        // supplies one.
        mAdapter = mAdapter == null ? getRecyclerAdapter() : mAdapter;
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        View headView = getHeadView();
        if (headView != null)
            mAdapter.setHeaderView(headView);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);
        mErrorLayout.setNoDataContent(getNoDataContent());
        mErrorLayout.setShowImage(getIsShowNoDataImage());
    }

    protected View getHeadView() {
        return null;
    }

    protected int getNoDataContent() {
        return R.string.error_view_no_data;
    }

    protected boolean getIsShowNoDataImage() {
        return true;
    }

    protected abstract Type getType();

    protected abstract BaseRecyclerAdapter<T> getRecyclerAdapter();

    protected boolean isNeedEmptyView() {
        return true;
    }

    protected void onItemClick(T item, int position) {

    }

    @Override
    public void onItemClick(int position, long itemId) {
        T data = mAdapter.getItem(position);
        onItemClick(data, position);
    }

    @Override
    public void onRefreshing() {
        mIsRefresh = true;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The footer takes state 5 if a pull refresh is in progress, otherwise 8; mIsRefresh is
        // left unchanged, so the result is appended.
        mAdapter.setState(
                mRefreshLayout.isRefreshing() ? 5
                        : 8, true);
        requestData();
    }

    /**
     * 请求数据
     */
    protected void requestData() {
    }

    protected void setListData(ResultBean<PageBean<T>> resultBean) {
        if (resultBean != null && resultBean.getResult() != null) {
            PageBean<T> result = resultBean.getResult();

            List<T> data = result.getItems();
            // A last page counts as empty even with items: for example, a final page of 3 items
            // still adds all 3, but the next page is not recorded and load-more is disabled.
            boolean isEmpty = (data == null || data.size() == 0 || result.getIs_last_page() == 1);
            // 判断是否有下一页
            if (!isEmpty) {
                mBean.setNext_page(result.getNext_page());
            }
            // A refresh swaps in the new first page, re-enables load-more and scrolls back to the
            // top.
            if (mIsRefresh) {
                mAdapter.clear();
                mAdapter.addAll(data);
                mBean.setItems(data);
                mBean.setPre_page(result.getPre_page());
                mRefreshLayout.setCanLoadMore(true);
                mRecyclerView.scrollToPosition(0);
            } else {
                mAdapter.addAll(data);
            }
            if (isEmpty) {
                mAdapter.setState(1, true);
                mRefreshLayout.setCanLoadMore(false);
            }
        }
        // Visibility depends on the total items in the adapter, not this page: any items show the
        // list, none hide it and show state 3 when an empty view is wanted.
        if (mAdapter.getItems().size() > 0) {
            mErrorLayout.setErrorType(4);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mErrorLayout.setErrorType(isNeedEmptyView() ? 3
                    : 4);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * 加载成功
     */
    protected void onLoadingSuccess() {
    }

    /**
     * 加载失败
     */
    protected void onLoadingFailure() {
        // With no items the footer takes state 7 and, if wanted, the error layout takes state 1;
        // with items only the footer changes, so the loaded list stays visible.
        if (mAdapter.getItems().size() == 0) {
            mAdapter.setState(7, true);
            if (isNeedEmptyView()) {
                mErrorLayout.setErrorType(1);
            }
        } else {
            mAdapter.setState(1, true);
        }
    }

    /**
     * 加载开始
     */
    protected void onLoadingStart() {
    }

    /**
     * 加载完成
     */
    protected void onLoadingFinish() {
        // Runs after every request, success or failure, so the next request appends unless
        // onRefreshing sets the flag again.
        mRefreshLayout.onComplete();
        mIsRefresh = false;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_base_recycler;
    }

    /**
     * These two methods satisfy the adapter Callback interface, returning this activity and the
     * current device time.
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Date getSystemTime() {
        return new Date();
    }

}
