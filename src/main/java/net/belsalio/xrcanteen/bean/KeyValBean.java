/*
 * Holds a count and a name fixed by the constructor, plus a select flag that is the only value
 * changeable afterwards, through setSelect.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class KeyValBean implements Serializable {
    private int count;
    private String name;
    private boolean select;

    public KeyValBean(int count, String name, boolean select) {
        this.count = count;
        this.name = name;
        this.select = select;
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
