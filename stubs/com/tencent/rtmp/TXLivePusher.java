// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp), which no registry serves; a player
// and streamer are not rebuilt: a camera pusher that keeps its preview view, camera side, beauty
// levels and the stream it pushes to, but opens no camera and sends nothing.
package com.tencent.rtmp;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    private TXCloudVideoView previewView;
    private boolean frontCamera = true;
    private String url;
    private int beautyStyle;
    private int beautyLevel;
    private int whitenessLevel;
    private int ruddinessLevel;
    private int faceSlimLevel;
    private int eyeScaleLevel;

    public TXLivePusher(android.content.Context context) {
    }

    public void setFrontCamera(boolean front) {
        this.frontCamera = front;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        this.previewView = view;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        previewView = null;
    }

    /** Takes the url as the stream being pushed; 0 is success, -1 a missing url. */
    public int startPusher(String url) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        this.url = url;
        return 0;
    }

    public void stopPusher() {
        url = null;
    }

    public boolean isPushing() {
        return url != null;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public boolean setBeautyFilter(int style, int beautyLevel, int whiteningLevel, int ruddyLevel) {
        this.beautyStyle = style;
        this.beautyLevel = beautyLevel;
        this.whitenessLevel = whiteningLevel;
        this.ruddinessLevel = ruddyLevel;
        return true;
    }

    public void setFaceSlimLevel(int level) {
        this.faceSlimLevel = level;
    }

    public void setEyeScaleLevel(int level) {
        this.eyeScaleLevel = level;
    }
}
