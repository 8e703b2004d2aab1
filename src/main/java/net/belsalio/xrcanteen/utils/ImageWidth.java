/*
 * Fractions of the screen width at which an image is shown; FULL is the whole width.
 */
package net.belsalio.xrcanteen.utils;

/**
 * 图片显示宽度占屏幕宽度的比例
 */
public enum ImageWidth {
    FULL(1f);

    private final float scale;

    ImageWidth(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }
}
