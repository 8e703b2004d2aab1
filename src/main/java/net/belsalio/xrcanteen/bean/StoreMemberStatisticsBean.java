/*
 * Serializable store membership totals as strings, such as 3 activated and 1 exhausted in the
 * sample, which must be parsed before any arithmetic. It has the same shape as
 * CardTypeStatisticsBean.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class StoreMemberStatisticsBean implements Serializable {
    /**
     all_num : 3
     exhausted_num : 1
     */

    // 激活总数
    private String all_num;
    // 耗尽总数
    private String exhausted_num;

    public String getAll_num() {
        return all_num;
    }

    public void setAll_num(String all_num) {
        this.all_num = all_num;
    }

    public String getExhausted_num() {
        return exhausted_num;
    }

    public void setExhausted_num(String exhausted_num) {
        this.exhausted_num = exhausted_num;
    }
}
