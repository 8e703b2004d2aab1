/*
 * Pairs a MemberBean with its creation Date and a prev_date string.
 */
package net.belsalio.xrcanteen.bean.center;

import java.io.Serializable;
import java.util.Date;

import net.belsalio.xrcanteen.bean.MemberBean;

public class BarberAppointItemBean implements Serializable {
    private MemberBean member;
    private Date created_at;
    /**
     * This is the only field with a setter, so it can be filled in after the object is built,
     * independently of created_at.
     */
    private String prev_date;

    public MemberBean getMember() {
        return member;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public String getPrev_date() {
        return prev_date;
    }

    public void setPrev_date(String prev_date) {
        this.prev_date = prev_date;
    }
}
