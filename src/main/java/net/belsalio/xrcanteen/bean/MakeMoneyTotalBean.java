/*
 * Serializable earnings totals holding a shared coin amount and a bonus coin amount as doubles,
 * which are 0.0 when never set.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class MakeMoneyTotalBean implements Serializable {
    // 分享金币
    private double share_amount;
    // 分红金币
    private double bonus_amount;

    public double getShare_amount() {
        return share_amount;
    }

    public void setShare_amount(double share_amount) {
        this.share_amount = share_amount;
    }

    public double getBonus_amount() {
        return bonus_amount;
    }

    public void setBonus_amount(double bonus_amount) {
        this.bonus_amount = bonus_amount;
    }
}
