/*
 * Screen for editing a shop profile made of one video and a grid of images. On load it fetches the
 * stored profile and fills the video thumb and the image picker. A recorded or album video, or a
 * picked or taken image, is uploaded to OSS. On HTTP 200 the object URL is posted to a static
 * handler, which registers it with the server and writes the returned id into `video` or into the
 * picker slot at `position`. Save sends the current video id and the comma-joined image values,
 * then returns RESULT_OK to the caller. The `dialog` field is shown when an upload starts and
 * dismissed by the failure callback or by the handler once the server replies.
 */
package net.belsalio.xrcanteen.app.store.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.List;

import net.belsalio.common.net.Util;
import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.GlideEngine;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.TakePhotoActivity;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.live.beauty.RoundProgressBar;
import net.belsalio.xrcanteen.base.activities.BaseNoTitleActivity;
import net.belsalio.xrcanteen.bean.PictureBean;
import net.belsalio.xrcanteen.bean.StoreResourceBean;
import net.belsalio.xrcanteen.bean.VideoBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.oss.OSSManager;
import net.belsalio.xrcanteen.oss.OSSService;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.ImagePickerView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.SimplexToast;

public class StoreProfileActivity extends BaseNoTitleActivity implements View.OnClickListener {

    public static final String TAG = StoreProfileActivity.class.getName();
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    IconView iv_back;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.ll_delete)
    LinearLayout ll_delete;
    @BindView(R.id.iv_thumb)
    SimpleDraweeView iv_thumb;
    @BindView(R.id.imagePicker)
    ImagePickerView imagePicker;
    @BindView(R.id.onAirLayout)
    FrameLayout onAirLayout;
    @BindView(R.id.iv_add)
    IconView iv_add;
    @BindView(R.id.main)
    RelativeLayout main;
    @BindView(R.id.progress_round)
    RoundProgressBar progress_round;
    /**
     * Progress dialog of the latest upload; updateImage and updateVideo each replace it, and the
     * handler reaches it through the activity to dismiss it after the server reply.
     */
    private MyProgressDialog dialog;
    /**
     * Profile from the load request; stays null until a successful reply, and initView does
     * nothing while it is null.
     */
    private StoreResourceBean storeResource;
    /**
     * recordedPath, width and height are static and outlive the activity. width and height are set
     * only by an album pick (request 1003). After a recording (request 1004) they keep the last
     * stored values, which start at 0.
     */
    private static String recordedPath = null;
    private static int width = 0;
    private static int height = 0;
    /**
     * Static so the OSS completion callbacks can post to it without holding the activity; each
     * initWidget replaces it with a handler for the newest activity, bound to the thread that runs
     * initWidget.
     */
    private static SaveVideoHandler handler;
    /**
     * Picker slot whose image upload is in flight, as reported by imagePicker.onActivityResult_2;
     * the handler writes the server's picture id into this slot.
     */
    private int position;
    /**
     * Server id of the current video, sent as is by save; null when the profile had no video,
     * empty after a delete or an empty thumb path.
     */
    private String video;

    /**
     * Started for result with request code 7, so the caller receives RESULT_OK after a successful
     * save.
     */
    public static void show(Activity activity) {
        Intent intent = new Intent(activity, StoreProfileActivity.class);
        activity.startActivityForResult(intent, 7);
    }

    @Override
    protected void initData() {
        super.initData();
        init();
    }

    private void init() {
        // A local dialog, separate from the upload dialog field, so loading and uploading never
        // dismiss each other's dialog.
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");

        long shopId = AccountHelper.getShopId();
        XRCanteenApi.getStoreProfile(shopId, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {

                // The TypeToken keeps the generic StoreResourceBean type that a plain class
                // literal would lose, so getResult returns a typed bean.
                Gson gson = AppOperator.createGson();
                Type type = new TypeToken<ResultBean<StoreResourceBean>>() {
                }.getType();

                ResultBean<StoreResourceBean> result = gson.fromJson(responseString, type);
                // Login required is checked first. Only a successful reply with a non-null result
                // fills the screen; a failed request says so and closes it, so that no save can
                // overwrite the stored video and images with empty values.
                if (result != null && result.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (result != null && result.isSuccess() && result.getResult() != null) {
                    storeResource = result.getResult();
                    initView();
                } else if (result != null && !result.isSuccess()) {
                    SimplexToast.show(StoreProfileActivity.this, result.getMessage());
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                SimplexToast.show(StoreProfileActivity.this, "网络错误");
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // loopj calls onFinish after both success and failure, so the loading dialog
                // closes on either path; onCancel covers a cancelled request.
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                dialog.dismiss();
            }
        });
    }

    private void initView() {
        if (storeResource != null) {
            // The id is set before showVideoThumb, and an empty thumb makes showVideoThumb reset
            // video to an empty string, so a video with no thumb is sent as empty by save.
            if (storeResource.getVideo() != null) {
                video = storeResource.getVideo().getId();
                showVideoThumb(storeResource.getVideo().getThumb());
            }

            // A null or empty list leaves the picker as laid out.
            if (storeResource.getImages() != null && storeResource.getImages().size() > 0) {
                imagePicker.setImages(storeResource.getImages());
            }
        }
    }

    @Override
    protected void onDestroy() {
        GlideEngine.destroy(this);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fills the @BindView fields and wires the @OnClick ids to onClick through the generated
        // binder.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentView() {
        // Inner content layout; the outer frame comes from getLayoutId.
        return R.layout.activity_store_profile;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_blue;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The video overlay stays hidden until showVideoThumb gets a non-empty path.
        onAirLayout.setVisibility(View.GONE);
        // Cell side is a third of the screen width after two 2dp gaps; on a 1080px screen at 3x
        // density, 2dp is 6px, so (1080 - 6 * 2) / 3 = 356px.
        int cellSize = (getWindowManager().getDefaultDisplay().getWidth() - Util.dp2px(mContext, 2) * 2) / 3;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(cellSize, cellSize);
        main.setLayoutParams(layoutParams);
        // Must exist before any upload completes, because both OSS success callbacks post through
        // it.
        handler = new SaveVideoHandler(this);
    }

    private void save() {
        // Values are joined with commas, so ids a and b become "a,b"; an empty picker gives an
        // empty string.
        String imageStr = TextUtils.join(",", imagePicker.getImageValues());
        XRCanteenApi.modifyStoreProfile(AccountHelper.getShopId(), video, imageStr, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Replies that arrive after the screen is destroyed are dropped, so no dialog or
                // toast is shown on a dead window.
                if (isDestroy()) {
                    return;
                }
                dismissLoadingDialog();
                SimplexToast.show(StoreProfileActivity.this, "网络错误");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (isDestroy()) {
                    return;
                }
                dismissLoadingDialog();
                try {
                    Gson gson = new Gson();
                    // Raw ResultBean: only the login flag, the ok flag and the message are read.
                    Type type = new TypeToken<ResultBean>() {
                    }.getType();
                    final ResultBean result = gson.fromJson(responseString, type);
                    if (result != null && result.isLogin()) {
                        UIHelper.showSigninActivity(StoreProfileActivity.this.mContext);
                    } else if (result != null && result.isOk()) {
                        SimplexToast.show(StoreProfileActivity.this, "修改成功");
                        Intent returnIntent = new Intent();
                        // The caller that used show gets RESULT_OK with an empty intent and
                        // reloads on its own.
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    } else {
                        DialogHelper.getMessageDialog(mContext, result.getMessage());
                    }

                } catch (Exception e) {
                    // A parse or handling error is logged and reported as a failed save, but only
                    // while the screen is still alive.
                    e.printStackTrace();
                    if (isDestroy()) {
                        return;
                    }
                    DialogHelper.getMessageDialog(mContext, "修改失败");
                }
            }

        });
    }

    @OnClick({R.id.tv_title, R.id.iv_back, R.id.tv_save, R.id.ll_delete, R.id.main})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the title and the back icon just close the screen without saving.
            case R.id.tv_title:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                save();
                break;
            case R.id.ll_delete:
                // Only the local id and the views change; the server keeps the old video until
                // save sends the empty id.
                video = "";
                onAirLayout.setVisibility(View.GONE);
                iv_add.setVisibility(View.VISIBLE);
                iv_thumb.setVisibility(View.GONE);
                break;
            case R.id.main:
                GlideEngine.creat_video(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A recording arrives in the "file" extra and is kept in the static recordedPath, so the
        // handler can delete that file after the server replies.
        if (requestCode == 1004 && resultCode == Activity.RESULT_OK) {// 录像回调
            recordedPath = data.getStringExtra("file");
            if (TextUtils.isEmpty(recordedPath)) {
                Toast.makeText(mContext, "视频资源丢失！", Toast.LENGTH_SHORT).show();
            } else {
                updateVideo(recordedPath);
            }
        } else if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {// 视频相册回调后
            // Only the first selected item is used. The compressed path wins, then the Android Q
            // copy path, then the original. Every branch also stores the media's width and height
            // for the server registration.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            String path = null;
            // 例如 LocalMedia 里面返回三种path
            // 1.media.getPath(); 为原图path
            // 2.media.getCutPath();为裁剪后path，需判断media.isCut();切勿直接使用
            // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();切勿直接使用
            // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
            if (selectList.get(0).isCompressed()) {
                path = selectList.get(0).getCompressPath();
                width = selectList.get(0).getWidth();
                height = selectList.get(0).getHeight();
            } else if (selectList.get(0).getAndroidQToPath() != null)
            {
                path = selectList.get(0).getAndroidQToPath();
                width = selectList.get(0).getWidth();
                height = selectList.get(0).getHeight();

        }else {
                path = selectList.get(0).getPath();
                width = selectList.get(0).getWidth();
                height = selectList.get(0).getHeight();
            }
            updateVideo(path);
        } else if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {//图片
            // The picker consumes the result first and reports which slot it filled; that slot
            // later gets the server id.
            position = imagePicker.onActivityResult_2(requestCode, resultCode, data);
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            String path = null;
            // 例如 LocalMedia 里面返回三种path
            // 1.media.getPath(); 为原图path
            // 2.media.getCutPath();为裁剪后path，需判断media.isCut();切勿直接使用
            // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();切勿直接使用
            // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
            if (selectList.get(0).isCompressed()) {
                path = selectList.get(0).getCompressPath();
            } else {
                path = selectList.get(0).getPath();
            }

            updateImage(path);
        }else if (resultCode == TakePhotoActivity.TAKE_PIC_RESULT_CODE){
            position = imagePicker.onActivityResult_2(requestCode, resultCode, data);
            updateImage(data.getData().getPath());
        }


    }

    /**
     * Uploads a local image to OSS behind a progress dialog; a null path does nothing. The dialog
     * is dismissed when the upload fails, else from the handler after the server reply.
     */
    private void updateImage(String path) {
        if (path==null){
            return;
        }
        dialog = DialogHelper.getProgressDialog(mContext, "正在上传...");
        dialog.show();
        OSSService.uploadImage(path, new OSSProgressCallback<PutObjectRequest>() {

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Image progress is only logged and never shown.
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Public URL is the service base plus the object key, posted only when OSS answers
                // HTTP 200; any other status posts nothing.
                String url = OSSManager.getServiceUrl() + request.getObjectKey();
                if (result.getStatusCode() == HttpURLConnection.HTTP_OK) {
                    Message message = handler.obtainMessage();
                    message.obj = url;
                    // what 1 routes to image registration in SaveVideoHandler, and what 0 routes
                    // to video.
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // UI work goes through runOnUiThread because this callback may run off the main
                // thread; the logging below stays on the callback thread.
                runOnUiThread(() -> {
                    dialog.dismiss();
                    SimplexToast.show(StoreProfileActivity.this, "上传失败");
                });
                if (clientExcepion != null) clientExcepion.printStackTrace();

                if (serviceException != null) {
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * Shows the local file as the thumb at once, then uploads behind a dialog and the ring
     * progress; a null path does nothing. On HTTP 200 the URL is posted as what 0.
     */
    private void updateVideo(String path) {
        if (path==null){
            return;
        }
        showVideoThumb(path);
        progress_round.setVisibility(View.VISIBLE);
        dialog = DialogHelper.getProgressDialog(mContext, "正在上传...");
        dialog.show();
        OSSService.uploadVideo(path, new OSSProgressCallback<PutObjectRequest>() {
            // The counters live in this callback instance, so each upload starts counting from
            // zero.
            private int progressStep = 1;// 用于进度条显示
            private int nextThreshold = 0;// 下一阈值
            private int total = 0;// 总大小
            private int stepSize = 0;// 步进

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                int progress = (int) currentSize;
                // The first call fixes total and a step of 1% of it. Each call whose bytes pass
                // the threshold raises the ring by one and moves the threshold up one step. With
                // total 5,000,000 the step is 50,000; a call at 120,000 passes 50,000, so the ring
                // shows 1 and the threshold becomes 100,000. A call that jumps several percent
                // still adds only one.
                if (total == 0) {
                    total = (int) totalSize;
                    stepSize = (int) (total * 0.01);
                    nextThreshold = stepSize;
                }
                if (progress > nextThreshold) {
                    nextThreshold = nextThreshold + stepSize;
                    progress_round.setProgress(progressStep++);
                }
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                String url = OSSManager.getServiceUrl() + request.getObjectKey();
                if (result.getStatusCode() == HttpURLConnection.HTTP_OK) {
                    Message message = handler.obtainMessage();
                    message.obj = url;
                    message.what = 0;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                runOnUiThread(() -> {
                    // On failure the ring is hidden along with the dialog.
                    progress_round.setVisibility(View.GONE);
                    dialog.dismiss();
                    SimplexToast.show(StoreProfileActivity.this, "上传失败");
                });
                if (clientExcepion != null) clientExcepion.printStackTrace();

                if (serviceException != null) {
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * 显示视频封面
     * @param filePath 本地路径或网络地址
     */
    private void showVideoThumb(String filePath) {
        String resultPath = "";
        if (TextUtils.isEmpty(filePath)) {
            video = "";
            onAirLayout.setVisibility(View.GONE);
            iv_add.setVisibility(View.VISIBLE);
            iv_thumb.setVisibility(View.GONE);
            return;
        } else {
            if (!filePath.startsWith("http://") && !filePath.startsWith("https://")) {
                resultPath = "file://" + filePath;
            } else {
                resultPath = filePath;
            }
        }
        iv_thumb.setVisibility(View.VISIBLE);
        // Auto-rotate turns the frame by its EXIF orientation; passing the old controller lets
        // Fresco reuse it when it swaps in the new image.
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(resultPath)).setAutoRotateEnabled(true);
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder().setOldController(iv_thumb.getController()).setImageRequest(builder.build()).build();
        iv_thumb.setController(controller);
        onAirLayout.setVisibility(View.VISIBLE);
        iv_add.setVisibility(View.GONE);
    }

    /**
     * Static class with a weak reference, so a queued message does not keep a closed activity
     * alive. It reads the static width, height and recordedPath and the activity's dialog, video,
     * position and imagePicker.
     */
    private static class SaveVideoHandler extends Handler {
        private final WeakReference<StoreProfileActivity> mTarget;

        public SaveVideoHandler(StoreProfileActivity target) {
            mTarget = new WeakReference<>(target);
        }

        @Override
        public void handleMessage(Message msg) {
            final StoreProfileActivity activity = mTarget.get();
            // A screen that has been closed and collected drops the message.
            if (activity == null) return;
            if (msg.what == 0) {
                // Registers the OSS URL with the stored width and height; the fourth argument is
                // passed as null.
                XRCanteenApi.uploadOSSVideo(msg.obj.toString(), width, height, null, new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<ResultBean<VideoBean>>() {
                            }.getType();
                            ResultBean<VideoBean> bean = gson.fromJson(responseString, type);
                            // The ring and dialog are cleared before the reply is examined, so
                            // every parsed reply ends the upload UI.
                            activity.progress_round.setVisibility(View.GONE);
                            if (activity.dialog != null) activity.dialog.dismiss();
                            // The recorded file named by recordedPath is deleted once any reply
                            // arrives, whatever it says. An album pick does not set recordedPath,
                            // so an earlier recording's path may still be here.
                            if (!TextUtils.isEmpty(recordedPath)) {//防止意外
                                File file = new File(recordedPath);
                                if (file.exists()) {
                                    file.delete();
                                }
                            }
                            if (bean != null && bean.isLogin()) {
                                UIHelper.showSigninActivity(activity);
                            } else if (bean != null && bean.isOk()) {
                                SimplexToast.show(activity, "上传成功");
                                GlideEngine.destroy(activity.mContext);//清除视频缓存
                                VideoBean videoBean = bean.getResult();
                                // The server's video id replaces activity.video, which the next
                                // save sends.
                                activity.video = videoBean.getId();
                            } else {
                                SimplexToast.show(activity, bean.getMessage());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception while parsing or handling the reply ends in the same
                            // failure toast.
                            SimplexToast.show(activity, "上传失败");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // On a network failure the ring and dialog are hidden as well, and the
                        // video id is left unchanged.
                        activity.progress_round.setVisibility(View.GONE);
                        if (activity.dialog != null) activity.dialog.dismiss();
                        SimplexToast.show(activity, "网络错误");
                    }
                });
            } else if (msg.what == 1) {
                XRCanteenApi.uploadOSSImage(msg.obj.toString(), new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<ResultBean<PictureBean>>() {
                            }.getType();
                            ResultBean<PictureBean> bean = gson.fromJson(responseString, type);
                            // The dialog closes before the reply is examined, as for video.
                            if (activity.dialog != null) activity.dialog.dismiss();
                            if (bean != null && bean.isLogin()) {
                                UIHelper.showSigninActivity(activity);
                            } else if (bean != null && bean.isOk()) {
                                SimplexToast.show(activity, "上传成功");
                                GlideEngine.destroy(activity.mContext);
                                PictureBean pictureBean = bean.getResult();
                                // The id goes to the slot saved in activity.position when the pick
                                // returned; a later pick before this reply moves position.
                                activity.imagePicker.setID(activity.position, pictureBean.getId());
                            } else {
                                SimplexToast.show(activity, bean.getMessage());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            SimplexToast.show(activity, "上传失败");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // On a network failure no slot gets an id.
                        if (activity.dialog != null) activity.dialog.dismiss();
                        SimplexToast.show(activity, "网络错误");
                    }
                });
            }

        }
    }

}
