/*
 * Lets an employee view and replace the single profile picture and single profile video stored on
 * the server, then save the chosen ids. initData fetches the current profile; its picture and
 * video ids seed the image and video fields, and their thumbnails are shown. A picked file is
 * previewed locally and uploaded to object storage. Its URL is then posted to SaveVideoHandler,
 * which registers it through the API and stores the returned id back into image or video. Delete
 * buttons set an id to an empty string, and tv_save sends both ids to updateEmployeeProfile,
 * finishing with RESULT_OK on success.
 */
package net.belsalio.xrcanteen.activity.info;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.List;

import net.belsalio.common.net.Util;
import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.GlideEngine;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.base.activities.BaseNoTitleActivity;
import net.belsalio.xrcanteen.bean.PersonResourceBean;
import net.belsalio.xrcanteen.bean.PictureBean;
import net.belsalio.xrcanteen.bean.VideoBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.oss.OSSManager;
import net.belsalio.xrcanteen.oss.OSSService;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.SimplexToast;

public class EditPersonProfileActivity extends BaseNoTitleActivity implements View.OnClickListener {


    public static final String TAG = EditPersonProfileActivity.class.getName();
    /**
     * Profile returned by the fetch in init; stays null until that request succeeds with a
     * non-null result.
     */
    private PersonResourceBean resource;
    @BindView(R.id.iv_back)
    IconView iv_back;
    @BindView(R.id.tv_save)
    TextView tv_save;

    @BindView(R.id.iv_video)
    SimpleDraweeView iv_video;
    @BindView(R.id.onVideoAirLayout)
    FrameLayout onVideoAirLayout;
    @BindView(R.id.iv_add_video)
    IconView iv_add_video;
    @BindView(R.id.ll_delete_video)
    LinearLayout ll_delete_video;


    @BindView(R.id.iv_thumb)
    SimpleDraweeView iv_thumb;
    @BindView(R.id.onImageAirLayout)
    FrameLayout onImageAirLayout;
    @BindView(R.id.iv_add_image)
    IconView iv_add_image;
    @BindView(R.id.ll_delete_image)
    LinearLayout ll_delete_image;


    @BindView(R.id.rl_image)
    RelativeLayout rl_image;
    @BindView(R.id.rl_video)
    RelativeLayout rl_video;

    /**
     * Set to 0 for the picture tile and 1 for the video tile in onClick, just before the picker is
     * opened.
     */
    private int position;
    /**
     * Upload progress dialog, created anew by each updateImage or updateVideo call. It is
     * dismissed either by the upload failure callback or by SaveVideoHandler's API reply, which
     * reaches it through the activity reference.
     */
    private MyProgressDialog dialog;
    /**
     * Server id of the profile video sent by save. It is null until the profile or an upload
     * supplies one, and an empty string after the user deletes it or an empty thumbnail is shown.
     */
    private String video;
    /**
     * Server id of the profile picture, with the same null and empty-string rules as video.
     */
    private String image;
    /**
     * Pixel size of the last video picked in onActivityResult, read by SaveVideoHandler when it
     * registers the uploaded video. Being static, the values outlive this screen and hold whatever
     * the most recent pick set.
     */
    private static int width = 0;
    private static int height = 0;
    /**
     * Static, and replaced in every initWidget call, so upload results are always posted to the
     * handler of the most recently created screen.
     */
    private static SaveVideoHandler handler;

    /**
     * Started with request code 3, so the caller can recognise this screen's return; a successful
     * save finishes it with RESULT_OK.
     */
    public static void show(Activity activity) {
        Intent intent = new Intent(activity, EditPersonProfileActivity.class);
        activity.startActivityForResult(intent, 3);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_blue;
    }

    @Override
    protected void initData() {
        super.initData();
        init();
    }

