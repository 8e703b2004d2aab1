/*
 * Holds one month's wage entry with its amount as text, plus a selected flag that the UI can
 * toggle; month and amount have getters only.
 */
package net.belsalio.xrcanteen.bean.center.sub;

import java.io.Serializable;

public class StoreWageItemBean implements Serializable {
    private String month;
    private String amount;
    private boolean selected;

    public String getMonth() {
        return month;
    }

    public String getAmount() {
        return amount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
