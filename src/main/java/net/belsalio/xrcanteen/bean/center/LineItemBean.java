/*
 * Holds one time-labelled entry: a time string, int count and offline_count, and a float
 * avg_count, all read-only.
 */
package net.belsalio.xrcanteen.bean.center;

import java.io.Serializable;

public class LineItemBean implements Serializable {
    private String time;
    private int count;
    private int offline_count;
    private float avg_count;

    public String getTime() {
        return time;
    }

    public int getCount() {
        return count;
    }

    public int getOffline_count() {
        return offline_count;
    }

    public float getAvg_count() {
        return avg_count;
    }
}
