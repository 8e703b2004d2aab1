/*
 * Event payload carrying a user id and an integer date type, both set in the constructor.
 */
package net.belsalio.xrcanteen.event;

public class CashierAchievementEvent {
    public String user_id;
    public int date_type;

    public CashierAchievementEvent(String user_id, int date_type) {
        this.user_id = user_id;
        this.date_type = date_type;
    }
}
