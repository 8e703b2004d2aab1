/*
 * Holds a title, a condition text and an int is_allow flag; each stays at its default, null or 0,
 * unless filled from outside.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class EnrollBean implements Serializable {
    private String title;
    private String condition;
    private int is_allow;

    public String getTitle() {
        return title;
    }

    public String getCondition() {
        return condition;
    }

    public int getIs_allow() {
        return is_allow;
    }
}
