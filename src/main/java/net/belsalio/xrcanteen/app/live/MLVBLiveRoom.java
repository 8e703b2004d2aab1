package net.belsalio.xrcanteen.app.live;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

import net.belsalio.xrcanteen.app.live.commondef.AnchorInfo;
import net.belsalio.xrcanteen.app.live.commondef.LoginInfo;

/**
 * The anchor's live room: who is signed in to the live service, the room opened, the camera pusher
 * (preview, beauty, camera side), the co-anchors let in and played. Video goes through the
 * com.tencent.rtmp SDK; the room's messages (red envelopes, coupons, join answers) ride the live
 * service's messaging, which this app does not hold: a message is sent only from an open room.
 * Nothing here reports co-anchors to the screen. Callbacks run on the main thread.
 */
public class MLVBLiveRoom {
    private static final String TAG = MLVBLiveRoom.class.getSimpleName();
    private static MLVBLiveRoom sInstance;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TXLivePusher mPusher;
    private final Map<String, TXLivePlayer> mPlayers = new HashMap<>();
    private LoginInfo mLoginInfo;
    private String mRoomID;

    private MLVBLiveRoom(Context context) {
        mContext = context.getApplicationContext();
        mPusher = new TXLivePusher(mContext);
    }

    public static synchronized MLVBLiveRoom sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MLVBLiveRoom(context);
        }
        return sInstance;
    }

    /** Signs in with the service's credentials (app id and user signature from get_sig). */
    public void login(final LoginInfo loginInfo, final IMLVBLiveRoomListener.LoginCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (loginInfo.sdkAppID == 0 || loginInfo.userSig == null || loginInfo.userSig.isEmpty()) {
                    callback.onError(-1, "直播服务登录信息无效");
                    return;
                }
                mLoginInfo = loginInfo;
                callback.onSuccess();
            }
        });
    }

    public void logout() {
        leave();
        mLoginInfo = null;
    }

    /** Opens the room and pushes the local camera into it. */
    public void createRoom(final String roomID, final IMLVBLiveRoomListener.CreateRoomCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoginInfo == null) {
                    callback.onError(-1, "未登录直播服务");
                } else if (mPusher.startPusher(streamOf(roomID, mLoginInfo.userID)) != 0) {
                    callback.onError(-2, "推流失败");
                } else {
                    mRoomID = roomID;
                    callback.onSuccess(roomID);
                }
            }
        });
    }

    public void exitRoom(final IMLVBLiveRoomListener.ExitRoomCallback callback) {
        leave();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    private void leave() {
        for (TXLivePlayer player : mPlayers.values()) {
            player.stopPlay(true);
        }
        mPlayers.clear();
        mPusher.stopPusher();
        mPusher.stopCameraPreview(true);
        mRoomID = null;
    }

    public void startLocalPreview(boolean frontCamera, View view) {
        mPusher.setFrontCamera(frontCamera);
        mPusher.startCameraPreview((TXCloudVideoView) view);
    }

    public void switchCamera() {
        mPusher.switchCamera();
    }

    public void setBeautyStyle(int style, int beautyLevel, int whitenessLevel, int ruddinessLevel) {
        mPusher.setBeautyFilter(style, beautyLevel, whitenessLevel, ruddinessLevel);
    }

    public void setFaceSlimLevel(int level) {
        mPusher.setFaceSlimLevel(level);
    }

    public void setEyeScaleLevel(int level) {
        mPusher.setEyeScaleLevel(level);
    }

    /** Plays a co-anchor's stream in the view. */
    public void startRemoteView(AnchorInfo anchorInfo, View view, IMLVBLiveRoomListener.PlayCallback callback) {
        TXLivePlayer player = new TXLivePlayer(mContext);
        player.setPlayerView((TXCloudVideoView) view);
        if (mRoomID == null || player.startPlay(streamOf(mRoomID, anchorInfo.userID), TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC) != 0) {
            callback.onError(-1, "播放失败");
            return;
        }
        mPlayers.put(anchorInfo.userID, player);
        callback.onBegin();
    }

    public void stopRemoteView(AnchorInfo anchorInfo) {
        TXLivePlayer player = mPlayers.remove(anchorInfo.userID);
        if (player != null) {
            player.stopPlay(true);
        }
    }

    /** Answers a viewer's request to join as co-anchor. */
    public void responseJoinAnchor(String userID, boolean agree, String reason) {
        sendToRoom("linkmic", userID + (agree ? " accept" : " reject " + reason), null);
    }

    /** Puts a co-anchor out of the room. */
    public void kickoutJoinAnchor(String userID) {
        stopRemoteView(anchorOf(userID));
        sendToRoom("kickout", userID, null);
    }

    /** The stream a member of the room pushes. */
    private static String streamOf(String roomID, String userID) {
        return "room_" + roomID + "_" + userID;
    }

    private static AnchorInfo anchorOf(String userID) {
        AnchorInfo info = new AnchorInfo();
        info.userID = userID;
        return info;
    }

    public void sendRoomCustomRedbag(int money, IMLVBLiveRoomListener.SendRoomCustomMsgCallback callback) {
        sendToRoom("redbag", String.valueOf(money), callback);
    }

    public void sendRoomCustomCoupons(int couponId, int num, IMLVBLiveRoomListener.SendRoomCustomMsgCallback callback) {
        sendToRoom("coupons", couponId + ":" + num, callback);
    }

    public void sendRoomTextMsg(String message, IMLVBLiveRoomListener.SendRoomCustomMsgCallback callback) {
        sendToRoom("text", message, callback);
    }

    private void sendToRoom(final String cmd, final String message, final IMLVBLiveRoomListener.SendRoomCustomMsgCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mRoomID == null) {
                    if (callback != null) {
                        callback.onError(-1, "不在直播间中");
                    }
                    return;
                }
                Log.d(TAG, "room " + mRoomID + " " + cmd + ": " + message);
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }
}
