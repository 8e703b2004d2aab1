/*
 * Wraps a list of AppointItemBean entries, stored and returned as the same reference and null
 * until set.
 */
package net.belsalio.xrcanteen.bean.center;

import java.util.List;

/**
 * 预约情况
 */

public class AppointBean extends BaseDataBean {

    private List<AppointItemBean> items;

    public List<AppointItemBean> getItems() {
        return items;
    }

    public void setItems(List<AppointItemBean> items) {
        this.items = items;
    }
}
