/*
 * Wraps a list of BarberAppointItemBean entries, stored and returned as the same reference and
 * null until set.
 */
package net.belsalio.xrcanteen.bean.center;

import java.util.List;

public class BarberAppointBean extends BaseDataBean {

    private List<BarberAppointItemBean> items;

    public List<BarberAppointItemBean> getItems() {
        return items;
    }

    public void setItems(List<BarberAppointItemBean> items) {
        this.items = items;
    }
}
