// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp), which no registry serves; a player
// and streamer are not rebuilt: a video-on-demand player that keeps its settings and its
// play/pause state but fetches and shows nothing; a snapshot is a picture of its player view.
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class TXVodPlayer {
    private View playerView;
    private String url;
    private boolean playing;
    private boolean loop;
    private int renderMode;
    private int position;
    private ITXVodPlayListener listener;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(View view) {
        this.playerView = view;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    /** Takes the url as the one playing; nothing is fetched. */
    public int startPlay(String url) {
        this.url = url;
        this.position = 0;
        this.playing = true;
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        return 0;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = url != null;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Seconds from the start. */
    public int seek(int seconds) {
        position = seconds;
        return 0;
    }

    /** Reports a picture of the player view as it is drawn now (1 x 1 px if it has no size). */
    public void snapshot(TXLivePlayer.ITXSnapshotListener snapshotListener) {
        int width = playerView == null ? 0 : playerView.getWidth();
        int height = playerView == null ? 0 : playerView.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        if (width > 0 && height > 0) {
            playerView.draw(new Canvas(bitmap));
        }
        snapshotListener.onSnapshot(bitmap);
    }
}
