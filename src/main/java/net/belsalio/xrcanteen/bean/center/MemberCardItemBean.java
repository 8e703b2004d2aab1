/*
 * Pairs a MemberBean with a bean.MemberCardBean and a creation Date; center.sub.MemberCardBean
 * extends this class with a settable prev_date.
 */
package net.belsalio.xrcanteen.bean.center;

import java.io.Serializable;
import java.util.Date;

import net.belsalio.xrcanteen.bean.MemberBean;

public class MemberCardItemBean implements Serializable {
    private MemberBean member;
    private net.belsalio.xrcanteen.bean.MemberCardBean card;
    private Date created_at;

    public MemberBean getMember() {
        return member;
    }

    public net.belsalio.xrcanteen.bean.MemberCardBean getCard() {
        return card;
    }

    public Date getCreated_at() {
        return created_at;
    }
}
