/*
 * Describes one comment: its id, text, creation time as a string, a list of attached media, and a
 * user text and time. Only user_contents and user_created_at have setters, so they are the only
 * values other code can change after the object is filled.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;
import java.util.List;

public class CommentList implements Serializable {
    private String comment_id;
    private String content;
    private String created_at;
    /**
     * May be null or empty; entries can mix images and videos, and each entry's type tells them
     * apart.
     */
    private List<CommentResource> resource;
    private String user_contents;
    private String user_created_at;

    public String getComment_id() {
        return comment_id;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public List<CommentResource> getResource() {
        return resource;
    }

    public String getUser_contents() {
        return user_contents;
    }

    public void setUser_contents(String user_contents) {
        this.user_contents = user_contents;
    }

    public String getUser_created_at() {
        return user_created_at;
    }

    public void setUser_created_at(String user_created_at) {
        this.user_created_at = user_created_at;
    }

    /**
     * type 1 is an image, any other a video.
     */
    public static class CommentResource implements Serializable {
        private int type;
        private String image;
        private String url;

        public int getType() {
            return type;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }
}
