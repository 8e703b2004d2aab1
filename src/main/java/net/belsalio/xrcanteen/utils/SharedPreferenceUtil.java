package net.belsalio.xrcanteen.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences管理类
 */

public class SharedPreferenceUtil {

    /**
     * Wraps one named preferences file. All puts share a single editor and write with commit,
     * which blocks until the file is saved.
     */
    private SharedPreferences mSp;
    private SharedPreferences.Editor mEditor;

    /**
     * Package-private, so only classes in this package can create instances. The file is
     * private to the app.
     */
    SharedPreferenceUtil(Context context, String sharedPreferencesName) {
        mSp = context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
        mEditor = mSp.edit();
    }

    /**
     * 获取string类型的缓存
     *
     * @param key      缓存的key
     * @param defValue 默认值
     * @return 缓存的值
     */
    public String getString(String key, String defValue) {
        return this.mSp.getString(key, defValue);
    }

    /**
     * 获取boolean类型的缓存
     *
     * @param key      缓存的key
     * @param defValue 默认值
     * @return 缓存的值
     */
    protected boolean getBoolean(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }

    /**
     * 获取int类型的缓存
     *
     * @param key      缓存的key
     * @param defValue 默认值
     * @return 缓存的值
     */
    public int getInt(String key, int defValue) {
        return mSp.getInt(key, defValue);
    }

    /**
     * 获取long类型的缓存
     *
     * @param key      缓存的key
     * @param defValue 默认值
     * @return 缓存的值
     */
    public long getLong(String key, long defValue) {
        return mSp.getLong(key, defValue);
    }

    /**
     * 获取float类型的缓存
     *
     * @param key      缓存的key
     * @param defValue 默认值
     * @return 缓存的值
     */
    public float getFloat(String key, float defValue) {
        return mSp.getFloat(key, defValue);
    }

    /**
     * 设置缓存
     *
     * @param key   缓存的key
     * @param value 缓存的值
     */
    public void put(String key, String value) {
        // A null key or a null value is dropped without any write.
        if (key != null && value != null) {
            mEditor.putString(key, value);
            mEditor.commit();
        }
    }

    /**
     * 设置缓存
     *
     * @param key   缓存的key
     * @param value 缓存的值
     */
    public void put(String key, boolean value) {
        mEditor.putBoolean(key, value);
        mEditor.commit();
    }

    /**
     * 设置缓存
     *
     * @param key   缓存的key
     * @param value 缓存的值
     */
    public void put(String key, int value) {
        mEditor.putInt(key, value);
        mEditor.commit();
    }

    /**
     * 设置缓存
     *
     * @param key   缓存的key
     * @param value 缓存的值
     */
    public void put(String key, double value) {
        // Saved as a String through String.valueOf, so read it back with getString, not getFloat
        // or getLong.
        this.put(key, String.valueOf(value));
    }


    /**
     * 设置缓存
     *
     * @param key   缓存的key
     * @param value 缓存的值
     */
    public void put(String key, float value) {
        // Like the double overload, the value is saved in its String form, e.g. 1.5f becomes
        // "1.5".
        this.put(key, String.valueOf(value));
    }

    /**
     * 设置缓存
     *
     * @param key   缓存的key
     * @param value 缓存的值
     */
    public void put(String key, long value) {
        mEditor.putLong(key, value);
        mEditor.commit();
    }
}
