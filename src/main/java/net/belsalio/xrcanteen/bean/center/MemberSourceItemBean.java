/*
 * Pairs a String key with a CashierMemberSourceValueItemBean value, forming one entry of
 * MemberSourceBean or of the member statistics in CashierDataAchievementBean. Unlike the other
 * center beans, it implements Serializable directly instead of extending BaseDataBean.
 */
package net.belsalio.xrcanteen.bean.center;

import java.io.Serializable;

public class MemberSourceItemBean implements Serializable {

    private String key;
    private CashierMemberSourceValueItemBean value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public CashierMemberSourceValueItemBean getValue() {
        return value;
    }

    public void setValue(CashierMemberSourceValueItemBean value) {
        this.value = value;
    }

}
