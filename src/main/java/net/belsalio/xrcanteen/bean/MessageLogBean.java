/*
 * Wraps one MessageBean with a log id, an is_read flag, a creation Date and a Store that has a
 * long id and a name.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;
import java.util.Date;

public class MessageLogBean implements Serializable {
    private String id;
    private int is_read;
    private Date created_at;
    private MessageBean message;
    private Store store;

    public String getId() {
        return id;
    }

    public int getIs_read() {
        return is_read;
    }

    /**
     * is_read is the only field with a setter, so it alone can change after the object is filled.
     */
    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public MessageBean getMessage() {
        return message;
    }

    public Store getStore() {
        return store;
    }

    public static class Store implements Serializable {
        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
