/*
 * Read-only stock figure for goods: a single integer count.
 */
package net.belsalio.xrcanteen.bean.goods;

import java.io.Serializable;

public class GoodsStockBean implements Serializable {
    private int count;

    public int getCount() {
        return count;
    }
}
