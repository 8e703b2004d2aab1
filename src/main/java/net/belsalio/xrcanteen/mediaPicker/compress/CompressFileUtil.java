/*
 * Writes a bitmap to a timestamped file in the app's "crop" cache folder and returns the file's
 * absolute path, or null when writing fails. getCropDir picks the folder, and saveCompressedBitmap
 * creates it if needed, compresses the bitmap into it, then recycles the bitmap.
 */
package net.belsalio.xrcanteen.mediaPicker.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CompressFileUtil {

    /**
     * Prefers the external cache and falls back to the internal cache when getExternalCacheDir
     * returns null; the returned "crop" folder is not created here.
     */
    public static File getCropDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return new File(dir, "crop");
    }


    public static String saveCompressedBitmap(Context context, Bitmap bitmap, int bitmapQuality, Bitmap.CompressFormat compressFormat, String fileNamePrefix) {
        String fileName;
        FileOutputStream fileOutputStream = null;
        File file;

        File path = getCropDir(context);

        if (!path.exists()) {
            // The mkdirs result is not checked; if the folder still does not exist, opening the
            // stream throws FileNotFoundException and null is returned.
            path.mkdirs();
        }

        // A prefix "img_" at 1234 ms gives "img_1234.jpg"; the extension is ".jpg" for any
        // compressFormat, and two calls with the same prefix in the same millisecond write to the
        // same file.
        if (TextUtils.isEmpty(fileNamePrefix)) {
            fileName = System.currentTimeMillis() + ".jpg";
        } else {
            fileName = fileNamePrefix + System.currentTimeMillis() + ".jpg";
        }

        file = new File(path, fileName);
        try {
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(compressFormat, bitmapQuality, fileOutputStream);
            fileOutputStream.flush();
            return file.getAbsolutePath();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Recycling happens only when the stream was opened, and it runs even after the
                // success return, so callers cannot reuse the bitmap once a path comes back.
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        }
        // on failure no path is returned
        return null;
    }


}
