package net.belsalio.xrcanteen.app.live.video;

import android.view.View;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * One co-anchor's place in the live room: the view its stream plays in and the button that puts
 * it out. A free place (no userID) is hidden.
 */
public class TCVideoView {
    public final TXCloudVideoView videoView;
    private final View kickButton;
    String userID;

    public interface OnRoomViewListener {
        void onKickUser(String userID);
    }

    TCVideoView(TXCloudVideoView videoView, View kickButton, final OnRoomViewListener listener) {
        this.videoView = videoView;
        this.kickButton = kickButton;
        kickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userID != null) {
                    listener.onKickUser(userID);
                }
            }
        });
        setUser(null);
    }

    void setUser(String userID) {
        this.userID = userID;
        videoView.setVisibility(userID == null ? View.GONE : View.VISIBLE);
        kickButton.setVisibility(View.GONE);
    }

    public void startLoading() {
        kickButton.setVisibility(View.GONE);
    }

    /** The stream plays (or failed); the kick button shows once it plays. */
    public void stopLoading(boolean showKickoutButton) {
        kickButton.setVisibility(showKickoutButton ? View.VISIBLE : View.GONE);
    }
}
