/*
 * Holds one computed discount line: an id, a discount name and a discount price kept as a string,
 * so callers parse the price before any arithmetic.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class ComputeItemBean implements Serializable {
    private String id;
    private String discount_name;
    private String discount_price;

    public String getId() {
        return id;
    }

    public String getDiscount_name() {
        return discount_name;
    }

    public String getDiscount_price() {
        return discount_price;
    }
}
