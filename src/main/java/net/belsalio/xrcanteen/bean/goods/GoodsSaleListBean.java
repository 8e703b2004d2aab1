/*
 * Describes one goods sale: the user and goods ids, unit buying and market prices, their sums, the
 * real price, a payment code, a royalty, the creation time, and a list of GoodsListListBean items.
 * Values are kept exactly as given, with no sum or total computed here, and toString prints every
 * field including the items list.
 */
package net.belsalio.xrcanteen.bean.goods;

import java.io.Serializable;
import java.util.List;

public class GoodsSaleListBean implements Serializable {

    private String id;
    private String user_id;
    private String goods_id;
    private String buying_price;
    private String market_price;
    /**
     * The sums are stored, not computed. Setting buying_price or market_price leaves buying_sum
     * and market_sum unchanged, so callers must keep them consistent.
     */
    private String buying_sum;
    private String market_sum;
    private String real_price;
    /**
     * A primitive int, so a bean whose payment was never set reports 0.
     */
    private int payment;
    private String royalty;
    /**
     * A String here, unlike GoodsBean's Date, so it prints as given and must be parsed before any
     * date arithmetic.
     */
    private String created_at;
    private List<GoodsListListBean> items;

    /**
     * items is printed by the List's own toString, which calls toString on each GoodsListListBean;
     * a null list prints as items=null.
     */
    @Override
    public String toString() {
        return "GoodsSaleListBean{" +
                "id='" + id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", buying_price='" + buying_price + '\'' +
                ", market_price='" + market_price + '\'' +
                ", buying_sum='" + buying_sum + '\'' +
                ", market_sum='" + market_sum + '\'' +
                ", real_price='" + real_price + '\'' +
                ", payment=" + payment +
                ", royalty='" + royalty + '\'' +
                ", created_at='" + created_at + '\'' +
                ", items=" + items +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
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

    public String getBuying_sum() {
        return buying_sum;
    }

    public void setBuying_sum(String buying_sum) {
        this.buying_sum = buying_sum;
    }

    public String getMarket_sum() {
        return market_sum;
    }

    public void setMarket_sum(String market_sum) {
        this.market_sum = market_sum;
    }

    public String getReal_price() {
        return real_price;
    }

    public void setReal_price(String real_price) {
        this.real_price = real_price;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public String getRoyalty() {
        return royalty;
    }

    public void setRoyalty(String royalty) {
        this.royalty = royalty;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public List<GoodsListListBean> getItems() {
        return items;
    }

    /**
     * Keeps the given list itself, so the caller's later edits to that list are visible through
     * getItems.
     */
    public void setItems(List<GoodsListListBean> items) {
        this.items = items;
    }

}
