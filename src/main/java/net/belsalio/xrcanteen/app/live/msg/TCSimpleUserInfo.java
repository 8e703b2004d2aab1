/*
 * Holds only a user id; the avatar list compares entries by it.
 */
package net.belsalio.xrcanteen.app.live.msg;

/**
 * 直播间观众
 */
public class TCSimpleUserInfo {
    public String userid;
}
