/*
 * Wraps a list of CashierTodayItemBean entries and serves as the analysis section of
 * CashierDataCenterBean.
 */
package net.belsalio.xrcanteen.bean.center;

import java.util.List;

public class CashierAnalysisBean extends BaseDataBean{

    private List<CashierTodayItemBean> items;


    public List<CashierTodayItemBean> getItems() {
        return items;
    }

    public void setItems(List<CashierTodayItemBean> items) {
        this.items = items;
    }

}
