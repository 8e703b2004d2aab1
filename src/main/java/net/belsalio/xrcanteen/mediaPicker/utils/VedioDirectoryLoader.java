/*
 * Configures a CursorLoader over external MediaStore videos, limited to video/mp4 and sorted
 * newest first by DATE_ADDED. It returns each video's id, path, bucket id and name, date added and
 * duration.
 */
package net.belsalio.xrcanteen.mediaPicker.utils;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

/**
 * The callbacks look up these columns by name with getColumnIndexOrThrow, so removing one from
 * projection makes them throw IllegalArgumentException.
 */
public class VedioDirectoryLoader extends CursorLoader {

    // 查询的列
    final String[] projection = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Video.Media.DURATION
    };


    /**
     * 构造函数，查询外部存储中的mp4视频，按添加时间倒序
     *
     * @param context 上下文
     */
    public VedioDirectoryLoader(Context context) {
        super(context);
        // Field initializers run right after super(context), so projection is already filled when
        // it is passed here.
        this.setProjection(projection);
        this.setUri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        this.setSortOrder(MediaStore.Images.Media.DATE_ADDED + " DESC");
        this.setSelection(MediaStore.Images.Media.MIME_TYPE + "=?" + " ");
        // Supplies the value for the single placeholder in the selection.
        this.setSelectionArgs(new String[]{"video/mp4"});
    }

    /**
     * 构造函数 （接受上下文context、查询地址、查询列、过滤条件、过滤条件参数、排序）
     * @param context 上下文
     * @param uri     查询地址
     * @param projection  查询列
     * @param selection  过滤条件
     * @param selectionArgs  过滤条件参数
     * @param sortOrder  排序
     */
    private VedioDirectoryLoader(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Hands every query part to CursorLoader unchanged, with no mp4 filter of its own.
        super(context, uri, projection, selection, selectionArgs, sortOrder);
    }
}
