// Stand-in for CalendarView (com.haibin.calendarview), which no registry serves: the grid of
// one month of a CalendarView, weeks from Sunday, six rows; draws the selected day in a filled
// circle and a dot under marked days, selects the tapped day and turns the month on a fling.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws the days of the year and month that calendarView reports, one cell per day on a 7 by 6
 * grid, and sends taps and flings back to calendarView, so that field must be set before the view
 * is drawn or touched; onDraw and dayAt both work from the first of that month on each call, so a
 * month that starts on a Wednesday puts day 1 in cell 3.
 */
public class MonthView extends View {
    CalendarView calendarView;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final GestureDetector gestures;

    public MonthView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int day = dayAt(e.getX(), e.getY());
                if (day > 0) {
                    calendarView.select(day);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    if (velocityX < 0) {
                        calendarView.scrollToNext();
                    } else {
                        calendarView.scrollToPre();
                    }
                }
                return true;
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize((int) (6 * 44 * density), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / 6f;
        int offset = firstWeekday();
        int days = daysInMonth();
        for (int day = 1; day <= days; day++) {
            int cell = offset + day - 1;
            float x = (cell % 7 + 0.5f) * cellWidth;
            float y = (cell / 7 + 0.5f) * cellHeight;
            boolean selected = calendarView.isSelected(day);
            if (selected) {
                markPaint.setColor(Color.parseColor("#3D6DC7"));
                canvas.drawCircle(x, y, Math.min(cellWidth, cellHeight) * 0.4f, markPaint);
            }
            if (calendarView.hasScheme(day)) {
                markPaint.setColor(Color.parseColor("#DE6067"));
                canvas.drawCircle(x, y + cellHeight * 0.3f, 2 * density, markPaint);
            }
            textPaint.setColor(selected ? Color.WHITE : Color.DKGRAY);
            canvas.drawText(String.valueOf(day), x, y - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }

    /** The day of the shown month drawn at this point, or 0 outside the month's days. */
    private int dayAt(float x, float y) {
        if (getWidth() == 0 || getHeight() == 0) {
            return 0;
        }
        int cell = (int) (y / (getHeight() / 6f)) * 7 + (int) (x / (getWidth() / 7f));
        int day = cell - firstWeekday() + 1;
        return day >= 1 && day <= daysInMonth() ? day : 0;
    }

    private java.util.Calendar firstOfMonth() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(calendarView.getShownYear(), calendarView.getShownMonth() - 1, 1);
        return first;
    }

    private int firstWeekday() {
        return firstOfMonth().get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
    }

    private int daysInMonth() {
        return firstOfMonth().getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }
}
