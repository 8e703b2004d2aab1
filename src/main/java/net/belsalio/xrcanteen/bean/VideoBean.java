/*
 * Holds a video's id and thumbnail as read-only strings; StoreResourceBean and WorksBean both
 * embed it.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class VideoBean implements Serializable {
    private String id;
    private String thumb;

    public String getId() {
        return id;
    }

    public String getThumb() {
        return thumb;
    }
}
