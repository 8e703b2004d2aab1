// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp), which no registry serves; a player
// and streamer are not rebuilt: the constants the app passes to players and video views.
package com.tencent.rtmp;

public class TXLiveConstants {
    public static final int RENDER_MODE_FULL_FILL_SCREEN = 0;
    public static final int RENDER_MODE_ADJUST_RESOLUTION = 1;
    public static final int RENDER_ROTATION_PORTRAIT = 0;
}
