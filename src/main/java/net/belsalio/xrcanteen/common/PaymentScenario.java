/*
 * Three constants carrying no extra fields or methods.
 */
package net.belsalio.xrcanteen.common;

/**
 * 收款场景：散客开单、售卖商品、办理会员卡
 */
public enum PaymentScenario {
    INDIVIDUAL, SALEGOODS, TAKEMEMBER
}
