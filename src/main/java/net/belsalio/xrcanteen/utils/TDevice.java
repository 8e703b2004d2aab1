/*
 * Device helpers: dp-to-pixel conversion, a network check through GHttpUtils, and placing a phone
 * call once CALL_PHONE is granted.
 */
package net.belsalio.xrcanteen.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import net.belsalio.xrcanteen.AppContext;
import net.belsalio.xrcanteen.task.GHttpUtils;

/**
 * 设备相关：尺寸换算、网络、拨打电话
 */
public class TDevice {

    public static int dip2px(Context context, int dip) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 28 px.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(int dp) {
        // Uses the density of the system resources, so no context is needed.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static boolean hasInternet() {
        return GHttpUtils.isNetworkAvailable(AppContext.context());
    }

    /**
     * 拨打 mobile。还没有 CALL_PHONE 权限时先请求权限（请求码 10111），这次不拨
     */
    public static void checkReadPermission(Context context, String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            if (context instanceof Activity) {
                // The result arrives in the activity's onRequestPermissionsResult under code
                // 10111. Nothing here retries the call, so the user must trigger it again.
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, 10111);
            }
            return;
        }
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile));
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an activity requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
