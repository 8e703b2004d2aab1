/*
 * Zooms and pans a Fresco image with a private Matrix that onDraw applies to the canvas before the
 * normal drawing. Every touch goes to two detectors: a GestureDetector for taps, and a
 * ScaleDragDetector that reports drags and pinches back through this class's listener methods.
 * Each of those methods edits the matrix and then calls keepInBounds, which clamps the translation
 * and invalidates the view. The matrix only ever gets uniform scales and translations, so MSCALE_X
 * alone gives the current scale.
 */
package net.belsalio.xrcanteen.mediaPicker.photodraweeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A SimpleDraweeView that can be pinched to zoom (1x to 3x) and dragged while zoomed; a single tap
 * is reported to the {@link OnViewTapListener}.
 */
public class PhotoDraweeView extends SimpleDraweeView implements OnScaleDragGestureListener {

    private static final float MAX_SCALE = 3f;

    /**
     * Starts as identity, meaning scale 1 and no offset; values is a shared scratch array that
     * getScale reads into and keepInBounds rewrites.
     */
    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    private ScaleDragDetector scaleDragDetector;
    private GestureDetector tapDetector;
    private OnViewTapListener onViewTapListener;

    public PhotoDraweeView(Context context) {
        super(context);
        init();
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        scaleDragDetector = new ScaleDragDetector(getContext(), this);
        tapDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onViewTapListener != null) {
                    onViewTapListener.onViewTap(PhotoDraweeView.this, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        onViewTapListener = listener;
    }

    private float getScale() {
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring the canvas keeps the matrix from affecting anything drawn after
        // this view.
        int saveCount = canvas.save();
        canvas.concat(matrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        tapDetector.onTouchEvent(event);
        scaleDragDetector.onTouch(event);
        // While zoomed in the pager must not take the drag away from the image.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1f || scaleDragDetector.isScaling());
        }
        // Returning true keeps the rest of each gesture coming to this view, even when no detector
        // used the down event.
        return true;
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = getScale();
        // The result is clamped to the range 1 to MAX_SCALE. At scale 2.5 with a factor of 1.5 the
        // product is 3.75, which is clamped to 3, so postScale receives 3 / 2.5 = 1.2 about the
        // focus point.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * scaleFactor));
        matrix.postScale(target / scale, target / scale, focusX, focusY);
        keepInBounds();
    }

    @Override
    public void onScaleEnd() {
        // Clamps again once the pinch is over, so the final translation stays within the limits.
        keepInBounds();
    }

    @Override
    public void onDrag(float dx, float dy) {
        // At scale 1 the content exactly fills the view, so drags are ignored there.
        if (getScale() > 1f) {
            matrix.postTranslate(dx, dy);
            keepInBounds();
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
    }

    /**
     * The zoomed content always covers the view: no empty border can be dragged into sight.
     */
    private void keepInBounds() {
        matrix.getValues(values);
        float scale = values[Matrix.MSCALE_X];
        // With scale s the content spans width * s, so the translation must stay between width -
        // width * s and 0. At width 1000 and s 2, MTRANS_X is clamped to the range -1000 to 0. At
        // s 1 both limits are 0, which pins the image in place.
        float minX = getWidth() - getWidth() * scale;
        float minY = getHeight() - getHeight() * scale;
        values[Matrix.MTRANS_X] = Math.min(0, Math.max(minX, values[Matrix.MTRANS_X]));
        values[Matrix.MTRANS_Y] = Math.min(0, Math.max(minY, values[Matrix.MTRANS_Y]));
        matrix.setValues(values);
        invalidate();
    }
}
