package net.belsalio.common.net;

import android.content.Context;

/**
 * 尺寸换算
 */
public class Util {

    /**
     * dp 转 px，四舍五入：density 3 时 2dp 为 6px
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
