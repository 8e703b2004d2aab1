/*
 * A BaseDataBean block holding a StoreUserBean from the message package together with order and
 * profit sums and a value, the last three as read-only strings.
 */
package net.belsalio.xrcanteen.bean.center;

import net.belsalio.xrcanteen.app.message.bean.StoreUserBean;

public class CenterStoreHeadBean extends BaseDataBean {
    private StoreUserBean store;
    private String order_sum;
    private String profit_sum;
    private String value;

    public StoreUserBean getStore() {
        return store;
    }

    public String getOrder_sum() {
        return order_sum;
    }

    public String getProfit_sum() {
        return profit_sum;
    }

    public String getValue() {
        return value;
    }
}
