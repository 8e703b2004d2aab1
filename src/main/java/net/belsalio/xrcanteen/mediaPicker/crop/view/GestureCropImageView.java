/*
 * Crop image view that turns touch gestures into changes of the inherited image matrix and keeps
 * the image covering a crop rectangle. updateCropRect centers the largest rectangle of the target
 * ratio inside the padded view and passes it to the overlay. setImageToWrapCropBounds then scales
 * and shifts the image so no part of that rectangle is left empty. Pinch zoom is capped at ten
 * times the minimum cover scale, drags translate freely, and each finger lift snaps the image back
 * to cover the rectangle. cropImage maps the rectangle back into bitmap pixels and cuts out that
 * region, shrinking it if needed.
 */
package net.belsalio.xrcanteen.mediaPicker.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * 可拖动、双指缩放的待裁剪图片。裁剪框居中，按目标宽高比取最大，图片始终铺满裁剪框
 */
public class GestureCropImageView extends TransformImageView {

    /**
     * Pinch zoom stops at this multiple of the smallest scale that still covers the crop
     * rectangle.
     */
    private static final float MAX_SCALE_MULTIPLIER = 10f;

    /**
     * Crop rectangle in view coordinates. It stays empty until the view has a positive padded
     * size.
     */
    private final RectF mCropRect = new RectF();
    private float mTargetAspectRatio;
    /**
     * Upper bounds for the cropped result in pixels. The limit applies only when both are above
     * zero.
     */
    private int mMaxResultImageSizeX;
    private int mMaxResultImageSizeY;
    private boolean mScaleEnabled = true;
    private OverlayView mOverlayView;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The scale is clamped so it never exceeds max. With a minimum of 1 and a current
                // scale of 8, a factor of 1.5 would give 12, so it becomes 10 / 8 = 1.25.
                // Shrinking has no lower bound here; the snap-back on finger lift restores cover.
                float max = getMinScale() * MAX_SCALE_MULTIPLIER;
                if (getCurrentScale() * factor > max) {
                    factor = max / getCurrentScale();
                }
                mCurrentImageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances are the old position minus the new, so negating them moves the
                // image with the finger.
                mCurrentImageMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    void setOverlayView(OverlayView overlayView) {
        mOverlayView = overlayView;
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        mScaleEnabled = scaleEnabled;
    }

    /**
     * 不提供旋转手势
     */
    public void setRotateEnabled(boolean rotateEnabled) {
    }

    /**
     * 宽/高；0 表示用图片自身的宽高比
     */
    public void setTargetAspectRatio(float targetAspectRatio) {
        mTargetAspectRatio = targetAspectRatio;
        updateCropRect();
    }

    public void setMaxResultImageSizeX(int maxResultImageSizeX) {
        mMaxResultImageSizeX = maxResultImageSizeX;
    }

    public void setMaxResultImageSizeY(int maxResultImageSizeY) {
        mMaxResultImageSizeY = maxResultImageSizeY;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change, including the first layout, moves the crop rectangle, so the image is
        // refitted to the new one.
        updateCropRect();
        setImageToWrapCropBounds();
    }

    @Override
    protected void onImageLaidOut() {
        // A new bitmap can change the rectangle when no target ratio is set, because its own ratio
        // is used then.
        updateCropRect();
        setImageToWrapCropBounds();
    }

