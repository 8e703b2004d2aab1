/*
 * Holds one payment-method row: an int payment code, name, image, count and amount strings, and a
 * selected flag.
 */
package net.belsalio.xrcanteen.bean.center;

import java.io.Serializable;

public class CheckPaymentItemBean implements Serializable {
    private int payment;
    private String name;
    private String image;
    private String count;
    private String amount;
    /**
     * This is the only field that can change after construction; it starts false and is toggled
     * through setSelected.
     */
    private boolean selected;

    public int getPayment() {
        return payment;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getCount() {
        return count;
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
