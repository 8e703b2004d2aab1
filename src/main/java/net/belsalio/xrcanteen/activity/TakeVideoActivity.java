/*
 * Lets the user pick one video from the album and returns it to the caller. On start a single-item
 * action sheet is shown; choosing it checks storage permission, requesting it if needed, and then
 * opens PickerManager.buildVideo with cropType 3 and a limit of one item. The chosen video arrives
 * at onPhotoVedio, which returns its file URI with the position extra under result code 1003.
 * Denied permissions lead to a settings sheet, and cancelling closes the activity through a
 * polling handler.
 */
package net.belsalio.xrcanteen.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.mediaPicker.PickerBuilder;
import net.belsalio.xrcanteen.mediaPicker.PickerManager;
import net.belsalio.xrcanteen.mediaPicker.compress.CompressFileUtil;
import net.belsalio.xrcanteen.mediaPicker.listener.OnPhotoPickListener;
import net.belsalio.xrcanteen.utils.ActionSheetDialog;
import net.belsalio.xrcanteen.utils.DialogUtils;
import net.belsalio.xrcanteen.utils.WeakHandler;

/**
 * 从相册选择视频并返回结果
 */


public class TakeVideoActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Fixed at 3 instead of being read from the intent; every buildVideo call passes it.
     */
    private int cropType = 3;//裁剪样式
    private Dialog mShowDialog;
    public int mFromPage = 0;
    /**
     * initParams reads only "frompage", so this stays 0 and onPhotoVedio always returns position
     * 0.
     */
    private int position = 0;
    private File mPhotoFile = null;
    private File mCroppedFile = null;

    // 权限请求码
    private static final int BAIDU_READ_PHONE_STATE = 100;
    /**
     * 100 is storage for the album choice; 200 is camera and goes on to 300, storage, when storage
     * is still missing.
     */
    private static final int BAIDU_READ_PHONE_STATE2 = 200;
    private static final int BAIDU_READ_PHONE_STATE3 = 300;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case BAIDU_READ_PHONE_STATE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //打开相册
                    PickerManager.getInstance().buildVideo(TakeVideoActivity.this, new PickerBuilder.Builder()
                            .setCrop(true)
                            .setCropType(cropType)
                            .setMaxCount(1).setSupportVedio(true).setDestinationDirectoryPath(CompressFileUtil.getCropDir(this).getAbsolutePath())
                            .setShowCamera(false)
                            .builder(), onPhotoPickListener);
                } else {
                    showPermissionDeniedDialog("存储");
                }
                break;
            case BAIDU_READ_PHONE_STATE2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Camera was granted, but storage must also be held before the picker opens,
                    // so it is requested under 300 when missing.
                    if (ContextCompat.checkSelfPermission(TakeVideoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(TakeVideoActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                BAIDU_READ_PHONE_STATE3);
                    } else {
                        PickerManager.getInstance().buildVideo(TakeVideoActivity.this, new PickerBuilder.Builder()
                                .setCrop(true)
                                .setCropType(cropType)
                                .setMaxCount(1).setSupportVedio(true).setDestinationDirectoryPath(CompressFileUtil.getCropDir(this).getAbsolutePath())
                                .setShowCamera(false)
                                .builder(), onPhotoPickListener);
                    }
                } else {
                    showPermissionDeniedDialog("相机");
                }
                break;
            case BAIDU_READ_PHONE_STATE3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PickerManager.getInstance().buildVideo(TakeVideoActivity.this, new PickerBuilder.Builder()
                            .setCrop(true)
                            .setCropType(cropType)
                            .setMaxCount(1).setSupportVedio(true).setDestinationDirectoryPath(CompressFileUtil.getCropDir(this).getAbsolutePath())
                            .setShowCamera(false)
                            .builder(), onPhotoPickListener);
                } else {
                    showPermissionDeniedDialog("存储");
                }
                break;
        }
    }


    /**
     * 关闭界面需要时间
     */
    private static final int WHAT_CLOSE_ACTIVITY = 0;
    /**
     * Re-posts itself every 100 ms until the current sheet is no longer showing, then finishes.
     */
    private WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == WHAT_CLOSE_ACTIVITY) {
                // 对话框关闭后才结束界面，否则稍后再检查
                if (mShowDialog != null && !mShowDialog.isShowing()) {
                    finish();
                } else {
                    mHandler.sendEmptyMessageDelayed(WHAT_CLOSE_ACTIVITY, 100);
                }
            }
            return false;
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initParams runs before the sheet is shown by initDialog.
        setContentView(R.layout.take_select_video);
        initParams();
        initDialog();
    }

    private void initParams() {
        mFromPage = getIntent().getIntExtra("frompage", 0);
    }

    private void showPermissionDeniedDialog(String str) {
        // Either choice ends the activity: selecting an item opens this app's settings page first,
        // and cancelling just finishes. No result is set.
        mShowDialog = DialogUtils.showActionSheet(this, new String[]{"您禁止了" + str + "权限，是否打开设置\n开启权限", "打开"},
                new ActionSheetDialog.MenuListener() {
                    @Override
                    public void onItemSelected(int which, String item) {
                        Intent intent = new Intent();
                        // The settings screen gets its own task because this activity finishes
                        // right after starting it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // API 9 and above use the app-details settings action with a package URI;
                        // the FROYO branch targets the older settings screen by class name.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                        }
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onCancel() {
                        finish();
                    }
                });
    }

    private void initDialog() {
        // The sheet has one item, and onItemSelected matches it by its text, not its position.
        mShowDialog = DialogUtils.showActionSheet(this, new String[]{getString(R.string.mygome_userphoto_ablum)},
                new ActionSheetDialog.MenuListener() {
                    @Override
                    public void onItemSelected(int position, String item) {
                        if (item.equals(getString(R.string.mygome_userphoto_ablum))) {
                            //从相册中上传
                            if (ContextCompat.checkSelfPermission(TakeVideoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(TakeVideoActivity.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        BAIDU_READ_PHONE_STATE);
                            } else {
                                //打开相册
                                PickerManager.getInstance().buildVideo(TakeVideoActivity.this, new PickerBuilder.Builder()
                                        .setCrop(true)
                                        .setCropType(cropType)
                                        .setMaxCount(1).setSupportVedio(true).setDestinationDirectoryPath(CompressFileUtil.getCropDir(TakeVideoActivity.this).getAbsolutePath())
                                        .setShowCamera(false)
                                        .builder(), onPhotoPickListener);
                            }

                        }
                    }

                    @Override
                    public void onCancel() {
                        // Closing waits for the sheet to disappear, polled through the handler.
                        mHandler.sendEmptyMessageDelayed(WHAT_CLOSE_ACTIVITY, 100);
                    }
                });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from the picker do not arrive here; they come through onPhotoPickListener.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public OnPhotoPickListener onPhotoPickListener = new OnPhotoPickListener() {
        @Override
        public void onPhotoPick(boolean isSuccess, List<String> pathList, boolean isOriginal) {
            // A photo pick finishes without setting a result.
            finish();
        }

        @Override
        public void onPhotoCrop(String path) {

        }

        @Override
        public void onPhotoVedio(String path, long duration) {
            // The path is taken as a local file path; duration is not passed on. 1003 is the
            // result code the caller receives for a chosen video.
            Uri uri = Uri.fromFile(new File(path));
            Intent intent = new Intent();
            intent.setData(uri);
            intent.putExtra("position", position);
            setResult(1003, intent);
            finish();
        }

        public void onPhotoCamer(String path) {

        }

    };

}
