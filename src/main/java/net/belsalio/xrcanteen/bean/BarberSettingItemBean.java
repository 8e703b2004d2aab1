/*
 * Serializable commission settings for one service: its id and name, a commission rate, a status
 * code choosing which roles the rate covers, and separate rates for assistants, membership cards
 * and group buys. Every value except status is a string, and status defaults to 0 when it is never
 * set.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class BarberSettingItemBean implements Serializable {
    /**
     service_id : 1
     service : 剪发
     royalty : 70%
     status : 2
     */

    private String service_id;
    private String service;
    /**
     * Commission rate as text, such as "70%" in the sample above, so any numeric use needs the
     * percent sign stripped and the rest parsed first.
     */
    private String royalty;
    //    1:仅设置店长 2:设置发型师和店长 3:设置发型师, 助理和店长
    private int status;
    // 助理提成
    private String assistant_royalty;
    // 会员卡提成
    private String member_card;
    // 团购提成
    private String group_buy;

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getRoyalty() {
        return royalty;
    }

    public void setRoyalty(String royalty) {
        this.royalty = royalty;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAssistant_royalty() {
        return assistant_royalty;
    }

    public void setAssistant_royalty(String assistant_royalty) {
        this.assistant_royalty = assistant_royalty;
    }

    public String getMember_card() {
        return member_card;
    }

    public void setMember_card(String member_card) {
        this.member_card = member_card;
    }

    public String getGroup_buy() {
        return group_buy;
    }

    public void setGroup_buy(String group_buy) {
        this.group_buy = group_buy;
    }
}
