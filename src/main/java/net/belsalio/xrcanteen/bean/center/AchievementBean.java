/*
 * Wraps a list of AchievementItemBean entries; the list reference is stored and returned as given,
 * and stays null until set.
 */
package net.belsalio.xrcanteen.bean.center;

import java.util.List;

/**
 * 服务业绩
 */
public class AchievementBean extends BaseDataBean {

    private List<AchievementItemBean> items;

    public List<AchievementItemBean> getItems() {
        return items;
    }

    public void setItems(List<AchievementItemBean> items) {
        this.items = items;
    }
}
