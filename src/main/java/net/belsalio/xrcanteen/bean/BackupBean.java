/*
 * Serializable read-only record of a name, a count held as a String, and a creation time.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;
import java.util.Date;

public class BackupBean implements Serializable {
    private String name;
    /**
     * The count is a String, not a number, and may be null.
     */
    private String count;
    private Date created_at;

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }

    public Date getCreated_at() {
        return created_at;
    }
}
