/*
 * Application that stores itself in a static field during onCreate so static helpers can reach a
 * Context: boolean settings in one private preferences file, and toasts. These helpers need
 * onCreate to have run first, because before that instance is null.
 */
package net.belsalio.xrcanteen;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

/**
 * 全局应用程序类：用于保存和调用全局应用配置及访问网络数据
 */
public class AppContext extends Application {

    private static final String PREF_NAME = "xrcanteen.pref";

    private static AppContext instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context context() {
        return instance;
    }

    private static SharedPreferences getPreferences() {
        return instance.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void set(String key, boolean value) {
        // apply updates the in-memory value at once and writes to disk in the background, so get
        // sees the new value immediately.
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static boolean get(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void showToast(String message, int duration) {
        // The toast uses the application context, so it can be shown without an Activity.
        Toast.makeText(instance, message, duration).show();
    }

    public static void showToastShort(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }
}
