/*
 * Serializable read-only pair of a card royalty amount and a user count, both kept as Strings that
 * callers parse if they need numbers.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class BarberMemberRoyaltyStatisticsBean implements Serializable {
    private String member_card_royalty;
    private String user_num;

    public String getMember_card_royalty() {
        return member_card_royalty;
    }

    public String getUser_num() {
        return user_num;
    }
}
