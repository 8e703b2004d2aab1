/*
 * Describes one order with a MemberBean, a list of bean.OrderItemBean lines, an int source code,
 * the real price string and a finish Date.
 */
package net.belsalio.xrcanteen.bean.center.sub;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import net.belsalio.xrcanteen.bean.MemberBean;
import net.belsalio.xrcanteen.bean.OrderItemBean;

public class OrderBean implements Serializable {
    private MemberBean member;
    private List<OrderItemBean> items;
    private int source;
    private String real_price;
    private Date finish_time;
    /**
     * This is the only field with a setter and can be assigned after construction, while
     * finish_time and the rest stay as populated; getItems hands back the held list itself, so
     * edits to that list change this bean.
     */
    private String prev_date;

    public MemberBean getMember() {
        return member;
    }

    public List<OrderItemBean> getItems() {
        return items;
    }

    public int getSource() {
        return source;
    }

    public String getReal_price() {
        return real_price;
    }

    public Date getFinish_time() {
        return finish_time;
    }

    public String getPrev_date() {
        return prev_date;
    }

    public void setPrev_date(String prev_date) {
        this.prev_date = prev_date;
    }
}
