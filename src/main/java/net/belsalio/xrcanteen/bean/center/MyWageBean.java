/*
 * Holds one barber's wage view: name and face text, a gross wage string and a list of
 * MyWageItemBean entries.
 */
package net.belsalio.xrcanteen.bean.center;

import java.util.List;

public class MyWageBean extends BaseDataBean {

    private String barber_name;
    private String barber_face;
    /**
     * Kept as text and stored as given; it is not summed from wage_list, so the two can disagree
     * if set separately.
     */
    private String gross_wage;
    private List<MyWageItemBean> wage_list;

    public String getBarber_name() {
        return barber_name;
    }

    public void setBarber_name(String barber_name) {
        this.barber_name = barber_name;
    }

    public String getBarber_face() {
        return barber_face;
    }

    public void setBarber_face(String barber_face) {
        this.barber_face = barber_face;
    }

    public String getGross_wage() {
        return gross_wage;
    }

    public void setGross_wage(String gross_wage) {
        this.gross_wage = gross_wage;
    }

    public List<MyWageItemBean> getWage_list() {
        return wage_list;
    }

    public void setWage_list(List<MyWageItemBean> wage_list) {
        this.wage_list = wage_list;
    }

}
