/*
 * Holds a renewal option's year count and price string, plus a select flag that is the only value
 * with a setter.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class RenewalBean implements Serializable {
    private int year;
    private String price;
    private boolean select;

    public int getYear() {
        return year;
    }

    public String getPrice() {
        return price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
