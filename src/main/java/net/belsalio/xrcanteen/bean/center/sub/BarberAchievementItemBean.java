/*
 * Holds one barber achievement entry with a title, an image, an amount string and a creation Date,
 * all read-only.
 */
package net.belsalio.xrcanteen.bean.center.sub;

import java.io.Serializable;
import java.util.Date;

public class BarberAchievementItemBean implements Serializable {
    private String title;
    private String image;
    private String amount;
    private Date created_at;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getAmount() {
        return amount;
    }

    public Date getCreated_at() {
        return created_at;
    }
}
