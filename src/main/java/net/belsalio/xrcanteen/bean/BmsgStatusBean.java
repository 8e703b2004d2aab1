/*
 * Read-only holder of a status code, a message and a result string; with no setters, the fields
 * stay 0 or null unless something sets them by reflection.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class BmsgStatusBean implements Serializable {
    private int status;
    private String msg;
    private String result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }
}
