/*
 * Wraps a single string fixed at construction, which receivers read back through getMessage.
 */
package net.belsalio.xrcanteen.app.inventory.model;

/**
 * 购物车数量变化的 EventBus 事件，message 是新的数量
 */
public class CartMyEvent {

    private final String message;

    public CartMyEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
