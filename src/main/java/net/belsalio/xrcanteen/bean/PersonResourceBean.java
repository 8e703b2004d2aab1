/*
 * Counts of a person's pictures and videos; in the sample, each nested object holds a total string
 * and a next_page number.
 */
package net.belsalio.xrcanteen.bean;

public class PersonResourceBean {
    /**
     "picture": {
     "total": "5",
     "next_page": 0
     },
     "video": {
     "total": "0",
     "next_page": 0
     }
     */

    private PictureBean picture;
    private VideoBean video;

    public PictureBean getPicture() {
        return picture;
    }

    public void setPicture(PictureBean picture) {
        this.picture = picture;
    }

    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }
}
