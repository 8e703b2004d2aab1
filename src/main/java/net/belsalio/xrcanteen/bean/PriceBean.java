/*
 * Holds an original price and a discounted price, both as strings that callers parse before
 * comparing.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class PriceBean implements Serializable {
    private String origin_price;
    private String discount_price;

    public String getOrigin_price() {
        return origin_price;
    }

    public String getDiscount_price() {
        return discount_price;
    }
}
