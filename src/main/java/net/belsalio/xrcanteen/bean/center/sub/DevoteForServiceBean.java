/*
 * Wraps a bean.OrderBean together with a prev_date string that can be set later; the type is fully
 * qualified because center.sub has its own OrderBean.
 */
package net.belsalio.xrcanteen.bean.center.sub;

import java.io.Serializable;

public class DevoteForServiceBean implements Serializable {
    private net.belsalio.xrcanteen.bean.OrderBean order;
    private String prev_date;

    public net.belsalio.xrcanteen.bean.OrderBean getOrder() {
        return order;
    }

    public String getPrev_date() {
        return prev_date;
    }

    public void setPrev_date(String prev_date) {
        this.prev_date = prev_date;
    }
}