    /**
     * The local dialog shadows the upload dialog field and is used only for this fetch. It is
     * shown in onStart and dismissed in both onFinish and onCancel, so it closes whether the
     * request completes or is cancelled. On failure only a message is shown, leaving image and
     * video null.
     */
    private void init() {
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        XRCanteenApi.getEmployeeProfile(new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                DialogHelper.getMessageDialog(mContext, "加载异常").show();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                Type type = new TypeToken<ResultBean<PersonResourceBean>>() {
                }.getType();
                Gson gson = AppOperator.createGson();
                ResultBean<PersonResourceBean> result = gson.fromJson(s, type);
                // A sign-in-required reply is checked before success, so it redirects to sign-in
                // and never fills the screen.
                if (result != null && result.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                    return;
                }
                if (result != null && result.isSuccess()
                        && result.getResult() != null) {
                    resource = result.getResult();
                    initView();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                dialog.dismiss();
            }
        });
    }

    /**
     * Picture and video are each optional: a missing one leaves its id field and its tile
     * unchanged. An existing video with an empty thumbnail still takes the empty branch of
     * showVideoThumb, which resets video to an empty string.
     */
    private void initView() {
        if (resource != null) {
            if (resource.getVideo() != null) {
                video = resource.getVideo().getId();
                showVideoThumb(resource.getVideo().getThumb());
            }
            if (resource.getPicture() != null) {
                image = resource.getPicture().getId();
                showPicture(resource.getPicture().getImage());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Screen width, less twice the pixel value of 2dp, split into three square tiles. For
        // example, on a 1080 px screen where dp2px returns 6, (1080 - 12) / 3 gives 356 px for
        // both width and height.
        int deviceWidth = getWindowManager().getDefaultDisplay().getWidth() - Util.dp2px(mContext, 2.0F) * 2;
        deviceWidth /= 3;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(deviceWidth, deviceWidth);
        rl_image.setLayoutParams(params);
        rl_video.setLayoutParams(params);

        // Created here rather than in a field initialiser, so each new screen replaces the static
        // handler with one that weakly references itself.
        handler = new SaveVideoHandler(this);
    }

    /**
     * Sends image and video exactly as held: null if never loaded, or an empty string if deleted.
     * The isDestroy checks stop any dialog or toast from appearing once the screen has closed.
     */
    private void save() {
        XRCanteenApi.updateEmployeeProfile(image, video, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                if (isDestroy()) {
                    return;
                }

                dismissLoadingDialog();
                SimplexToast.show(EditPersonProfileActivity.this, "网络错误");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {

                if (isDestroy()) {
                    return;
                }

                dismissLoadingDialog();
                try {
                    Type type = new TypeToken<ResultBean>() {
                    }.getType();
                    // The reply is parsed without a result type, since only its status and message
                    // are used here.
                    ResultBean s = new Gson().fromJson(responseString, type);
                    if (s != null && s.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                        return;
                    }
                    // On success, an empty result intent is set and the screen finishes, so the
                    // caller learns of the change only through RESULT_OK.
                    if (s != null && s.isOk()) {
                        SimplexToast.show(EditPersonProfileActivity.this, "修改成功");
                        Intent intent = new Intent();
                        EditPersonProfileActivity.this.setResult(Activity.RESULT_OK, intent);
                        EditPersonProfileActivity.this.finish();
                    } else {
                        DialogHelper.getMessageDialog(mContext, s.getMessage()).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    if (isDestroy()) {
                        return;
                    }

                    DialogHelper.getMessageDialog(mContext, "修改失败").show();
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_person_profile;
    }

    /**
     * The delete cases apply the same hide-preview, show-add-icon state as the empty branches of
     * showPicture and showVideoThumb. The tile cases record position and hand picking to
     * GlideEngine.
     */
    @Override
    @OnClick({R.id.rl_image, R.id.rl_video, R.id.ll_delete_video, R.id.ll_delete_image, R.id.iv_back, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_save:
                save();
                break;
            case R.id.ll_delete_image:
                // An empty string, not null, is what save sends for a removed picture.
                this.image = "";
                onImageAirLayout.setVisibility(View.GONE);
                iv_add_image.setVisibility(View.VISIBLE);
                iv_thumb.setVisibility(View.GONE);
                break;
            case R.id.ll_delete_video:
                this.video = "";
                onVideoAirLayout.setVisibility(View.GONE);
                iv_add_video.setVisibility(View.VISIBLE);
                iv_video.setVisibility(View.GONE);
                break;
            case R.id.rl_image:
                position = 0;
                GlideEngine.creat_single(EditPersonProfileActivity.this);
                break;
            case R.id.rl_video:
                position = 1;
                GlideEngine.creat_video(EditPersonProfileActivity.this);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1003: video picked, 1001: image picked
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            // Only the first selected item is used.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            LocalMedia media = selectList.get(0);
            String path;
            // Path choice for video: the compressed file if one exists, else the Android Q copy
            // path if set, else the original path. Width and height are recorded in every branch,
            // because updateVideo's later registration reads them.
            if (media.isCompressed()) {
                path = media.getCompressPath();
                width = media.getWidth();
                height = media.getHeight();
            } else {
                if (media.getAndroidQToPath() != null) {
                    path = media.getAndroidQToPath();
                    width = media.getWidth();
                    height = media.getHeight();
                } else {
                    path = media.getPath();
                    width = media.getWidth();
                    height = media.getHeight();
                }
            }
            updateVideo(path);
        } else if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            LocalMedia media = selectList.get(0);
            String path = "";
            // Images use the compressed path or the original; the Android Q copy path is not
            // consulted here.
            if (media.isCompressed()) {
                path = media.getCompressPath();
            } else {
                path = media.getPath();
            }
            updateImage(path);
        }
    }

    /**
     * The local file is previewed before uploading, so the tile shows the new picture even while
     * the upload runs. A null filename does nothing.
     */
    private void updateImage(String filename) {
        if (filename == null) {
            return;
        }
        showPicture(filename);

        dialog = DialogHelper.getProgressDialog(mContext, "正在上传...");
        dialog.show();
        OSSService.uploadImage(filename, new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
                // Progress is only logged; the dialog shows no percentage.
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The public URL is the service URL followed directly by the object key, with no
                // separator added. For example, base B and key K give the string BK.
                String url = OSSManager.getServiceUrl() + request.getObjectKey();

                // Any status other than 200 stops here, and nothing is registered with the API.
                if (result.getStatusCode() != HttpURLConnection.HTTP_OK) {
                    return;
                }

                // Success is handed to the static handler rather than calling the API here. what 1
                // tells it to register a picture.
                Message message = handler.obtainMessage();
                message.obj = url;
                message.what = 1;
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Views are touched only inside runOnUiThread; the exception details are logged
                // afterwards.
                runOnUiThread(() -> {
                    dialog.dismiss();
                    SimplexToast.show(EditPersonProfileActivity.this, "上传失败");
                });
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * Same flow as updateImage, but it uses uploadVideo and what 0. width and height must already
     * be set by onActivityResult, which happens just before this call.
     */
    private void updateVideo(String filename) {
        if (filename == null) {
            return;
        }
        showVideoThumb(filename);
        dialog = DialogHelper.getProgressDialog(mContext, "正在上传...");
        dialog.show();
        OSSService.uploadVideo(filename, new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                String url = OSSManager.getServiceUrl() + request.getObjectKey();
                if (result.getStatusCode() != HttpURLConnection.HTTP_OK) {
                    return;
                }

                Message message = handler.obtainMessage();
                message.obj = url;
                message.what = 0;
                handler.sendMessage(message);

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                runOnUiThread(() -> {
                    dialog.dismiss();
                    SimplexToast.show(EditPersonProfileActivity.this, "上传失败");
                });
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }


    /**
     * Handles both picture (what 1) and video (what 0) registration. It holds the activity only
     * through a WeakReference, so a queued message does not keep a closed screen in memory.
     */
    private static class SaveVideoHandler extends Handler {
        private final WeakReference<EditPersonProfileActivity> mTarget;

        public SaveVideoHandler(EditPersonProfileActivity controller) {
            mTarget = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(final Message msg) {

            final EditPersonProfileActivity controller = mTarget.get();
            // A screen that has been closed and collected drops the message.
            if (controller == null) return;

            if (msg.what == 0) {
                // Registers the video URL together with the picked width and height; the null
                // argument is passed through unchanged.
                XRCanteenApi.uploadOSSVideo(msg.obj.toString(), width, height, null, new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                        SimplexToast.show(controller, "网络错误");
                        if (controller.dialog != null) controller.dialog.dismiss();
                    }

                    @Override
                    public void onSuccess(int i, Header[] headers, String s) {
                        try {
                            Type type = new TypeToken<ResultBean<VideoBean>>() {
                            }.getType();
                            ResultBean<VideoBean> result = new Gson().fromJson(s, type);
                            // The dialog is dismissed right after parsing, before the sign-in
                            // check, so it closes for every reply that parses.
                            if (controller.dialog != null) controller.dialog.dismiss();
                            if (result != null && result.isLogin()) {
                                UIHelper.showSigninActivity(controller);
                                return;
                            }
                            if (result != null && result.isOk()) {
                                SimplexToast.show(controller, "上传成功");
                                GlideEngine.destroy(controller.mContext);
                                VideoBean videoBean = result.getResult();
                                // This id replaces the previous one and is what the next save
                                // sends.
                                controller.video = videoBean.getId();
                            } else {
                                SimplexToast.show(controller, result.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            SimplexToast.show(controller, "上传失败");
                        }
                    }
                });
            } else if (msg.what == 1) {
                // Registers the picture URL; the returned id goes into the activity's image field.
                XRCanteenApi.uploadOSSImage(msg.obj.toString(), new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                        SimplexToast.show(controller, "网络错误");
                        if (controller.dialog != null) controller.dialog.dismiss();
                    }

                    @Override
                    public void onSuccess(int i, Header[] headers, String s) {
                        try {
                            Type type = new TypeToken<ResultBean<PictureBean>>() {
                            }.getType();
                            ResultBean<PictureBean> result = new Gson().fromJson(s, type);
                            if (controller.dialog != null) controller.dialog.dismiss();
                            if (result != null && result.isLogin()) {
                                UIHelper.showSigninActivity(controller);
                                return;
                            }
                            if (result != null && result.isOk()) {
                                SimplexToast.show(controller, "上传成功");
                                GlideEngine.destroy(controller.mContext);
                                PictureBean pictureBean = result.getResult();
                                // This id replaces the previous one and is what the next save
                                // sends.
                                controller.image = pictureBean.getId();
                            } else {
                                SimplexToast.show(controller, result.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            SimplexToast.show(controller, "上传失败");
                        }
                    }
                });
            }
        }
    }

    private void showVideoThumb(String filename) {

        if (!TextUtils.isEmpty(filename)) {

            if (!filename.startsWith("http://") && !filename.startsWith("https://")) {
                filename = "file://" + filename;
            }

            iv_video.setVisibility(View.VISIBLE);
            ImageRequestBuilder builder = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(filename))
                    .setAutoRotateEnabled(true);
            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(iv_video.getController())
                    .setImageRequest(builder.build());
            iv_video.setController(controller.build());

            onVideoAirLayout.setVisibility(View.VISIBLE);
            iv_add_video.setVisibility(View.GONE);
        } else {

            // An empty thumbnail counts as no video: the id is cleared and the add icon shown.
            this.video = "";
            onVideoAirLayout.setVisibility(View.GONE);
            iv_add_video.setVisibility(View.VISIBLE);
            iv_video.setVisibility(View.GONE);
        }
    }

    private void showPicture(String filename) {

        if (!TextUtils.isEmpty(filename)) {

            if (!filename.startsWith("http://") && !filename.startsWith("https://")) {
                filename = "file://" + filename;
            }

            iv_thumb.setVisibility(View.VISIBLE);
            ImageRequestBuilder builder = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(filename))
                    .setAutoRotateEnabled(true);
            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(iv_thumb.getController())
                    .setImageRequest(builder.build());
            iv_thumb.setController(controller.build());

            onImageAirLayout.setVisibility(View.VISIBLE);
            iv_add_image.setVisibility(View.GONE);
        } else {

            this.image = "";
            onImageAirLayout.setVisibility(View.GONE);
            iv_add_image.setVisibility(View.VISIBLE);
            iv_thumb.setVisibility(View.GONE);
        }
    }
}
