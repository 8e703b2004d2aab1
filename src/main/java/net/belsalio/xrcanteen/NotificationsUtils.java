/*
 * Reports whether the user allows this app's notifications, using NotificationManagerCompat.
 */
package net.belsalio.xrcanteen;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * 系统通知权限
 */
public class NotificationsUtils {

    /**
     * 本应用的通知是否被系统允许
     */
    public static boolean isNotifyEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
