/*
 * Serializable appointment record, filled from server data with read-only fields. The only values
 * changed locally are prev_date, set by the list that shows it, and the formatted time, which is
 * worked out from appointment_time when asked for. The nested service, category and user beans
 * give access to pictures through service→category→picture and user→picture. Any link in those
 * chains may be null if the data lacks it.
 */
package net.belsalio.xrcanteen.app.appointment.bean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.belsalio.xrcanteen.bean.PictureBean;

/**
 * 预约。appointment_time 为秒级时间戳字符串；prev_date 不来自接口，由列表填入上一条的日期(yyyy-MM-dd)。
 */
public class AppointmentBean implements Serializable {
    private int id;
    private int source;
    private int cancel_type;
    private String out_trade_no;
    private String service_name;
    private String nick;
    private String mobile;
    /**
     * Holds seconds since the epoch as text; getAppointment_timeFormat depends on it being
     * numeric.
     */
    private String appointment_time;
    private String remark;
    private Date updated_at;
    private ServiceBean service;
    private UserBean user;
    /**
     * Not sent by the server; it stays null until a list sets it.
     */
    private String prev_date;

    public int getId() {
        return id;
    }

    public int getSource() {
        return source;
    }

    public int getCancel_type() {
        return cancel_type;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getService_name() {
        return service_name;
    }

    public String getNick() {
        return nick;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAppointment_time() {
        return appointment_time;
    }

    public String getRemark() {
        return remark;
    }

    public Date getUpdated_at() {
        return updated_at;
    }

    public ServiceBean getService() {
        return service;
    }

    public UserBean getUser() {
        return user;
    }

    public String getPrev_date() {
        return prev_date;
    }

    public void setPrev_date(String prev_date) {
        this.prev_date = prev_date;
    }

    /**
     * 预约时刻 HH:mm
     */
    public String getAppointment_timeFormat() {
        // The seconds are multiplied by 1000 to get milliseconds, so "3600" becomes 3,600,000 ms
        // and shows as 01:00 in UTC, shifted to the device's default time zone. A null or
        // non-numeric value makes Long.parseLong throw NumberFormatException.
        return new SimpleDateFormat("HH:mm", Locale.getDefault())
                .format(new Date(Long.parseLong(appointment_time) * 1000L));
    }

    public static class ServiceBean implements Serializable {
        private CategoryBean category;

        public CategoryBean getCategory() {
            return category;
        }
    }

    public static class CategoryBean implements Serializable {
        private PictureBean picture;

        public PictureBean getPicture() {
            return picture;
        }
    }

    public static class UserBean implements Serializable {
        private PictureBean picture;

        public PictureBean getPicture() {
            return picture;
        }
    }
}
