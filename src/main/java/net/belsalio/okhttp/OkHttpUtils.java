/*
 * GET helper over OkHttp that saves the response through a FileCallBack. GetBuilder collects the
 * URL, build wraps it in a RequestCall, and execute sends it on the shared client. execute calls
 * onBefore at once, then posts onResponse with the saved file, or onError, to a Handler on the
 * main looper. One lazily created instance holds that client and Handler.
 */
package net.belsalio.okhttp;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import net.belsalio.okhttp.callback.FileCallBack;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Small helper over OkHttp: {@code OkHttpUtils.get().url(url).build().execute(callback)} sends
 * a GET in the background and reports to the callback on the main thread.
 */
public class OkHttpUtils {
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile OkHttpUtils instance;
    private final OkHttpClient okHttpClient = new OkHttpClient();
    /**
     * Bound to the main looper, so tasks posted from OkHttp's threads run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                // The second null check stops two threads that both passed the first check from
                // creating two instances.
                if (instance == null) {
                    instance = new OkHttpUtils();
                }
            }
        }
        return instance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    /** Runs the task on the main thread, where the callbacks are told. */
    public void runOnUiThread(Runnable task) {
        mainHandler.post(task);
    }

    public static class GetBuilder {
        private String url;

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestCall build() {
            return new RequestCall(new Request.Builder().url(url).get().build());
        }
    }

    public static class RequestCall {
        private final Request request;
        /**
         * Every callback of every request gets id 0.
         */
        private final int id = 0;

        RequestCall(Request request) {
            this.request = request;
        }

        /** onBefore now, then onResponse with the saved file or onError, on the main thread. */
        public void execute(final FileCallBack callback) {
            final OkHttpUtils utils = getInstance();
            // onBefore runs on the calling thread before the request is queued.
            callback.onBefore(request, id);
            utils.okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    // No response exists on a transport failure, so onError gets null for it.
                    utils.runOnUiThread(() -> callback.onError(call, null, e, id));
                }

                @Override
                public void onResponse(final Call call, final Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            // A non-2xx status becomes an exception, so it reaches onError
                            // together with the response.
                            throw new IOException("request failed, response code " + response.code());
                        }
                        // The body is written to disk here, on OkHttp's thread, before the
                        // response is closed.
                        final File file = callback.parseNetworkResponse(response, id);
                        utils.runOnUiThread(() -> callback.onResponse(file, id));
                    } catch (final Exception e) {
                        utils.runOnUiThread(() -> callback.onError(call, response, e, id));
                    } finally {
                        // The finally block closes the response whether saving succeeded or threw.
                        response.close();
                    }
                }
            });
        }
    }
}
