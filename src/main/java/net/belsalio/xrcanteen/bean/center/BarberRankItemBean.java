/*
 * Holds a barber name and a count, with the count kept as a string; both are read-only.
 */
package net.belsalio.xrcanteen.bean.center;

import java.io.Serializable;

public class BarberRankItemBean implements Serializable {
    private String barber_name;
    private String counts;

    public String getBarber_name() {
        return barber_name;
    }

    public String getCounts() {
        return counts;
    }
}
