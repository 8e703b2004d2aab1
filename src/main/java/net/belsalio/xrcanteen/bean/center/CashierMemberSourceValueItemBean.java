/*
 * Holds two int values named one and two and a single unit string, all read-only and with the ints
 * defaulting to 0.
 */
package net.belsalio.xrcanteen.bean.center;

import java.io.Serializable;

public class CashierMemberSourceValueItemBean implements Serializable {
    private int one;
    private int two;
    private String unit;

    public int getOne() {
        return one;
    }

    public int getTwo() {
        return two;
    }

    public String getUnit() {
        return unit;
    }
}
