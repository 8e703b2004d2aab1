// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp), which no registry serves; a player
// and streamer are not rebuilt: the view a player or pusher renders into, here an empty frame
// that keeps its settings.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    private int renderMode;
    private int renderRotation;
    private boolean showLog;

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        this.renderRotation = rotation;
    }

    public void showLog(boolean show) {
        this.showLog = show;
    }

    /** Where the log overlay would stand. */
    public void setLogMargin(float left, float right, float top, float bottom) {
    }

    public void onDestroy() {
    }
}
