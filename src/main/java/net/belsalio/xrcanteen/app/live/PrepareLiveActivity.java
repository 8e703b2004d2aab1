/*
 * Lets a user pick a cover image and a room name for a live stream, uploads the image to OSS, then
 * opens the live push screen through a chain of asynchronous calls. The cover upload sets url and
 * isSelect, and these gate the confirm button. Confirming creates a room on the server, fetches IM
 * credentials and logs in to the MLVBLiveRoom instance. It then either starts LivePushActivity
 * directly or first resets a live ID kept in shared preferences. The dialog field is carried
 * across these callbacks and reassigned midway, so each step dismisses whichever progress dialog
 * is current.
 */
package net.belsalio.xrcanteen.app.live;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import cz.msebera.android.httpclient.Header;

import java.net.HttpURLConnection;
import java.util.Calendar;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.TakePhotoActivity;
import net.belsalio.xrcanteen.app.live.bean.CreatLiveModel;
import net.belsalio.xrcanteen.app.live.bean.LoginModel;
import net.belsalio.xrcanteen.app.live.commondef.LoginInfo;
import net.belsalio.xrcanteen.app.live.http.LiveApi;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.oss.OSSManager;
import net.belsalio.xrcanteen.oss.OSSService;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.OSCSharedPreference;

public class PrepareLiveActivity extends BaseActivity {

