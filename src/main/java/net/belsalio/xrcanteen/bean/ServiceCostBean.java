/*
 * Serializable subscription status: an int expiry flag, a day count, and an expiry date that is
 * already formatted for display, as in the sample.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class ServiceCostBean implements Serializable {
    /**
     expired : 0
     service_days : 1
     service_expiration : 2018年7月18日
     */

    // 0表示未过期
    private int expired;
    /**
     * Kept as a string, such as "1" in the sample, so it must be parsed before it is compared or
     * counted down.
     */
    private String service_days;
    private String service_expiration;

    public int getExpired() {
        return expired;
    }

    public void setExpired(int expired) {
        this.expired = expired;
    }

    public String getService_days() {
        return service_days;
    }

    public void setService_days(String service_days) {
        this.service_days = service_days;
    }

    public String getService_expiration() {
        return service_expiration;
    }

    public void setService_expiration(String service_expiration) {
        this.service_expiration = service_expiration;
    }
}
