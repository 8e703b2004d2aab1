/*
 * Read-only record of an unsettled item: a string id, price and update time, plus the
 * AppointmentBean it refers to. With no setters, the fields, including the nested appointment, are
 * only filled by reflection and may be null.
 */
package net.belsalio.xrcanteen.app.bill.bean;

import net.belsalio.xrcanteen.app.appointment.bean.AppointmentBean;

public class UnsettleListBean {
    private String id;
    private String price;
    private String updated_at;
    private AppointmentBean appointment;

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public AppointmentBean getAppointment() {
        return appointment;
    }
}
