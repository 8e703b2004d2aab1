/*
 * Builds a horizontally scrolling strip of day cells for a date range and keeps one cell selected.
 * setSchedule supplies beans, and setRange matches them to days by year, month and day; a day with
 * no match gets a new selectable bean. mBeans, the cells inside mDays and the positions used by
 * the click handlers share one index, and mSelected points into that index. paint recolours every
 * cell from mSelected. setSchedule must run before setRange, or its entries won't show.
 */
package net.belsalio.xrcanteen.app.order.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.belsalio.xrcanteen.bean.order.AppointmentBean;

/**
 * 可横向滑动的日期条：setRange 给出可选的日子，每格显示星期和日期，setSchedule 给的排班里
 * 休息的日子标“休”、不能选，有预约的标“约”；点一格即选中它（蓝底）并通知监听
 */
public class WeekCalendarView extends HorizontalScrollView {
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one: Sunday is 1, so it maps to index 0.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    public interface OnItemSelectedListener {
        void onItemSelected(int preSelectedPosition, AppointmentBean selectedBean);
    }

    /**
     * The only child of the scroll view; its children are the day cells, in the same order as
     * mBeans.
     */
    private final LinearLayout mDays;
    private final List<AppointmentBean> mBeans = new ArrayList<>();
    private List<AppointmentBean> mSchedule = new ArrayList<>();
    private OnItemSelectedListener mListener;
    /**
     * Index into mBeans of the highlighted cell, or -1 when none is highlighted.
     */
    private int mSelected = -1;

    public WeekCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDays = new LinearLayout(context);
        mDays.setOrientation(LinearLayout.HORIZONTAL);
        addView(mDays);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.mListener = listener;
    }

    public void setSchedule(List<AppointmentBean> schedule) {
        // A null list becomes an empty one, so find can loop without a check. The list is read
        // only in setRange, so a later call has no effect until the range is set again.
        this.mSchedule = schedule == null ? new ArrayList<>() : schedule;
    }

    /**
     * 从 start 到 end（含）每天一格，选中第一个可选的日子
     */
    public void setRange(Calendar start, Calendar end) {
        // Old cells and the old selection are cleared first, so positions restart at 0 and stay in
        // line with mBeans.
        mBeans.clear();
        mDays.removeAllViews();
        mSelected = -1;
        // Cloned so that advancing the day leaves the caller's start unchanged.
        Calendar day = (Calendar) start.clone();
        // End is inclusive: a range from a day to that same day gives one cell, and a start after
        // end gives none and leaves mSelected at -1.
        while (!day.after(end)) {
            AppointmentBean bean = find(day);
            if (bean == null) {
                bean = new AppointmentBean();
                bean.setYear(day.get(Calendar.YEAR));
                // Calendar months run 0 to 11; the bean stores them as 1 to 12, so month 0 is
                // stored as 1.
                bean.setMonth(day.get(Calendar.MONTH) + 1);
                bean.setDay(day.get(Calendar.DAY_OF_MONTH));
                bean.setSelectable(true);
            }
            // Read before add, so it equals the new bean's index, and the click lambda selects
            // this cell.
            final int position = mBeans.size();
            mBeans.add(bean);
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(24, 16, 24, 16);
            cell.setText(String.format("%s\n%s%s", WEEK[day.get(Calendar.DAY_OF_WEEK) - 1], bean.getDay(),
                    bean.isRest() ? "休" : bean.isAppointment() ? "约" : ""));
            // Rest days are disabled, so they ignore clicks and paint greys them out.
            cell.setEnabled(!bean.isRest());
            cell.setOnClickListener(v -> select(position));
            mDays.addView(cell);
            // The first non-rest day is selected. If every day is a rest day, nothing is selected.
            // The listener isn't called for this initial choice.
            if (mSelected < 0 && !bean.isRest()) {
                mSelected = position;
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        paint();
    }

    private AppointmentBean find(Calendar day) {
        for (AppointmentBean bean : mSchedule) {
            if (bean.getYear() == day.get(Calendar.YEAR) && bean.getMonth() == day.get(Calendar.MONTH) + 1
                    && bean.getDay() == day.get(Calendar.DAY_OF_MONTH)) {
                return bean;
            }
        }
        return null;
    }

    private void select(int position) {
        // The old index is kept for the listener and may be -1.
        int pre = mSelected;
        mSelected = position;
        paint();
        if (mListener != null) {
            mListener.onItemSelected(pre, mBeans.get(position));
        }
    }

    private void paint() {
        for (int i = 0; i < mDays.getChildCount(); i++) {
            TextView cell = (TextView) mDays.getChildAt(i);
            cell.setBackgroundColor(i == mSelected ? Color.parseColor("#5E51FF") : Color.TRANSPARENT);
            // The selected cell gets white text; other cells get dark grey if enabled and light
            // grey if not.
            cell.setTextColor(i == mSelected ? Color.WHITE : cell.isEnabled() ? Color.DKGRAY : Color.LTGRAY);
        }
    }

    /**
     * 选中的日子，未设范围时为 null
     */
    public Date getSelectedDate() {
        if (mSelected < 0) {
            return null;
        }
        AppointmentBean bean = mBeans.get(mSelected);
        Calendar calendar = Calendar.getInstance();
        // clear resets the time fields, so the Date is midnight of that day in the default time
        // zone.
        calendar.clear();
        calendar.set(bean.getYear(), bean.getMonth() - 1, bean.getDay());
        return calendar.getTime();
    }
}
