/*
 * Holds one contribution row that joins a person (nick, portrait) with a service (service_name,
 * image) and a counts string, all read-only.
 */
package net.belsalio.xrcanteen.bean.center;

import java.io.Serializable;

public class ContributionItemBean implements Serializable {
    private String nick;
    private String portrait;
    private String service_name;
    private String image;
    private String counts;

    public String getNick() {
        return nick;
    }

    public String getPortrait() {
        return portrait;
    }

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
