/*
 * Pairs a GoodsBean with a percent kept as a string, which callers parse before doing arithmetic.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

import net.belsalio.xrcanteen.bean.goods.GoodsBean;

public class GoodsUseDetailBean implements Serializable {
    private GoodsBean goods;
    private String percent;

    public GoodsBean getGoods() {
        return goods;
    }

    public String getPercent() {
        return percent;
    }
}
