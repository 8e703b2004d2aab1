/*
 * Groups the video cursor from VedioDirectoryLoader into VideoDirectory buckets keyed by
 * BUCKET_ID, with each row becoming a Video that carries its duration. Every onLoadFinished builds
 * a fresh list and passes it to the VideoResultCallback.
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

import net.belsalio.xrcanteen.mediaPicker.entity.Video;
import net.belsalio.xrcanteen.mediaPicker.entity.VideoDirectory;

public class VideoDirLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    //弱引用
    private WeakReference<Context> contextRef;
    //返回数据回调
    private VideoResultCallback resultCallback;

    //这地方对上下文进行了弱引用
    public VideoDirLoaderCallbacks(Context context, VideoResultCallback videoResultCallback) {
        // When the context has already been collected, onCreateLoader hands null to the loader.
        this.contextRef = new WeakReference<>(context);
        this.resultCallback = videoResultCallback;
    }

    /**
     * A new VedioDirectoryLoader is built per call, using the context the weak reference still
     * holds.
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


            List<VideoDirectory> directories = new ArrayList<>();


            //从游标中遍历加载出所有的文件路径
            data.moveToPosition(-1);
            // The cursor is reset to before the first row because a loader may deliver an
            // already-read cursor again; without the reset, that pass would find no rows.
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

                // contains and indexOf use VideoDirectory's equals, so id and name are filled in
                // first. This object is added only when no equal bucket exists yet.
                VideoDirectory directory = new VideoDirectory();
                directory.setId(bucketId);
                directory.setName(name);

                // Rows come newest first, so the first video seen in a bucket becomes its cover
                // and sets its date. For example, A/v1, B/v2, A/v3 yield A with v1 and v3 (cover
                // v1) and B with v2.
                if (!directories.contains(directory)) {
                    //将本文件添加到所在的文件夹
                    directory.setCoverPath(path);
                    directory.addVideo(new Video(videoId, path, true, duration));
                    directory.setDateAdded(data.getLong(data.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED)));
                    directories.add(directory);
                }else{
                    //添加到已有的文件夹
                    directories.get(directories.indexOf(directory)).addVideo(new Video(videoId, path, true, duration));
                }



            }



            //提供数据
            if (this.resultCallback != null) {
                // Buckets are listed in order of first appearance; no callback is made for a null
                // cursor.
                this.resultCallback.onResultCallback(directories);
            }

        }



    }

    /**
     * No cursor is stored, so a reset has nothing to clear.
     */
    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {

    }


    public interface VideoResultCallback {

        void onResultCallback(List<VideoDirectory> directories);
    }
}
