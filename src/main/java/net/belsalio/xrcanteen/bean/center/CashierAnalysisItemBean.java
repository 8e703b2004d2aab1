/*
 * Holds one cashier analysis record: a long id, a title, content, a category code with its display
 * name, a price string and a creation Date.
 */
package net.belsalio.xrcanteen.bean.center;

import java.io.Serializable;
import java.util.Date;

public class CashierAnalysisItemBean implements Serializable {
    private long id;
    private String title;
    private String content;
    private String category;
    private String category_name;
    private String price;
    private Date created_at;
    /**
     * This is the only mutable field: a string assigned through setPrev_date after construction,
     * while every other value stays as populated.
     */
    private String prev_date;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCategory() {
        return category;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getPrice() {
        return price;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public String getPrev_date() {
        return prev_date;
    }

    public void setPrev_date(String prev_date) {
        this.prev_date = prev_date;
    }
}
