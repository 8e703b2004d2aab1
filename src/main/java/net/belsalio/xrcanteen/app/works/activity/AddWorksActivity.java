/*
 * Screen for creating or editing a portfolio work, which has a title, a description, one linked
 * service and one uploaded video. On start it loads the shop's service categories into a service
 * picker. If the intent carries a WorksBean with an id, it switches to edit mode and fills in the
 * fields. Picking a video shows its thumbnail and uploads the file to OSS, then SaveVideoHandler
 * registers the resulting URL with the backend and stores the returned id in `video`. save()
 * checks the title, service and video id, calls the add or edit API, and finishes with RESULT_OK
 * on success. The video id, the selected service id and the upload dialog are fields shared across
 * these callbacks.
 */
package net.belsalio.xrcanteen.app.works.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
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
import java.util.ArrayList;
import java.util.List;

import net.belsalio.common.net.Util;
import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.GlideEngine;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.MyWorkApi;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.service.view.SelectServiceView;
import net.belsalio.xrcanteen.base.activities.BaseNoTitleActivity;
import net.belsalio.xrcanteen.bean.ServiceBean;
import net.belsalio.xrcanteen.bean.ServiceCategory;
import net.belsalio.xrcanteen.bean.VideoBean;
import net.belsalio.xrcanteen.bean.WorksBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.common.Operate;
import net.belsalio.xrcanteen.oss.OSSManager;
import net.belsalio.xrcanteen.oss.OSSService;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.SimplexToast;

