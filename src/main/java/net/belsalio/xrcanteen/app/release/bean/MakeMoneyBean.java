/*
 * Mutable row for the money ranking. ranking, phone and price are Strings and are shown exactly as
 * given; MakeMoneyAdapter doesn't display id.
 */
package net.belsalio.xrcanteen.app.release.bean;

/**
 * 赚钱排行的一行
 */
public class MakeMoneyBean {
    private int id;
    private String ranking;
    private String phone;
    private String price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
