/*
 * Holds a service name, an image and a rate, with the rate as a string rather than a number; all
 * are read-only.
 */
package net.belsalio.xrcanteen.bean.center.sub;

import java.io.Serializable;

public class ServiceRateBean implements Serializable {
    private String name;
    private String image;
    private String rate;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getRate() {
        return rate;
    }
}
