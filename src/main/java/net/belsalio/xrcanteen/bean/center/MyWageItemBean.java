/*
 * Holds a time label and a price string for one wage entry, with a selected flag that starts false
 * and is the only settable field.
 */
package net.belsalio.xrcanteen.bean.center;

import java.io.Serializable;

public class MyWageItemBean implements Serializable {
    private String time;
    private String price;
    private boolean selected;

    public String getTime() {
        return time;
    }

    public String getPrice() {
        return price;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
