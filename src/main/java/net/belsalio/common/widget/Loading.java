/*
 * Spinner progress bar that both constructors set indeterminate, so it spins instead of showing a
 * level.
 */
package net.belsalio.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 加载中的转圈提示，显示与隐藏用 setVisibility
 */
public class Loading extends ProgressBar {

    public Loading(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public Loading(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
