/*
 * Wraps a list of CashierBusinessItemBean entries, unlike BusinessDataBean, which holds
 * TodayItemBean entries.
 */
package net.belsalio.xrcanteen.bean.center;

import java.util.List;

/**
 * 营业状况
 */

public class BusinessBean extends BaseDataBean {

    private List<CashierBusinessItemBean> items;

    public List<CashierBusinessItemBean> getItems() {
        return items;
    }

    public void setItems(List<CashierBusinessItemBean> items) {
        this.items = items;
    }
}
