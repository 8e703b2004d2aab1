/*
 * A BaseDataBean block holding a barber's header figures: nick, face, store name, days, order
 * count, amount and royalty. All are read-only strings, so days and orders_num need parsing before
 * any arithmetic, and the block type comes from BaseDataBean.
 */
package net.belsalio.xrcanteen.bean.center;

public class CenterBarberHeadBean extends BaseDataBean {
    private String nick;
    private String face;
    private String store_name;
    private String days;
    private String orders_num;
    private String amount;
    private String royalty;

    public String getNick() {
        return nick;
    }

    public String getFace() {
        return face;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getDays() {
        return days;
    }

    public String getOrders_num() {
        return orders_num;
    }

    public String getAmount() {
        return amount;
    }

    public String getRoyalty() {
        return royalty;
    }
}
