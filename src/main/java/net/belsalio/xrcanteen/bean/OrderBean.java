/*
 * Describes one order: order number, int codes for source, payment and is_appoint, price and
 * profit strings, remarks and a change reason, Dates for creation, finish and cancel, and the
 * related member, user, member card, appointment, items, royalty, cancellation and review.
 * prev_date is the only field with a setter, and nothing in this class derives it from created_at.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import net.belsalio.xrcanteen.app.appointment.bean.AppointmentBean;

public class OrderBean implements Serializable {
    private String id;
    private String order_no;
    private int source;
    private int payment;
    private int is_appoint;
    /**
     * real_price and profit are strings; callers parse them before arithmetic.
     */
    private String real_price;
    private String profit;
    private String remark;
    private String finish_remark;
    private String change_reason;
    private Date created_at;
    /**
     * Each Date here is a reference and may be null, so callers check before formatting.
     */
    private Date finish_time;
    private Date cancel_time;
    private MemberBean member;
    private UserInfoBean user;
    private MemberCardBean member_card;
    /**
     * AppointmentBean and the other nested types must be Serializable for this bean to serialize
     * while those fields are set.
     */
    private AppointmentBean appointment;
    private List<OrderItemBean> items;
    private OrderRoyaltyBean royalty;
    private CancelBean cancel;
    /**
     * Typed as Review, which carries the comment text, media and any reply.
     */
    private Review comment;
    private String prev_date;

    public String getId() {
        return id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public int getSource() {
        return source;
    }

    public int getPayment() {
        return payment;
    }

    public int getIs_appoint() {
        return is_appoint;
    }

    public String getReal_price() {
        return real_price;
    }

    public String getProfit() {
        return profit;
    }

    public String getRemark() {
        return remark;
    }

    public String getFinish_remark() {
        return finish_remark;
    }

    public String getChange_reason() {
        return change_reason;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public Date getFinish_time() {
        return finish_time;
    }

    public Date getCancel_time() {
        return cancel_time;
    }

    public MemberBean getMember() {
        return member;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public MemberCardBean getMember_card() {
        return member_card;
    }

    public AppointmentBean getAppointment() {
        return appointment;
    }

    public List<OrderItemBean> getItems() {
        return items;
    }

    public OrderRoyaltyBean getRoyalty() {
        return royalty;
    }

    public CancelBean getCancel() {
        return cancel;
    }

    public Review getComment() {
        return comment;
    }

    public String getPrev_date() {
        return prev_date;
    }

    public void setPrev_date(String prev_date) {
        this.prev_date = prev_date;
    }
}
