/*
 * Serializable result of a price computation: a total price string and a list of discount lines,
 * each a ComputeItemBean.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;
import java.util.List;

public class ComputeBean implements Serializable {
    /**
     discount_info : [{"discount_name":"发型师优惠","discount_price":"27.0","id":"8"},{"discount_name":"助理优惠","discount_price":"27.0","id":"9"},{"discount_name":"卡项优惠","discount_price":"27.0","cardType":2,"id":"sh-f8d96ed332ae2fedeb811a79d4469cfb"},{"discount_name":"拼团优惠","discount_price":"21.2","id":"groupbuy0"}]
     total_price : 67.8
     */

    private String total_price;
    /**
     * One entry per discount. In the sample, each entry has a name, an amount as text and an id,
     * and card discounts also carry a cardType.
     */
    private List<ComputeItemBean> discount_info;

    public List<ComputeItemBean> getDiscount_info() {
        return discount_info;
    }

    public void setDiscount_info(List<ComputeItemBean> discount_info) {
        this.discount_info = discount_info;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }
}
