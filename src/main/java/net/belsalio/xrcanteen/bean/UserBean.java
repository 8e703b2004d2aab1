/*
 * Holds a user's id, nick, portrait and role, all as read-only strings, whereas User keeps id and
 * role as ints.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class UserBean implements Serializable {
    private String id;
    private String nick;
    private String portrait;
    private String role;

    public String getId() {
        return id;
    }

    public String getNick() {
        return nick;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getRole() {
        return role;
    }
}
