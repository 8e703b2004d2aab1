/*
 * One dated royalty entry, both values Strings; it has the same fields as sub.WageItemBean, but
 * the two types are not interchangeable.
 */
package net.belsalio.xrcanteen.bean.center.sub;

import java.io.Serializable;

public class StoreSalaryItemBean implements Serializable{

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
