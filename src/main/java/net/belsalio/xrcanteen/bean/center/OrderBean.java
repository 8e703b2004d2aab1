/*
 * Holds two lists for an order section: LineItemBean graph entries and OrderItemBean order
 * entries.
 */
package net.belsalio.xrcanteen.bean.center;

import java.util.List;

public class OrderBean extends BaseDataBean {

    /**
     * Package-private rather than private, so other classes in this package can read or replace
     * the list without the getters.
     */
    List<LineItemBean> graph_list;

    List<OrderItemBean> order_list;

    public List<LineItemBean> getGraph_list() {
        return graph_list;
    }

    public void setGraph_list(List<LineItemBean> graph_list) {
        this.graph_list = graph_list;
    }

    public List<OrderItemBean> getOrder_list() {
        return order_list;
    }

    public void setOrder_list(List<OrderItemBean> order_list) {
        this.order_list = order_list;
    }
}
