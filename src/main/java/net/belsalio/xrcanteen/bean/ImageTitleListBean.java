/*
 * Immutable pair of a title and an image string, both fixed by the constructor since there are no
 * setters; either may be null.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class ImageTitleListBean implements Serializable {
    private String title;
    // an icon-font glyph
    private String image;

    public ImageTitleListBean(String title, String image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
