/*
 * Serializable record of a finish time, a member and a writable prev_date string.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;
import java.util.Date;

public class AppointItemBean implements Serializable {
    private Date finish_time;
    private MemberBean member;
    private String prev_date;

    public Date getFinish_time() {
        return finish_time;
    }

    public MemberBean getMember() {
        return member;
    }

    public String getPrev_date() {
        return prev_date;
    }

    /**
     * prev_date is the only settable field, so it can be filled in after the rest has been loaded.
     */
    public void setPrev_date(String prev_date) {
        this.prev_date = prev_date;
    }
}
