/*
 * Layout manager that makes a RecyclerView snap one page at a time and reports page changes to an
 * OnViewPagerListener. mSelected holds the last page reported. It is set once after the first
 * completed layout, then updated each time scrolling settles on a different page.
 */
package net.belsalio.xrcanteen.app.release;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 整页切换的列表：每次停在一页上，告诉监听者哪一页离开、哪一页选中
 */
public class MyLayoutManager extends LinearLayoutManager {

    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mListener;
    /**
     * Stays -1 until a layout completes while a listener is set and children exist.
     */
    private int mSelected = -1;

    public MyLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mSnapHelper.attachToRecyclerView(view);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // onInitComplete fires only once, because mSelected is no longer negative after this runs.
        if (mListener != null && mSelected < 0 && getChildCount() > 0) {
            mSelected = findFirstVisibleItemPosition();
            mListener.onInitComplete();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE || mListener == null) {
            return;
        }
        View view = mSnapHelper.findSnapView(this);
        if (view == null) {
            return;
        }
        int position = getPosition(view);
        if (position != mSelected) {
            // This is null when the old page is no longer laid out; in that case no release is
            // reported.
            View released = findViewByPosition(mSelected);
            if (released != null) {
                // The second argument is true when moving to a later position, for example from 2
                // to 3.
                mListener.onPageRelease(mSelected, position > mSelected, position, released);
            }
            int previous = mSelected;
            mSelected = position;
            // The third argument is true only when the settled page is the last item.
            mListener.onPageSelected(previous, position, position == getItemCount() - 1, view);
        }
    }
}
