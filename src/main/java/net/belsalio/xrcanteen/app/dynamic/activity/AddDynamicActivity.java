/*
 * Lets the user write a text post with either images or one video, either as a new post or as an
 * edit of an existing DynamicBean. initData chooses ADD or EDIT mode and prefills the form. Each
 * picked file returns through onActivityResult and is uploaded to OSS. On upload success the OSS
 * callback posts the object URL to the static SaveVideoOrImageHandler, which registers it through
 * XRCanteenApi and stores the returned id in the imagePicker slot. save() then gathers those ids
 * with the text and sends them to DynamicApi. The dialog, position, the static width and height
 * and the static handler carry state between these steps.
 */
package net.belsalio.xrcanteen.app.dynamic.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.GlideEngine;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.DynamicApi;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.base.activities.BaseNoTitleActivity;
import net.belsalio.xrcanteen.bean.DynamicBean;
import net.belsalio.xrcanteen.bean.DynamicResourceBean;
import net.belsalio.xrcanteen.bean.ImageItem;
import net.belsalio.xrcanteen.bean.PictureBean;
import net.belsalio.xrcanteen.bean.VideoBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.common.Operate;
import net.belsalio.xrcanteen.oss.OSSManager;
import net.belsalio.xrcanteen.oss.OSSService;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.ui.ToastView;
import net.belsalio.xrcanteen.ui.VideoImagePickerView;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.SimplexToast;

public class AddDynamicActivity extends BaseNoTitleActivity implements View.OnClickListener {

    /**
     * The picker's image list, as last read by save(); it is only refreshed when the picker is in
     * image mode.
     */
    private List<ImageItem> list;

    /**
     * The post passed in for editing; it stays null for a new post, and save() only reads it on
     * the EDIT branch.
     */
    private DynamicBean bean;

    /**
     * Starts as ADD; initData switches it to EDIT only when the passed bean has a non-empty id,
     * and save() picks the add or edit request from it.
     */
    private Operate operate = Operate.ADD;

    private LayoutInflater layoutInflater;

    /**
     * Progress dialog of the latest upload; each updateImage or updateVideo call replaces it, and
     * the upload and registration callbacks dismiss whichever one is current.
     */
    private MyProgressDialog dialog;

    /**
     * Opens the screen for a new post and expects a result; save() sets RESULT_OK before finishing
     * after a successful post.
     */
    public static void show(Activity activity) {
        Intent intent = new Intent(activity, AddDynamicActivity.class);
        activity.startActivityForResult(intent, 1111);
    }

