/*
 * Wraps a list of AnalysisItemBean entries, stored and returned as the same reference and null
 * until set.
 */
package net.belsalio.xrcanteen.bean.center;

import java.util.List;

/**
 * 今日收益
 */

public class AnalysisBean extends BaseDataBean {

    private List<AnalysisItemBean> items;

    public List<AnalysisItemBean> getItems() {
        return items;
    }

    public void setItems(List<AnalysisItemBean> items) {
        this.items = items;
    }
}
