/*
 * Ties each constant to its integer code, Amount 1 and Sale 2, read through getState.
 */
package net.belsalio.xrcanteen.common;

/**
 * 充值卡的优惠方式，state 即服务端的 discount_way：1 赠送金额，2 折扣
 */
public enum CardTypeAttribute {
    Amount(1), Sale(2);

    private final int state;

    CardTypeAttribute(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
