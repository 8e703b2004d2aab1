/*
 * Serializable holder for two member counts, one per store and one per person, kept as strings, so
 * callers must parse them before doing any arithmetic.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class BarberMemberStatisticsBean implements Serializable {
    // 门店会员数量
    private String store_num;
    // 人均会员数量
    private String user_num;

    public String getStore_num() {
        return store_num;
    }

    public void setStore_num(String store_num) {
        this.store_num = store_num;
    }

    public String getUser_num() {
        return user_num;
    }

    public void setUser_num(String user_num) {
        this.user_num = user_num;
    }
}
