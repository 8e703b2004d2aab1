/*
 * Wraps a list of ContributionItemBean entries; BossDataCenterBean holds it as contributions.
 */
package net.belsalio.xrcanteen.bean.center;

import java.util.List;

public class ContributionBean extends BaseDataBean{

    private List<ContributionItemBean> items;

    public List<ContributionItemBean> getItems() {
        return items;
    }

    public void setItems(List<ContributionItemBean> items) {
        this.items = items;
    }
}
