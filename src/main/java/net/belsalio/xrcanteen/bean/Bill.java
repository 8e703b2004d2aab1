/*
 * Serializable record of one bill. It holds int codes for category, type and status, money values
 * as Strings, an order number and times, a member card, its line items and a comment. prev_date is
 * the only field with a setter; everything else is read through getters.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Bill implements Serializable {
    private String id;
    /**
     * category, type and status are int codes that stay 0 when not set.
     */
    private int category;
    private int type;
    private int status;
    private String portrait;
    private String barber_name;
    /**
     * amount, receipts and payment are Strings, so any sum or comparison needs parsing first.
     */
    private String amount;
    private String receipts;
    private String payment;
    private String order_no;
    private Date created_at;
    /**
     * pay_time stays null when not set.
     */
    private Date pay_time;
    private int is_wx_appointment;
    private MemberCardBean member_card;
    /**
     * items is null rather than empty when absent, so check it before iterating.
     */
    private List<BillItem> items;
    private CommentList comment;
    private String prev_date;

    public String getId() {
        return id;
    }

    public int getCategory() {
        return category;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getBarber_name() {
        return barber_name;
    }

    public String getAmount() {
        return amount;
    }

    public String getReceipts() {
        return receipts;
    }

    public String getPayment() {
        return payment;
    }

    public String getOrder_no() {
        return order_no;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public Date getPay_time() {
        return pay_time;
    }

    public int getIs_wx_appointment() {
        return is_wx_appointment;
    }

    public MemberCardBean getMember_card() {
        return member_card;
    }

    public List<BillItem> getItems() {
        return items;
    }

    public CommentList getComment() {
        return comment;
    }

    public void setPrev_date(String prev_date) {
        this.prev_date = prev_date;
    }
}
