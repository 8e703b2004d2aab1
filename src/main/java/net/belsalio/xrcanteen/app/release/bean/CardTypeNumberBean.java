/*
 * Bean holding two card counts as strings. It implements Serializable, so an instance can be put
 * in a Bundle or Intent extra. It only stores and returns values and does nothing else.
 */
package net.belsalio.xrcanteen.app.release.bean;

import java.io.Serializable;

public class CardTypeNumberBean implements Serializable {

    /**
     * Both counts are kept as text and never parsed, so null or non-numeric values pass through
     * unchanged, and callers must convert them.
     */
    private String times_card_count;
    private String recharge_card_count;

    public String getTimes_card_count() {
        return times_card_count;
    }

    public void setTimes_card_count(String times_card_count) {
        this.times_card_count = times_card_count;
    }

    public String getRecharge_card_count() {
        return recharge_card_count;
    }

    public void setRecharge_card_count(String recharge_card_count) {
        this.recharge_card_count = recharge_card_count;
    }


}
