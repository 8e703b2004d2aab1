/*
 * Keeps one main-thread Handler and a key-to-view map shared by all countdowns. A single
 * self-reposting runnable ticks every view once per second while the map has entries. It stops
 * rescheduling once ticks have emptied the map.
 */
package net.belsalio.xrcanteen.widget.countdown;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 每秒驱动一次所有倒计时，同一个键只留最后登记的那个视图
 */
public class QueueManager {
    private static final QueueManager INSTANCE = new QueueManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Insertion-ordered and keyed, so registering a key again replaces its view.
     */
    private final Map<String, CountdownView> views = new LinkedHashMap<>();
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Iterates a copy because a view's tick() may remove its own key from the map.
            for (CountdownView view : new ArrayList<>(views.values())) {
                view.tick();
            }
            // No repost once the map is empty, so the ticking stops until add() is called again.
            if (!views.isEmpty()) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public static QueueManager getInstance() {
        return INSTANCE;
    }

    void add(String key, CountdownView view) {
        // A new chain is started only when the map was empty.
        boolean idle = views.isEmpty();
        views.put(key, view);
        if (idle) {
            handler.postDelayed(tick, 1000);
        }
    }

    void remove(String key) {
        views.remove(key);
    }

    /**
     * 停掉全部倒计时
     */
    public void cancel() {
        // Drops the pending tick as well as the views, so nothing runs after cancel().
        handler.removeCallbacks(tick);
        views.clear();
    }
}
