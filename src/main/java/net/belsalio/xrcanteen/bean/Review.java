/*
 * Holds a comment's id, text, creation Date, pictures, video and a nested Reply with its own
 * contents and Date; the nested types implement Serializable so the whole object can be
 * serialized.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A customer's comment on an order, with the barber's reply.
 */
public class Review implements Serializable {
    private String id;
    private String comment;
    private Date created_at;
    /**
     * Entries are PictureBean objects, each with an id, a name and an image string.
     */
    private List<PictureBean> images;
    private VideoBean video;
    private Reply reply;

    public String getId() {
        return id;
    }

    public String getComment() {
        return comment;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public List<PictureBean> getImages() {
        return images;
    }

    public VideoBean getVideo() {
        return video;
    }

    public Reply getReply() {
        return reply;
    }

    /**
     * reply is a reference and may be null, so callers check it before reading contents.
     */
    public static class Reply implements Serializable {
        private String contents;
        private Date created_at;

        public String getContents() {
            return contents;
        }

        public Date getCreated_at() {
            return created_at;
        }
    }

    public static class Image implements Serializable {
        private String thumb;
        private String href;

        /**
         * create puts the same address in thumb and href, so a caller with only one URL gets an
         * Image whose thumbnail and full-size views point to the same file.
         */
        public static Image create(String url) {
            Image image = new Image();
            image.thumb = url;
            image.href = url;
            return image;
        }

        public String getThumb() {
            return thumb;
        }

        public String getHref() {
            return href;
        }
    }
}
