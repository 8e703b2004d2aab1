/*
 * Gathers the six sections of the cashier's data center. Its sections share types with the other
 * views: CheckPaymentBean and AchievementBean also appear in BossDataCenterBean, and
 * MemberSourceBean holds the same entry type as the member statistics of
 * CashierDataAchievementBean. Any section never set stays null.
 */
package net.belsalio.xrcanteen.bean.center;

public class CashierDataCenterBean extends BaseDataBean {

    /**
     * head : CashierStoreBean
     * analysis : CashierAnalysisBean
     * business : AnalysisBean
     * check_payment : CheckPaymentBean
     * achievement :  AchievementBean
     * member_source : MemberSourceBean
     */

    private CashierStoreBean head;
    /**
     * Typed as CashierAnalysisBean, whose items are CashierTodayItemBean entries.
     */
    private CashierAnalysisBean analysis;
    /**
     * Holds an AnalysisBean, so its items are AnalysisItemBean entries, the same shape as the
     * analysis section of the barber and boss views.
     */
    private AnalysisBean business;
    private CheckPaymentBean check_payment;
    private AchievementBean achievement;
    private MemberSourceBean member_source;

    public CashierStoreBean getHead() {
        return head;
    }

    public void setHead(CashierStoreBean head) {
        this.head = head;
    }

    public CashierAnalysisBean getAnalysis() {
        return analysis;
    }

    public void setAnalysis(CashierAnalysisBean analysis) {
        this.analysis = analysis;
    }

    public AnalysisBean getBusiness() {
        return business;
    }

    public void setBusiness(AnalysisBean business) {
        this.business = business;
    }

    public CheckPaymentBean getCheck_payment() {
        return check_payment;
    }

    public void setCheck_payment(CheckPaymentBean check_payment) {
        this.check_payment = check_payment;
    }

    public AchievementBean getAchievement() {
        return achievement;
    }

    public void setAchievement(AchievementBean achievement) {
        this.achievement = achievement;
    }

    public MemberSourceBean getMember_source() {
        return member_source;
    }

    public void setMember_source(MemberSourceBean member_source) {
        this.member_source = member_source;
    }
}
