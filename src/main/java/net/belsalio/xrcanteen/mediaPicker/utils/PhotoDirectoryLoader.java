/*
 * A CursorLoader over external-storage images, sorted newest first by date added, whose rows carry
 * the id, file path, bucket id, bucket name and date added. The constructor fixes the URI,
 * projection, sort order and a MIME filter; nothing changes them afterwards.
 */
package net.belsalio.xrcanteen.mediaPicker.utils;

import android.content.Context;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

/**
 * 查询外部存储中的 jpeg/png 图片（可选 gif），按添加时间倒序
 */
public class PhotoDirectoryLoader extends CursorLoader {

    private final String[] projection = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED
    };

    public PhotoDirectoryLoader(Context context, boolean showGif) {
        super(context);
        setProjection(projection);
        setUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        setSortOrder(MediaStore.Images.Media.DATE_ADDED + " DESC");
        // The filter holds one "mime_type=?" clause per accepted type, joined by "or". The number
        // of clauses and the number of selection arguments must stay equal: three with gif, two
        // without.
        String mime = MediaStore.Images.Media.MIME_TYPE + "=?";
        if (showGif) {
            setSelection(mime + " or " + mime + " or " + mime);
            setSelectionArgs(new String[]{"image/jpeg", "image/png", "image/gif"});
        } else {
            setSelection(mime + " or " + mime);
            setSelectionArgs(new String[]{"image/jpeg", "image/png"});
        }
    }
}
