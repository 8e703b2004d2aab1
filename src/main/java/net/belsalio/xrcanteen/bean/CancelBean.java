/*
 * Read-only record of a cancellation with an id, a canceler code, a status, an is_read flag and a
 * reason text; no shown code sets any field.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class CancelBean implements Serializable {
    private String id;
    private int canceler;
    private int status;
    /**
     * is_read is an int rather than a boolean, so callers compare it with numeric codes.
     */
    private int is_read;
    private String reason;

    public String getId() {
        return id;
    }

    public int getCanceler() {
        return canceler;
    }

    public int getStatus() {
        return status;
    }

    public int getIs_read() {
        return is_read;
    }

    public String getReason() {
        return reason;
    }
}
