/*
 * Wraps a list of ServiceRankItemBean entries; getItems returns null until setItems stores a list,
 * which is kept without copying.
 */
package net.belsalio.xrcanteen.bean.center;

import java.util.List;

public class ServiceRankBean extends BaseDataBean{
    private List<ServiceRankItemBean> items;


    public List<ServiceRankItemBean> getItems() {
        return items;
    }

    public void setItems(List<ServiceRankItemBean> items) {
        this.items = items;
    }

}
