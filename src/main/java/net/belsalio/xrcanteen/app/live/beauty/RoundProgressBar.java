/*
 * A determinate ProgressBar drawn as a ring: first a light grey full circle, then a red arc from
 * the top whose sweep is the share of progress in max.
 */
package net.belsalio.xrcanteen.app.live.beauty;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A progress bar drawn as a ring that fills clockwise with the progress.
 */
public class RoundProgressBar extends ProgressBar {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(false);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Insets the oval by half the stroke width, so the thick ring stays inside the view's
        // bounds instead of being clipped.
        float inset = mPaint.getStrokeWidth() / 2;
        mOval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        mPaint.setColor(Color.parseColor("#ED4957"));
        // The arc starts at -90 degrees, which is the top. Max is floored at 1 to avoid dividing
        // by zero; e.g. progress 25 of 100 sweeps 90 degrees.
        canvas.drawArc(mOval, -90, 360f * getProgress() / Math.max(1, getMax()), false, mPaint);
    }
}
