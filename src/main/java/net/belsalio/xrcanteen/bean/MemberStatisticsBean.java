/*
 * Holds balance and recharge flow sum as strings next to a unit string; callers parse the numbers
 * before any arithmetic.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class MemberStatisticsBean implements Serializable {
    private String balance;
    private String recharge_flow_sum;
    private String unit;

    public String getBalance() {
        return balance;
    }

    public String getRecharge_flow_sum() {
        return recharge_flow_sum;
    }

    public String getUnit() {
        return unit;
    }
}
