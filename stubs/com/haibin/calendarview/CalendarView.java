// Stand-in for CalendarView (com.haibin.calendarview), which no registry serves: shows one month
// through its MonthView, starting at today's; a tap selects a day, a sideways fling (or
// scrollToNext/scrollToPre) shows the next or previous month and tells the month listener;
// the days given to setSchemeDate are marked.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends FrameLayout {
    private final int curYear;
    private final int curMonth;
    private final int curDay;
    private int shownYear;
    private int shownMonth;
    private Calendar selected;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnMonthChangeListener monthChangeListener;
    private MonthView monthView;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = today.get(java.util.Calendar.YEAR);
        curMonth = today.get(java.util.Calendar.MONTH) + 1;
        curDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        shownYear = curYear;
        shownMonth = curMonth;
        select(curDay);
        setMonthView(MonthView.class);
    }

    /** Draws the month with a new instance of this MonthView class (made with its (Context) constructor). */
    public void setMonthView(Class<? extends MonthView> monthViewClass) {
        try {
            monthView = monthViewClass.getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + monthViewClass.getName(), e);
        }
        monthView.calendarView = this;
        removeAllViews();
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public int getCurDay() {
        return curDay;
    }

    /** The day last tapped, today at first. */
    public Calendar getSelectedCalendar() {
        return selected;
    }

    /** Marks these days; the keys are the days' toString values. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates == null ? new HashMap<String, Calendar>() : schemeDates;
        monthView.invalidate();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    public void scrollToNext() {
        showMonth(shownMonth == 12 ? shownYear + 1 : shownYear, shownMonth == 12 ? 1 : shownMonth + 1);
    }

    public void scrollToPre() {
        showMonth(shownMonth == 1 ? shownYear - 1 : shownYear, shownMonth == 1 ? 12 : shownMonth - 1);
    }

    private void showMonth(int year, int month) {
        shownYear = year;
        shownMonth = month;
        monthView.invalidate();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    int getShownYear() {
        return shownYear;
    }

    int getShownMonth() {
        return shownMonth;
    }

    boolean isSelected(int day) {
        return selected.getYear() == shownYear && selected.getMonth() == shownMonth && selected.getDay() == day;
    }

    boolean hasScheme(int day) {
        Calendar key = new Calendar();
        key.setYear(shownYear);
        key.setMonth(shownMonth);
        key.setDay(day);
        return schemes.containsKey(key.toString());
    }

    void select(int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(shownYear);
        calendar.setMonth(shownMonth);
        calendar.setDay(day);
        selected = calendar;
        if (monthView != null) {
            monthView.invalidate();
        }
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }
}
