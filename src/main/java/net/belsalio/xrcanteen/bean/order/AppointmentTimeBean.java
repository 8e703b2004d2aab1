/*
 * Bookable slot: the time string plus an integer status that callers may overwrite with setStatus.
 */
package net.belsalio.xrcanteen.bean.order;

import java.io.Serializable;

/**
 * a time of day such as 10:30
 */
public class AppointmentTimeBean implements Serializable {
    private String time;
    private int status;

    public String getTime() {
        return time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
