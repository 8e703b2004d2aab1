/*
 * Holds shared string constants: intent action names for the logout and user-change broadcasts,
 * and the identifiers used for WeChat and Alipay sign-in and payment, all as static finals
 * readable without an instance.
 */
package net.belsalio.xrcanteen.base;

/**
 * 常量
 */
public class Constants {

    /**
     * 退出Action
     */
    public static final String INTENT_ACTION_LOGOUT = "net.oschina.action.LOGOUT";
    /**
     * Action name for an intent that signals a change of the current user, paired with the logout
     * action above.
     */
    public static final String INTENT_ACTION_USER_CHANGE = "net.oschina.action.USER_CHANGE";


    public static final String TARGET_ID = "";
    /**
     * 微信 APPID
     */
    public static final String WEICHAT_APPID = "YOUR_WECHAT_APP_ID";
    /**
     * 微信 AppSecret
     */
    public static final String WEICHAT_SECRET = "YOUR_WECHAT_APP_SECRET";
    /**
     * 支付宝支付业务：入参app_id
     */
    public static final String ALIPAY_APP_ID = "YOUR_ALIPAY_APP_ID";

    /**
     * 支付宝账户登录授权业务：入参pid值
     */
    public static final String ALIPAY_PID = "";
}
