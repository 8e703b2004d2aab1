/*
 * Subclass of the calendar library's MonthView, built from a context alone.
 */
package net.belsalio.xrcanteen.calendar;

import android.content.Context;

import com.haibin.calendarview.MonthView;

/**
 * 单选一天的月视图：选中日实心圆，标记日下有圆点
 */
public class SingleMonthView extends MonthView {

    public SingleMonthView(Context context) {
        super(context);
    }
}
