/*
 * Hands out three fixed video slots to remote user ids and frees them again; each slot pairs a
 * cloud video view with its kick-out button. A slot counts as free while its userID is null, and
 * both recycle methods restore that state. applyVideoView first reuses a slot the id already
 * holds, so asking twice for one user returns the same slot.
 */
package net.belsalio.xrcanteen.app.live.video;

import android.app.Activity;

import com.tencent.rtmp.ui.TXCloudVideoView;

import net.belsalio.xrcanteen.R;

/**
 * The three places for co-anchors in the live room's layout, handed out by user id.
 */
public class TCVideoViewMgr {
    private final TCVideoView[] mViews;

    public TCVideoViewMgr(Activity activity, TCVideoView.OnRoomViewListener listener) {
        // The two id arrays are read by the same index, so slot i pairs video_player(i+1) with
        // btn_kick_out(i+1); they must keep the same length.
        int[] videoIds = {R.id.video_player1, R.id.video_player2, R.id.video_player3};
        int[] kickIds = {R.id.btn_kick_out1, R.id.btn_kick_out2, R.id.btn_kick_out3};
        mViews = new TCVideoView[videoIds.length];
        for (int i = 0; i < videoIds.length; i++) {
            mViews[i] = new TCVideoView((TXCloudVideoView) activity.findViewById(videoIds[i]),
                    activity.findViewById(kickIds[i]), listener);
        }
    }

    /** The place of this user, else a free one taken for it; null when all are taken. */
    public TCVideoView applyVideoView(String userID) {
        for (TCVideoView view : mViews) {
            // userID must not be null, since equals is called on it; the same holds in
            // recycleVideoView(String).
            if (userID.equals(view.userID)) {
                return view;
            }
        }
        // Only reached when the id holds no slot, so an id is never given two slots through this
        // method.
        for (TCVideoView view : mViews) {
            if (view.userID == null) {
                view.setUser(userID);
                return view;
            }
        }
        return null;
    }

    /**
     * Frees every slot whose userID equals the id; an id unknown to all slots changes nothing.
     */
    public void recycleVideoView(String userID) {
        for (TCVideoView view : mViews) {
            if (userID.equals(view.userID)) {
                view.setUser(null);
            }
        }
    }

    /**
     * Frees all three slots at once, whatever users they held.
     */
    public void recycleVideoView() {
        for (TCVideoView view : mViews) {
            view.setUser(null);
        }
    }

    /**
     * Applies the video view's log display setting to every slot, occupied or free.
     */
    public void showLog(boolean show) {
        for (TCVideoView view : mViews) {
            view.videoView.showLog(show);
        }
    }
}
