/*
 * Describes an invite record: an amount string, an int status, a creation Date, and a user_store
 * whose nested Store carries a name.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;
import java.util.Date;

public class InviteBean implements Serializable {
    private String amount;
    private int status;
    private Date created_at;
    private UserStore user_store;

    public String getAmount() {
        return amount;
    }

    public int getStatus() {
        return status;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public UserStore getUser_store() {
        return user_store;
    }

    /**
     * Reaching the name takes getUser_store().getStore().getName(), and either link may be null,
     * so callers check each step.
     */
    public static class UserStore implements Serializable {
        private Store store;

        public Store getStore() {
            return store;
        }
    }

    public static class Store implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
