/*
 * Read-only goods list line: the nested GoodsBean plus its price and count, both held as strings.
 */
package net.belsalio.xrcanteen.bean.goods;

import java.io.Serializable;

public class GoodsListListBean implements Serializable {
    private GoodsBean goods;
    private String price;
    private String count;

    public GoodsBean getGoods() {
        return goods;
    }

    public String getPrice() {
        return price;
    }

    public String getCount() {
        return count;
    }
}
