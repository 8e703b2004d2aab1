/*
 * Describes a member card: id, holder name, mobile, balance and count strings, int status and
 * attribute codes, a creation Date, its CardTypeBean and a count of card type services.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;
import java.util.Date;

import net.belsalio.xrcanteen.bean.member.CardTypeBean;

public class MemberCardBean implements Serializable {
    private String id;
    private String name;
    private String mobile;
    /**
     * balance and count are strings, so callers parse them before comparing or summing.
     */
    private String balance;
    private String count;
    private int status;
    private int attribute;
    private Date created_time;
    /**
     * CardTypeBean must also be Serializable for this bean to serialize while card_type is set.
     */
    private CardTypeBean card_type;
    private int card_type_service_count;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBalance() {
        return balance;
    }

    public String getCount() {
        return count;
    }

    public int getStatus() {
        return status;
    }

    public int getAttribute() {
        return attribute;
    }

    public Date getCreated_time() {
        return created_time;
    }

    public CardTypeBean getCard_type() {
        return card_type;
    }

    public int getCard_type_service_count() {
        return card_type_service_count;
    }
}
