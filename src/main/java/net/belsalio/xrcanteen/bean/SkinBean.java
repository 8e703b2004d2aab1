/*
 * Holds an int id and a selected flag, both settable, so a list of skins can be built in code and
 * one of them marked selected.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class SkinBean implements Serializable {
    private int id;
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
