/*
 * Pairs a condition id with an int is_satisfy flag; both are read-only once filled.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class ConditionBean implements Serializable {
    private int id;
    private int is_satisfy;

    public int getId() {
        return id;
    }

    public int getIs_satisfy() {
        return is_satisfy;
    }
}
