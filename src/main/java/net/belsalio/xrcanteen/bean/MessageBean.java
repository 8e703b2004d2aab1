/*
 * Describes a message: int type and sub_type codes, a title, content, a link id and a nested
 * MessageContentBean in datums. All fields are read-only and stay null or zero unless filled from
 * outside.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class MessageBean implements Serializable {
    private int type;
    private int sub_type;
    private String title;
    private String content;
    private String link_id;
    private MessageContentBean datums;

    public int getType() {
        return type;
    }

    public int getSub_type() {
        return sub_type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLink_id() {
        return link_id;
    }

    public MessageContentBean getDatums() {
        return datums;
    }
}
