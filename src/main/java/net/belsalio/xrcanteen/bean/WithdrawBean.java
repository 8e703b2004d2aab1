/*
 * Serializable withdrawal summary: an amount, an amount that cannot be withdrawn and a service
 * charge, all as strings.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class WithdrawBean implements Serializable {
    /**
     amount : 100
     cannot_amount : 2
     service_charge : 0.0%
     */

    private String amount;
    private String cannot_amount;
    /**
     * Fee rate as text with a percent sign, such as "0.0%", so the sign must be stripped before a
     * fee is computed.
     */
    private String service_charge;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCannot_amount() {
        return cannot_amount;
    }

    public void setCannot_amount(String cannot_amount) {
        this.cannot_amount = cannot_amount;
    }

    public String getService_charge() {
        return service_charge;
    }

    public void setService_charge(String service_charge) {
        this.service_charge = service_charge;
    }
}
