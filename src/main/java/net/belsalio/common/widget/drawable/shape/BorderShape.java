/*
 * Shape that draws four border strips, taking each strip's thickness from the matching side of the
 * given RectF.
 */
package net.belsalio.common.widget.drawable.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

/**
 * 只画边框的形状，四边宽度取自 RectF 的 left/top/right/bottom：RectF(0, 1, 0, 0) 只画 1px 的上边线
 */
public class BorderShape extends Shape {
    private final RectF mBorder;

    public BorderShape(RectF border) {
        mBorder = border;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // The width and height are the size the shape was last resized to.
        float w = getWidth();
        float h = getHeight();
        // Each strip is a filled rectangle along one edge; with RectF(2, 0, 0, 0) and a width of
        // 100, only x 0..2 is filled. The strips overlap at the corners, so translucent paint
        // looks darker there.
        canvas.drawRect(0, 0, mBorder.left, h, paint);
        canvas.drawRect(0, 0, w, mBorder.top, paint);
        canvas.drawRect(w - mBorder.right, 0, w, h, paint);
        canvas.drawRect(0, h - mBorder.bottom, w, h, paint);
    }
}
