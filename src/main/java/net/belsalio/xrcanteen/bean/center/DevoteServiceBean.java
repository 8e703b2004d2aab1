/*
 * Holds one service entry with id, name and counts as strings, plus a selected flag that starts
 * false and is the only field with a setter.
 */
package net.belsalio.xrcanteen.bean.center;

import java.io.Serializable;

public class DevoteServiceBean implements Serializable {
    private String service_id;
    private String service_name;
    private String counts;
    private boolean selected;

    public String getService_id() {
        return service_id;
    }

    public String getService_name() {
        return service_name;
    }

    public String getCounts() {
        return counts;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
