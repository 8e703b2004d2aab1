/*
 * Pixel helpers. dipTopx returns the unrounded product, unlike TDevice.dip2px, and getScreenWidth
 * reads the current widthPixels.
 */
package net.belsalio.xrcanteen.utils;

import android.content.Context;

public class Util {

    public static double dipTopx(Context context, int dip) {
        return dip * context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
