/*
 * Lists recorded playback videos with their duration and a per-row download button, and downloads
 * the chosen videos into the public Movies folder. convert derives the duration from the media
 * name and checks whether the target file exists; on click it builds a download task whose
 * listener updates the button. All tasks go through one serial queue held by the adapter. Because
 * row views are recycled, each button carries its target path as a tag, and listener updates apply
 * only while that tag still matches the task's path.
 */
package net.belsalio.xrcanteen.app.live.adapter;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.live.bean.PlacBackMode;
import net.belsalio.xrcanteen.app.live.taskmanager.FileDownloadSerialQueue;
import net.belsalio.xrcanteen.utils.TimeUtil;

public class PlaybackAdapter extends BaseQuickAdapter<PlacBackMode.MediaInfoSetBean, BaseViewHolder> {

    /**
     * Target folder; each video is saved here as <fileId>.mp4, and the presence of that file is
     * what marks a row as done.
     */
    public String mSaveFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
            .getAbsolutePath();
    private Activity activity;

    //串行请求池
    private FileDownloadSerialQueue fileDownloadSerialQueue = new FileDownloadSerialQueue();

    private String tag = "";

    public PlaybackAdapter(int layoutResId, @Nullable List<PlacBackMode.MediaInfoSetBean> data,Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlacBackMode.MediaInfoSetBean item) {
        // The name needs at least three underscore-separated parts; the second and third are start
        // and end times in the yyyy-MM-dd-HH-mm-ss pattern. Their difference in milliseconds is
        // the duration, so times ending 10-00-00 and 10-30-15 give 1,815,000 ms.
        String name = item.getBasicInfo().getName();
        String[] str = name.split("_");
        String beginTime = str[1];
        String endTime = str[2];
        Long beginMillis = TimeUtil.getTimeLong("yyyy-MM-dd-HH-mm-ss", beginTime);
        Long endMillis = TimeUtil.getTimeLong("yyyy-MM-dd-HH-mm-ss", endTime);
        Long durationMillis = endMillis - beginMillis;
        String format = TimeUtil.format(durationMillis);
        helper.setText(R.id.time, "时长" + format);
        TextView btn = helper.getView(R.id.load);
        helper.setText(R.id.name, item.getBasicInfo().getName());
        File file = new File(mSaveFolder + File.separator + item.getFileId() + ".mp4");
        // setUI compares this tag with each task's path, so a recycled button only takes updates
        // from the download started for its current row.
        btn.setTag(mSaveFolder + File.separator + item.getFileId() + ".mp4");
        // An existing file shows the done label in grey; otherwise the button offers a download.
        if (file.exists()) {
            btn.setText("已完成");
            btn.setClickable(false);
            btn.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
        } else {
            btn.setText("下载");
        }
        // A click marks the row as waiting and disables the button before queueing, so tapping
        // again cannot queue the same row twice.
        btn.setOnClickListener(v -> {
            btn.setText("等待中");
            btn.setClickable(false);
            btn.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
            addTask2Queue(getTask(item.getBasicInfo().getMediaUrl(), mSaveFolder + File.separator + item.getFileId() + ".mp4", btn));
        });
        // This runs after setOnClickListener, which makes the view clickable again; it keeps rows
        // with a finished file unclickable.
        btn.setClickable(!file.exists());
    }

    /**
     * Ignores a null task, and recreates the queue if it was cleared, before enqueueing.
     */
    public void addTask2Queue(BaseDownloadTask task) {
        Log.e(TAG, "addTask2Queue: ------" + mSaveFolder);
        if (task != null) {
            if (fileDownloadSerialQueue == null) {
                fileDownloadSerialQueue = new FileDownloadSerialQueue();
            }
            fileDownloadSerialQueue.enqueue(task);
        }
    }

    /**
     * Maps download events to button labels: pending shows waiting, progress shows downloading,
     * and block completion and completion show done with the button disabled. An error restores
     * the download label and re-enables the button, while paused and warn only log.
     */
    public FileDownloadListener createLis(TextView btn) {
        return new FileDownloadSampleListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                setUI(btn, task, false, "等待中");
                // percent is a fraction from 0 to 1, used only in the log; with totalBytes 0 the
                // double division gives NaN or Infinity rather than throwing.
                double percent = soFarBytes * 1.0 / totalBytes;
                Log.d("dltask", "pending taskId:" + task.getId() + ",fileName:" + task.getFilename() + ",soFarBytes:" + soFarBytes + ",totalBytes:" + totalBytes + ",percent:" + percent);
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                setUI(btn, task, false, "下载中");
                double percent = soFarBytes * 1.0 / totalBytes;
                Log.d("dltask", "progress taskId:" + task.getId() + ",fileName:" + task.getFilename() + ",soFarBytes:" + soFarBytes + ",totalBytes:" + totalBytes + ",percent:" + percent + ",speed:" + task.getSpeed());

            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {
                setUI(btn, task, false, "已完成");
                Log.d("dltask", "blockComplete taskId:" + task.getId() + ",filePath:" + task.getPath() + ",fileName:" + task.getFilename() + ",speed:"
                        + task.getSpeed() + ",isReuse:" + task.reuse());
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                Log.d("dltask", "completed taskId:" + task.getId() + ",isReuse:" + task.reuse());
                setUI(btn, task, false, "已完成");
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                double percent = soFarBytes * 1.0 / totalBytes;
                Log.d("dltask", "paused taskId:" + task.getId() + ",soFarBytes:" + soFarBytes + ",totalBytes:" + totalBytes + ",percent:" + percent);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable throwable) {
                Log.d("dltask", "error taskId:" + task.getId() + ",e:" + throwable.getLocalizedMessage());
                setUI(btn, task, true, "下载");
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                Log.d("dltask", "warn taskId:" + task.getId());
            }
        };
    }

    /**
     * Builds a task that saves to the exact file path (false means the path is not a folder),
     * retries twice on failure and reports progress at most every 100 ms.
     */
    private BaseDownloadTask getTask(String url, String path, TextView btn) {
        return FileDownloader.getImpl().create(url).setPath(path, false)
                .setAutoRetryTimes(2)
                .setCallbackProgressMinInterval(100)
                .setListener(createLis(btn));
    }

    /**
     * Switches to the UI thread and applies the change only if the button's tag still equals this
     * task's path; a button rebound to another row is left alone.
     */
    private void setUI(TextView button, BaseDownloadTask task, boolean tag, String text) {
        activity.runOnUiThread(() -> {
            if (task.getPath() != null && task.getPath().equals(button.getTag())) {
                setUI(button, tag, text);
            }
        });
    }

    /**
     * Always greys the text, then sets clickability and the label; only error passes true, which
     * makes the button tappable again.
     */
    private void setUI(TextView button, boolean tag, String text) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                button.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                button.setClickable(tag);
                button.setText(text);
            }
        });

    }
}
