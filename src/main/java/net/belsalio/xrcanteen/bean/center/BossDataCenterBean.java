/*
 * Gathers the sections of the store-level data center into one object, twelve fields each holding
 * a separate bean, headed by a CenterStoreHeadBean. It reuses BusinessDataBean, VistorItemBean,
 * OrderPieBean, MemberCardBean and AnalysisBean from the barber view, and adds rank, contribution,
 * wage, profit, payment and achievement sections. Sections are plain and independent: a section
 * never set stays null, and no field is derived from another, so each getter returns exactly what
 * its setter last stored.
 */
package net.belsalio.xrcanteen.bean.center;

public class BossDataCenterBean extends BaseDataBean {

    /**
     * head : CenterStoreHeadBean
     * buss : BusinessDataBean
     * visitors : VistorItemBean
     * order_pie : OrderPieBean
     * member_card : MemberCardBean
     * barber_rank : BarberRankBean
     * contributions : ContributionBean
     * wages : WageBean
     * analysis : AnalysisBean
     * profit : ProfitBean
     * check_payment : CheckPaymentBean
     * achievement : AchievementBean
     */

    private CenterStoreHeadBean head;
    private BusinessDataBean buss;
    /**
     * Named visitors here but visitor in BarberDataCenterBean, so code shared by both views must
     * call the matching getter.
     */
    private VistorItemBean visitors;
    /**
     * Same OrderPieBean type that BarberDataCenterBean stores as order_rate.
     */
    private OrderPieBean order_pie;
    private MemberCardBean member_card;
    private BarberRankBean barber_rank;
    private ContributionBean contributions;
    /**
     * A WageBean, not the MyWageBean of the barber view; the two types are not interchangeable.
     */
    private WageBean wages;
    private AnalysisBean analysis;
    private ProfitBean profit;
    /**
     * Same CheckPaymentBean type that CashierDataCenterBean holds under the same name.
     */
    private CheckPaymentBean check_payment;
    /**
     * Same AchievementBean type that CashierDataCenterBean also carries.
     */
    private AchievementBean achievement;

    public CenterStoreHeadBean getHead() {
        return head;
    }

    public void setHead(CenterStoreHeadBean head) {
        this.head = head;
    }

    public BusinessDataBean getBuss() {
        return buss;
    }

    public void setBuss(BusinessDataBean buss) {
        this.buss = buss;
    }

    public VistorItemBean getVisitors() {
        return visitors;
    }

    public void setVisitors(VistorItemBean visitors) {
        this.visitors = visitors;
    }

    public OrderPieBean getOrder_pie() {
        return order_pie;
    }

    public void setOrder_pie(OrderPieBean order_pie) {
        this.order_pie = order_pie;
    }

    public MemberCardBean getMember_card() {
        return member_card;
    }

    public void setMember_card(MemberCardBean member_card) {
        this.member_card = member_card;
    }

    public BarberRankBean getBarber_rank() {
        return barber_rank;
    }

    public void setBarber_rank(BarberRankBean barber_rank) {
        this.barber_rank = barber_rank;
    }

    public ContributionBean getContributions() {
        return contributions;
    }

    public void setContributions(ContributionBean contributions) {
        this.contributions = contributions;
    }

    public WageBean getWages() {
        return wages;
    }

    public void setWages(WageBean wages) {
        this.wages = wages;
    }

    public AnalysisBean getAnalysis() {
        return analysis;
    }

    public void setAnalysis(AnalysisBean analysis) {
        this.analysis = analysis;
    }

    public ProfitBean getProfit() {
        return profit;
    }

    public void setProfit(ProfitBean profit) {
        this.profit = profit;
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
}
