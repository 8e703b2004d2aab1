/*
 * Turns the video cursor from VedioDirectoryLoader into PhotoDirectory buckets, one per BUCKET_ID,
 * and wraps each video as a Photo that carries its duration. The list is rebuilt on every
 * onLoadFinished and handed to the VedioReResultCallback; nothing is kept between loads.
 */
package net.belsalio.xrcanteen.mediaPicker.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.mediaPicker.entity.Photo;
import net.belsalio.xrcanteen.mediaPicker.entity.PhotoDirectory;

public class VedioDirLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    //弱引用
    private WeakReference<Context> contextRef;
    //返回数据回调
    private VedioReResultCallback resultCallback;

    //这地方对上下文进行了弱引用
    public VedioDirLoaderCallbacks(Context context, VedioReResultCallback videoResultCallback) {
        // If the context has been collected by the time a load starts, onCreateLoader passes null
        // to the loader.
        this.contextRef = new WeakReference<>(context);
        this.resultCallback = videoResultCallback;
    }

    /**
     * Each call builds a new VedioDirectoryLoader with whatever context the weak reference holds
     * at that moment.
     */
    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        //创建加载器，加载视频文件
        return new VedioDirectoryLoader(contextRef.get());
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        if (data != null) {


            List<PhotoDirectory> directories = new ArrayList<>();

            //从游标中遍历加载出所有的文件路径
            data.moveToPosition(-1);
            // The cursor is rewound first because a loader can hand over the same cursor again
            // after it was read; without that, a second pass would see no rows.
            while (data.moveToNext()) {

                //获取id
                int videoId = data.getInt(data.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
                //bucketId是文件所在文件夹的id（微信，Camera...）
                String bucketId = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
                //获取文件所在文件夹的名字
                String name = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                //获取文件的路径
                String path = data.getString(data.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                //获取时长
                long duration = data.getLong(data.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                // contains and indexOf compare through PhotoDirectory's equals, so the id and name
                // are set before the lookup. This object is kept only when its bucket is new.
                PhotoDirectory directory = new PhotoDirectory();
                directory.setId(bucketId);
                directory.setName(name);

                // Rows arrive newest first, so a bucket's first row sets its cover and date. For
                // example, rows X/v1, Y/v2, X/v3 give X holding v1 and v3 with cover v1, and Y
                // holding v2.
                if (!directories.contains(directory)) {
                    //将本文件添加到所在的文件夹
                    directory.setCoverPath(path);
                    directory.addPhoto(new Photo(videoId, path, true, duration));
                    directory.setDateAdded(data.getLong(data.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED)));
                    directories.add(directory);
                }else{
                    //添加到已有的文件夹
                    directories.get(directories.indexOf(directory)).addPhoto(new Photo(videoId, path, true, duration));
                }


            }



            //提供数据
            if (this.resultCallback != null) {
                // Buckets come out in order of first appearance; a null cursor produces no
                // callback.
                this.resultCallback.onResultCallback(directories);
            }

        }



    }

    /**
     * No cursor is held here, so a reset has nothing to release.
     */
    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {

    }


    public interface VedioReResultCallback {

        void onResultCallback(List<PhotoDirectory> directories);
    }
}
