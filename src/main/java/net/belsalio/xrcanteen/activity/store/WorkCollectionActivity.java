/*
 * Loads the shop's existing work photos into a multi-image picker when the screen opens, and
 * uploads each newly picked image before registering it with the server. A pick arrives in
 * onActivityResult, which passes its path to the picker and to updateImage. updateImage shows the
 * upload dialog and sends the file to OSS. When OSS answers with HTTP 200, it posts the object URL
 * to the static handler. The handler calls createStorePhoto and, on an ok result, stores the
 * returned id on the picker's last position. The `dialog` field is shared between updateImage and
 * the handler's callbacks, which close it.
 */
package net.belsalio.xrcanteen.activity.store;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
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
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.GlideEngine;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.base.activities.BaseNoTitleActivity;
import net.belsalio.xrcanteen.bean.WorkPhotoBean;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.oss.OSSManager;
import net.belsalio.xrcanteen.oss.OSSService;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MultiImagePickerView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.SimplexToast;

public class WorkCollectionActivity extends BaseNoTitleActivity implements View.OnClickListener {
    /**
     * Created in initWidget on the thread that builds the screen, so its messages are handled
     * there. The OSS success callback uses it to pass the uploaded URL back before the server call
     * is made.
     */
    private static SaveVideoHandler handler;
    @BindView(R.id.iv_back)
    IconView iv_back;

    @BindView(R.id.imagePicker)
    MultiImagePickerView imagePicker;


    private int position = -1;
    /**
     * Upload progress dialog. updateImage creates it, and either the OSS failure callback or the
     * handler's createStorePhoto callbacks dismiss it.
     */
    private MyProgressDialog dialog;

    @Override
    protected void initWidget() {
        super.initWidget();

        handler = new SaveVideoHandler(this);

    }

    @Override
    protected void initData() {
        super.initData();
        // A separate local dialog for the initial photo load, independent of the upload dialog
        // field.
        MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        // Fetches the shop's photo page. A login-required result opens sign-in, and a successful
        // result with a non-empty item list fills the picker. A null or empty list leaves the
        // picker as it is. A network failure does nothing beyond closing the dialog.
        XRCanteenApi.getStorePhoto(AccountHelper.getShopId(), new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The TypeToken keeps the nested generic type, so Gson can build WorkPhotoBean
                // items rather than untyped maps.
                Type type = new TypeToken<ResultBean<PageBean<WorkPhotoBean>>>() {
                }.getType();
                ResultBean<PageBean<WorkPhotoBean>> resultBean = AppOperator.createGson().fromJson(responseString, type);
                // The login check runs before the success check, so a result that demands sign-in
                // never fills the picker.
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);

                } else if (resultBean != null && resultBean.isSuccess()) {
                    if (resultBean.getResult().getItems() != null) {
                        List<WorkPhotoBean> items = resultBean.getResult().getItems();
                        // An empty page returns before setImages, so the picker keeps its current
                        // content.
                        if (items.size() == 0) {
                            return;
                        }
                        imagePicker.setImages(items);
                    }
                }
            }


            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and failure, so the load dialog closes in
                // either case.
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                dialog.dismiss();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }

    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1001 with RESULT_OK is handled here. Other codes and cancelled picks
        // fall through to the superclass alone.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            String compressPath;

            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Expects at least one selected item and uses only the first one.
            LocalMedia media = selectList.get(0);
            // The compressed file is preferred when the selector produced one. Otherwise the
            // original path is uploaded.
            if (media.isCompressed()) {
                compressPath = media.getCompressPath();
            } else {
                compressPath = media.getPath();
            }
            // The picker gets the path in a fresh Intent under "compressPath" so it can show the
            // image before the upload starts.
            imagePicker.onActivityResult(requestCode, resultCode, new Intent().putExtra("compressPath", compressPath));

            updateImage(compressPath);

        }
    }

    @Override
    protected void onDestroy() {
        GlideEngine.destroy(this);
        super.onDestroy();

    }


    /**
     * A null path returns before any dialog is shown. Upload progress is only logged, and the
     * outcome arrives through the completed callback.
     */
    private void updateImage(String uri) {
        if (uri == null) {
            return;
        }
        dialog = DialogHelper.getProgressDialog(mContext, "正在上传...");
        dialog.show();
        OSSService.uploadImage(uri, new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The public URL is the OSS service base URL with the request's object key
                // appended.
                String url = OSSManager.getServiceUrl() + request.getObjectKey();
                // Only a 200 status passes the URL on, as message code 1, which is the only code
                // handleMessage acts on.
                if (result.getStatusCode() == HttpURLConnection.HTTP_OK) {
                    Message msg = handler.obtainMessage();
                    msg.obj = url;
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // The upload dialog is closed and the failure shown on the UI thread, then logged.
                runOnUiThread(() -> {
                    dialog.dismiss();
                    SimplexToast.show(WorkCollectionActivity.this, "上传失败");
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
     * A static class holding the activity through a WeakReference, so a pending message does not
     * keep a closed screen in memory.
     */
    private static class SaveVideoHandler extends Handler {
        // WeakReference to the outer class's instance.
        private final WeakReference<WorkCollectionActivity> mTarget;

        public SaveVideoHandler(WorkCollectionActivity target) {
            mTarget = new WeakReference<WorkCollectionActivity>(target);
        }

        @Override
        public void handleMessage(Message msg) {
            WorkCollectionActivity controller = mTarget.get();
            // A screen that has been closed and collected drops the message.
            if (controller == null) return;
            if (msg.what == 1) {
                // Registers the uploaded URL with the shop. The callbacks hold `controller`
                // directly once this request starts.
                XRCanteenApi.createStorePhoto(AccountHelper.getShopId(), msg.obj.toString(), new TextHttpResponseHandler() {

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        SimplexToast.show(controller, "网络错误");
                        if (controller.dialog != null) controller.dialog.dismiss();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        try {
                            Type type = new TypeToken<ResultBean<String>>() {
                            }.getType();
                            ResultBean<String> resultBean = new Gson().fromJson(responseString, type);
                            // The dialog is closed before the result is examined, so every parsed
                            // outcome ends the upload dialog.
                            if (controller.dialog != null) controller.dialog.dismiss();
                            if (resultBean != null && resultBean.isLogin()) {
                                UIHelper.showSigninActivity(controller);
                            } else if (resultBean != null && resultBean.isOk()) {
                                //刷新数据
                                SimplexToast.show(controller, "上传成功");
                                // Links the server's returned id, the string result, to the picker
                                // slot reported by getLastPosition.
                                controller.imagePicker.setID(controller.imagePicker.getLastPosition(), resultBean.getResult());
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
     * Starts this screen from any Context with a plain explicit Intent.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, WorkCollectionActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_work_collection;
    }

    @Override
    protected int getLayoutId() {
        // The outer blue no-title base layout; getContentView supplies the inner work-collection
        // layout.
        return R.layout.activity_base_no_title_blue;
    }


}
