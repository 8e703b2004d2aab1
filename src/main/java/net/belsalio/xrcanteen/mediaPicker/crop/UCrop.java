/*
 * Fluent builder that fills one Intent with crop settings and then starts a chosen crop activity
 * for a result. of stores the source Uri and the destination directory, and each with method adds
 * extras and returns the same builder. getIntent sets the target class, and start launches it.
 * Call withCropActivity before getIntent or start, because the class comes only from that field.
 */
package net.belsalio.xrcanteen.mediaPicker.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * 组装裁剪界面（BaseCropActivity）的启动参数。extras 的键与 BaseCropActivity 读取的一致
 */
public class UCrop {

    /**
     * start(Activity) uses this request code when the caller gives none; match it in
     * onActivityResult.
     */
    public static final int REQUEST_CROP = 69;

    /**
     * One intent shared by all builder calls. getIntent returns this same instance, so later
     * builder calls still change an intent already handed out.
     */
    private final Intent mCropIntent = new Intent();
    private Class<? extends Activity> mCropActivity;

    private UCrop(Uri source, String destinationDirectory) {
        mCropIntent.putExtra("InputUri", source);
        // The destination goes in as a directory path string, not a Uri, under this key.
        mCropIntent.putExtra("OutputUri", destinationDirectory);
    }

    public static UCrop of(Uri source, String destinationDirectory) {
        return new UCrop(source, destinationDirectory);
    }

    public UCrop withAspectRatio(float x, float y) {
        mCropIntent.putExtra("AspectRatioSet", true);
        mCropIntent.putExtra("AspectRatioX", x);
        mCropIntent.putExtra("AspectRatioY", y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        mCropIntent.putExtra("MaxSizeSet", true);
        mCropIntent.putExtra("MaxSizeX", width);
        mCropIntent.putExtra("MaxSizeY", height);
        return this;
    }

    public UCrop withBitmapConfig(Bitmap.Config config) {
        mCropIntent.putExtra("BitmapConfig", config);
        return this;
    }

    public UCrop withCompressFormat(Bitmap.CompressFormat format) {
        mCropIntent.putExtra("CompressFormat", format);
        return this;
    }

    public UCrop withBitmapQuality(int quality) {
        mCropIntent.putExtra("BitmapQuality", quality);
        return this;
    }

    public UCrop withFileName(String fileName) {
        mCropIntent.putExtra("FileName", fileName);
        return this;
    }

    public UCrop withCropActivity(Class<? extends Activity> cropActivity) {
        mCropActivity = cropActivity;
        return this;
    }

    /**
     * true：来自拍照，裁剪结果以结果码 4 与 "crop_path" 返回给启动者；否则交给选图监听
     */
    public UCrop withUriSource(boolean fromCamera) {
        mCropIntent.putExtra("from", fromCamera);
        return this;
    }

    public Intent getIntent(Context context) {
        // The class is bound here, at the last step, so withCropActivity may come anywhere earlier
        // in the chain.
        mCropIntent.setClass(context, mCropActivity);
        return mCropIntent;
    }

    public void start(Activity activity) {
        start(activity, REQUEST_CROP);
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(getIntent(activity), requestCode);
    }
}
