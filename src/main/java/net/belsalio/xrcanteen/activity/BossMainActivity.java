/*
 * Main screen that hosts NavFragment and sends touch events to registered listeners.
 * onActivityResult handles a scan result, a photo from TakePhotoActivity, a picked video, and an
 * album-wall photo. upload sends a file to OSS; save then registers its public URL with the server
 * according to what_type and reloads the current page. Static fields are shared with other screens
 * and are cleared on destroy only when they still belong to this instance.
 */
package net.belsalio.xrcanteen.activity;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;
import net.belsalio.xrcanteen.AppContext;
import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.buiness.qrcode.QRCodeManager;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.fragment.MyFragment;
import net.belsalio.xrcanteen.fragment.NavFragment;
import net.belsalio.xrcanteen.oss.OSSManager;
import net.belsalio.xrcanteen.oss.OSSService;

/**
 * 主界面（启动页）：底部导航 NavFragment 切换工作台、消息、我的；未登录或无门店时由工作台转去登录或选择角色。
 * 也接收扫码结果（交给 QRCodeManager）和 TakePhotoActivity 选好的图片（按 what_type 上传为门店标志、个人头像或背景），以及相册墙选的照片。
 */
public class BossMainActivity extends BaseActivity {

    /** 底部导航，各页经它打开选图、切到“我的” */
    public static NavFragment mNavBar;
    /**
     * Set from this Activity's layout and read by other classes through the static field.
     */
    public static View rlt_no;
    /** 选图用途：0、4、5 门店标志，2、6、7 个人头像，3 背景图，1 相册墙 */
    public static int what_type;
    /** “我的”页显示的列表：0 作品，1 动态，2 相册 */
    public static int is_show;
    public static boolean ios_is_show_coin;

    /**
     * Listeners are added by registerMyOnTouchListener and are not removed in this class.
     */
    private final List<MyOnTouchListener> onTouchListeners = new ArrayList<>();

    public interface MyOnTouchListener {
        boolean onTouch(MotionEvent ev);
    }

    public static void show(Context context, RoleState role) {
        Intent intent = new Intent(context, BossMainActivity.class);
        // RoleState goes through the Intent as a Serializable extra.
        intent.putExtra("role", role);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_boss_main;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        rlt_no = findViewById(R.id.rlt_no);
        // With no role extra, the navigation is set up for RoleState.BOSS.
        RoleState role = (RoleState) getIntent().getSerializableExtra("role");
        mNavBar = (NavFragment) getSupportFragmentManager().findFragmentById(R.id.fag_nav);
        mNavBar.setup(this, getSupportFragmentManager(), R.id.main_container, role == null ? RoleState.BOSS : role, null);
    }

    @Override
    protected void onDestroy() {
        // A newer BossMainActivity may have replaced the static with its own fragment, so it is
        // cleared only when it still belongs to this Activity; an unconditional clear would null
        // the newer one.
        if (mNavBar != null && mNavBar.getActivity() == this) {
            mNavBar = null;
        }
        // Same rule for rlt_no: cleared only when it is still this Activity's own view.
        if (rlt_no != null && rlt_no == findViewById(R.id.rlt_no)) {
            rlt_no = null;
        }
        super.onDestroy();
    }

    public void registerMyOnTouchListener(MyOnTouchListener listener) {
        onTouchListeners.add(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each listener sees every event before normal dispatch; their return values are ignored,
        // so none can consume the event.
        for (MyOnTouchListener listener : onTouchListeners) {
            listener.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pickers that return no Intent end here, whatever the request or result code.
        if (data == null) {
            return;
        }
        if (requestCode == 10011 && resultCode == RESULT_OK) {
            // exec returning false means the scanned text was not recognised.
            if (!QRCodeManager.exec(data.getStringExtra("result"))) {
                AppContext.showToastShort("无法识别的二维码");
            }
        } else if (resultCode == TakePhotoActivity.TAKE_PIC_RESULT_CODE && data.getData() != null) {
            upload(data.getData().getPath(), false);
        } else if (requestCode == 1003 && resultCode == RESULT_OK) {
            // Code 1003 comes from GlideEngine.creat_video; only the first selected item is used.
            LocalMedia video = PictureSelector.obtainMultipleResult(data).get(0);
            upload(video.getPath(), true);
        } else if (requestCode == 1001 && resultCode == RESULT_OK && what_type == 1) {
            LocalMedia photo = PictureSelector.obtainMultipleResult(data).get(0);
            String path = photo.isCompressed() ? photo.getCompressPath() : photo.getPath();
            // MyFragment's picker gets the local path before the upload starts.
            MyFragment.imagePicker.onActivityResult(requestCode, resultCode, new Intent().putExtra("compressPath", path));
            upload(path, false);
        }
    }

    /** 传到 OSS 后按 what_type 登记为门店标志、头像或背景，成功后重新载入当前页 */
    private void upload(String path, boolean video) {
        // The dialog is closed either in onFailure below or in save's onFinish.
        showLoadingDialog("正在上传...");
        OSSCompletedCallback<PutObjectRequest, PutObjectResult> done = new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The public URL is the service URL with the object key appended.
                String url = OSSManager.getServiceUrl() + request.getObjectKey();
                // save and its request start on the UI thread.
                runOnUiThread(() -> save(url, video));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                runOnUiThread(() -> {
                    dismissLoadingDialog();
                    AppContext.showToastShort("上传失败");
                });
            }
        };
        if (video) {
            OSSService.uploadVideo(path, null, done);
        } else {
            OSSService.uploadImage(path, null, done);
        }
    }

    private void save(String url, boolean video) {
        TextHttpResponseHandler handler = new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<Object> result = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<Object>>() {
                }.getType());
                // For an album-wall photo, the server's result is stored as the ID of the picker's
                // last item instead of reloading the page.
                if (result != null && result.isSuccess() && what_type == 1 && !video) {
                    MyFragment.imagePicker.setID(MyFragment.imagePicker.getLastPosition(), String.valueOf(result.getResult()));
                } else if (result != null && result.isSuccess()) {
                    Fragment current = getSupportFragmentManager().findFragmentById(R.id.main_container);
                    if (current != null) {
                        // Detaching and re-attaching rebuilds the fragment's view, so it reloads
                        // with the new image.
                        getSupportFragmentManager().beginTransaction().detach(current).attach(current).commit();
                    }
                } else if (result != null) {
                    AppContext.showToastShort(result.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                AppContext.showToastShort("上传失败");
            }

            @Override
            public void onFinish() {
                // Runs after either success or failure, so the loading dialog always closes.
                dismissLoadingDialog();
            }
        };
        // A video URL goes to setBackgroundImg as the last argument with "" before it; a type 3
        // image goes the other way round. Types 2, 6, 7 and any other value not listed go to
        // updatePortrait.
        if (video) {
            XRCanteenApi.setBackgroundImg(AccountHelper.getShopId(), "", url, handler);
        } else if (what_type == 0 || what_type == 4 || what_type == 5) {
            XRCanteenApi.modifyLogo(AccountHelper.getShopId(), url, handler);
        } else if (what_type == 3) {
            XRCanteenApi.setBackgroundImg(AccountHelper.getShopId(), url, "", handler);
        } else if (what_type == 1) {
            XRCanteenApi.createStorePhoto(AccountHelper.getShopId(), url, handler);
        } else {
            XRCanteenApi.updatePortrait(url, handler);
        }
    }
}
