/*
 * Holds one figure of today's data as type, title, value and unit strings plus a selected flag.
 * Every field has a setter, so the object can be built and edited entirely in code and not only
 * populated from outside. value is text, so any number in it needs parsing.
 */
package net.belsalio.xrcanteen.bean.center;

import java.io.Serializable;

public class CashierTodayItemBean implements Serializable {
    private String type;
    private String title;
    private String value;
    private String unit;
    private boolean selected;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
