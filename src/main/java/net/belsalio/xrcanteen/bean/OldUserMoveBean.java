/*
 * Holds a name, a balance string, an int attribute code and a creation Date; all are read-only and
 * null or zero unless filled from outside.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;
import java.util.Date;

public class OldUserMoveBean implements Serializable {
    private String name;
    private String balance;
    private int attribute;
    private Date created_time;

    public String getName() {
        return name;
    }

    public String getBalance() {
        return balance;
    }

    public int getAttribute() {
        return attribute;
    }

    public Date getCreated_time() {
        return created_time;
    }
}
