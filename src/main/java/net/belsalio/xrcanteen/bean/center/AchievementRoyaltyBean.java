/*
 * Pairs a key with an amount and a royalty, all as read-only strings, so any numeric use needs
 * parsing.
 */
package net.belsalio.xrcanteen.bean.center;

import java.io.Serializable;

public class AchievementRoyaltyBean implements Serializable {
    private String key;
    private String amount;
    private String royalty;

    public String getKey() {
        return key;
    }

    public String getAmount() {
        return amount;
    }

    public String getRoyalty() {
        return royalty;
    }
}
