package net.belsalio.xrcanteen.mediaPicker.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Helpers for camera output files and for turning media uris into file paths.
 */
public class UtilsFile {
    /**
     * Creates a directory named "MyCameraApp" inside the public Pictures directory and
     * returns a file with the current timestamp in its name within this directory.
     *
     * @param type The type of media (1 for image, 2 for video).
     * @return A File object representing the media file, or null for other types or if the directory can't be created.
     */
    public static File createMediaFile(int type) {
        // 获取公共的Pictures目录
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "MyCameraApp");

        // 如果目录不存在，创建该目录
        if (!mediaStorageDir.exists()) {
            // If the folder cannot be made the result is null, so callers must check it before
            // use.
            if (!mediaStorageDir.mkdirs()) {
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }
        }

        // 获取当前时间戳
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        // 根据类型创建文件
        File mediaFile = null;
        // The name has a resolution of one second, in the default time zone. Two calls within the
        // same second produce the same file name.
        if (type == 1) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator +
                    "IMG_" + timeStamp + ".jpg");
        } else if (type == 2) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator +
                    "VID_" + timeStamp + ".mp4");
        }

        return mediaFile;
    }


    /**
     * 根据Uri获取media文件的绝对路径
     *
     * @param context the context
     * @param fileUri the file uri
     * @return the absolute path of the given uri
     */
    public static String getPathFromUri(final Context context, final Uri fileUri) {
        // Returns null when the lookup fails or the uri string is too short.
        String filePath = null;
        Cursor cursor = null;
        try {
            String[] projection = {MediaStore.Files.FileColumns.DATA};
            cursor = context.getContentResolver().query(fileUri, projection, null, null, null);
            if (cursor == null) {
                filePath = (TextUtils.isEmpty(fileUri.toString())) ? null : fileUri.toString().substring(6);
                if (TextUtils.isEmpty(filePath)) {
                    return filePath;
                }
                File file = new File(filePath);
                // The stripped string is returned even when no such file exists.
                if (file.exists()) {
                    return file.getAbsolutePath();
                }
                return filePath;
            }
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
            // On an empty result getString throws, and the catch returns null.
            cursor.moveToFirst();
            filePath = cursor.getString(columnIndex);
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
            return filePath;
        }
        // A failed close is ignored and the path is still returned.
        try {
            cursor.close();
        } catch (Exception e) {
            //ignore
        }
        return filePath;
    }
}
