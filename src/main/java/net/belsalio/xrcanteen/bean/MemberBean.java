/*
 * Holds a name and a face string; both are read-only and null until filled from outside.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class MemberBean implements Serializable {
    private String name;
    private String face;

    public String getName() {
        return name;
    }

    public String getFace() {
        return face;
    }
}
