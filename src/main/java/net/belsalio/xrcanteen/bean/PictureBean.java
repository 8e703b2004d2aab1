/*
 * Holds a picture's id, name and image string; read-only and null until filled from outside.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class PictureBean implements Serializable {
    private String id;
    private String name;
    private String image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
