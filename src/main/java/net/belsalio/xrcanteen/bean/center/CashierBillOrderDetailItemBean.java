/*
 * Holds one line of a bill order: title, content, count, sex and is_appoint, all read-only
 * strings, so is_appoint is text and not a boolean.
 */
package net.belsalio.xrcanteen.bean.center;

import java.io.Serializable;

public class CashierBillOrderDetailItemBean implements Serializable {
    private String title;
    private String content;
    private String count;
    private String sex;
    private String is_appoint;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCount() {
        return count;
    }

    public String getSex() {
        return sex;
    }

    public String getIs_appoint() {
        return is_appoint;
    }
}
