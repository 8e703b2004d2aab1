/*
 * Crops one image and hands back the saved file. Crop settings come from the launching intent: the
 * image URI, the output setting, the aspect ratio, the maximum size, the bitmap format and
 * quality, and whether the image came from the camera. The image is loaded into a
 * GestureCropImageView with scaling on and rotation off. The crop view fades in once loading
 * completes. Tapping the title bar's right button crops, compresses and saves the bitmap through
 * CompressFileUtil. The path then goes back as an activity result or through the shared photo-pick
 * listener, and all activities registered with PickerHelper are finished. Load or setup failures
 * set result code 96 with the throwable under "Error" and close the screen.
 */
package net.belsalio.xrcanteen.mediaPicker.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.mediaPicker.base.PickerBaseActivity;
import net.belsalio.xrcanteen.mediaPicker.compress.CompressFileUtil;
import net.belsalio.xrcanteen.mediaPicker.crop.view.GestureCropImageView;
import net.belsalio.xrcanteen.mediaPicker.crop.view.OverlayView;
import net.belsalio.xrcanteen.mediaPicker.crop.view.TransformImageView;
import net.belsalio.xrcanteen.mediaPicker.crop.view.UCropView;
import net.belsalio.xrcanteen.mediaPicker.utils.OnPhotoPickListenerHelper;
import net.belsalio.xrcanteen.mediaPicker.utils.PickerHelper;
import net.belsalio.xrcanteen.mediaPicker.widgets.Titlebar;

public class BaseCropActivity extends PickerBaseActivity implements View.OnClickListener {

