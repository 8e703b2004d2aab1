/*
 * Serializable description of one calendar day for appointment booking, with four yes/no flags
 * plus plain day, month and year numbers. Each flag is stored as an int but read and written as a
 * boolean, so serialized data carries 1 or 0.
 */
package net.belsalio.xrcanteen.bean.order;

import java.io.Serializable;

/**
 * 约发的哪天数据
 */
public class AppointmentBean implements Serializable {
    private int today;
    private int rest;
    private int appointment;
    private int selectable;
    private int day;
    private int month;
    private int year;

    /**
     * Only exactly 1 counts as true, so a stored 2 or -1 reads as false. Every boolean setter
     * writes back only 1 or 0.
     */
    public boolean isToday() {
        return today == 1;
    }

    public void setToday(boolean today) {
        this.today = today ? 1 : 0;
    }

    public boolean isRest() {
        return rest == 1;
    }

    public void setRest(boolean rest) {
        this.rest = rest ? 1 : 0;
    }

    public boolean isAppointment() {
        return appointment == 1;
    }

    public void setAppointment(boolean appointment) {
        this.appointment = appointment ? 1 : 0;
    }

    public boolean isSelectable() {
        return selectable == 1;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable ? 1 : 0;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
