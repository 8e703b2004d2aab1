/*
 * Uploads a picked image in two stages. uploadImage reads a Bitmap from a content Uri in an
 * AsyncTask, and the result is compressed to JPEG and sent through a BaseTaskForFile subclass. The
 * outcome is reported to a CompletedCallback as the server's picture id or an error, tagged with
 * the caller's position. The latest position and callback sit in static fields, which each MyTask
 * copies when it is constructed. Both task types hold the Activity only through a WeakReference
 * and stop without reporting once it is gone or finishing.
 */
package net.belsalio.xrcanteen.buiness.upload;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import net.belsalio.xrcanteen.api.ApiHttpClient;
import net.belsalio.xrcanteen.bean.PictureBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.task.BaseTaskForFile;
import net.belsalio.xrcanteen.widget.SimplexToast;

@SuppressWarnings("unused")
public class FileUpload {

    /**
     * Position and callback of the latest uploadImage call. Each upload keeps its own copy, so an
     * upload started before an earlier one finishes does not change where the earlier result goes.
     */
    private static int position;
    /**
     * Also read by the public two-argument uploadFile; called before any uploadImage it sends
     * position 0 with a null callback, so the result reaches no one.
     */
    private static CompletedCallback completedCallback;

    public static void uploadImage(Activity activity, Uri uri, int position, CompletedCallback callback) {

        // The statics must be set before the MyTask is constructed, because its field initializers
        // copy them at that moment.
        completedCallback = callback;
        FileUpload.position = position;
        (new MyTask(activity)).execute(new Uri[]{uri});
    }

    private static class MyTask extends AsyncTask<Uri, String, Bitmap> {

        private WeakReference<Activity> activityReference;
        /**
         * Field initializers run during construction, so this captures the position uploadImage
         * has just stored.
         */
        private final int position = FileUpload.position;
        private final CompletedCallback completedCallback = FileUpload.completedCallback;

        MyTask(Activity activity) {
            activityReference = new WeakReference<>(activity);
        }

        @Override
        protected Bitmap doInBackground(Uri... params) {
            Activity activity = activityReference.get();
            // A null here makes onPostExecute stop too: a cleared WeakReference stays cleared and
            // a finishing activity stays finishing.
            if (activity == null || activity.isFinishing()) {
                return null;
            }

            return getBitmapFromUri(params[0], activity);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);

            Activity activity = activityReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            // Null means every load attempt failed or threw; a toast is shown and the callback is
            // never called.
            if (bitmap == null) {
                SimplexToast.show(activity, "无法获取头像");
                return;
            }

            // Passes the copies captured at construction, so a later uploadImage cannot redirect
            // this result.
            uploadFile(activity, bitmap, position, completedCallback);
        }
    }

    /**
     * Runs on the AsyncTask worker thread. A null bitmap is retried 200 ms apart up to five more
     * times, so at most six reads and about one second of sleep. Any exception, an interrupt
     * included, ends the retries and returns null.
     */
    private static Bitmap getBitmapFromUri(Uri uri, Context context) {
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(
                    context.getContentResolver(), uri);

            int i = 0;
            while (bitmap == null && i < 5) {

                Thread.sleep(200);
                i++;

                bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
            }

            return bitmap;
        } catch (Exception e) {

            e.printStackTrace();
            return null;
        }
    }

    public static void uploadFile(Activity activity, Bitmap bitmap) {
        uploadFile(activity, bitmap, position, completedCallback);
    }

    private static void uploadFile(Activity activity, Bitmap bitmap, int position, CompletedCallback callback) {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        // Quality 100 keeps full JPEG quality, and the whole encoded image is held in memory as
        // one byte array.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
        MyBaseTaskForFile task = new MyBaseTaskForFile(activity, false, outStream.toByteArray());
        // Set after construction but before exec so that onPost reports to the right slot and
        // callback.
        task.position = position;
        task.completedCallback = callback;
        task.exec();
    }

    private static class MyBaseTaskForFile extends BaseTaskForFile {

        private WeakReference<Activity> activityReference;
        private int position;
        private CompletedCallback completedCallback;

        public MyBaseTaskForFile(Activity context, boolean isCancelable, byte[] data) {
            super(context, isCancelable, data);
            this.activityReference = new WeakReference<>(context);
        }

        @Override
        public void onPre() {
            super.onPre();

            Activity activity = activityReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            SimplexToast.show(activity, "上传中....");
        }

        @Override
        public String getServerUrl() {
            return ApiHttpClient.getUrl("https://www1.canteen-service.example/common/upload_img");
        }

        @Override
        public HashMap<String, String> getParams() {
            return new HashMap<>();
        }

        @Override
        public void onPost(boolean httpSuccess, ResultBean<PictureBean> result, String error) {
            Activity activity = activityReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            // Success needs both a completed HTTP exchange and result.isSuccess(); the id passed
            // on comes from result.getResult().getId(). Either way, a null callback means nothing
            // is reported.
            if (httpSuccess && result.isSuccess()) {
                if (completedCallback != null) {
                    completedCallback.onSuccess(position, result.getResult().getId());
                }
            } else {
                if (completedCallback != null) {
                    completedCallback.onFailure(position, error);
                }
            }
        }
    }

    /**
     * Receives the position given to uploadImage back, so the caller can match each result to the
     * slot that started it.
     */
    public interface CompletedCallback {

        void onSuccess(int position, String id);

        void onFailure(int position, String error);
    }
}
