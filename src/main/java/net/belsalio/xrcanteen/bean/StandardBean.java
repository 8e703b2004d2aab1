/*
 * Wraps a list of StandardItemBean; the list may be null if never filled.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;
import java.util.List;

public class StandardBean implements Serializable {
    private List<StandardItemBean> items;

    public List<StandardItemBean> getItems() {
        return items;
    }
}
