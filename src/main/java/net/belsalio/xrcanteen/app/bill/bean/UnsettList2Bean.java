/*
 * Read-only record of one unsettled entry: an int id, a total price and created and updated times,
 * all as strings. With no setters or constructor, the fields stay at their defaults unless they
 * are filled by reflection, for example by a JSON parser.
 */
package net.belsalio.xrcanteen.app.bill.bean;

public class UnsettList2Bean {
    private int id;
    private String total_price;
    private String created_at;
    private String updated_at;

    public int getId() {
        return id;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }
}
