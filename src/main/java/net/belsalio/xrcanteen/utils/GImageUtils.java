/*
 * Decides whether images may be fetched over the network by delegating to
 * GHttpUtils.isNetworkAvailable.
 */
package net.belsalio.xrcanteen.utils;

import android.content.Context;

import net.belsalio.xrcanteen.task.GHttpUtils;

public class GImageUtils {

    /**
     * 有网络时才去下载图片，否则只用缓存
     */
    public static boolean canLoadImages(Context context) {
        return GHttpUtils.isNetworkAvailable(context);
    }
}
