/*
 * Holds a nick, an image and a rate as read-only strings; PointDataBean extends it with an id and
 * a selection flag.
 */
package net.belsalio.xrcanteen.bean.center;

import java.io.Serializable;

public class AppointItemBean implements Serializable {
    private String nick;
    private String image;
    private String rate;

    public String getNick() {
        return nick;
    }

    public String getImage() {
        return image;
    }

    public String getRate() {
        return rate;
    }
}
