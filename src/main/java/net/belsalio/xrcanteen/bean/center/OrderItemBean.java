/*
 * Describes one order: a MemberBean, its line items, an int source code, the real price string and
 * a creation Date. The items use the bean package's OrderItemBean, written fully qualified because
 * this class has the same simple name.
 */
package net.belsalio.xrcanteen.bean.center;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import net.belsalio.xrcanteen.bean.MemberBean;

public class OrderItemBean implements Serializable {
    private MemberBean member;
    private List<net.belsalio.xrcanteen.bean.OrderItemBean> items;
    private int source;
    private String real_price;
    private Date created_at;

    public MemberBean getMember() {
        return member;
    }

    public List<net.belsalio.xrcanteen.bean.OrderItemBean> getItems() {
        return items;
    }

    public int getSource() {
        return source;
    }

    public String getReal_price() {
        return real_price;
    }

    public Date getCreated_at() {
        return created_at;
    }
}
