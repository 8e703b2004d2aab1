/*
 * Holds one figure of today's data with title, count, unit and rate strings, plus is_up as an int
 * flag that reads 0 when unset; all fields are read-only.
 */
package net.belsalio.xrcanteen.bean.center;

import java.io.Serializable;

public class TodayItemBean implements Serializable {
    private String title;
    private String count;
    private String unit;
    private String rate;
    private int is_up;

    public String getTitle() {
        return title;
    }

    public String getCount() {
        return count;
    }

    public String getUnit() {
        return unit;
    }

    public String getRate() {
        return rate;
    }

    public int getIs_up() {
        return is_up;
    }
}
