/*
 * Extends GoodsBean with a goods_order_count String; the inherited toString does not include this
 * field.
 */
package net.belsalio.xrcanteen.bean.goods;

public class SellGoodsBean extends GoodsBean {

    private String goods_order_count;

    public String getGoods_order_count() {
        return goods_order_count;
    }

    public void setGoods_order_count(String goods_order_count) {
        this.goods_order_count = goods_order_count;
    }
}
