/*
 * Extends AppointItemBean with an id string and a selected flag that starts false.
 */
package net.belsalio.xrcanteen.bean.center;

public class PointDataBean extends AppointItemBean {
    private String id;
    private boolean selected;

    public String getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
