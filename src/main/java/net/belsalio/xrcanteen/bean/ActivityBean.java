/*
 * Serializable read-only record of an id, title, content, picture, expiry flag and remaining
 * seconds.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class ActivityBean implements Serializable {
    private String id;
    private String title;
    private String content;
    private PictureBean picture;
    /**
     * An int flag rather than a boolean; it stays 0 when not set.
     */
    private int is_expired;
    // seconds left until the activity ends.
    private long second;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public PictureBean getPicture() {
        return picture;
    }

    public int getIs_expired() {
        return is_expired;
    }

    public long getSecond() {
        return second;
    }
}
