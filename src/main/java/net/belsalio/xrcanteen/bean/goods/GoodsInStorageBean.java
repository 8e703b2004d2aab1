/*
 * Read-only record of goods put into storage: name, price and count as strings, a creation time,
 * and the nested GoodsBean it refers to.
 */
package net.belsalio.xrcanteen.bean.goods;

import java.io.Serializable;
import java.util.Date;

public class GoodsInStorageBean implements Serializable {
    private String goods_name;
    private String price;
    private String count;
    private Date created_at;
    private GoodsBean goods;

    public String getGoods_name() {
        return goods_name;
    }

    public String getPrice() {
        return price;
    }

    public String getCount() {
        return count;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public GoodsBean getGoods() {
        return goods;
    }
}