    private static final String TAG = "BaseCropActivity";
    private int mMaxSizeX, mMaxSizeY;
    private Bitmap.Config mBitmapConfig;
    private Bitmap.CompressFormat mCompressFormat;
    private int mQuality;
    private String mFileName;
    private boolean mIsFromCamera;
    private GestureCropImageView mGestureCropImageView;
    private OverlayView mOverlayView;
    private Titlebar mTitleBar;
    public PickerHelper pickerHelper;
    private UCropView mUCropView;
    private String mOutputPath;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        initViews();
        initEvents();
        // Registering here lets PickerHelper.finishActivities close this screen together with the
        // rest of the picker flow after a successful crop.
        PickerHelper.getInstance().addActivity(this);
        pickerHelper = PickerHelper.getInstance();
    }


    protected void initViews() {
        mUCropView = (UCropView) findViewById(R.id.gome_uc_iuv);
        mTitleBar = (Titlebar) findViewById(R.id.t_titlebar);
        mTitleBar.setLeftOnclickListener(this);
        mTitleBar.setRightOnclickListener(this);

        mGestureCropImageView = mUCropView.getCropImageView();
        mOverlayView = mUCropView.getOverlayView();

        initCropView();
    }

    private void initCropView() {
        mGestureCropImageView.setScaleEnabled(true);
        mGestureCropImageView.setRotateEnabled(false);
        mOverlayView.setDimmedColor(Color.parseColor("#AA000000"));
        mOverlayView.setOvalDimmedLayer(false);
        mOverlayView.setShowCropFrame(true);
        mOverlayView.setShowCropGrid(true);
        setImageData(getIntent());
    }

    private void setImageData(Intent intent) {
        // These casts yield null when the extras are absent; the format value is passed unchanged
        // to CompressFileUtil.
        mBitmapConfig = (Bitmap.Config) intent.getSerializableExtra("BitmapConfig");
        mCompressFormat = (Bitmap.CompressFormat) intent.getSerializableExtra("CompressFormat");
        mFileName = intent.getStringExtra("FileName");
        mQuality = intent.getIntExtra("BitmapQuality", 90);
        mIsFromCamera = intent.getBooleanExtra("from", false);
        Uri inputUri = intent.getParcelableExtra("InputUri");
        mOutputPath = intent.getStringExtra("OutputUri");
        // Both the input URI and the output value must be present, otherwise an error result is
        // set and the activity finishes.
        if (inputUri != null && mOutputPath != null) {
            try {
                mGestureCropImageView.setImageUri(inputUri);
            } catch (Throwable throwable) {
                setResultException(throwable);
                finish();
            }
        } else {
            setResultException(new NullPointerException("Both input and output Uri must be specified"));
            finish();
        }

        // Either ratio part being zero or negative sets a target ratio of 0. Otherwise the ratio
        // is x / y, for example 16 and 9 give about 1.78.
        if(intent.getBooleanExtra("AspectRatioSet", false)) {
            float x = intent.getFloatExtra("AspectRatioX", 0.0F);
            float y = intent.getFloatExtra("AspectRatioY", 0.0F);
            if(x <= 0.0F || y <= 0.0F) {
                mGestureCropImageView.setTargetAspectRatio(0.0F);
            } else {
                mGestureCropImageView.setTargetAspectRatio(x / y);
            }
        }
        if(intent.getBooleanExtra("MaxSizeSet", false)) {
            mMaxSizeX = intent.getIntExtra("MaxSizeX", 0);
            mMaxSizeY = intent.getIntExtra("MaxSizeY", 0);
            // Limits apply only when both sides are positive. With 1080 and 0 only a warning is
            // logged and no limit is set on either side.
            if(mMaxSizeX > 0 && mMaxSizeY > 0) {
                mGestureCropImageView.setMaxResultImageSizeX(mMaxSizeX);
                mGestureCropImageView.setMaxResultImageSizeY(mMaxSizeY);
            } else {
                Log.w(TAG, "EXTRA_MAX_SIZE_X and EXTRA_MAX_SIZE_Y must be greater than 0");
            }
        }
    }

    protected void initEvents() {
        mGestureCropImageView.setTransformImageListener(mImageListener);
    }

    /**
     * 裁剪并保存
     */
    private void cropAndSaveImage() {
        try {
            Bitmap croppedBitmap = mGestureCropImageView.cropImage();
            // A null bitmap ends the tap with no result and no toast; only an exception shows the
            // failure message.
            if(croppedBitmap != null) {
                String path = CompressFileUtil.saveCompressedBitmap(getApplicationContext(), croppedBitmap, mQuality, mCompressFormat, mFileName);
                setSuccessResult(path);
            }
        } catch (Exception e) {
            failToast();
        }
    }

    private TransformImageView.TransformImageListener mImageListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onLoadComplete() {
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.crop_fade_in);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Making the view visible as the fade starts, not when it ends, lets the
                    // fade-in be seen, and the image is fitted to the crop bounds at the same
                    // moment.
                    mUCropView.setVisibility(View.VISIBLE);
                    mGestureCropImageView.setImageToWrapCropBounds();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mUCropView.startAnimation(animation);
        }

        @Override
        public void onLoadFailure(Exception e) {
            setResultException(e);
            finish();
        }

        @Override
        public void onRotate(float currentAngle) {
        }

        @Override
        public void onScale(float currentScale) {
        }
    };
    private void setResultException(Throwable e) {
        Intent intent = new Intent();
        intent.putExtra("Error", e);
        // The custom code 96 tells the caller that "Error" holds the throwable.
        setResult(96, intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(R.id.tv_right == id){ //确定
            cropAndSaveImage();
        }else if(R.id.tv_left == id){
            finish();
        }
    }

    private void setSuccessResult(String path){
        // Camera crops return the path under "crop_path" with result code 4. Other crops go to the
        // registered listener's onPhotoCrop, and nothing is delivered if no listener is set.
        if (mIsFromCamera){
            Intent intent = new Intent();
            intent.putExtra("crop_path",path);
            setResult(4,intent);
        }else{
            if(OnPhotoPickListenerHelper.getInstance().getOnPhotoPickListener()!=null){
                OnPhotoPickListenerHelper.getInstance().getOnPhotoPickListener().onPhotoCrop(path);
            }
        }
        PickerHelper.getInstance().finishActivities();
    }

    @Override
    public void onBackPressed() {
        // Finishes without setting a result here, so the caller sees a cancel unless an error
        // result was set earlier.
        finish();
    }

    private void failToast() {
        Toast.makeText(this, "裁剪失败，请重试！", Toast.LENGTH_LONG).show();
    }
}
