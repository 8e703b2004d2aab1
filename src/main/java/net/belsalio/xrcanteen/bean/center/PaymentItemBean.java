/*
 * Holds a payment name with a float count, whereas most neighbouring beans keep their figures as
 * strings.
 */
package net.belsalio.xrcanteen.bean.center;

import java.io.Serializable;

public class PaymentItemBean implements Serializable {
    private String payment_name;
    private float payment_count;

    public String getPayment_name() {
        return payment_name;
    }

    public float getPayment_count() {
        return payment_count;
    }
}
