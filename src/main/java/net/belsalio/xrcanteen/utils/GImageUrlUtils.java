/*
 * A lazily created single instance reads the screen width in pixels once, when it is built, and
 * hands that value out afterwards. The class also holds the JPG extension constant.
 */
package net.belsalio.xrcanteen.utils;

import android.content.Context;

/**
 * 生成图片地址时用到的屏幕宽度与默认扩展名
 */
public class GImageUrlUtils {

    public enum Extension {
        JPG(".jpg");

        private final String value;

        Extension(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private static GImageUrlUtils instance;
    private final int screenWidth;

    private GImageUrlUtils(Context context) {
        // The width is not refreshed, so a change of screen width after the first getInstance call
        // goes unseen.
        screenWidth = Util.getScreenWidth(context);
    }

    public static GImageUrlUtils getInstance(Context context) {
        if (instance == null) {
            instance = new GImageUrlUtils(context.getApplicationContext());
        }
        return instance;
    }

    public int getScreenWidth() {
        return screenWidth;
    }
}
