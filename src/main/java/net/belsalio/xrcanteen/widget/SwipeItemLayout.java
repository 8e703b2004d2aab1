/*
 * Makes a list row that slides its last child left over its first child, which acts as the menu,
 * by changing the content's translationX. The nested touch listener, added to the RecyclerView,
 * decides at each press which row is under the finger and closes any other row left open. Once a
 * move is clearly sideways it takes over the gesture, drags that row with moveTo() and lets
 * settle() snap it open or shut on release.
 */
package net.belsalio.xrcanteen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 左滑露出菜单的列表行：第一个子视图是靠右的菜单（如删除），最后一个子视图是内容。
 * 列表加上 OnSwipeItemTouchListener 后，横向拖动内容即可打开或关上菜单。
 */
public class SwipeItemLayout extends FrameLayout {

    public SwipeItemLayout(Context context) {
        super(context);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The last child is drawn on top, so it is the part that moves.
     */
    private View content() {
        return getChildAt(getChildCount() - 1);
    }

    /**
     * With a single child there is no menu and the row cannot open.
     */
    private int menuWidth() {
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    void moveTo(float x) {
        // Clamped to the range from the negative menu width to 0; with a 200px menu, a start of
        // -200 dragged 50px right gives -150, and a drag past 0 stays at 0.
        content().setTranslationX(Math.max(-menuWidth(), Math.min(0, x)));
    }

    void settle() {
        // Snaps open when more than half the menu shows: with 200px, -120 opens fully to -200 and
        // -80 closes to 0.
        content().animate().translationX(content().getTranslationX() < -menuWidth() / 2f ? -menuWidth() : 0).start();
    }

    void close() {
        content().animate().translationX(0).start();
    }

    float offset() {
        return content().getTranslationX();
    }

    /**
     * 把列表上的横向拖动交给手指下的 SwipeItemLayout，并在按下别处时关上已打开的一行
     */
    public static class OnSwipeItemTouchListener extends RecyclerView.SimpleOnItemTouchListener {
        private final int touchSlop;
        private SwipeItemLayout mItem;
        /**
         * The row last released after a drag, closed when the next press lands on a different row
         * or on no row.
         */
        private SwipeItemLayout mOpened;
        private float downX, downY, startOffset;
        private boolean dragging;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    mItem = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    if (mOpened != null && mOpened != mItem) {
                        mOpened.close();
                        mOpened = null;
                    }
                    downX = e.getX();
                    downY = e.getY();
                    // Starting from the row's current offset lets an open row be dragged shut from
                    // where it is.
                    startOffset = mItem == null ? 0 : mItem.offset();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = e.getX() - downX;
                    // A drag starts only once sideways travel passes the system touch slop and
                    // beats vertical travel, so ordinary list scrolling still works.
                    if (mItem != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                        dragging = true;
                        // Stops the list's parents, such as a pager, from taking the sideways
                        // gesture away.
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    break;
            }
            // Returning true makes RecyclerView send the rest of the gesture to onTouchEvent below
            // instead of scrolling.
            return dragging;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (mItem == null) {
                return;
            }
            if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
                // Offsets are measured from the press point, so the row follows the finger without
                // jumping.
                mItem.moveTo(startOffset + e.getX() - downX);
            } else if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                mItem.settle();
                // The row is recorded even if it settled shut; closing it later has no visible
                // effect.
                mOpened = mItem;
                dragging = false;
            }
        }
    }
}
