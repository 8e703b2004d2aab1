/*
 * Holds two MemberBean parties, member and user, plus created_at and use_time as Date objects;
 * each field stays null unless filled from outside.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;
import java.util.Date;

public class CouponSendUsend implements Serializable {
    private MemberBean member;
    private MemberBean user;
    private Date created_at;
    private Date use_time;

    public MemberBean getMember() {
        return member;
    }

    public MemberBean getUser() {
        return user;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public Date getUse_time() {
        return use_time;
    }
}
