/*
 * Final code and message pair. Outside this class, the only way to get an instance is getInstance,
 * because the constructor is private.
 */
package net.belsalio.xrcanteen.event;

public class MessageWrap {
    public final int code;
    public final String message;

    public static MessageWrap getInstance(int code, String message) {
        return new MessageWrap(code, message);
    }

    private MessageWrap(int code, String message) {
        this.message = message;
        this.code = code;
    }
}
