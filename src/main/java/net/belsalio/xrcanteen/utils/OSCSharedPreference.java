/*
 * Single, lazily created preferences wrapper over the file osc_shared_preference. It is built from
 * AppContext.context(), which must be available before the first getInstance call.
 */
package net.belsalio.xrcanteen.utils;

import android.content.Context;

import net.belsalio.xrcanteen.AppContext;

/**
 * 应用级的 SharedPreferences 文件
 */
public class OSCSharedPreference extends SharedPreferenceUtil {

    private static OSCSharedPreference instance;

    private OSCSharedPreference(Context context) {
        super(context, "osc_shared_preference");
    }

    public static OSCSharedPreference getInstance() {
        if (instance == null) {
            instance = new OSCSharedPreference(AppContext.context());
        }
        return instance;
    }
}
