/*
 * Builds an Intent for the system crop action with a 1:1 aspect ratio and JPEG output, written to
 * the fixed file temp_crop under the given directory. The directory is created first when it is
 * missing.
 */
package net.belsalio.xrcanteen.mediaPicker.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class BitmapUtils {

    /**
     * 系统裁剪（1:1），结果写入 destinationDirectory 下的 "temp_crop" 文件
     */
    public static Intent getCropIntent(Uri source, String destinationDirectory) {
        File dir = new File(destinationDirectory);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        // The read grant lets the crop app open a content Uri source.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        // With return-data false the result is not returned as a bitmap in the Intent; it is
        // written to EXTRA_OUTPUT instead.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(dir, "temp_crop")));
        return intent;
    }
}
