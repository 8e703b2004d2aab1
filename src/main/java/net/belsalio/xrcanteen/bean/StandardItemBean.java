/*
 * Holds an item's name, num and target as strings plus an int is_complete flag; num and target
 * need parsing before any comparison.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class StandardItemBean implements Serializable {
    private String name;
    private String num;
    private String target;
    private int is_complete;

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getTarget() {
        return target;
    }

    public int getIs_complete() {
        return is_complete;
    }
}
