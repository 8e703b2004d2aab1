/*
 * Shows the time left until a deadline kept as an elapsed-realtime end point. QueueManager calls
 * tick() on it once a second, and tick() removes its key when zero is reached.
 */
package net.belsalio.xrcanteen.widget.countdown;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 倒计时文字，显示剩余的 时:分:秒，到 0 停止
 */
public class CountdownView extends TextView {
    private long endTime;
    private String key;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param millis 剩余毫秒
     * @param key    倒计时的键（如订单编号），视图复用到别的键时旧的不再走
     */
    public void setCountdownTime(int millis, String key) {
        // A reused view drops its old key so that countdown stops rewriting this view's text.
        if (this.key != null && !this.key.equals(key)) {
            QueueManager.getInstance().remove(this.key);
        }
        this.key = key;
        // elapsedRealtime is unaffected by changes to the wall clock, so the countdown keeps its
        // pace.
        endTime = SystemClock.elapsedRealtime() + millis;
        tick();
        QueueManager.getInstance().add(key, this);
    }

    void tick() {
        long left = Math.max(0, endTime - SystemClock.elapsedRealtime());
        // Rounds up, so 3,600,001 ms shows as 01:00:01 and zero appears only when no time is left.
        long seconds = (left + 999) / 1000;
        setText(String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        if (left == 0) {
            QueueManager.getInstance().remove(key);
        }
    }
}
