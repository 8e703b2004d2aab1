/*
 * Serializable commission for one order, split into a barber share and an assistant share, as
 * floats that are 0 when never set.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class OrderRoyaltyBean implements Serializable {
    private float barber;
    private float assistant;

    public float getBarber() {
        return barber;
    }

    public void setBarber(float barber) {
        this.barber = barber;
    }

    public float getAssistant() {
        return assistant;
    }

    public void setAssistant(float assistant) {
        this.assistant = assistant;
    }
}
