/*
 * Draws an on/off switch in onDraw from the single toggleOn flag, with a default size of 50 by 28
 * dp. A click listener set in the constructor calls toggle().
 */
package net.belsalio.xrcanteen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关：开为绿色轨道、滑块在右，关为灰色、滑块在左。
 * 点击即 toggle()（页面另设点击监听时以页面为准）；只有 toggle() 通知 OnToggleChanged，
 * setToggleOn/setToggleOff/setToggle 只改显示状态。
 */
public class ToggleButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean toggleOn;
    private OnToggleChanged listener;

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set in the constructor, so a later setOnClickListener from a page replaces it and the
        // tap no longer toggles.
        setOnClickListener(v -> toggle());
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        this.listener = listener;
    }

    public boolean getToggleOn() {
        return toggleOn;
    }

    public void toggle() {
        toggleOn = !toggleOn;
        invalidate();
        if (listener != null) {
            listener.onToggle(toggleOn);
        }
    }

    public void setToggleOn() {
        setToggle(true);
    }

    public void setToggleOff() {
        setToggle(false);
    }

    /**
     * 直接置为开（true）或关（false），不通知监听
     */
    public void setToggle(boolean on) {
        toggleOn = on;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the 50x28 dp default unless the parent forces a size; at density 2
        // that is 100x56 px.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        // The track's ends are half circles; with a 56px height the radius is 28.
        float radius = h / 2;
        track.set(0, 0, getWidth(), h);
        paint.setColor(toggleOn ? Color.parseColor("#4CD964") : Color.parseColor("#D9D9D9"));
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(Color.WHITE);
        // The knob's centre sits one radius in from the active end, and its radius is 3px smaller
        // so a rim of track shows around it: at 100x56 px, on puts it at x=72 with radius 25.
        float cx = toggleOn ? getWidth() - radius : radius;
        canvas.drawCircle(cx, radius, radius - 3, paint);
    }
}
