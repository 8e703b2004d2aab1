/*
 * One message row from the message list request: a MemberBean, text fields, a timestamp kept as a
 * string, a numeric subtype, a link id, a log id and a read flag held as an int. ChatFragment
 * fills lists of these through its Gson parse and hands them to its adapter. toString prints every
 * field in one line.
 */
package net.belsalio.xrcanteen.app.message.bean;

import java.io.Serializable;

import net.belsalio.xrcanteen.bean.MemberBean;

public class TheerMessageBean implements Serializable {

    private MemberBean member;
    private String title;
    private String content;
    private String sub_content;
    private String img;
    /**
     * created_at keeps the raw text from the response; nothing here parses it into a date or
     * checks its format.
     */
    private String created_at;
    /**
     * sub_type and is_read are plain ints, so when the response lacks either key the Gson parse
     * leaves it at 0, and a 0 cannot be told apart from a missing value.
     */
    private int sub_type;
    private String link_id;
    private String message_log_id;
    private int is_read;

    /**
     * String fields are wrapped in single quotes while member and the two ints are not; member is
     * appended through its own toString. A null String still gets the quotes, so a null title
     * prints as title='null', which looks the same as the text null.
     */
    @Override
    public String toString() {
        return "TheerMessageBean{" +
                "member=" + member +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", sub_content='" + sub_content + '\'' +
                ", img='" + img + '\'' +
                ", created_at='" + created_at + '\'' +
                ", sub_type=" + sub_type +
                ", link_id='" + link_id + '\'' +
                ", message_log_id='" + message_log_id + '\'' +
                ", is_read=" + is_read +
                '}';
    }

    public MemberBean getMember() {
        return member;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSub_content() {
        return sub_content;
    }

    public void setSub_content(String sub_content) {
        this.sub_content = sub_content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getSub_type() {
        return sub_type;
    }

    public void setSub_type(int sub_type) {
        this.sub_type = sub_type;
    }

    public String getLink_id() {
        return link_id;
    }

    public void setLink_id(String link_id) {
        this.link_id = link_id;
    }

    public String getMessage_log_id() {
        return message_log_id;
    }

    public void setMessage_log_id(String message_log_id) {
        this.message_log_id = message_log_id;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }
}
