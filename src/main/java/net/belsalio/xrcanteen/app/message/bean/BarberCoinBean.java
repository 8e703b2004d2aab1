/*
 * Data holder for one coin or withdrawal row with getters only, so its values can be set only
 * through the fields themselves, as a reflection-based parser such as Gson does.
 */
package net.belsalio.xrcanteen.app.message.bean;

/**
 * 金币流水(coin, coin_date)与提现记录(cash, status, remark, created_at)共用；两个时间都是秒级时间戳字符串。
 */
public class BarberCoinBean {
    private String coin;
    private String coin_date;
    private String cash;
    private int status;
    private String remark;
    private String created_at;

    public String getCoin() {
        return coin;
    }

    public String getCoin_date() {
        return coin_date;
    }

    public String getCash() {
        return cash;
    }

    public int getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreated_at() {
        return created_at;
    }
}
