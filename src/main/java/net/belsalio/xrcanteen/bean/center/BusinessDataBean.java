/*
 * Wraps a list of TodayItemBean entries; BarberDataCenterBean and BossDataCenterBean hold it as
 * buss.
 */
package net.belsalio.xrcanteen.bean.center;

import java.util.List;

/**
 * 营业状况
 */

public class BusinessDataBean extends BaseDataBean {

    private List<TodayItemBean> items;

    public List<TodayItemBean> getItems() {
        return items;
    }

    public void setItems(List<TodayItemBean> items) {
        this.items = items;
    }
}
