/*
 * Groups goods usage details under one creation Date; goods_use_detail may be null if never
 * filled, so callers check it before iterating.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class GoodsUseBean implements Serializable {
    private Date created_at;
    private List<GoodsUseDetailBean> goods_use_detail;

    public Date getCreated_at() {
        return created_at;
    }

    public List<GoodsUseDetailBean> getGoods_use_detail() {
        return goods_use_detail;
    }
}
