/*
 * Header figures for one employee (name, face, a rate, an amount and a royalty), all Strings with
 * plain accessors. It implements Serializable without declaring a serialVersionUID, so the JVM
 * derives one from the class shape.
 */
package net.belsalio.xrcanteen.bean.center.sub;

import java.io.Serializable;

public class EmployeeAchievementHeaderBean implements Serializable{

    private String barber_name;
    private String barber_face;
    /**
     * The name ponit_member_rate is repeated in getPonit_member_rate and setPonit_member_rate, so
     * a rename must change all three together.
     */
    private String ponit_member_rate;
    private String amount;
    private String royalty;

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

    public String getPonit_member_rate() {
        return ponit_member_rate;
    }

    public void setPonit_member_rate(String ponit_member_rate) {
        this.ponit_member_rate = ponit_member_rate;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRoyalty() {
        return royalty;
    }

    public void setRoyalty(String royalty) {
        this.royalty = royalty;
    }

}
