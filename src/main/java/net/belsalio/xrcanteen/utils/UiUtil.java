/*
 * Gives the status bar height by reusing MainTitleBar.getExtPaddingTop, so both return the same
 * number.
 */
package net.belsalio.xrcanteen.utils;

import android.content.Context;

import net.belsalio.xrcanteen.ui.MainTitleBar;

public class UiUtil {

    /**
     * 状态栏高度（像素）
     */
    public static int getStatusBarHeight(Context context) {
        return MainTitleBar.getExtPaddingTop(context.getResources());
    }
}
