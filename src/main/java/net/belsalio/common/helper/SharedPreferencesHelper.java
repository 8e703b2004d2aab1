/*
 * Keeps one object per class as JSON under the key "data" in a private preferences file named
 * after the class's full name. save picks the file from the object's runtime class, so load and
 * loadFormSource find it only when given that same class; remove clears the whole file.
 */
package net.belsalio.common.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * 把一个对象以Json保存在以其类名命名的SharedPreferences中
 */
public final class SharedPreferencesHelper {
    private static final String KEY = "data";

    private static SharedPreferences getPreferences(Context context, Class<?> cls) {
        return context.getSharedPreferences(cls.getName(), Context.MODE_PRIVATE);
    }

    public static <T> boolean save(Context context, T t) {
        // commit writes at once and returns whether the write succeeded; a subclass instance lands
        // in the subclass's file.
        return getPreferences(context, t.getClass()).edit().putString(KEY, new Gson().toJson(t)).commit();
    }

    public static <T> T load(Context context, Class<T> cls) {
        return loadFormSource(context, cls);
    }

    /**
     * 从存储中读取，没有时返回null
     */
    public static <T> T loadFormSource(Context context, Class<T> cls) {
        String json = getPreferences(context, cls).getString(KEY, null);
        // With no saved entry the default null comes back, and null is returned without parsing.
        return json == null ? null : new Gson().fromJson(json, cls);
    }

    public static <T> void remove(Context context, Class<T> cls) {
        getPreferences(context, cls).edit().clear().commit();
    }
}
