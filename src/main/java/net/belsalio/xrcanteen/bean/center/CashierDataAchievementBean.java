/*
 * Combines one AchievementHeaderBean with three lists: achievement items, member statistics and
 * royalty entries. Each part is stored as given and returned by reference, so all four stay null
 * until set.
 */
package net.belsalio.xrcanteen.bean.center;

import java.util.List;

public class CashierDataAchievementBean extends BaseDataBean {

    private AchievementHeaderBean header;
    /**
     * The element type is AchievementItemsBean, not the AchievementItemBean used by
     * AchievementBean.
     */
    private List<AchievementItemsBean> items;


    /**
     * Reuses MemberSourceItemBean, the same key-value entry type that MemberSourceBean lists.
     */
    private List<MemberSourceItemBean> member_statistics;
    private List<AchievementRoyaltyBean> royalty;

    public AchievementHeaderBean getHeader() {
        return header;
    }

    public void setHeader(AchievementHeaderBean header) {
        this.header = header;
    }

    public List<MemberSourceItemBean> getMember_statistics() {
        return member_statistics;
    }

    public void setMember_statistics(List<MemberSourceItemBean> member_statistics) {
        this.member_statistics = member_statistics;
    }

    public List<AchievementRoyaltyBean> getRoyalty() {
        return royalty;
    }

    public void setRoyalty(List<AchievementRoyaltyBean> royalty) {
        this.royalty = royalty;
    }

    public List<AchievementItemsBean> getItems() {
        return items;
    }

    public void setItems(List<AchievementItemsBean> items) {
        this.items = items;
    }
}
