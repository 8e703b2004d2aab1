/*
 * Holds the signed-in user's id as a decimal string in one static field. init stores it and
 * exitServer sets it back to null.
 */
package net.belsalio.xrcanteen.jpush;

import android.app.Application;

/**
 * 推送管理：推送服务不在此处，只保存登录用户的别名，退出时清除
 */
public final class NoticeManager {
    private static String alias;

    public static void init(Application application, long userId) {
        alias = String.valueOf(userId);
    }

    public static void exitServer(Application application) {
        alias = null;
    }
}
