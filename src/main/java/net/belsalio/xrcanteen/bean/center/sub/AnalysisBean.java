/*
 * Holds one analysis entry with title, content, image, amount and profit strings and a creation
 * Date.
 */
package net.belsalio.xrcanteen.bean.center.sub;

import java.io.Serializable;
import java.util.Date;

public class AnalysisBean implements Serializable {
    private String title;
    private String content;
    private String image;
    private String amount;
    private String profit;
    private Date created_at;
    /**
     * This is the only settable field, so a caller can assign it after construction, separately
     * from created_at, which stays as populated.
     */
    private String prev_date;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getAmount() {
        return amount;
    }

    public String getProfit() {
        return profit;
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
