/*
 * Holds two strings, wxpay and alipay, one per payment channel, read-only once filled.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class PaymentCodeBean implements Serializable {
    private String wxpay;
    private String alipay;

    public String getWxpay() {
        return wxpay;
    }

    public String getAlipay() {
        return alipay;
    }
}
