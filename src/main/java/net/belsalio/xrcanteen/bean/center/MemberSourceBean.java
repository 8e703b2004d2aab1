/*
 * Wraps a list of MemberSourceItemBean key-value entries; CashierDataCenterBean holds it as
 * member_source.
 */
package net.belsalio.xrcanteen.bean.center;

import java.util.List;

/**
 * 会员来源
 */

public class MemberSourceBean extends BaseDataBean {

    private List<MemberSourceItemBean> items;

    public List<MemberSourceItemBean> getItems() {
        return items;
    }

    public void setItems(List<MemberSourceItemBean> items) {
        this.items = items;
    }
}
