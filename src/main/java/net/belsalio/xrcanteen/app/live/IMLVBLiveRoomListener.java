package net.belsalio.xrcanteen.app.live;

import android.os.Bundle;

import net.belsalio.xrcanteen.app.live.commondef.AnchorInfo;

/**
 * What a live room tells the anchor's screen (co-anchors coming, going and asking to join), and the
 * callbacks of the room's calls.
 */
public interface IMLVBLiveRoomListener {

    void onAnchorEnter(AnchorInfo anchorInfo);

    void onAnchorExit(AnchorInfo anchorInfo);

    void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason);

    interface LoginCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface CreateRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess(String roomID);
    }

    interface ExitRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface PlayCallback {
        void onBegin();

        void onError(int errCode, String errInfo);

        void onEvent(int event, Bundle param);
    }

    interface SendRoomCustomMsgCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }
}
