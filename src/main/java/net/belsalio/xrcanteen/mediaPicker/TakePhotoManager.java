/*
 * Launches the camera through ImageCaptureManager and reads back where the photo was saved.
 * takePhoto starts the capture for a result, while createCaptureIntent only returns the intent so
 * the caller can start it. Both first check that external storage is mounted and show a toast if
 * it is not. After the capture, getPhotoPath or uri gives the location, and each calls
 * galleryAddPic first.
 */
package net.belsalio.xrcanteen.mediaPicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.IOException;
import java.io.Serializable;

import net.belsalio.xrcanteen.mediaPicker.utils.ImageCaptureManager;

/**
 *调用相机拍照的基础类
 */
public class TakePhotoManager implements Serializable{

    public ImageCaptureManager captureManager;
    /**
     * Set only by the Activity constructor. takePhoto and both toasts read it, so they need that
     * constructor.
     */
    private Activity activity;

    public TakePhotoManager(Activity activity) {
        captureManager = new ImageCaptureManager(activity);
        this.activity = activity;
    }

    public TakePhotoManager(Context context) {
        captureManager = new ImageCaptureManager(context);
    }

    public TakePhotoManager takePhoto() {
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // The result returns to the activity's onActivityResult with requestCode 5.
                activity.startActivityForResult(captureManager.createCaptureIntent(), 5);
            } else {
                Toast.makeText(activity, "没有SD卡", Toast.LENGTH_LONG).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Returns null when storage is not mounted or when building the intent throws IOException, so
     * callers must check before starting it.
     */
    public Intent createCaptureIntent() {
        Intent intent = null;
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                intent = captureManager.createCaptureIntent();
            } else {
                Toast.makeText(activity, "没有SD卡", Toast.LENGTH_LONG).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return intent;
    }

    public String getPhotoPath() {
        captureManager.galleryAddPic();
        return captureManager.getPhotoPath();
    }

    public Uri uri() {
        captureManager.galleryAddPic();
        return captureManager.uri();
    }

}
