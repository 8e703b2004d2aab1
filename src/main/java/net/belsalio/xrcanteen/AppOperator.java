/*
 * Holds two lazily created shared objects: a six-thread pool for background work and one Gson set
 * up for the server's JSON.
 */
package net.belsalio.xrcanteen;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import net.belsalio.xrcanteen.api.gson.FloatJsonDeserializer;
import net.belsalio.xrcanteen.api.gson.ImageJsonDeserializer;
import net.belsalio.xrcanteen.api.gson.StringJsonDeserializer;
import net.belsalio.xrcanteen.bean.ImageBean;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务与Json解析
 */
public final class AppOperator {
    /**
     * Created on the first runOnThread call and never shut down here.
     */
    private static ExecutorService EXECUTORS_INSTANCE;
    private static Gson GSON_INSTANCE;

    public static void runOnThread(Runnable runnable) {
        if (EXECUTORS_INSTANCE == null) {
            synchronized (AppOperator.class) {
                if (EXECUTORS_INSTANCE == null) {
                    // With six threads, a seventh task waits in the pool's queue until a thread is
                    // free.
                    EXECUTORS_INSTANCE = Executors.newFixedThreadPool(6);
                }
            }
        }
        EXECUTORS_INSTANCE.execute(runnable);
    }

    public static Gson createGson() {
        if (GSON_INSTANCE == null) {
            // Custom deserializers handle String, float, Float and ImageBean; dates use the
            // "yyyy-MM-dd HH:mm:ss" pattern, and serializeNulls writes null fields instead of
            // leaving them out.
            GSON_INSTANCE = new GsonBuilder()
                    .registerTypeAdapter(String.class, new StringJsonDeserializer())
                    .registerTypeAdapter(float.class, new FloatJsonDeserializer())
                    .registerTypeAdapter(Float.class, new FloatJsonDeserializer())
                    .registerTypeAdapter(ImageBean.class, new ImageJsonDeserializer())
                    .setDateFormat("yyyy-MM-dd HH:mm:ss")
                    .serializeNulls()
                    .create();
        }
        return GSON_INSTANCE;
    }
}
