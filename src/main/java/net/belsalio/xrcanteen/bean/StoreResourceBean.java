/*
 * Holds a store's media as a list of PictureBean images and one VideoBean; both are read-only and
 * stay null until populated.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;
import java.util.List;

public class StoreResourceBean implements Serializable {
    private List<PictureBean> images;
    private VideoBean video;

    public List<PictureBean> getImages() {
        return images;
    }

    public VideoBean getVideo() {
        return video;
    }
}
