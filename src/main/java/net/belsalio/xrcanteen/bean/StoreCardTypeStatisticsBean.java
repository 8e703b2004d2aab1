/*
 * Serializable counts of a store's open and closed membership card types, kept as strings, so a
 * caller must parse them before adding them, for example to show a total.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class StoreCardTypeStatisticsBean implements Serializable {
    /**
     open_num : 0
     close_num : 0
     */

    // 开放会员卡数量
    private String open_num;
    // 关闭会员卡数量
    private String close_num;

    public String getOpen_num() {
        return open_num;
    }

    public void setOpen_num(String open_num) {
        this.open_num = open_num;
    }

    public String getClose_num() {
        return close_num;
    }

    public void setClose_num(String close_num) {
        this.close_num = close_num;
    }
}
