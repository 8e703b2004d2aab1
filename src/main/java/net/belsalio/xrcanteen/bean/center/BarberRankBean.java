/*
 * Wraps a list of BarberRankItemBean entries, stored as the same reference and null until set.
 */
package net.belsalio.xrcanteen.bean.center;

import java.util.List;

public class BarberRankBean extends BaseDataBean {

    private List<BarberRankItemBean> items;

    public List<BarberRankItemBean> getItems() {
        return items;
    }

    public void setItems(List<BarberRankItemBean> items) {
        this.items = items;
    }
}
