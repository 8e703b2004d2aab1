/*
 * Adds a settable prev_date string to MemberCardItemBean, while the inherited member, card and
 * created_at stay read-only.
 */
package net.belsalio.xrcanteen.bean.center.sub;

import net.belsalio.xrcanteen.bean.center.MemberCardItemBean;

public class MemberCardBean extends MemberCardItemBean {
    private String prev_date;

    public String getPrev_date() {
        return prev_date;
    }

    public void setPrev_date(String prev_date) {
        this.prev_date = prev_date;
    }
}
