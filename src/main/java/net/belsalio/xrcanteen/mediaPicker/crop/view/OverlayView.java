/*
 * Drawing-only view placed over the crop image. It dims everything outside the crop rectangle,
 * leaving a rectangular or oval window, and can also draw a grid of third lines and the
 * rectangle's border. The rectangle arrives through setCropRect, and every setter redraws the
 * view. Nothing is drawn until a non-empty rectangle has been set.
 */
package net.belsalio.xrcanteen.mediaPicker.crop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 裁剪框之外压暗，并画出裁剪框与三等分网格
 */
public class OverlayView extends View {

    /**
     * Copy of the crop rectangle in this view's coordinates, set by setCropRect.
     */
    private final RectF mCropRect = new RectF();
    private final Path mDimPath = new Path();
    private final Paint mDimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mOvalDimmedLayer;
    private boolean mShowCropFrame = true;
    private boolean mShowCropGrid = true;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default dim color is translucent black, and lines are white and one
        // density-independent pixel wide.
        mDimPaint.setColor(0x8C000000);
        mLinePaint.setColor(Color.WHITE);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setDimmedColor(int color) {
        mDimPaint.setColor(color);
        invalidate();
    }

    public void setOvalDimmedLayer(boolean ovalDimmedLayer) {
        mOvalDimmedLayer = ovalDimmedLayer;
        invalidate();
    }

    public void setShowCropFrame(boolean showCropFrame) {
        mShowCropFrame = showCropFrame;
        invalidate();
    }

    public void setShowCropGrid(boolean showCropGrid) {
        mShowCropGrid = showCropGrid;
        invalidate();
    }

    void setCropRect(RectF cropRect) {
        mCropRect.set(cropRect);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCropRect.isEmpty()) {
            return;
        }
        mDimPath.reset();
        // With even-odd filling, the area covered by both the full-view rectangle and the crop
        // shape stays unfilled, so only the outside is dimmed.
        mDimPath.setFillType(Path.FillType.EVEN_ODD);
        mDimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (mOvalDimmedLayer) {
            mDimPath.addOval(mCropRect, Path.Direction.CW);
        } else {
            mDimPath.addRect(mCropRect, Path.Direction.CW);
        }
        canvas.drawPath(mDimPath, mDimPaint);
        if (mShowCropGrid) {
            // i = 1 and 2 give the two inner lines at one and two thirds; a rectangle 900 wide at
            // left 90 gets vertical lines at 390 and 690.
            for (int i = 1; i < 3; i++) {
                float x = mCropRect.left + mCropRect.width() * i / 3;
                float y = mCropRect.top + mCropRect.height() * i / 3;
                canvas.drawLine(x, mCropRect.top, x, mCropRect.bottom, mLinePaint);
                canvas.drawLine(mCropRect.left, y, mCropRect.right, y, mLinePaint);
            }
        }
        // The frame is drawn last so it sits on top of the grid lines.
        if (mShowCropFrame) {
            canvas.drawRect(mCropRect, mLinePaint);
        }
    }
}
