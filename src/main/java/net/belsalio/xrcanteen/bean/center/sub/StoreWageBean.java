/*
 * Groups one person's wage data: id, nick, portrait, a total string, a list of StoreWageItemBean
 * entries and a selected flag.
 */
package net.belsalio.xrcanteen.bean.center.sub;

import java.io.Serializable;
import java.util.List;

public class StoreWageBean implements Serializable {
    private String id;
    private String nick;
    private String portrait;
    private String total;
    /**
     * getList returns this same list object, so adding to it changes the bean; the list is null
     * when never populated.
     */
    private List<StoreWageItemBean> list;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getNick() {
        return nick;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getTotal() {
        return total;
    }

    public List<StoreWageItemBean> getList() {
        return list;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
