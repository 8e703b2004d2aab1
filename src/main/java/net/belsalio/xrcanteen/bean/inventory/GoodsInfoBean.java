/*
 * Read-only goods record that exposes only a name.
 */
package net.belsalio.xrcanteen.bean.inventory;

import java.io.Serializable;

public class GoodsInfoBean implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
