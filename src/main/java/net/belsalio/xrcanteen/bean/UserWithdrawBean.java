/*
 * Records one withdrawal entry with an amount string, int scene and status codes, and a creation
 * Date; all are read-only, and the codes default to 0.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;
import java.util.Date;

public class UserWithdrawBean implements Serializable {
    private String amount;
    private int scene;
    private int status;
    private Date created_at;

    public String getAmount() {
        return amount;
    }

    public int getScene() {
        return scene;
    }

    public int getStatus() {
        return status;
    }

    public Date getCreated_at() {
        return created_at;
    }
}