public class AddWorksActivity extends BaseNoTitleActivity

        implements View.OnClickListener {

    @BindView(R.id.iv_add)
    IconView iv_add;
    @BindView(R.id.onAirLayout)
    FrameLayout onAirLayout;
    @BindView(R.id.main)
    RelativeLayout main;

    @BindView(R.id.tv_service_category)
    TextView tv_service_category;
    @BindView(R.id.fl_service)
    FrameLayout fl_service;
    @BindView(R.id.ll_select_category)
    LinearLayout ll_select_category;

    @BindView(R.id.iv_thumb)
    SimpleDraweeView iv_thumb;

    @BindView(R.id.ll_add_dynamic)
    LinearLayout ll_add_dynamic;

    @BindView(R.id.et_name)
    EditText et_name;

    @BindView(R.id.et_content)
    EditText et_content;

    @BindView(R.id.iv_back)
    IconView iv_back;


    /**
     * ADD or EDIT. Every branch of initData sets it, and save() uses it to pick the add or the
     * edit request.
     */
    private Operate operate;
    /**
     * The work passed in for editing. Its id is what editPortfolio sends back.
     */
    private WorksBean bean;
    /**
     * Server-side id of the video, not a file path. It is set from the edited work, from the
     * upload registration response, or cleared by showVideoThumb with an empty path, and save()
     * refuses to continue while it is empty.
     */
    private String video;
    private SelectServiceView selectServiceView;
    /**
     * Id of the chosen service. The empty string means none is chosen, which save() rejects.
     */
    private String current_service = "";
    /**
     * Categories from initService. The list stays empty until that response arrives.
     */
    List<ServiceCategory> services = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_add_works;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_blue;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Builds a square cell a third of the screen wide after subtracting two 2dp gaps. For
        // example, on a 1080px screen where dp2px gives 6px, (1080 - 12) / 3 = 356px.
        int cellWidth = (getWindowManager().getDefaultDisplay().getWidth() - Util.dp2px(mContext, 2) * 2) / 3;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cellWidth, cellWidth);
        main.setLayoutParams(params);
        // The upload completion callback posts to this handler, so it must exist before any upload
        // finishes.
        handler = new SaveVideoHandler(AddWorksActivity.this);
    }

    /**
     * No extra is passed, so initData falls into add mode. The result comes back under request
     * code 3003.
     */
    public static void show(Activity context) {
        Intent intent = new Intent(context, AddWorksActivity.class);
        context.startActivityForResult(intent, 3003);
    }

    public static void show(Activity context, WorksBean portfolio) {
        Intent intent = new Intent(context, AddWorksActivity.class);
        // initData reads this under the key "bean". Edit mode needs a non-empty id on it.
        intent.putExtra("bean", portfolio);
        context.startActivityForResult(intent, 3003);
    }


    @Override
    protected void initData() {
        super.initData();
        // Service loading is asynchronous and runs while the form is being filled in below.
        initService();
        Bundle extra = getIntent().getExtras();
        if (null != extra) {
            bean = (WorksBean) extra.getSerializable("bean");
            // A work without an id is treated as a new one.
            if (null != bean && !TextUtils.isEmpty(bean.getId())) {
                operate = Operate.EDIT;
                et_name.setText(bean.getName());
                et_content.setText(bean.getDesc());
                // Keeping the existing video's id lets an edit be saved without uploading again.
                video = bean.getVideo().getId();
                current_service = bean.getService().getId();
                tv_service_category.setText(bean.getService().getName());
                tv_service_category.setVisibility(View.VISIBLE);
                fl_service.setVisibility(View.VISIBLE);
                showVideoThumb(bean.getVideo().getThumb());
            } else {
                operate = Operate.ADD;
            }
        } else {
            operate = Operate.ADD;
        }
    }

    /**
     * Upload progress dialog. It is dismissed when the upload to OSS fails, else by
     * SaveVideoHandler's callback.
     */
    private MyProgressDialog dialog;

    private void initService() {
        // This local dialog only covers service loading. It hides the field of the same name used
        // for uploads.
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");

        XRCanteenApi.getServiceGroupCategory(AccountHelper.getShopId(), AccountHelper.getUserId(), new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<List<ServiceCategory>> resultBean = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<List<ServiceCategory>>>() {
                }.getType());
                // When isLogin() is true, the sign-in screen opens and the list is not used.
                if (null != resultBean && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else {
                    if (null != resultBean && resultBean.isSuccess() && resultBean.getResult() != null) {
                        services = resultBean.getResult();
                        // With an empty list, selectServiceView stays null, so tapping the
                        // category row cannot open a picker.
                        if (services.size() > 0) {
                            initServiceView();
                        } else {
                            DialogHelper.getMessageDialog(mContext, "本店未维护服务项目，请维护后再添加").show();
                        }
                    } else {
                        DialogHelper.getMessageDialog(mContext, "服务加载失败，请重试").show();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The loading dialog closes in both onFinish and onCancel.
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
     * The picker is built once the services are known. Its listener uses only the first selected
     * service, and an empty selection clears the service and hides its label.
     */
    private void initServiceView() {
        selectServiceView = new SelectServiceView(mContext, services);
        selectServiceView.setOnSelectServiceListener(serviceList -> {
            if (serviceList.size() > 0) {
                ServiceBean service = serviceList.get(0);
                current_service = service.getId();
                tv_service_category.setText(service.getName());
                fl_service.setVisibility(View.VISIBLE);
            } else {
                current_service = "";
                tv_service_category.setText("");
                fl_service.setVisibility(View.GONE);
            }
        });
    }


    @OnClick({R.id.main, R.id.ll_select_category, R.id.ll_add_dynamic, R.id.iv_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main:
                GlideEngine.creat_video(this);
                break;
            case R.id.ll_select_category:
                // The message appears, but the picker still opens if it was built.
                if (null == services || services.size() < 1) {
                    DialogHelper.getMessageDialog(mContext, "本店未维护服务项目，请维护后再添加").show();
                }
                if (null != selectServiceView) {
                    selectServiceView.show();
                }
                break;
            case R.id.ll_add_dynamic:
                save();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Static so the static SaveVideoHandler can reach them. initWidget sets handler, and
     * onActivityResult sets width and height from the picked video before the upload is
     * registered.
     */
    private static SaveVideoHandler handler;
    private static int width;
    private static int height;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1003 with RESULT_OK is handled, and only the first selected item is
        // used.
        if (requestCode == 1003 && resultCode == RESULT_OK) {
            //视频选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            String path = "";
            // 视频
            if (selectList.get(0).isCompressed()) {//压缩后地址
                path = selectList.get(0).getCompressPath();
                width = selectList.get(0).getWidth();
                height = selectList.get(0).getHeight();
            } else {
                if (selectList.get(0).getAndroidQToPath() != null) {//Android Q版本特有返回的字段
                    path = selectList.get(0).getAndroidQToPath();
                    width = selectList.get(0).getWidth();
                    height = selectList.get(0).getHeight();
                } else {
                    path = selectList.get(0).getPath();
                    width = selectList.get(0).getWidth();
                    height = selectList.get(0).getHeight();
                }
            }
            updateVideo(path);
        }

    }

    private void updateVideo(String path) {
        // A null path leaves the thumbnail and the video id as they are.
        if (path == null) {
            return;
        }
        // The thumbnail appears before the upload starts, so the cell reflects the choice at once.
        showVideoThumb(path);
        // Stored in the field so the failure callback and SaveVideoHandler can dismiss it.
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
                // The public URL is the OSS service base followed by the object key.
                String url = OSSManager.getServiceUrl() + request.getObjectKey();
                // Only a 200 status posts the message. Any other status posts nothing.
                if (result.getStatusCode() == HttpURLConnection.HTTP_OK) {
                    // Handing off to the handler runs the registration on the looper the handler
                    // was created with in initWidget, not on the OSS callback's thread.
                    Message message = handler.obtainMessage();
                    message.obj = url;
                    message.what = 0;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // The upload dialog is closed and the failure shown on the UI thread, then logged.
                runOnUiThread(() -> {
                    dialog.dismiss();
                    SimplexToast.show(AddWorksActivity.this, "上传失败");
                });
                // 请求异常。
                if (clientException != null) {
                    // 本地异常，如网络异常等。
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常。
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }


    private void showVideoThumb(String path) {
        if (!TextUtils.isEmpty(path)) {
            if(!path.startsWith("http://") && !path.startsWith("https://")) {
                path = "file://" + path;
            }
            iv_thumb.setVisibility(View.VISIBLE);
            ImageRequestBuilder
                    imageRequestBuilder = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(path))
                    .setAutoRotateEnabled(true);
            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                    .setOldController(iv_thumb.getController());
            PipelineDraweeController controller = (PipelineDraweeController) controllerBuilder
                    .setImageRequest(imageRequestBuilder.build())
                    .build();
            iv_thumb.setController(controller);
            onAirLayout.setVisibility(View.VISIBLE);
            iv_add.setVisibility(View.GONE);
        } else {
            // An empty path clears the video id, so save() will ask for a video again.
            video = "";
            onAirLayout.setVisibility(View.GONE);
            iv_add.setVisibility(View.VISIBLE);
            iv_thumb.setVisibility(View.GONE);
        }
    }

    private void save() {
        // The checks run in order (title, then service, then video id), and the first failure
        // shows a toast and stops.
        String title = et_name.getText().toString();
        String content = et_content.getText().toString();
        if (TextUtils.isEmpty(title)) {
            SimplexToast.show(this, "标题不能为空");
            return;
        }
        if (TextUtils.isEmpty(current_service)) {
            SimplexToast.show(this, "请关联服务");
            return;
        }
        if (TextUtils.isEmpty(video)) {
            SimplexToast.show(this, "请上传视频");
            return;
        }
        if (operate == Operate.ADD) {
            // New work. The arguments after content are passed as null or 0.
            MyWorkApi.addPortfolio(AccountHelper.getShopId(), title, current_service, video, content, null, null, null, 0, null, new TextHttpResponseHandler() {

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    dismissLoadingDialog();
                    SimplexToast.show(AddWorksActivity.this, "网络错误");
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    dismissLoadingDialog();
                    try {
                        // The response is parsed as a bare ResultBean. isLogin() is checked first,
                        // and isOk() sets RESULT_OK and finishes, which the caller of show()
                        // receives under request code 3003.
                        Type type = new TypeToken<ResultBean>() {
                        }.getType();
                        ResultBean bean = new Gson().fromJson(responseString, type);
                        if (null != bean && bean.isLogin()) {
                            UIHelper.showSigninActivity(mContext);
                        } else {
                            if (null != bean && bean.isOk()) {
                                SimplexToast.show(AddWorksActivity.this, "修改成功");
                                Intent data = new Intent();
                                setResult(RESULT_OK, data);
                                finish();
                            } else {
                                DialogHelper.getMessageDialog(mContext, bean.getMessage()).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        DialogHelper.getMessageDialog(mContext, "修改失败").show();
                    }

                }
            });
        } else if (operate == Operate.EDIT) {
            // Edit mode sends the original work's id along with the current form values.
            MyWorkApi.editPortfolio(AccountHelper.getShopId(), bean.getId(), title, current_service, video, content, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    dismissLoadingDialog();
                    try {
                        Type type = new TypeToken<ResultBean>() {
                        }.getType();
                        ResultBean bean = new Gson().fromJson(responseString, type);
                        if (null != bean && bean.isLogin()) {
                            UIHelper.showSigninActivity(mContext);
                        } else {
                            if (null != bean && bean.isOk()) {
                                SimplexToast.show(AddWorksActivity.this, "修改成功");
                                Intent data = new Intent();
                                setResult(RESULT_OK, data);
                                finish();
                            } else {
                                DialogHelper.getMessageDialog(mContext, bean.getMessage()).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        DialogHelper.getMessageDialog(mContext, "修改失败").show();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    dismissLoadingDialog();
                    SimplexToast.show(AddWorksActivity.this, "网络错误");
                }
            });
        }
    }

    /**
     * Static and holding only a weak reference, so a pending message does not keep a closed screen
     * alive.
     */
    private static class SaveVideoHandler extends Handler {
        private final WeakReference<AddWorksActivity> mTarget;

        public SaveVideoHandler(AddWorksActivity controller) {
            mTarget = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            AddWorksActivity controller = mTarget.get();
            // A screen that has been closed and collected drops the message.
            if (controller == null) return;
            // Message 0 is the only one handled, and its obj is the uploaded file's URL.
            if (msg.what == 0) {
                // Registers the URL with the picked video's width and height. The returned
                // VideoBean id becomes the activity's `video`, which save() requires.
                XRCanteenApi.uploadOSSVideo(msg.obj.toString(), width, height, null, new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        try {
                            Type type = new TypeToken<ResultBean<VideoBean>>() {
                            }.getType();
                            ResultBean<VideoBean> bean = new Gson().fromJson(responseString, type);
                            // The upload dialog closes before the result is examined, whatever it
                            // says.
                            if (controller.dialog != null) controller.dialog.dismiss();
                            if (null != bean && bean.isLogin()) {
                                UIHelper.showSigninActivity(controller);
                            } else {
                                if (null != bean && bean.isOk()) {
                                    SimplexToast.show(controller, "上传成功");
                                    VideoBean videoBean = bean.getResult();
                                    controller.video = videoBean.getId();
                                } else {
                                    SimplexToast.show(controller, bean.getMessage());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            SimplexToast.show(controller, "上传失败");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // A failed registration request shows a network error, closes the dialog,
                        // and leaves `video` unchanged.
                        SimplexToast.show(controller, "网络错误");
                        if (controller.dialog != null) controller.dialog.dismiss();
                    }
                });
            }
        }
    }

}
