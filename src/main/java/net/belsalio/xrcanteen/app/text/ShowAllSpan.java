/*
 * A clickable text span drawn as light blue, non-underlined text whose background turns dark gray
 * while it is marked pressed. Clicks are forwarded to an optional OnAllSpanClickListener. The
 * pressed look changes only when the caller toggles setPressed.
 */
package net.belsalio.xrcanteen.app.text;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ShowAllSpan extends ClickableSpan {
    /**
     * 上下文 用于操作资源文件
     */
    private Context context;

    /**
     * 单击回调
     */
    private OnAllSpanClickListener clickListener;

    /**
     * 是否被按下
     */
    private boolean isPressed = false;

    public interface OnAllSpanClickListener {
        void onClick(View widget);
    }

    /**
     *
     * @param context ：上下文 用于操作资源文件
     * @param clickListener ：单击回调
     */
    public ShowAllSpan(Context context, OnAllSpanClickListener clickListener) {
        super();
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View widget) {
        // A null listener turns the click into a no-op.
        if (clickListener != null)
            clickListener.onClick(widget);
    }

    public void setPressed(boolean isSelected) {
        // Only stores the flag. The new background appears the next time the text is drawn and
        // updateDrawState runs.
        isPressed = isSelected;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (isPressed) {
            ds.bgColor = context.getResources().getColor(android.R.color.darker_gray);
        } else {
            ds.bgColor = context.getResources().getColor(android.R.color.transparent);
        }
        ds.setColor(context.getResources().getColor(android.R.color.holo_blue_light));
        ds.setUnderlineText(false);
    }
}
