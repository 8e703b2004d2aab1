/*
 * Serializable content of one notice card, made of five text fields: a face value, a title, text
 * at the title's right, and left and right body text. These fields use camelCase names, while the
 * keys in the sample above are snake_case.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class MessageContentBean implements Serializable {
    /**
     "notice_title": "到店通知",
     "notice_title_right": "06/26 18:00",
     */
    private String noticeFace;
    private String noticeTitle;
    /**
     * Secondary title text; in the sample it is a short date-and-time string.
     */
    private String noticeTitleRight;
    private String contentLeft;
    private String contentRight;

    public String getNoticeFace() {
        return noticeFace;
    }

    public void setNoticeFace(String noticeFace) {
        this.noticeFace = noticeFace;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeTitleRight() {
        return noticeTitleRight;
    }

    public void setNoticeTitleRight(String noticeTitleRight) {
        this.noticeTitleRight = noticeTitleRight;
    }

    public String getContentLeft() {
        return contentLeft;
    }

    public void setContentLeft(String contentLeft) {
        this.contentLeft = contentLeft;
    }

    public String getContentRight() {
        return contentRight;
    }

    public void setContentRight(String contentRight) {
        this.contentRight = contentRight;
    }
}
