/*
 * Holds one service ranking row with a service name, an image and a counts value, all kept as
 * read-only strings.
 */
package net.belsalio.xrcanteen.bean.center;

import java.io.Serializable;

public class ServiceRankItemBean implements Serializable {
    private String service_name;
    private String image;
    private String counts;

    public String getService_name() {
        return service_name;
    }

    public String getImage() {
        return image;
    }

    public String getCounts() {
        return counts;
    }
}
