/*
 * Groups a MemberCardBean, the UserInfoBean of its holder, a creation Date, an int payment code, a
 * textual real_amount and a nested Royalty, all read-only through getters.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;
import java.util.Date;

public class TakeCardBean implements Serializable {
    private MemberCardBean card;
    private UserInfoBean user;
    private Date created_at;
    /**
     * This is kept as an int code, while the amounts in this file are strings.
     */
    private int payment;
    private String real_amount;
    private Royalty royalty;

    public MemberCardBean getCard() {
        return card;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public int getPayment() {
        return payment;
    }

    public String getReal_amount() {
        return real_amount;
    }

    public Royalty getRoyalty() {
        return royalty;
    }

    /**
     * This wraps a single textual amount as its own nested object; getRoyalty returns null when
     * none was populated.
     */
    public static class Royalty implements Serializable {
        private String amount;

        public String getAmount() {
            return amount;
        }
    }
}
