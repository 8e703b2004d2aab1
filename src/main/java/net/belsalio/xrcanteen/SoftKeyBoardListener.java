/*
 * Watches global layouts of the Activity's decor view and compares the visible frame height with
 * the last settled height to report the keyboard showing or hiding.
 */
package net.belsalio.xrcanteen;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * 软键盘弹出、收起的监听：窗口可见高度变小超过 200px 视为弹出，变回视为收起，参数为高度差
 */
public class SoftKeyBoardListener {
    private final View rootView;
    /**
     * Zero means no layout has been seen yet; the first layout only records the starting height.
     */
    private int visibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int height = r.height();
            // Example: 1920 is recorded; the keyboard opens to 1200, and 720 > 200 gives
            // keyBoardShow(720) with 1200 as the new base; going back to 1920 gives
            // keyBoardHide(720). Changes of 200 or less leave the base unchanged.
            if (visibleHeight == 0) {
                visibleHeight = height;
            } else if (visibleHeight - height > 200) {
                // The listener is assigned after construction, so the null check covers a layout
                // pass that happens before then.
                if (listener != null) listener.keyBoardShow(visibleHeight - height);
                visibleHeight = height;
            } else if (height - visibleHeight > 200) {
                if (listener != null) listener.keyBoardHide(height - visibleHeight);
                visibleHeight = height;
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // The instance stays alive only through the layout listener it registered on the view
        // tree.
        new SoftKeyBoardListener(activity).listener = listener;
    }
}
