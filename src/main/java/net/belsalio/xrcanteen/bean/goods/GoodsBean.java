/*
 * Describes one goods item: ids, names, prices, royalty rates, a sale flag, specs, a status code,
 * a creation time, and linked PictureBean, GoodsCategoryBean and GoodsStockBean objects. Each
 * field has a plain getter and setter with no checks or conversion, and toString prints every
 * field on one line. Most values are Strings, so prices and royalties must be parsed by whoever
 * uses them; only status is an int and created_at a Date. SellGoodsBean extends it with one extra
 * field.
 */
package net.belsalio.xrcanteen.bean.goods;

import java.io.Serializable;
import java.util.Date;

import net.belsalio.xrcanteen.bean.PictureBean;
import net.belsalio.xrcanteen.bean.inventory.GoodsCategoryBean;

public class GoodsBean implements Serializable {

    private String id;
    private String store_id;
    private String picture_id;
    private String name;
    private String small_name;
    /**
     * Prices are text, so no rounding or numeric format is enforced; a value such as "12.50" comes
     * back exactly as stored.
     */
    private String buying_price;
    private String market_price;
    /**
     * Three separate royalty fields exist (royalty, assistant_royalty and assist_royalty), each
     * with its own accessors. None is derived from another, so setting one leaves the others
     * unchanged.
     */
    private String royalty;
    private String assistant_royalty;
    private String assist_royalty;
    /**
     * A String rather than a boolean, so any text can be stored and callers decide how to read it.
     */
    private String is_sell;
    private String specs;
    /**
     * A primitive int, so a bean whose status was never set reads 0 rather than null, unlike the
     * String fields.
     */
    private int status;
    /**
     * A mutable Date held by reference; setCreated_at and getCreated_at share the same object with
     * the caller.
     */
    private Date created_at;
    private PictureBean image;
    private String volume;
    /**
     * The category and stock objects are held by reference. toString prints them through their own
     * toString, and a null link prints as null.
     */
    private GoodsCategoryBean goods_category;
    private GoodsStockBean goods_stock;
    /**
     * count has no tie to goods_stock in this class, so updating one does not change the other.
     */
    private String count;

    public String getAssist_royalty() {
        return assist_royalty;
    }

    public void setAssist_royalty(String assist_royalty) {
        this.assist_royalty = assist_royalty;
    }

    /**
     * Built by string concatenation, so null fields print as null instead of throwing. String
     * fields are wrapped in single quotes while status, created_at and the linked beans are not;
     * for example, name "Tea" with status 1 shows as name='Tea' and status=1.
     */
    @Override
    public String toString() {
        return "GoodsBean{" +
                "id='" + id + '\'' +
                ", store_id='" + store_id + '\'' +
                ", picture_id='" + picture_id + '\'' +
                ", name='" + name + '\'' +
                ", small_name='" + small_name + '\'' +
                ", buying_price='" + buying_price + '\'' +
                ", market_price='" + market_price + '\'' +
                ", royalty='" + royalty + '\'' +
                ", assistant_royalty='" + assistant_royalty + '\'' +
                ", assist_royalty='" + assist_royalty + '\'' +
                ", is_sell='" + is_sell + '\'' +
                ", specs='" + specs + '\'' +
                ", status=" + status +
                ", created_at=" + created_at +
                ", image=" + image +
                ", volume='" + volume + '\'' +
                ", goods_category=" + goods_category +
                ", goods_stock=" + goods_stock +
                ", count='" + count + '\'' +
                '}';
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSmall_name() {
        return small_name;
    }

    public void setSmall_name(String small_name) {
        this.small_name = small_name;
    }

    public String getBuying_price() {
        return buying_price;
    }

    public void setBuying_price(String buying_price) {
        this.buying_price = buying_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getRoyalty() {
        return royalty;
    }

    public void setRoyalty(String royalty) {
        this.royalty = royalty;
    }

    public String getIs_sell() {
        return is_sell;
    }

    public void setIs_sell(String is_sell) {
        this.is_sell = is_sell;
    }

    public String getSpecs() {
        return specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getPicture_id() {
        return picture_id;
    }

    public void setPicture_id(String picture_id) {
        this.picture_id = picture_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public PictureBean getImage() {
        return image;
    }

    public void setImage(PictureBean image) {
        this.image = image;
    }

    public GoodsStockBean getGoods_stock() {
        return goods_stock;
    }

    public void setGoods_stock(GoodsStockBean goods_stock) {
        this.goods_stock = goods_stock;
    }

    public GoodsCategoryBean getGoods_category() {
        return goods_category;
    }

    public void setGoods_category(GoodsCategoryBean goods_category) {
        this.goods_category = goods_category;
    }

    public String getAssistant_royalty() {
        return assistant_royalty;
    }

    public void setAssistant_royalty(String assistant_royalty) {
        this.assistant_royalty = assistant_royalty;
    }

}
