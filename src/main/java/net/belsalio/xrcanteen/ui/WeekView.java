/*
 * Row of seven toggle cells, Monday to Sunday. Each cell's own selected flag is the only state: a
 * click flips it and repaints the cell, and getSelected reads the flags back by child position.
 */
package net.belsalio.xrcanteen.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 周一到周日七个可多选的格子，选中的蓝底白字
 */
public class WeekView extends LinearLayout {
    private static final String[] DAYS = {"一", "二", "三", "四", "五", "六", "日"};

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (String day : DAYS) {
            TextView cell = new TextView(context);
            cell.setText(day);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, 24, 0, 24);
            cell.setOnClickListener(v -> {
                cell.setSelected(!cell.isSelected());
                paint(cell);
            });
            // Zero width with weight 1 splits the row into seven equal columns.
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            // Sets the unselected colours before any click.
            paint(cell);
        }
    }

    private static void paint(TextView cell) {
        cell.setBackgroundColor(cell.isSelected() ? Color.parseColor("#5E51FF") : Color.TRANSPARENT);
        cell.setTextColor(cell.isSelected() ? Color.WHITE : Color.DKGRAY);
    }

    /**
     * 选中的星期，1 为周一 … 7 为周日
     */
    public List<Integer> getSelected() {
        List<Integer> selected = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                // Position 0 is Monday, so the stored day is the index plus one; Monday and Sunday
                // selected give [1, 7].
                selected.add(i + 1);
            }
        }
        return selected;
    }
}
