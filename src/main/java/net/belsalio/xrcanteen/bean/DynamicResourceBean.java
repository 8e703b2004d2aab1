/*
 * Describes one media item attached to an entry: an id, a resource id, a type code and a nested
 * ImgOrVideoUrl that holds name, image, thumb and url strings.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class DynamicResourceBean implements Serializable {
    private String id;
    private String resource_id;
    // type 1 is an image, 2 a video.
    private int type;
    private ImgOrVideoUrl img_or_video_url;

    public String getId() {
        return id;
    }

    public String getResource_id() {
        return resource_id;
    }

    public int getType() {
        return type;
    }

    public ImgOrVideoUrl getImg_or_video_url() {
        return img_or_video_url;
    }

    /**
     * Also implements Serializable, which Java serialization of the outer bean requires whenever
     * img_or_video_url is non-null.
     */
    public static class ImgOrVideoUrl implements Serializable {
        private String name;
        private String image;
        private String thumb;
        private String url;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getThumb() {
            return thumb;
        }

        public String getUrl() {
            return url;
        }
    }
}
