package net.belsalio.xrcanteen.app.live.taskmanager;

import com.liulishuo.filedownloader.BaseDownloadTask;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Runs download tasks one after another, in the order they were queued: the next starts when the
 * running one is over (done, failed or paused).
 */
public class FileDownloadSerialQueue implements BaseDownloadTask.FinishListener {
    private final Deque<BaseDownloadTask> mWaiting = new ArrayDeque<>();
    private BaseDownloadTask mRunning;

    public synchronized void enqueue(BaseDownloadTask task) {
        mWaiting.add(task);
        if (mRunning == null) {
            startNext();
        }
    }

    private void startNext() {
        mRunning = mWaiting.poll();
        if (mRunning != null) {
            mRunning.addFinishListener(this);
            mRunning.start();
        }
    }

    @Override
    public synchronized void over(BaseDownloadTask task) {
        if (task == mRunning) {
            startNext();
        }
    }
}
