/*
 * Horizontal row of single-choice labels built from a data list. The selected index is kept in one
 * field. setSelects only repaints, while a click goes through select, which repaints and then
 * tells the listener: first about the label losing selection, then about the one gaining it. Each
 * label's tag holds its data item, which the listener receives.
 */
package net.belsalio.xrcanteen.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 一排单选标签：点中的标签为蓝底白字，其余灰字；选中变化时先通知取消的，再通知选中的
 */
public class LabelsView extends LinearLayout {
    private OnLabelSelectChangeListener listener;
    /**
     * -1 means nothing is selected. After setSelects it may also hold an out-of-range index, which
     * later calls skip.
     */
    private int selected = -1;

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        // Rebuilding drops the old selection without calling the listener.
        selected = -1;
        for (int i = 0; i < labels.size(); i++) {
            final int position = i;
            T data = labels.get(i);
            TextView label = new TextView(getContext());
            // The tag is the only link from a label back to its data item.
            label.setTag(data);
            label.setText(provider.getLabelText(label, i, data));
            label.setGravity(Gravity.CENTER);
            // Padding, margin and corner radius are raw pixels, not dp.
            label.setPadding(24, 8, 24, 8);
            label.setOnClickListener(v -> select(position));
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.rightMargin = 16;
            addView(label, params);
            paint(label, false);
        }
    }

    /**
     * 选中第 position 个标签，不通知监听
     */
    public void setSelects(int position) {
        if (selected >= 0 && selected < getChildCount()) {
            paint((TextView) getChildAt(selected), false);
        }
        // Stored even when out of range, so setSelects(-1) clears the selection.
        selected = position;
        if (position >= 0 && position < getChildCount()) {
            paint((TextView) getChildAt(position), true);
        }
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        this.listener = listener;
    }

    private void select(int position) {
        // Clicking the selected label again changes nothing and reports nothing.
        if (position == selected) {
            return;
        }
        // Saved before setSelects overwrites it, so the old label can still be reported.
        int old = selected;
        setSelects(position);
        if (listener != null) {
            if (old >= 0 && old < getChildCount()) {
                TextView oldLabel = (TextView) getChildAt(old);
                listener.onLabelSelectChange(oldLabel, oldLabel.getTag(), false, old);
            }
            TextView label = (TextView) getChildAt(position);
            listener.onLabelSelectChange(label, label.getTag(), true, position);
        }
    }

    private void paint(TextView label, boolean isSelect) {
        // A new drawable for each label keeps one label's colour change from affecting the others.
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(12);
        bg.setColor(isSelect ? Color.parseColor("#5E51FF") : Color.TRANSPARENT);
        label.setBackground(bg);
        label.setTextColor(isSelect ? Color.WHITE : Color.GRAY);
    }
}
