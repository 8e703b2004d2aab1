/*
 * Frame layout that creates the crop image and the overlay, links them so crop rectangle changes
 * reach the overlay, and stacks the overlay on top. Touches pass through the overlay, which does
 * not handle them, to the image below.
 */
package net.belsalio.xrcanteen.mediaPicker.crop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 裁剪区域：下层是可拖动缩放的图片，上层是裁剪框
 */
public class UCropView extends FrameLayout {

    private GestureCropImageView mGestureCropImageView;
    private OverlayView mOverlayView;

    public UCropView(Context context) {
        this(context, null);
    }

    public UCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureCropImageView = new GestureCropImageView(context);
        mOverlayView = new OverlayView(context);
        // Linked before any layout, so the very first crop rectangle already reaches the overlay.
        mGestureCropImageView.setOverlayView(mOverlayView);
        addView(mGestureCropImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mOverlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public GestureCropImageView getCropImageView() {
        return mGestureCropImageView;
    }

    public OverlayView getOverlayView() {
        return mOverlayView;
    }
}
