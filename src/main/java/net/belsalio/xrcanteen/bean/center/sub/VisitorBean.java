/*
 * One visit record: an id, a link name, a visit time as a Date, the MemberBean involved and a
 * previous date as a String. Setters store the given objects directly, so a Date or MemberBean the
 * caller later changes shows through the getters.
 */
package net.belsalio.xrcanteen.bean.center.sub;

import java.io.Serializable;
import java.util.Date;

import net.belsalio.xrcanteen.bean.MemberBean;

public class VisitorBean implements Serializable {

    private String id;
    private String link_name;
    private Date visit_time;
    private MemberBean member;
    /**
     * Unlike visit_time, this date is text, so comparing the two needs a parse or format step
     * first.
     */
    private String prev_date;//先前预约日期


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Date getVisit_time() {
        return visit_time;
    }

    public void setVisit_time(Date visit_time) {
        this.visit_time = visit_time;
    }

    public String getLink_name() {
        return link_name;
    }

    public void setLink_name(String link_name) {
        this.link_name = link_name;
    }

    public MemberBean getMember() {
        return member;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    public String getPrev_date() {
        return prev_date;
    }

    public void setPrev_date(String prev_date) {
        this.prev_date = prev_date;
    }

}
