package net.belsalio.common.bean;

/**
 * A way to pay. The state is the payment code the server uses: 1 WeChat, 2 Alipay, 3 member
 * card, 4 cash, 5 bank card, 6 group buy.
 */
public enum PaymentType {
    WxPay(1),
    Alipay(2),
    MemberCard(3),
    Cash(4),
    Pos(5),
    Group(6);

    private final int state;

    PaymentType(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
