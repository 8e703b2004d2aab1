// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp), which no registry serves; a player
// and streamer are not rebuilt: what a TXVodPlayer reports to; this stand-in plays nothing, so
// it reports no events.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
