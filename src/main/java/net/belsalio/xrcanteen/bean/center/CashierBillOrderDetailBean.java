/*
 * Describes one bill order with its number, amount and receipts as strings, an int payment code, a
 * member card name, creation and finish Dates, and a list of CashierBillOrderDetailItemBean lines.
 * All fields are read-only, but getItems returns the list object the bean holds, so changing that
 * list changes the bean.
 */
package net.belsalio.xrcanteen.bean.center;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class CashierBillOrderDetailBean implements Serializable {
    private String order_no;
    private String amount;
    private String receipts;
    private int payment;
    private String member_card_name;
    private Date created_at;
    private Date finish_time;
    private List<CashierBillOrderDetailItemBean> items;

    public String getOrder_no() {
        return order_no;
    }

    public String getAmount() {
        return amount;
    }

    public String getReceipts() {
        return receipts;
    }

    public int getPayment() {
        return payment;
    }

    public String getMember_card_name() {
        return member_card_name;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public Date getFinish_time() {
        return finish_time;
    }

    public List<CashierBillOrderDetailItemBean> getItems() {
        return items;
    }
}
