/*
 * Runs an image-picking flow that ends in a result for the caller: on start it shows an action
 * sheet offering camera or album, and each choice first checks runtime permissions. A choice opens
 * either the camera through TakePhotoManager or the PickerManager picker. Results come back
 * through onPhotoPickListener or onActivityResult, which picks a branch from the request code, the
 * result code and mFromPage, sets a result and finishes. mPhotoFile and mCroppedFile are kept
 * across recreation in the saved-instance bundle. Cancelling the sheet closes the activity through
 * a handler that polls until the dialog is gone.
 */
package net.belsalio.xrcanteen.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.belsalio.xrcanteen.AppContext;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.mediaPicker.PickerBuilder;
import net.belsalio.xrcanteen.mediaPicker.PickerManager;
import net.belsalio.xrcanteen.mediaPicker.TakePhotoManager;
import net.belsalio.xrcanteen.mediaPicker.compress.CompressFileUtil;
import net.belsalio.xrcanteen.mediaPicker.listener.OnPhotoPickListener;
import net.belsalio.xrcanteen.mediaPicker.utils.GCropUtil;
import net.belsalio.xrcanteen.mediaPicker.utils.UtilsFile;
import net.belsalio.xrcanteen.utils.ActionSheetDialog;
import net.belsalio.xrcanteen.utils.DialogUtils;
import net.belsalio.xrcanteen.utils.WeakHandler;

/**
 * 拍照或从相册选择图片，可裁剪后返回结果
 */


