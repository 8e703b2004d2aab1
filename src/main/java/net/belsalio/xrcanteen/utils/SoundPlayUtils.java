/*
 * Keeps one shared SoundPool of up to ten streams on the system stream; init stores the context,
 * loads the order sound into the pool and returns a single lazily created instance, and play
 * starts a sound by the ID that the pool assigned.
 */
package net.belsalio.xrcanteen.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import net.belsalio.xrcanteen.R;

public class SoundPlayUtils {
    static Context mContext;
    public static SoundPlayUtils soundPlayUtils;
    // SoundPool对象
    public static SoundPool mSoundPlayer = new SoundPool(10,
            AudioManager.STREAM_SYSTEM, 5);

    public static SoundPlayUtils init(Context mContext) {
        if (soundPlayUtils == null)
            soundPlayUtils = new SoundPlayUtils();
        SoundPlayUtils.mContext = mContext;
        // 初始化声音
        mSoundPlayer.load(SoundPlayUtils.mContext, R.raw.order, 1);
        return soundPlayUtils;
    }

    public static void play(int sound) {
        mSoundPlayer.play(sound, 1, 1, 1, 0, 1);
    }
}
