/*
 * Serializable record that combines an appointment, a user, a creation time, a price, payment
 * codes and bill items. Every field except prev_date is read-only.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import net.belsalio.xrcanteen.app.appointment.bean.AppointmentBean;

public class AppointmentCashierBean implements Serializable {
    private AppointmentBean appointment;
    private UserInfoBean user;
    private Date created_at;
    /**
     * The price is kept as a String, so callers parse it before doing arithmetic.
     */
    private String price;
    /**
     * payment and is_pay are int codes that stay 0 when not set.
     */
    private int payment;
    private int is_pay;
    private List<BillItem> items;
    private String prev_date;

    public AppointmentBean getAppointment() {
        return appointment;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public String getPrice() {
        return price;
    }

    public int getPayment() {
        return payment;
    }

    public int getIs_pay() {
        return is_pay;
    }

    public List<BillItem> getItems() {
        return items;
    }

    public void setPrev_date(String prev_date) {
        this.prev_date = prev_date;
    }
}
