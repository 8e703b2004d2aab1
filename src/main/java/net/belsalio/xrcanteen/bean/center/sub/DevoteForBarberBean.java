/*
 * Holds one person's contribution row with user_id, nick, portrait and counts as strings, plus a
 * selected flag. Only selected can change after construction; it starts false and is set through
 * setSelected.
 */
package net.belsalio.xrcanteen.bean.center.sub;

import java.io.Serializable;

public class DevoteForBarberBean implements Serializable {
    private String user_id;
    private String nick;
    private String portrait;
    private String counts;
    private boolean selected;

    public String getUser_id() {
        return user_id;
    }

    public String getNick() {
        return nick;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getCounts() {
        return counts;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
