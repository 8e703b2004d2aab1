/*
 * Turns numeric codes from the server into display text or a RoleState. Every method has a default
 * branch, so an unknown code never fails; it shows the default label.
 */
package net.belsalio.xrcanteen.utils;

import net.belsalio.xrcanteen.common.RoleState;

/**
 * 接口数字代码的显示文字
 */
public class DataUtils {

    /**
     * 会员卡属性/类别：1 为次数卡，其余为充值卡
     */
    public static String getCardType(int type) {
        // 0, 2 and any code other than 1 read as 充值卡.
        return type == 1 ? "次数卡" : "充值卡";
    }

    /**
     * 订单来源：1 线上预约，2 线下预约，3 散客录入，4 会员卡消费
     */
    public static String getOrderSource(int source) {
        switch (source) {
            case 1:
                return "线上预约";
            case 2:
                return "线下预约";
            case 4:
                return "会员卡消费";
            default:
                // Code 3 has no case of its own and shares this default with unknown codes.
                return "散客录入";
        }
    }

    /**
     * 支付方式：1 微信，2 支付宝，3 会员卡，5 刷卡，6 团购，其余为现金
     */
    public static String getPayment(int payment) {
        switch (payment) {
            case 1:
                return "微信";
            case 2:
                return "支付宝";
            case 3:
                return "会员卡";
            case 5:
                return "刷卡";
            case 6:
                return "团购";
            default:
                // Code 4 and any unlisted code show as cash.
                return "现金";
        }
    }

    /**
     * 角色编号：1 店长，2 发型师，3 助理，4 收银，其余按发型师
     */
    public static RoleState getRole(int role) {
        switch (role) {
            case 1:
                return RoleState.BOSS;
            case 3:
                return RoleState.ASSISTANT;
            case 4:
                return RoleState.CASHIER;
            default:
                // Code 2 and unknown codes map to BARBER.
                return RoleState.BARBER;
        }
    }
}
