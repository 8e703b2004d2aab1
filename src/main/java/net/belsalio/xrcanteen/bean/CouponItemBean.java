/*
 * Pairs a code string with its CouponBean; both stay null unless filled from outside.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class CouponItemBean implements Serializable {
    private String code;
    private CouponBean coupon;

    public String getCode() {
        return code;
    }

    public CouponBean getCoupon() {
        return coupon;
    }
}