    /**
     * Opens the screen with an existing post under the "bean" extra, which initData reads back
     * with getSerializable; a bean without an id still opens in add mode.
     */
    public static void show(Activity activity, DynamicBean bean) {
        Intent intent = new Intent(activity, AddDynamicActivity.class);
        intent.putExtra("bean", bean);
        activity.startActivityForResult(intent, 1111);
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        // Reset on every call, so only a bean with a non-empty id switches the screen to edit
        // mode.
        operate = Operate.ADD;
        if (bundle != null) {
            bean = (DynamicBean) bundle.getSerializable("bean");
            if (bean != null && !TextUtils.isEmpty(bean.getId())) {
                operate = Operate.EDIT;
                et_content.setText(bean.getDetail());
                // The type of the first resource decides the mode for the whole post: type 1 loads
                // every resource as an image, and any other type shows only the first resource as
                // a video.
                if (bean.getResource().size() > 0) {
                    if (bean.getResource().get(0).getType() == 1) {
                        List<DynamicResourceBean> resource1 = bean.getResource();

                        List<ImageItem> list = new ArrayList<>();

                        for (DynamicResourceBean resourceBean : resource1) {
                            // Each item is built from the resource id and the image URL, with an
                            // empty third argument.
                            ImageItem imageItem = new ImageItem(resourceBean.getResource_id(), resourceBean.getImg_or_video_url().getImage(), "");
                            list.add(imageItem);
                        }

                        imagePicker.setImages(list);
                    } else {
                        DynamicResourceBean resourceBean = bean.getResource().get(0);

                        // A video is shown in the picker by its thumbnail URL, paired with its
                        // resource id.
                        ImageItem imageItem = new ImageItem(resourceBean.getResource_id(), resourceBean.getImg_or_video_url().getThumb(), "");

                        imagePicker.setVideo(imageItem);
                    }
                }

            }
        }

    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The handler is static and is replaced here, so upload messages go to the screen that
        // most recently ran initWidget; it refers to that screen only weakly.
        handler = new SaveVideoOrImageHandler(AddDynamicActivity.this);
        List<String> list_pre_label = new ArrayList<>();
        list_pre_label.add("# 围观");
        list_pre_label.add("# 所发生的");
        list_pre_label.add("# 入网费");
        list_pre_label.add("# 卫视粉丝是虚假");
        list_pre_label.add("# 无法稳定");
        list_pre_label.add("# 安抚");

        layoutInflater = LayoutInflater.from(this);

        //预置标签，点击删除图标移除
        for (int i = 0; i < list_pre_label.size(); i++) {
            // Each chip is inflated from sub_item without a parent, so aflCotent alone decides
            // where it goes; its delete icon removes only that chip.
            final View item = layoutInflater.inflate(R.layout.sub_item, null);
            TextView tv_attr_tag = item.findViewById(R.id.tv_attr_tag);
            ImageView iv_attr_tag = item.findViewById(R.id.iv_attr_tag);
            tv_attr_tag.setText(list_pre_label.get(i));
            iv_attr_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    aflCotent.removeView(item);
                }
            });

            aflCotent.addView(item);
        }

    }

    @Override
    protected void onDestroy() {
        // Releases the image engine's resources for this activity before the base class tears the
        // activity down.
        GlideEngine.destroy(this);
        super.onDestroy();
    }

    /**
     * Size of the last picked video. onActivityResult sets it, and the handler reads it later when
     * it registers the video. Being static, it is shared by every instance.
     */
    private static int width;
    private static int height;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            // The picker view records the result first; only the first selected media item is
            // uploaded.
            imagePicker.onActivityResult_2(requestCode, resultCode, data);
            String path;
            LocalMedia localMedia = PictureSelector.obtainMultipleResult(data).get(0);
            // Path order: the compressed file if present, else the Android Q copy path, else the
            // raw path; width and height come from the same item in each branch.
            if (localMedia.isCompressed()) {
                path = localMedia.getCompressPath();
                width = localMedia.getWidth();
                height = localMedia.getHeight();

            } else {
                if (localMedia.getAndroidQToPath() != null) {
                    path = localMedia.getAndroidQToPath();
                    width = localMedia.getWidth();
                    height = localMedia.getHeight();
                } else {
                    path = localMedia.getPath();
                    width = localMedia.getWidth();
                    height = localMedia.getHeight();
                }

            }

            updateVideo(path);
        } else if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {

            // The slot index the picker gave this image; the handler later writes the uploaded id
            // into that slot.
            position = imagePicker.onActivityResult_2(requestCode, resultCode, data);


            String path;
            LocalMedia localMedia = PictureSelector.obtainMultipleResult(data).get(0);
            // Images use the compressed path when there is one and otherwise the raw path; the
            // Android Q copy path is not checked here.
            if (localMedia.isCompressed()) {
                path = localMedia.getCompressPath();
            } else {
                path = localMedia.getPath();
            }
            updateImage(path);

        }
    }

    /**
     * Passes OSS upload results to the thread that created it in initWidget. Message what 1
     * carries an image URL and what 0 carries a video URL.
     */
    private static SaveVideoOrImageHandler handler;

    /**
     * Shows a progress dialog and uploads the local file to OSS; a null path returns before any
     * dialog is shown.
     */
    private void updateImage(String path) {

        if (path == null) return;
        dialog = DialogHelper.getProgressDialog(mContext, "正在上传...");
        dialog.show();


        OSSService.uploadImage(path, new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                String objectKey = request.getObjectKey();
                String serviceUrl = OSSManager.getServiceUrl();
                // The service URL and the object key are joined directly, with no separator added
                // between them.
                final String appUrl = serviceUrl + objectKey;
                // Any status other than 200 ends the upload as a failure.
                if (result.getStatusCode() == HttpURLConnection.HTTP_OK) {
                    Message msg = handler.obtainMessage();
                    msg.obj = appUrl;
                    msg.what = 1;
                    handler.sendMessage(msg);
                } else {
                    // Both exceptions are passed as null, so this path only closes the dialog and
                    // shows the toast; nothing is logged.
                    onFailure(request, null, null);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // The upload dialog is closed and the failure shown on the UI thread, then logged.
                runOnUiThread(() -> {
                    dialog.dismiss();
                    SimplexToast.show(AddDynamicActivity.this, "上传失败");
                });
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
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
     * As a static nested class it keeps no implicit reference to the activity; the WeakReference
     * lets a closed screen be collected while uploads are still pending.
     */
    private static class SaveVideoOrImageHandler extends Handler {
        private final WeakReference<AddDynamicActivity> mTarget;

        public SaveVideoOrImageHandler(AddDynamicActivity controller) {
            mTarget = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(final Message msg) {
            final AddDynamicActivity controller = mTarget.get();
            // A screen that has been closed and collected drops the message.
            if (controller == null) return;
            if (msg.what == 0) {
                // A video is registered with its URL and the static width and height from the last
                // pick.
                XRCanteenApi.uploadOSSVideo(msg.obj.toString(), width, height, null, new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                        SimplexToast.show(controller, "网络错误");
                        if (controller.dialog != null) controller.dialog.dismiss();
                    }

                    @Override
                    public void onSuccess(int i, Header[] headers, String s) {
                        try {
                            Type type = new TypeToken<ResultBean<VideoBean>>(){}.getType();
                            ResultBean<VideoBean> resultBean = new Gson().fromJson(s, type);
                            // The dialog is dismissed before branching, so it closes for every
                            // reply that parses, including a login prompt.
                            if (controller.dialog != null) controller.dialog.dismiss();
                            // isLogin is checked first, so a reply that needs login opens sign-in
                            // instead of reporting the upload.
                            if (resultBean != null && resultBean.isLogin()) {
                                UIHelper.showSigninActivity(controller);
                            } else if (resultBean != null && resultBean.isOk()) {

                                SimplexToast.show(controller, "上传成功");

                                VideoBean videoBean = resultBean.getResult();

                                // The server's id is stored in the slot, and save() later reads it
                                // from there.
                                controller.imagePicker.setID(controller.position, videoBean.getId());


                            } else {
                                // A null result reaches this branch; its getMessage call throws,
                                // and the catch turns that into the upload-failed toast.
                                SimplexToast.show(controller, resultBean.getMessage());

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            SimplexToast.show(controller, "上传失败");
                        }

                    }
                });
            } else if (msg.what == 1) {
                // An image is registered with its URL alone; the reply handling mirrors the video
                // branch, with PictureBean as the result type.
                XRCanteenApi.uploadOSSImage(msg.obj.toString(), new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                        SimplexToast.show(controller, "网络错误");
                        if (controller.dialog != null) controller.dialog.dismiss();
                    }

                    @Override
                    public void onSuccess(int i, Header[] headers, String s) {
                        try {
                            Type type = new TypeToken<ResultBean<PictureBean>>(){}.getType();
                            ResultBean<PictureBean> resultBean = new Gson().fromJson(s, type);
                            if (controller.dialog != null) controller.dialog.dismiss();
                            if (resultBean != null && resultBean.isLogin()) {
                                UIHelper.showSigninActivity(controller);
                            } else if (resultBean != null && resultBean.isOk()) {

                                SimplexToast.show(controller, "上传成功");

                                PictureBean pictureBean = resultBean.getResult();

                                // Stores the picture id in the slot recorded when the image was
                                // picked.
                                controller.imagePicker.setID(controller.position, pictureBean.getId());

                            } else {
                                SimplexToast.show(controller, resultBean.getMessage());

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

    /**
     * Slot index set by image picks in onActivityResult and read by the handler when it stores an
     * uploaded id; video picks leave it unchanged.
     */
    int position = 0;

    /**
     * Same flow as updateImage, but the file goes through OSSService.uploadVideo and the URL is
     * posted as message 0, so the handler registers it as a video.
     */
    private void updateVideo(String path) {
        if (path == null) return;
        dialog = DialogHelper.getProgressDialog(mContext, "正在上传...");
        dialog.show();


        OSSService.uploadVideo(path, new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                String objectKey = request.getObjectKey();
                String serviceUrl = OSSManager.getServiceUrl();
                final String appUrl = serviceUrl + objectKey;

                if (result.getStatusCode() == HttpURLConnection.HTTP_OK) {

                    Message msg = handler.obtainMessage();
                    msg.obj = appUrl;
                    msg.what = 0;
                    handler.sendMessage(msg);
                } else {
                    onFailure(request, null, null);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // The upload dialog is closed and the failure shown on the UI thread, then logged.
                runOnUiThread(() -> {
                    dialog.dismiss();
                    SimplexToast.show(AddDynamicActivity.this, "上传失败");
                });
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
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

    @BindView(R.id.iv_add_label)
    ImageView ivAddLabel;
    @BindView(R.id.iv_add_label_two)
    ImageView ivAddLabelTwo;
    @BindView(R.id.afl_cotent)
    CustomView aflCotent;
    @BindView(R.id.imagePicker)
    VideoImagePickerView imagePicker;
    @BindView(R.id.ll_add_dynamic)
    LinearLayout ll_add_dynamic;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.iv_back)
    IconView iv_back;


    /**
     * Back finishes the screen without setting a result; ll_add_dynamic submits through save().
     */
    @Override
    @OnClick({R.id.iv_add_label, R.id.iv_back, R.id.ll_add_dynamic, R.id.iv_add_label_two})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add_label:
                break;
            case R.id.iv_add_label_two:
                break;
            case R.id.iv_back:
                finish();
                break;

            case R.id.ll_add_dynamic:
                save();
                break;
        }
    }

    /**
     * Builds the request from the picker's mode. Mode 2 fills only the video id and mode 1 fills
     * only the image ids, so the field for the other media kind stays an empty string.
     */
    private void save() {
        String content = et_content.getText().toString();
        String video = "";
        if (imagePicker.getModel() == 2) {

            // With no video picked, an empty string is sent instead of null.
            video = imagePicker.getVideo() != null ? imagePicker.getVideo().id : "";
        }

        String myPics = "";
        if (imagePicker.getModel() == 1) {
            list = imagePicker.getImageList();

            if (list != null && list.size() > 0) {
                // Ids are copied in list order and serialized as a JSON array, e.g. ids a and b
                // become ["a","b"]; a null or empty list leaves myPics empty.
                String[] myPics_ = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    myPics_[i] = list.get(i).id;
                }
                myPics = new Gson().toJson(myPics_);
            }
        }


        // ADD posts the shop id, a fixed title, the media and the text. EDIT needs bean's id,
        // which is non-empty whenever operate is EDIT.
        if (operate == Operate.ADD) {
            //添加

            DynamicApi.addDynamic("", AccountHelper.getShopId(), "空白标题", null,
                    myPics, video, content, null, null, 0, 0, new TextHttpResponseHandler() {
                        @Override
                        public void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {

                            try {
                                Type type = new TypeToken<ResultBean>() {
                                }.getType();
                                // Parsed with AppOperator's Gson into a raw ResultBean, because
                                // only the status flags and the message are read.
                                ResultBean resultBean = AppOperator.createGson().fromJson(responseString, type);
                                if (resultBean != null && resultBean.isLogin()) {
                                    UIHelper.showSigninActivity(mContext);
                                } else if (resultBean != null && resultBean.isOk()) {

                                    ToastView toastView = new ToastView(mContext, R.string.success_post);
                                    toastView.setGravity(Gravity.CENTER, 0, 0);
                                    toastView.show();

                                    Intent intent = new Intent();
                                    // Returns RESULT_OK with an empty intent to the screen that
                                    // called show(), then closes.
                                    setResult(RESULT_OK, intent);
                                    finish();

                                } else {
                                    // A null resultBean throws here and ends up in onFailure.
                                    DialogHelper.getMessageDialog(mContext, resultBean.getMessage()).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any error while parsing or handling the reply is reported the
                                // same way as a network failure.
                                onFailure(statusCode, headers, responseString, e);
                            }

                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            // A failure only shows a toast; the screen stays open with its content
                            // intact.
                            SimplexToast.show(AddDynamicActivity.this, "网络错误");
                        }
                    });
        } else {
            //编辑
            DynamicApi.editDynamic(AccountHelper.getShopId(), bean.getId(),
                    myPics, video, content, null, new TextHttpResponseHandler() {
                        @Override
                        public void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {

                            try {
                                Type type = new TypeToken<ResultBean>() {
                                }.getType();
                                ResultBean resultBean = AppOperator.createGson().fromJson(responseString, type);
                                if (resultBean != null && resultBean.isLogin()) {
                                    UIHelper.showSigninActivity(mContext);
                                } else if (resultBean != null && resultBean.isOk()) {

                                    ToastView toastView = new ToastView(mContext, R.string.success_post);
                                    toastView.setGravity(Gravity.CENTER, 0, 0);
                                    toastView.show();

                                    Intent intent = new Intent();
                                    setResult(RESULT_OK, intent);
                                    finish();

                                } else {
                                    // A null result throws here, and the catch sends it on to
                                    // onFailure, as in the add branch.
                                    DialogHelper.getMessageDialog(mContext, resultBean.getMessage()).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                onFailure(statusCode, headers, responseString, e);
                            }

                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            SimplexToast.show(AddDynamicActivity.this, "网络错误");
                        }
                    });
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The @BindView fields and the @OnClick handler are bound to this activity's views only
        // after super.onCreate returns.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentView() {
        // Layout resource this screen supplies through getContentView; getLayoutId below supplies
        // the second layout resource the base class asks for.
        return R.layout.activity_add_my_dynamic;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_blue;
    }
}
