/*
 * One dated royalty entry in a wage list. Date and royalty are plain Strings with no format check,
 * so the setters accept any text, including null.
 */
package net.belsalio.xrcanteen.bean.center.sub;

import java.io.Serializable;

public class WageItemBean implements Serializable{

    private String date;
    private String royalty;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRoyalty() {
        return royalty;
    }

    public void setRoyalty(String royalty) {
        this.royalty = royalty;
    }

}
