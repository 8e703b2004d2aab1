/*
 * Holds one private message's to_id, text and send time, with getters only.
 */
package net.belsalio.xrcanteen.app.message.bean;

/**
 * 私信；created_at 为秒级时间戳字符串
 */
public class MessageDialogusListBean {
    private String to_id;
    private String messages;
    private String created_at;

    public String getTo_id() {
        return to_id;
    }

    public String getMessages() {
        return messages;
    }

    public String getCreated_at() {
        return created_at;
    }
}
