/*
 * Serializable rest-day record with a portrait, a nickname and a date string in the yyyy-MM-dd
 * form shown in the sample, so the date must be parsed before any date arithmetic.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class RestDayBean implements Serializable {
    /**
     "pubdate": "2018-01-01"
     */

    private String portrait;
    private String nick;
    private String pubdate;

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getPubdate() {
        return pubdate;
    }

    public void setPubdate(String pubdate) {
        this.pubdate = pubdate;
    }
}
