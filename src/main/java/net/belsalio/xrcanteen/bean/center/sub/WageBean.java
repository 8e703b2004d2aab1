/*
 * Serializable pairing of a base wage String with a list of sub-package WageItemBean entries. It
 * shares its simple name with the center package's WageBean, so the import decides which type a
 * caller gets.
 */
package net.belsalio.xrcanteen.bean.center.sub;

import java.io.Serializable;
import java.util.List;

public class WageBean implements Serializable{

    private String base_wage;
    private List<WageItemBean> wage_list;

    public String getBase_wage() {
        return base_wage;
    }

    public void setBase_wage(String base_wage) {
        this.base_wage = base_wage;
    }

    public List<WageItemBean> getWage_list() {
        return wage_list;
    }

    public void setWage_list(List<WageItemBean> wage_list) {
        this.wage_list = wage_list;
    }

}
