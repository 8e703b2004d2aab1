/*
 * Prepares a camera capture Intent with an output location and remembers that location so the
 * caller can read the photo after the camera returns. From API 29 up, the output is a new
 * MediaStore entry kept in photoUri. Below that, it is a timestamped JPEG in the public Pictures
 * directory, kept in photoPath and shared through a FileProvider Uri on API 24 and up. The caller
 * must call createCaptureIntent before reading getPhotoPath or uri. It should also route
 * onSaveInstanceState and onRestoreInstanceState through here so the location survives the
 * activity being recreated while the camera is open.
 */
package net.belsalio.xrcanteen.mediaPicker.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageCaptureManager {

    private String photoPath;
    private Context context;
    private Uri photoUri;

    private boolean isAndroidQ = Build.VERSION.SDK_INT > Build.VERSION_CODES.P;

    public ImageCaptureManager(Context context) {
        this.context = context;
    }

    private File createImageFile() throws IOException {
        // Names files in the pattern JPEG_yyyyMMdd_HHmmss.jpg, so two captures within the same
        // second get the same name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + ".jpg";
        File tPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!tPath.exists()) {
            // mkdir creates only the last directory level; a failure surfaces as an IOException,
            // which createCaptureIntent catches.
            boolean result = tPath.mkdir();
            if (!result) {
                Log.e("TAG", "Throwing Errors....");
                throw new IOException();
            }
        }
        return new File(tPath, imageFileName);
    }

    private Uri createImageUri() {
        // Inserts an empty row into MediaStore and returns its content Uri, choosing the internal
        // store when external storage is not mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return context.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }

    public Intent createCaptureIntent() throws IOException {
        Intent tIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no camera app can handle the Intent, it is returned without EXTRA_OUTPUT and
        // neither photoPath nor photoUri changes.
        if (tIntent.resolveActivity(context.getPackageManager()) != null) {
            Uri tPhotoUri = null;
            File tPhotoFile = null;
            if (isAndroidQ) {
                tPhotoUri = createImageUri();
                photoUri = tPhotoUri;
            } else {
                try {
                    tPhotoFile = createImageFile();
                } catch (IOException tE) {
                    tE.printStackTrace();
                }
            }
            if (tPhotoFile != null) {
                photoPath = tPhotoFile.getAbsolutePath();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tPhotoUri = FileProvider.getUriForFile(context,
                            context.getPackageName() + ".provider", tPhotoFile);
                } else {
                    tPhotoUri = Uri.fromFile(tPhotoFile);
                }
            }

            if (tPhotoUri != null) {
                tIntent.putExtra(MediaStore.EXTRA_OUTPUT, tPhotoUri);
            }

        }
        return tIntent;
    }

    public void galleryAddPic() {
        MediaScannerConnection.scanFile(context,
                new String[]{photoPath}, new String[]{"image/jpeg"},
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {

                    }
                });
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public Uri uri() {
        return photoUri;
    }

    /**
     * Both photoPath and photoUri survive recreation.
     */
    public void onSaveInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null && photoPath != null) {
            savedInstanceState.putString("mCurrentPhotoPath", photoPath);
        }
        if (savedInstanceState != null && photoUri != null) {
            savedInstanceState.putParcelable("mCurrentPhotoUri", photoUri);
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("mCurrentPhotoPath")) {
                photoPath = savedInstanceState.getString("mCurrentPhotoPath");
            }
            if (savedInstanceState.containsKey("mCurrentPhotoUri")) {
                photoUri = savedInstanceState.getParcelable("mCurrentPhotoUri");
            }
        }
    }
}
