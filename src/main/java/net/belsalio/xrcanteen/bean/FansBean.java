/*
 * Pairs a MemberBean with the Date the record was created; both are null until filled.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;
import java.util.Date;

public class FansBean implements Serializable {
    private MemberBean member;
    private Date created_at;

    public MemberBean getMember() {
        return member;
    }

    public Date getCreated_at() {
        return created_at;
    }
}
