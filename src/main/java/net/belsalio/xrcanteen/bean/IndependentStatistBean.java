/*
 * Holds an amount, a count and a royalty, each as a string, so callers parse them before any
 * arithmetic.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class IndependentStatistBean implements Serializable {
    private String amount;
    private String count;
    private String royalty;

    public String getAmount() {
        return amount;
    }

    public String getCount() {
        return count;
    }

    public String getRoyalty() {
        return royalty;
    }
}
