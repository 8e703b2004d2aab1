/*
 * Groups services under a category with an int id, a full name and a PictureBean; the service list
 * may be null, so callers check it before iterating.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;
import java.util.List;

public class ServiceCategory implements Serializable {
    private int id;
    private String fullname;
    private PictureBean picture;
    private List<ServiceBean> service;

    public int getId() {
        return id;
    }

    public String getFullname() {
        return fullname;
    }

    public PictureBean getPicture() {
        return picture;
    }

    public List<ServiceBean> getService() {
        return service;
    }
}
