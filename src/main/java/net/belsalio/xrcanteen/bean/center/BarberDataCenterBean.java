/*
 * Gathers the sections of a barber's data center into one object, with one bean per section. Every
 * section is independent: setting one does not touch the others, and any section never set stays
 * null. Code reading this object therefore has to handle each section being absent.
 */
package net.belsalio.xrcanteen.bean.center;

public class BarberDataCenterBean extends BaseDataBean {
    /**
     * head : CenterBarberHeadBean
     * buss : BusinessDataBean
     * visitor : VistorItemBean
     * order_rate : OrderPieBean
     * member_card : MemberCardBean
     * service_rank : ServiceRankBean
     * wage : MyWageBean
     * analysis : AnalysisBean
     */

    private CenterBarberHeadBean head;
    private BusinessDataBean buss;
    /**
     * Named visitor here, while BossDataCenterBean names the same type visitors.
     */
    private VistorItemBean visitor;
    /**
     * Holds the OrderPieBean counts under order_rate; BossDataCenterBean uses order_pie for the
     * same type.
     */
    private OrderPieBean order_rate;
    private MemberCardBean member_card;
    private ServiceRankBean service_rank;
    /**
     * A MyWageBean with one barber's wage list, not the WageBean that BossDataCenterBean holds.
     */
    private MyWageBean wage;
    private AnalysisBean analysis;

    public CenterBarberHeadBean getHead() {
        return head;
    }

    public void setHead(CenterBarberHeadBean head) {
        this.head = head;
    }

    public BusinessDataBean getBuss() {
        return buss;
    }

    public void setBuss(BusinessDataBean buss) {
        this.buss = buss;
    }

    public VistorItemBean getVisitor() {
        return visitor;
    }

    public void setVisitor(VistorItemBean visitor) {
        this.visitor = visitor;
    }

    public OrderPieBean getOrder_rate() {
        return order_rate;
    }

    public void setOrder_rate(OrderPieBean order_rate) {
        this.order_rate = order_rate;
    }

    public MemberCardBean getMember_card() {
        return member_card;
    }

    public void setMember_card(MemberCardBean member_card) {
        this.member_card = member_card;
    }

    public ServiceRankBean getService_rank() {
        return service_rank;
    }

    public void setService_rank(ServiceRankBean service_rank) {
        this.service_rank = service_rank;
    }

    public MyWageBean getWage() {
        return wage;
    }

    public void setWage(MyWageBean wage) {
        this.wage = wage;
    }

    public AnalysisBean getAnalysis() {
        return analysis;
    }

    public void setAnalysis(AnalysisBean analysis) {
        this.analysis = analysis;
    }

}
