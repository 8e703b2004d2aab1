/*
 * Id and display name of a co-anchor, held as plain public fields.
 */
package net.belsalio.xrcanteen.app.live.commondef;

/**
 * 连麦主播
 */
public class AnchorInfo {
    public String userID;
    public String userName;
}