    private void updateCropRect() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before layout the size is zero, and the rectangle keeps its previous value, which starts
        // out empty.
        if (width <= 0 || height <= 0) {
            return;
        }
        float ratio = mTargetAspectRatio;
        if (ratio <= 0) {
            // With no target ratio, use the bitmap's own ratio, or a square if no bitmap is loaded
            // yet.
            ratio = mBitmap != null ? (float) mBitmap.getWidth() / mBitmap.getHeight() : 1f;
        }
        float cropWidth = width;
        float cropHeight = width / ratio;
        // Fit the width first and fall back to full height if that is too tall. In a 1080 by 1920
        // view, ratio 1 gives 1080 by 1080 at top 420. Ratio 0.5 would need a height of 2160, so
        // it becomes 960 by 1920 at left 60.
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = height * ratio;
        }
        float left = getPaddingLeft() + (width - cropWidth) / 2;
        float top = getPaddingTop() + (height - cropHeight) / 2;
        mCropRect.set(left, top, left + cropWidth, top + cropHeight);
        if (mOverlayView != null) {
            mOverlayView.setCropRect(mCropRect);
        }
    }

    private float getMinScale() {
        if (mBitmap == null) {
            return 1f;
        }
        // The larger of the two ratios makes the image cover both sides. A 2000 by 1000 bitmap in
        // a 1080 by 1080 rectangle gives max(0.54, 1.08) = 1.08, i.e. 2160 by 1080.
        return Math.max(mCropRect.width() / mBitmap.getWidth(), mCropRect.height() / mBitmap.getHeight());
    }

    /**
     * 把图片缩放、平移到刚好铺满裁剪框（不留空白）
     */
    public void setImageToWrapCropBounds() {
        if (mBitmap == null || mCropRect.isEmpty()) {
            return;
        }
        // Below the cover scale, or on a fresh identity matrix, reset to the cover scale with the
        // image centered on the rectangle.
        if (getCurrentScale() < getMinScale() || mCurrentImageMatrix.isIdentity()) {
            float scale = getMinScale();
            mCurrentImageMatrix.setScale(scale, scale);
            mCurrentImageMatrix.postTranslate(mCropRect.centerX() - mBitmap.getWidth() * scale / 2,
                    mCropRect.centerY() - mBitmap.getHeight() * scale / 2);
        }
        // Map the bitmap bounds through the matrix to find where the image sits on screen.
        RectF image = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mCurrentImageMatrix.mapRect(image);
        float dx = 0, dy = 0;
        // Move any edge that has slid inside the rectangle back to it; an image left edge at 50
        // over a rectangle left at 0 gives dx = -50. Since the scale is at least the cover scale,
        // opposite edges cannot both be inside.
        if (image.left > mCropRect.left) dx = mCropRect.left - image.left;
        if (image.right < mCropRect.right) dx = mCropRect.right - image.right;
        if (image.top > mCropRect.top) dy = mCropRect.top - image.top;
        if (image.bottom < mCropRect.bottom) dy = mCropRect.bottom - image.bottom;
        mCurrentImageMatrix.postTranslate(dx, dy);
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a bitmap, touches are not consumed and pass on to other views.
        if (mBitmap == null) {
            return false;
        }
        // With scaling off, only drags reach the matrix.
        if (mScaleEnabled) {
            mScaleDetector.onTouchEvent(event);
        }
        mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // When the gesture ends, snap the image back to cover the rectangle, undoing any
        // over-shrinking or over-dragging.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setImageToWrapCropBounds();
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * 取出裁剪框内的图片，超过最大尺寸时等比缩小；没有图片时返回 null
     */
    public Bitmap cropImage() {
        if (mBitmap == null || mCropRect.isEmpty()) {
            return null;
        }
        // Refit first so the rectangle lies fully inside the image before it is mapped.
        setImageToWrapCropBounds();
        Matrix inverse = new Matrix();
        // The inverse matrix maps the on-screen rectangle back into bitmap pixel coordinates.
        mCurrentImageMatrix.invert(inverse);
        RectF source = new RectF(mCropRect);
        inverse.mapRect(source);
        // Round and clamp to the bitmap so createBitmap gets a region inside it.
        int left = Math.max(0, Math.round(source.left));
        int top = Math.max(0, Math.round(source.top));
        int width = Math.min(mBitmap.getWidth() - left, Math.round(source.width()));
        int height = Math.min(mBitmap.getHeight() - top, Math.round(source.height()));
        if (width <= 0 || height <= 0) {
            return null;
        }
        float scale = 1f;
        if (mMaxResultImageSizeX > 0 && mMaxResultImageSizeY > 0) {
            // This only ever shrinks. A 1600 by 1200 region with limits of 800 by 800 gives min(1,
            // 0.5, 0.667) = 0.5, i.e. 800 by 600.
            scale = Math.min(1f, Math.min((float) mMaxResultImageSizeX / width, (float) mMaxResultImageSizeY / height));
        }
        Matrix resize = new Matrix();
        resize.setScale(scale, scale);
        // The filter flag smooths the downscale.
        Bitmap cropped = Bitmap.createBitmap(mBitmap, left, top, width, height, resize, true);
        // The caller recycles the result after saving it, so it must never be the shown bitmap.
        return cropped == mBitmap ? mBitmap.copy(mBitmap.getConfig(), false) : cropped;
    }
}
