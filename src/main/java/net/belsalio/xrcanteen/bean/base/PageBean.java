/*
 * Carries one page of a list result of element type T, together with paging fields and a set of
 * optional side records for the same response, such as a message count, an order, a member, coin
 * totals and date data. Every field is set and read through its own plain getter and setter with
 * no checks. A field that is never set stays null, or 0 for the int fields. The class is
 * Serializable, so every object stored in it, list included, must be serializable too for Java
 * serialization of a filled page to succeed.
 */
package net.belsalio.xrcanteen.bean.base;

import java.io.Serializable;
import java.util.List;

import net.belsalio.xrcanteen.app.message.bean.MessageCountBean;
import net.belsalio.xrcanteen.bean.MemberBean;
import net.belsalio.xrcanteen.bean.OrderBean;

public class PageBean<T> implements Serializable {
    private String count_day;

    private String sum_coin;
    private String total_coin;
    private List<T> items;
    /**
     * next_page and pre_page are kept as Strings while current_page and last_page are ints, so
     * each pair is set separately and nothing keeps them in step.
     */
    private String next_page;
    private String pre_page;
    private int total;
    /**
     * Held as an int rather than a boolean, so it reads 0 when never set.
     */
    private int is_last_page;
    private MessageCountBean message_count;
    private int current_page;
    private int last_page;
    /**
     * This is net.belsalio.xrcanteen.bean.OrderBean from the import, not the center package's
     * OrderBean of the same simple name.
     */
    private OrderBean order;
    private MemberBean member;

    private CreatedBean created_at;
    private TotalDataBean total_data;

    public String getSum_coin() {
        return sum_coin;
    }

    public void setSum_coin(String sum_coin) {
        this.sum_coin = sum_coin;
    }

    public String getCount_day() {
        return count_day;
    }

    public void setCount_day(String count_day) {
        this.count_day = count_day;
    }

    public CreatedBean getCreated_at() {
        return created_at;
    }

    public void setCreated_at(CreatedBean created_at) {
        this.created_at = created_at;
    }

    public TotalDataBean getTotal_data() {
        return total_data;
    }

    public void setTotal_data(TotalDataBean total_data) {
        this.total_data = total_data;
    }

    @Override
    public String toString() {
        // The string leaves out count_day, sum_coin, created_at and total_data, so those four
        // fields never appear in its output.
        return "PageBean{" +
                "items=" + items +
                ", next_page='" + next_page + '\'' +
                ", pre_page='" + pre_page + '\'' +
                ", total=" + total +
                ", is_last_page=" + is_last_page +
                ", message_count=" + message_count +
                ", current_page=" + current_page +
                ", last_page=" + last_page +
                ", order=" + order +
                ", member=" + member +
                ", total_coin='" + total_coin + '\'' +
                '}';
    }

    public String getTotal_coin() {
        return total_coin;
    }

    public void setTotal_coin(String total_coin) {
        this.total_coin = total_coin;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public MemberBean getMember() {
        return member;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    public MessageCountBean getMessage_count() {
        return message_count;
    }

    public void setMessage_count(MessageCountBean message_count) {
        this.message_count = message_count;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getItems.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public String getPre_page() {
        return pre_page;
    }

    public void setPre_page(String pre_page) {
        this.pre_page = pre_page;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getIs_last_page() {
        return is_last_page;
    }

    public void setIs_last_page(int is_last_page) {
        this.is_last_page = is_last_page;
    }
}
