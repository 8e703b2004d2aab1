/*
 * Holds a bonus, a city, a ranking and a ratio, all as strings, so ranking and ratio need parsing
 * before numeric use.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class PartnerInfoBean implements Serializable {
    private String bonus;
    private String city;
    private String ranking;
    private String ratio;

    public String getBonus() {
        return bonus;
    }

    public String getCity() {
        return city;
    }

    public String getRanking() {
        return ranking;
    }

    public String getRatio() {
        return ratio;
    }
}
