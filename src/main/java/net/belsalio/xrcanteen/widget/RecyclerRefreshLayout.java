/*
 * Wraps a SwipeRefreshLayout that turns a pull into onRefreshing() and turns reaching the list's
 * end into onScrollToBottom() and, when allowed, onLoadMore(). The first layout searches the
 * children for a RecyclerView and hooks its scrolling. A shared loading flag keeps a pull refresh
 * and a load-more from running at the same time until the page calls onComplete().
 */
package net.belsalio.xrcanteen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新并在列表滑到底时加载更多的布局，内容里须有一个 RecyclerView。
 * 刷新和加载更多都在 onComplete 后结束；加载更多可用 setCanLoadMore 关掉。
 */
public class RecyclerRefreshLayout extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener {
    private SuperRefreshLayoutListener listener;
    private RecyclerView mRecyclerView;
    private boolean mCanLoadMore = true;
    /**
     * Set when onLoadMore() is sent and cleared only by onComplete(), so while it is true further
     * bottoms send no load and a pull is cancelled.
     */
    private boolean mIsOnLoading = false;

    public interface SuperRefreshLayoutListener {
        void onRefreshing();

        void onLoadMore();

        void onScrollToBottom();
    }

    public RecyclerRefreshLayout(Context context) {
        this(context, null);
    }

    public RecyclerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(this);
    }

    public void setSuperRefreshLayoutListener(SuperRefreshLayoutListener listener) {
        this.listener = listener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
    }

    /**
     * 本次刷新或加载更多结束
     */
    public void onComplete() {
        mIsOnLoading = false;
        setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // A pull made while a load-more is still running, or with no listener, just drops the
        // spinner.
        if (listener != null && !mIsOnLoading) {
            listener.onRefreshing();
        } else {
            setRefreshing(false);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Found lazily because the children exist only after inflation; the null check hooks the
        // list once even though onLayout runs many times.
        if (mRecyclerView == null) {
            mRecyclerView = findRecyclerView(this);
            if (mRecyclerView != null) {
                mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        // Fires only on a downward scroll that can go no further, so reaching the
                        // top or a sideways move never loads.
                        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                            // Posted so the listener runs after the scroll callback rather than
                            // inside RecyclerView's scroll pass.
                            recyclerView.post(() -> onBottom());
                        }
                    }
                });
            }
        }
    }

    private void onBottom() {
        if (listener == null) {
            return;
        }
        // Sent on every bottom reached, even when no load follows.
        listener.onScrollToBottom();
        // A load starts only when enabled, none is running and no pull refresh is showing.
        if (mCanLoadMore && !mIsOnLoading && !isRefreshing()) {
            mIsOnLoading = true;
            listener.onLoadMore();
        }
    }

    /**
     * Depth-first in child order; the first RecyclerView met wins, and a ViewGroup without one
     * yields null.
     */
    private static RecyclerView findRecyclerView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
            if (child instanceof ViewGroup) {
                RecyclerView found = findRecyclerView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
