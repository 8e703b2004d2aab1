/*
 * Holds one royalty string for each payment method: wechat, alipay, bank card, cash, group buy and
 * member card. All are strings, so a total across methods means parsing each one and handling any
 * that are null.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class PaymentRoyaltyBean implements Serializable {
    private String wechat;
    private String alipay;
    private String bank_card;
    private String cash;
    private String group_buy;
    private String member_card;

    public String getWechat() {
        return wechat;
    }

    public String getAlipay() {
        return alipay;
    }

    public String getBank_card() {
        return bank_card;
    }

    public String getCash() {
        return cash;
    }

    public String getGroup_buy() {
        return group_buy;
    }

    public String getMember_card() {
        return member_card;
    }
}
