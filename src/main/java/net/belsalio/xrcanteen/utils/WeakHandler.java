/*
 * Wraps a main-looper Handler whose queued messages reach the callback only through a
 * WeakReference. The strong reference lives in this wrapper, so the callback stays alive at least
 * as long as the wrapper is reachable.
 */
package net.belsalio.xrcanteen.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 主线程 Handler：排队的消息只弱引用回调，不会让界面在延时期间无法回收
 */
public class WeakHandler {

    /**
     * 由持有本对象的界面保持回调存活
     */
    private final Handler.Callback mCallback;
    private final ExecHandler mExec;

    public WeakHandler(Handler.Callback callback) {
        mCallback = callback;
        mExec = new ExecHandler(new WeakReference<>(callback));
    }

    public boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return mExec.sendEmptyMessageDelayed(what, delayMillis);
    }

    private static class ExecHandler extends Handler {
        private final WeakReference<Handler.Callback> mCallback;

        ExecHandler(WeakReference<Handler.Callback> callback) {
            // Uses the main looper, so handleMessage runs on the UI thread whichever thread built
            // the wrapper.
            super(Looper.getMainLooper());
            mCallback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            Handler.Callback callback = mCallback.get();
            // If the callback has been collected, the message is dropped silently.
            if (callback != null) {
                callback.handleMessage(msg);
            }
        }
    }
}
