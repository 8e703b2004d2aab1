// Stand-in for FloatMenu (com.noober.menu), which no registry serves: a small popup menu shown
// at a screen point, one row per item, that reports the tapped row's position and closes.
package com.noober.menu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the titles from items and the listener. Each show builds one row per title inside a new
 * PopupWindow, keeps it within the screen's width, and opens it above the point when it would run
 * past the bottom. A tap on a row closes the popup that show made last and then reports that row's
 * index.
 */
public class FloatMenu {
    private final Activity activity;
    private final List<String> items = new ArrayList<>();
    private OnItemClickListener listener;
    private PopupWindow popup;

    public FloatMenu(Activity activity) {
        this.activity = activity;
    }

    public void items(String... titles) {
        items.clear();
        items.addAll(Arrays.asList(titles));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Opens the menu with its top left corner at this raw screen point, kept inside the screen. */
    public void show(Point point) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int padding = (int) (12 * metrics.density);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView row = new TextView(activity);
            row.setText(items.get(i));
            row.setTextColor(Color.BLACK);
            row.setTextSize(15);
            row.setPadding(padding * 2, padding, padding * 2, padding);
            row.setOnClickListener(v -> {
                popup.dismiss();
                if (listener != null) {
                    listener.onClick(v, position);
                }
            });
            list.addView(row);
        }
        popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
        list.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int x = Math.max(0, Math.min(point.x, metrics.widthPixels - list.getMeasuredWidth()));
        int y = point.y + list.getMeasuredHeight() > metrics.heightPixels ? point.y - list.getMeasuredHeight() : point.y;
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.START, x, Math.max(0, y));
    }

    public interface OnItemClickListener {
        void onClick(View v, int position);
    }
}
