/*
 * Describes a coupon: id, name, an int type, money and discount amounts, a use condition, counts
 * of created, sent and used coupons, and the service it applies to. Amounts and counts are
 * strings, so callers must parse them before comparing or summing.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class CouponBean implements Serializable {
    private String id;
    private String name;
    private int type;
    private String money;
    private String discount;
    private String use_condition;
    private String createnum;
    private String send_num;
    private String use_num;
    private CouponService coupon_service;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getMoney() {
        return money;
    }

    public String getDiscount() {
        return discount;
    }

    public String getUse_condition() {
        return use_condition;
    }

    public String getCreatenum() {
        return createnum;
    }

    public String getSend_num() {
        return send_num;
    }

    public String getUse_num() {
        return use_num;
    }

    public CouponService getCoupon_service() {
        return coupon_service;
    }

    /**
     * Implements Serializable as well, which Java serialization of CouponBean needs whenever
     * coupon_service is non-null, since it is not a transient field.
     */
    public static class CouponService implements Serializable {
        private String service_name;

        public String getService_name() {
            return service_name;
        }
    }
}
