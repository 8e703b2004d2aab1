/*
 * Width-to-height ratios for images. ORIGINAL carries 0 as a marker, PORTRAIT is about 0.32 and
 * LANDSCAPE about 3.13.
 */
package net.belsalio.xrcanteen.utils;

/**
 * 图片宽高比（宽/高），ORIGINAL 表示保持原图比例
 */
public enum AspectRatio {
    ORIGINAL(0f), SQUARE(1f), PORTRAIT(78f / 244f), LANDSCAPE(244f / 78f);

    private final float ratio;

    AspectRatio(float ratio) {
        this.ratio = ratio;
    }

    public float getRatio() {
        return ratio;
    }
}
