/*
 * The single constant TIME carries integer code 1, read through getCategory.
 */
package net.belsalio.xrcanteen.common;

/**
 * 会员卡类别，category 即服务端的值：1 次数卡
 */
public enum CardTypeCategory {
    TIME(1);

    private final int category;

    CardTypeCategory(int category) {
        this.category = category;
    }

    public int getCategory() {
        return category;
    }
}