    public static final String TAG = PrepareLiveActivity.class.getSimpleName();
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.select_img)
    RelativeLayout selectImg;
    @BindView(R.id.sure_btn)
    TextView sureBtn;
    @BindView(R.id.img)
    ImageView img;
    /**
     * Gate for the confirm button; it becomes true only after a cover upload that returns HTTP
     * 200, and nothing here sets it back to false.
     */
    private boolean isSelect = false;
    /**
     * Public URL of the uploaded cover, empty until an upload callback succeeds; it is sent as the
     * room cover and passed on as cover_pic.
     */
    private String url = "";
    private MLVBLiveRoom mlvbLiveRoom;
    /**
     * Progress dialog for the create-and-open chain; LoginIMsdk swaps it for a second dialog so
     * later callbacks dismiss the one on screen.
     */
    private MyProgressDialog dialog;
    private MyProgressDialog dialog_imagr;
    /**
     * Local path of the chosen cover, forwarded to LivePushActivity as the wx_image extra.
     */
    private String wx_image;

    @Override
    protected void initWindow() {
        // Assigned before super.initWindow() so the value is already in place when the base window
        // setup runs.
        dark = false;
        super.initWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_prepare_live;
    }

    @Override
    protected void initData() {
        super.initData();
        mlvbLiveRoom = MLVBLiveRoom.sharedInstance(this);
        name.setOnFocusChangeListener(mOnFocusChangeListener);
    }


    @OnClick({R.id.select_img, R.id.sure_btn})
    public void onViewClicked(View view) {
        // forbidClickListener.lastTime is a static value, so a click counts only if more than
        // MIN_CLICK_TIME milliseconds have passed since the last accepted click recorded there; a
        // rejected click leaves lastTime unchanged.
        long nowTime = Calendar.getInstance().getTimeInMillis();
        if (nowTime - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
            forbidClickListener.lastTime = nowTime;
            int id = view.getId();
            if (id == R.id.select_img) {
                //选择图片
                Intent intent = new Intent(PrepareLiveActivity.this, TakePhotoActivity.class);
                // 1001 is the request code that onActivityResult matches for the picker result.
                startActivityForResult(intent, 1001);
            } else if (id == R.id.sure_btn) {
                // The checks run in order, cover first and then name, so with neither set only the
                // cover toast shows.
                if (!isSelect) {
                    Toast.makeText(PrepareLiveActivity.this, "请选择直播封面", Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(name.getText().toString())) {
                    Toast.makeText(PrepareLiveActivity.this, "请输入房间名称", Toast.LENGTH_LONG).show();
                } else {
                    creatLiveRoom();
                }

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // There are two result paths. RESULT_OK with request 1001 carries PictureSelector media,
        // while TakePhotoActivity.TAKE_PIC_RESULT_CODE carries a URI in data and is handled
        // whatever the request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    // 图片或者视频选择回调
                    LocalMedia media = PictureSelector.obtainMultipleResult(data).get(0);
                    if (media.getAndroidQToPath() != null) {
                        wx_image = media.getAndroidQToPath();
                    } else {
                        wx_image = media.getPath();
                    }

                    String path;
                    // When PictureSelector produced a compressed file, that file is the one shown
                    // and uploaded.
                    if (media.isCompressed()) {
                        path = media.getCompressPath();
                    } else {
                        path = media.getPath();
                    }
                    // Shows the preview at once with 20-pixel rounded corners, before the upload
                    // finishes.
                    Glide.with(this).load(path).apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into(img);
                    updateIcon(path);
                    break;
            }
        } else if (resultCode == TakePhotoActivity.TAKE_PIC_RESULT_CODE) {
            Uri uri = data.getData();
            Glide.with(this).load(uri).apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into(img);
            // The URI's path component is used as the file path for the upload.
            updateIcon(uri.getPath());
        }
    }

    /**
     * Uploads the cover to OSS and records the result. On success, url is built from the service
     * base URL plus the object key, and isSelect turns true only for status 200. Progress
     * callbacks are ignored, and a failure leaves url and isSelect as they were.
     */
    private void updateIcon(String imgPath) {
        wx_image = imgPath;
        dialog_imagr = DialogHelper.getProgressDialog(mContext, "正在上传图片...");
        dialog_imagr.show();
        OSSService.uploadImage(imgPath, new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // url is stored before the status check, but with a status other than 200 isSelect
                // stays false, so the confirm button still asks for a cover.
                url = OSSManager.getServiceUrl() + request.getObjectKey();
                dialog_imagr.dismiss();
                if (result.getStatusCode() == HttpURLConnection.HTTP_OK) {

                    isSelect = true;
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                dialog_imagr.dismiss();
                showShortToast("网络错误");

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Step 1: creates the room with the typed name, the current user and store IDs and the cover
     * url. A status of 1 moves on to LoginIMsdk with the returned live ID. Any other status closes
     * the dialog without a message and leaves the screen open for another try.
     */
    private void creatLiveRoom() {
        dialog = DialogHelper.getProgressDialog(mContext, "正在创建直播间...");
        dialog.show();
        LiveApi.creatLiveRoom(name.getText().toString(), AccountHelper.getUser().getUser_id(), AccountHelper.getUser().getStore_id(), url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showShortToast("网络错误");
                dialog.dismiss();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                CreatLiveModel model = new Gson().fromJson(responseString, CreatLiveModel.class);
                if (model.getStatus() == 1) {
                    LoginIMsdk(model.getResult().getLive_id());
                } else {
                    dialog.dismiss();
                }
            }
        });

    }

    /**
     * Step 2: fetches IM credentials for the user, then logs in to mlvbLiveRoom with them.
     * exitRoom is called first and its result is not waited for, so login starts right after it.
     * Once login succeeds, a stored live_id other than -100 sends the flow through updateStatsu;
     * otherwise LivePushActivity starts here.
     */
    private void LoginIMsdk(int roomid) {
        LiveApi.loginIMsdk(AccountHelper.getUser().getUser_id(), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showShortToast("网络错误");
                dialog.dismiss();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.e(TAG, "onSuccess: ---" + roomid);
                dialog.dismiss();
                MyProgressDialog progressDialog = DialogHelper.getProgressDialog(mContext, "正在开启直播间...");
                progressDialog.show();
                // Reassigned so that updateStatsu, which dismisses the field, closes this second
                // dialog rather than the one already dismissed above.
                dialog = progressDialog;
                mlvbLiveRoom.exitRoom(new IMLVBLiveRoomListener.ExitRoomCallback() {
                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
                LoginModel model = new Gson().fromJson(responseString, LoginModel.class);
                if (model.getStatus() == 1) {
                    LoginInfo mLoginInfo = new LoginInfo();
                    Log.e(TAG, "onSuccess: --------" + model.getResult().getSdkappid());
                    mLoginInfo.sdkAppID = model.getResult().getSdkappid();
                    mLoginInfo.userSig = model.getResult().getSig();
                    // The IM user ID is the account ID with a user prefix, so account 42 logs in
                    // as user42.
                    mLoginInfo.userID = "user" + AccountHelper.getUser().getUser_id();
                    mLoginInfo.userName = AccountHelper.getUser().getNick();
                    mLoginInfo.userAvatar = AccountHelper.getUser().getPortrait();
                    mlvbLiveRoom.login(mLoginInfo, new IMLVBLiveRoomListener.LoginCallback() {
                        @Override
                        public void onError(int i, String s) {
                            Log.e(TAG, "onError: --------" + s);
                            progressDialog.dismiss();
                            showShortToast("开启直播间失败");
                        }

                        @Override
                        public void onSuccess() {
                            // -100 is the default returned when no live_id is stored, so any other
                            // value means an earlier live is still recorded.
                            if (OSCSharedPreference.getInstance().getInt("live_id", -100) != -100) {
                                updateStatsu(roomid);
                            } else {
                                // These are the same extras that updateStatsu sends; live_id is
                                // the new room from step 1.
                                Intent intent = new Intent(PrepareLiveActivity.this, LivePushActivity.class);
                                intent.putExtra("user_id", "" + AccountHelper.getUser().getUser_id());
                                intent.putExtra("room_title", name.getText().toString());
                                intent.putExtra("cover_pic", url);
                                intent.putExtra("user_headpic", AccountHelper.getUser().getPortrait());
                                intent.putExtra("user_nick", AccountHelper.getUser().getNick());
                                intent.putExtra("live_id", roomid);
                                intent.putExtra("user_location", "");
                                intent.putExtra("wx_image", wx_image);
                                // 发起直播
                                startActivity(intent);
                                progressDialog.dismiss();
                                // Finishing removes this screen from the back stack, so leaving
                                // the push screen does not return here.
                                finish();
                            }


                        }
                    });
                } else {
                    // A status other than 1 closes the dialog without a message.
                    progressDialog.dismiss();
                }
            }
        });

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Step 3 (only when an earlier live is stored). It sends status 0 for the stored live ID, not
     * for roomid, then clears the record and starts the push screen. On failure the error is
     * logged, the dialog closes with a toast, and this screen stays open.
     */
    private void updateStatsu(int roomid) {
        LiveApi.upDateStatus(OSCSharedPreference.getInstance().getInt("live_id", -100), 0, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.e(TAG, "onFailure: --------" + throwable.getMessage());
                dialog.dismiss();
                showShortToast("网络错误");

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.e(TAG, "onSuccess: --------" + responseString);
                // Writing -100 back clears the record, so the next start takes the direct path in
                // LoginIMsdk.
                OSCSharedPreference.getInstance().put("live_id", -100);
                Intent intent = new Intent(PrepareLiveActivity.this, LivePushActivity.class);
                intent.putExtra("user_id", "" + AccountHelper.getUser().getUser_id());
                intent.putExtra("room_title", name.getText().toString());
                intent.putExtra("cover_pic", url);
                intent.putExtra("user_headpic", AccountHelper.getUser().getPortrait());
                intent.putExtra("user_nick", AccountHelper.getUser().getNick());
                intent.putExtra("live_id", roomid);
                intent.putExtra("user_location", "");
                intent.putExtra("wx_image", wx_image);
                // 发起直播
                startActivity(intent);
                dialog.dismiss();
                finish();
            }
        });
    }
}
