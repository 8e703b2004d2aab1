/*
 * Wraps a single date kept as a read-only string rather than a Date.
 */
package net.belsalio.xrcanteen.bean.base;

import java.io.Serializable;

/**
 * 创建时间
 */
public class CreatedBean implements Serializable {
    private String date;

    public String getDate() {
        return date;
    }
}
