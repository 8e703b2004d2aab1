/*
 * Serializable read counts for one message type: how many messages are read and how many are
 * unread, as ints that are 0 when never set.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class MessageStatisticsBean implements Serializable {
    /**
     "type": 2,
     "read_count": 0,
     "unread_count": 3
     */

    private int type;
    /**
     * Adding unread_count gives the total for the type; in the sample, 0 + 3 = 3.
     */
    private int read_count;
    private int unread_count;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRead_count() {
        return read_count;
    }

    public void setRead_count(int read_count) {
        this.read_count = read_count;
    }

    public int getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }
}
