/*
 * Holds an image's thumbnail and full-size addresses with a width and a height, all written
 * through setters.
 */
package net.belsalio.xrcanteen.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class ImageBean implements Serializable {
    private String thumb;
    private String href;
    private int w;
    private int h;

    /**
     * An image is usable when it has a thumbnail or a full-size address.
     */
    public static boolean check(ImageBean bean) {
        // TextUtils.isEmpty is true for null or zero-length text, so a bean whose thumb and href
        // are both null or empty fails; w and h are never checked.
        return bean != null && (!TextUtils.isEmpty(bean.thumb) || !TextUtils.isEmpty(bean.href));
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setW(int w) {
        this.w = w;
    }

    public void setH(int h) {
        this.h = h;
    }
}
