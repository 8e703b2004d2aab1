/*
 * Event payload carrying a single integer type set at construction.
 */
package net.belsalio.xrcanteen.event;

public class CashierGuestEvent {
    public int type;

    public CashierGuestEvent(int type) {
        this.type = type;
    }
}
