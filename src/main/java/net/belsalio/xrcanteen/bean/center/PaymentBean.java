/*
 * Wraps a list of PaymentItemBean entries under the name payments rather than items, stored and
 * returned as the same reference.
 */
package net.belsalio.xrcanteen.bean.center;

import java.util.List;

public class PaymentBean extends BaseDataBean {

    private List<PaymentItemBean> payments;

    public List<PaymentItemBean> getPayments() {
        return payments;
    }

    public void setPayments(List<PaymentItemBean> payments) {
        this.payments = payments;
    }

}
