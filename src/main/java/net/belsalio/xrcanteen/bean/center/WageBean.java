/*
 * Wraps a list of this package's WageItemBean, a different type from the sub package's
 * WageItemBean of the same name.
 */
package net.belsalio.xrcanteen.bean.center;

import java.util.List;

public class WageBean extends BaseDataBean{
    private List<WageItemBean> items;


    public List<WageItemBean> getItems() {
        return items;
    }

    public void setItems(List<WageItemBean> items) {
        this.items = items;
    }

}
