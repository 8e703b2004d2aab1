/*
 * Plain holder of the SDK app id, the user's credentials and the user's profile.
 */
package net.belsalio.xrcanteen.app.live.commondef;

/**
 * 直播登录信息
 */
public class LoginInfo {
    public int sdkAppID;
    public String userID;
    public String userSig;
    public String userName;
    public String userAvatar;
}
