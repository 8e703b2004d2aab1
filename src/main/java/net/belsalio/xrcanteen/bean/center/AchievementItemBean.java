/*
 * Holds one achievement row for a person: user_id, name, portrait, and count and amount as
 * strings. There are no setters, and AchievementItemsBean extends this class without adding
 * fields.
 */
package net.belsalio.xrcanteen.bean.center;

import java.io.Serializable;

public class AchievementItemBean implements Serializable {
    private String user_id;
    private String name;
    private String portrait;
    private String count;
    private String amount;

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getCount() {
        return count;
    }

    public String getAmount() {
        return amount;
    }
}
