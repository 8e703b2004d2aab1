/*
 * Serializable returning-member counts for a store, one for today and one overall, kept as strings
 * such as 2 and 23 in the sample, so they must be parsed before comparing.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class StoreOldMemberStatisticsBean implements Serializable {
    /**
     today_num : 2
     all_num : 23
     */

    // 今日老会员
    private String today_num;
    // 老会员总数
    private String all_num;

    public String getAll_num() {
        return all_num;
    }

    public void setAll_num(String all_num) {
        this.all_num = all_num;
    }

    public String getToday_num() {
        return today_num;
    }

    public void setToday_num(String today_num) {
        this.today_num = today_num;
    }
}
