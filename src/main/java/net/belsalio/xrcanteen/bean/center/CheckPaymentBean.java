/*
 * Wraps a list of CheckPaymentItemBean entries, stored and returned as the same reference and null
 * until set.
 */
package net.belsalio.xrcanteen.bean.center;

import java.util.List;

/**
 * 结账情况
 */

public class CheckPaymentBean extends BaseDataBean {

    private List<CheckPaymentItemBean> items;

    public List<CheckPaymentItemBean> getItems() {
        return items;
    }

    public void setItems(List<CheckPaymentItemBean> items) {
        this.items = items;
    }
}
