/*
 * Row model for the local cart table, which DBManager reads and writes by reflection. Each field
 * declared here becomes a column, and id is the auto-increment key that is never written back.
 * selected is an int, so queries can filter on it as stored text such as '1'.
 */
package net.belsalio.xrcanteen.db;

import net.belsalio.xrcanteen.bean.CheckRecyclerEntity;

/**
 * 购物车中的一件商品，保存在本地数据库的cart表
 */
public class Cart extends CheckRecyclerEntity {
    /**
     * Filled by DBManager.get from the key column; there is no setter because inserts and updates
     * skip id.
     */
    private int id;
    private String goods_id;
    private String goods_name;
    private String goods_price;
    private String brand;
    private String url;
    private int count;
    private int selected;

    public int getId() {
        return id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