public class TakePhotoActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Request codes for this activity's own launches: startCamera uses REQUEST_TAKE_PHOTO,
     * pickFromGallery uses SELECT_PHOTO and cropPicture uses PHOTO_REQUEST_CUT.
     */
    static final int REQUEST_TAKE_PHOTO = 1;
    static final int SELECT_PHOTO = 2;                                                              //选择图片请求码
    static final int PHOTO_REQUEST_CUT = 3;                                                         //裁剪请求码
    /**
     * Result code for a delivered cropped image, set by onPhotoCrop and by the resultCode 4
     * branch, in both cases with the "position" extra attached.
     */
    public static final int TAKE_PIC_RESULT_CODE = 1001;
    private Button mTakePicture;
    private Button mSelectFromGallery;
    private TakePhotoManager mTakePhotoManager;
    /**
     * Read from the "cropType" extra (default 0) and passed to the picker builders and to
     * GCropUtil.
     */
    private int cropType = 0;                                                                       //裁剪样式
    /**
     * Read from the "position" extra and echoed back unchanged as the "position" extra of cropped
     * results.
     */
    private int position = 0;                                                                       //选择的图片下标
    /**
     * 判断手机版本，true 为Android 10 及以上版本
     */
    private boolean isAndroidQ = Build.VERSION.SDK_INT > Build.VERSION_CODES.P;

    private static final String TAG = "TakePhotoActivity";

    // 权限请求码
    private static final int BAIDU_READ_PHONE_STATE = 100;
    /**
     * 200 follows a camera request and goes on to ask for storage under 300 when storage is still
     * missing; 300 is storage for the camera path; 100 above is storage for the album path.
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
                    if (mFromPage == 1) {
                        // With frompage 1 the picker runs without cropping and with a camera tile,
                        // so the pick comes back through onPhotoPick.
                        PickerManager.getInstance().build(TakePhotoActivity.this, new PickerBuilder.Builder()
                                .setCrop(false)
                                .setMaxCount(1).setSupportVedio(true).setDestinationDirectoryPath(CompressFileUtil.getCropDir(this).getAbsolutePath())
                                .setShowCamera(true)
                                .builder(), onPhotoPickListener);
                    } else {
                        // For every other frompage value the picker crops with cropType and hides
                        // the camera tile, so the image comes back through onPhotoCrop.
                        PickerManager.getInstance().build(TakePhotoActivity.this, new PickerBuilder.Builder()
                                .setCrop(true)
                                .setCropType(cropType)
                                .setSupportVedio(true)
                                .setMaxCount(1)
                                .setDestinationDirectoryPath(CompressFileUtil.getCropDir(this).getAbsolutePath())
                                .setShowCamera(false)
                                .builder(), onPhotoPickListener);
                    }
                } else {
                    showPermissionDeniedDialog("存储");
                }
                break;
            // Camera was granted, but the photo is started only once storage is also held;
            // otherwise the chain continues under code 300.
            case BAIDU_READ_PHONE_STATE2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(TakePhotoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(TakePhotoActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                BAIDU_READ_PHONE_STATE3);
                    } else {
                        // Kept in a field so that onActivityResult can read the manager's uri and
                        // photo path when the capture returns.
                        mTakePhotoManager = new TakePhotoManager(this).takePhoto();
                    }
                } else {
                    showPermissionDeniedDialog("相机");
                }
                break;
            case BAIDU_READ_PHONE_STATE3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mTakePhotoManager = new TakePhotoManager(this).takePhoto();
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
     * Polling interval in milliseconds used to retry closing while a dialog is still showing.
     */
    private static final int DELAY = 100;
    /**
     * 使用系统自带的相册
     */
    private static final int USE_SYSTEM_ABLBUM = 0;
    /**
     * 使用自定义的相册
     */
    private static final int USE_CUSTOM_ABLBUM = 1;
    /**
     * Holds the most recently shown sheet; showPermissionDeniedDialog replaces it, so the close
     * handler checks whichever sheet is current.
     */
    private Dialog mShowDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initParams runs before initDialog so that mFromPage, position and cropType are set
        // before the sheet can be used; initView must precede addListener because the listeners
        // are attached to the buttons it finds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.take_select_photo);
        initParams();
        initView();
        initDialog();
        addListener();
    }

    /**
     * str is the permission's display name placed in the first sheet item. Selecting any item
     * opens this app's settings page and finishes; cancelling just finishes. Neither path sets a
     * result.
     */
    private void showPermissionDeniedDialog(String str) {
        mShowDialog = DialogUtils.showActionSheet(this, new String[]{"您禁止了" + str + "权限，是否打开设置\n开启权限", "打开"},
            new ActionSheetDialog.MenuListener() {
                @Override
                public void onItemSelected(int which, String item) {
                    Intent intent = new Intent();
                    // The settings screen gets its own task because this activity finishes right
                    // after starting it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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
        // Items are told apart by comparing their text with the two string resources, not by
        // position.
        mShowDialog = DialogUtils.showActionSheet(this, new String[]{getString(R.string.mygome_userphoto_take_photo), getString(R.string.mygome_userphoto_ablum)},
            new ActionSheetDialog.MenuListener() {
                @Override
                public void onItemSelected(int position, String item) {
                    if (item.equals(getString(R.string.mygome_userphoto_take_photo))) {
                        //拍照上传
                        if (ContextCompat.checkSelfPermission(TakePhotoActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            // Camera is checked before storage, and each missing permission is
                            // requested separately; onRequestPermissionsResult carries on the
                            // chain.
                            ActivityCompat.requestPermissions(TakePhotoActivity.this,
                                    new String[]{Manifest.permission.CAMERA},
                                    BAIDU_READ_PHONE_STATE2);
                        } else if (ContextCompat.checkSelfPermission(TakePhotoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(TakePhotoActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    BAIDU_READ_PHONE_STATE3);
                        } else {
                            mTakePhotoManager = new TakePhotoManager(TakePhotoActivity.this).takePhoto();
                        }
                    } else if (item.equals(getString(R.string.mygome_userphoto_ablum))) {
                        //从相册中上传
                        if (ContextCompat.checkSelfPermission(TakePhotoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // The album needs only storage, requested under code 100, whose
                            // handler opens the same picker as the branches below.
                            ActivityCompat.requestPermissions(TakePhotoActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    BAIDU_READ_PHONE_STATE);
                        } else {
                            //打开相册
                            if (mFromPage == 1) {
                                PickerManager.getInstance().build(TakePhotoActivity.this, new PickerBuilder.Builder()
                                        .setCrop(false)
                                        .setMaxCount(1).setSupportVedio(true).setDestinationDirectoryPath(CompressFileUtil.getCropDir(TakePhotoActivity.this).getAbsolutePath())
                                        .setShowCamera(true)
                                        .builder(), onPhotoPickListener);
                            } else {
                                PickerManager.getInstance().build(TakePhotoActivity.this, new PickerBuilder.Builder()
                                        .setCrop(true)
                                        .setCropType(cropType)
                                        .setSupportVedio(true)
                                        .setMaxCount(1).setDestinationDirectoryPath(CompressFileUtil.getCropDir(TakePhotoActivity.this).getAbsolutePath())
                                        .setShowCamera(false)
                                        .builder(), onPhotoPickListener);
                            }
                        }

                    }
                }

                @Override
                public void onCancel() {
                    // The activity is not finished at once: a close message is posted after DELAY
                    // and re-posted until the sheet no longer shows.
                    mHandler.sendEmptyMessageDelayed(WHAT_CLOSE_ACTIVITY, DELAY);
                }
            });
    }

    private void initParams() {
        mFromPage = getIntent().getIntExtra("frompage", 0);
        position = getIntent().getIntExtra("position", 0);
        cropType = getIntent().getIntExtra("cropType", 0);
    }

    private void initView() {
        mTakePicture = findViewById(R.id.start_camera);
        mSelectFromGallery = findViewById(R.id.select_from_gallery);
    }

    private void addListener() {
        mTakePicture.setOnClickListener(this);
        mSelectFromGallery.setOnClickListener(this);
    }

    /**
     * Opens the system picker restricted to images; the chosen URI returns under SELECT_PHOTO.
     */
    private void pickFromGallery() {
        //Create an Intent with action as ACTION_PICK
        Intent intent = new Intent(Intent.ACTION_PICK);
        // Sets the type as image/*. This ensures only components of type image are selected
        intent.setType("image/*");
        // Launching the Intent
        startActivityForResult(intent, SELECT_PHOTO);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The file fields would be lost if the activity were recreated while the camera or cropper
        // is in front, so they are saved as Serializable Files and restored below.
        outState.putSerializable("mPhotoFile", mPhotoFile);
        outState.putSerializable("mCroppedFile", mCroppedFile);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        mPhotoFile = (File) savedInstanceState.getSerializable("mPhotoFile");
        mCroppedFile = (File) savedInstanceState.getSerializable("mCroppedFile");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches are tested in order and the first match wins. For code 5 with frompage 0 and
        // RESULT_OK, the manager's image is passed to GCropUtil.startCrop with its own cropping
        // turned off.
        if (requestCode == 5 && mFromPage == 0 && resultCode == RESULT_OK) {
            PickerBuilder builder = new PickerBuilder.Builder()
                    .setCropType(cropType)
                    .setCrop(false)
                    .setDestinationDirectoryPath(CompressFileUtil.getCropDir(this).getAbsolutePath())
                    .builder();
            // mTakePhotoManager is not saved in the bundle, so after recreation it is null. This
            // branch then shows a toast and leaves the activity open.
            if (mTakePhotoManager != null) {
                GCropUtil.startCrop(mTakePhotoManager.uri(), mTakePhotoManager.getPhotoPath(), builder, this);
            } else {
                AppContext.showToastShort("拍照上传失败，请尝试从相册选择");

            }
        } else if (requestCode == REQUEST_TAKE_PHOTO && mFromPage == 1) {

            if (mPhotoFile != null) {
                Intent data1 = new Intent();
                data1.setData(Uri.fromFile(mPhotoFile));
                setResult(RESULT_OK, data1);
                finish();
            }

        } else if (requestCode == SELECT_PHOTO && mFromPage == 0 && resultCode == RESULT_OK) {
            //If data is null, display a meaningful error message
            if (data == null) {
                AppContext.showToastShort("你没有选择图片");
                finish();
                return;
            }
            Uri pictureUri = data.getData(); //get the URI
            if (pictureUri != null) {
                cropPicture(pictureUri, true);
            } else {
                finish();
            }
        } else if (requestCode == SELECT_PHOTO && mFromPage == 1) {
            // With frompage 1 the picker's intent is passed back as it is, under RESULT_OK,
            // whatever resultCode was.
            setResult(RESULT_OK, data);
            finish();
        } else if (resultCode == 4) {
            String cropPath = data.getExtras().getString("crop_path");
            if (TextUtils.isEmpty(cropPath)) {
                AppContext.showToastShort("图片裁剪失败，请重新选择图片");
                finish();
                return;
            }
            data.setData(Uri.fromFile(new File(cropPath)));
            data.putExtra("position", position);
            setResult(TAKE_PIC_RESULT_CODE, data);
            finish();
        } else if (requestCode == REQUEST_TAKE_PHOTO && resultCode == 888) {
            // Result code 888 from the photo request is passed on to the caller unchanged.
            setResult(888);
            finish();
        } else {
            // Every other combination ends with no result set, for example a cancelled gallery
            // pick with frompage 0, or RESULT_OK from PHOTO_REQUEST_CUT.
            finish();
        }
    }

    /**
     * mPhotoFile is set by startCamera; mCroppedFile is set by cropPicture before Android 10.
     */
    private File mPhotoFile = null;
    public File mCroppedFile = null;
    private WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == WHAT_CLOSE_ACTIVITY) {
                // 对话框关闭后才结束界面，否则稍后再检查
                if (mShowDialog != null && !mShowDialog.isShowing()) {
                    finish();
                } else {
                    mHandler.sendEmptyMessageDelayed(WHAT_CLOSE_ACTIVITY, DELAY);
                }
            }
            // Returning false leaves the message for normal Handler processing after this
            // callback.
            return false;
        }
    });
    /**
     * From the "frompage" extra: 1 returns picks without cropping. onActivityResult tests 0 and 1
     * explicitly, while the picker branches treat every value other than 1 like 0.
     */
    public int mFromPage = 0;

    public OnPhotoPickListener onPhotoPickListener = new OnPhotoPickListener() {
        @Override
        public void onPhotoPick(boolean isSuccess, List<String> pathList, boolean isOriginal) {
            // With frompage 1 the first picked path is returned as a file URI under RESULT_OK;
            // otherwise this finishes without a result and only onPhotoCrop returns an image.
            if (mFromPage == 1 && pathList != null && !pathList.isEmpty()) {
                Intent data1 = new Intent();
                data1.setData(Uri.fromFile(new File(pathList.get(0))));
                setResult(RESULT_OK, data1);
            }
            finish();
        }

        @Override
        public void onPhotoCrop(String path) {
            // path is used as a local file path and wrapped in a file URI for the caller.
            Uri uri = Uri.fromFile(new File(path));
            Intent intent = new Intent();
            intent.setData(uri);
            intent.putExtra("position", position);
            setResult(TAKE_PIC_RESULT_CODE, intent);
            finish();
        }

        @Override
        public void onPhotoVedio(String path, long duration) {

        }

        public void onPhotoCamer(String path) {

        }

    };

    /**
     * Runs only if some app resolves the capture intent and UtilsFile returns a file. The photo is
     * written straight to that file, and the result comes back under REQUEST_TAKE_PHOTO.
     */
    public void startCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            //Create a file to store the image
            mPhotoFile = UtilsFile.createMediaFile(1);
            if (mPhotoFile != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotoFile));
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
            }
        }
    }

    /**
     * 在媒体库中新建图片的uri
     */
    private Uri createImageUri() {
        // Inserts an empty row into the external image store when storage is mounted, otherwise
        // into the internal one; the returned URI becomes the crop output.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        }
        return this.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
    }

    /**
     * 在公共图片目录下创建临时图片文件
     */
    public File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The name is "JPEG_" plus a yyyyMMdd_HHmmss timestamp plus "_"; createTempFile appends a
        // unique number and ".jpg" to it.
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        Log.e(TAG,"storageDir:"+storageDir.getPath());
        if (!storageDir.exists()) {
            // mkdir creates only the last directory level.
            storageDir.mkdir();
        }
        File image = File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",         /* suffix */
            storageDir      /* directory */
        );
        return image;
    }
    private Uri photoUri;

    /**
     * request true resolves the file path through UtilsFile, for a URI from the content picker;
     * false takes the URI's own path. The system crop action is then started with a 1:1 aspect
     * ratio.
     */
    public void cropPicture(Uri selUri, boolean request) {
        String pictureUrl = null;
        if (request) {
            pictureUrl = UtilsFile.getPathFromUri(this, selUri);
        } else {
            pictureUrl = selUri.getPath();
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(selUri, "image/*");
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // On Android 10 and above the output is a new MediaStore row; below, a temp file in the
        // public Pictures directory. If createImageFile throws, mCroppedFile keeps its earlier
        // value.
        if (isAndroidQ) {
            photoUri = createImageUri();
        } else {
            try {
                mCroppedFile = createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        if (mCroppedFile != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From API 24 file URIs cannot be handed to other apps, so the file is shared
                // through the FileProvider with authority packageName + ".provider".
                photoUri = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", mCroppedFile);
            } else {
                photoUri = Uri.fromFile(mCroppedFile);
            }
        }
        if (photoUri != null) {
            // When no output URI could be made, EXTRA_OUTPUT is left out and the cropper chooses
            // where to save.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        }
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // There is no branch for code 3 by itself, so the result is routed by resultCode: 4 goes
        // to the "crop_path" branch, and anything else finishes.
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }
}
