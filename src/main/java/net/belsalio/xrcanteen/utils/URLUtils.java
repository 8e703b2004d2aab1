/*
 * Hands a url to whatever app handles ACTION_VIEW for it.
 */
package net.belsalio.xrcanteen.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class URLUtils {

    /**
     * 用能处理该地址的应用（一般是浏览器）打开 url；空地址或没有应用可打开时不做任何事
     */
    public static void parseUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The new-task flag lets a context that is not an activity, such as the application, start
        // the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // A failure only logs the stack trace; the caller gets no signal.
            e.printStackTrace();
        }
    }
}
