/*
 * Runs a PhotoDirectoryLoader over MediaStore images and groups the returned rows into albums by
 * bucket, with an extra "ALL" album first that holds every photo. Before loading, addPaths records
 * preselected paths both in pathList and in the shared selection kept by PickerHelper. The result
 * goes to PhotosResultCallback; when a later cursor has the same row count as the last one, the
 * callback gets null instead of a rebuilt list.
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

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.mediaPicker.entity.Photo;
import net.belsalio.xrcanteen.mediaPicker.entity.PhotoDirectory;

public class PhotoDirLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

    private WeakReference<Context> contextRef;
    private PhotosResultCallback photosResultCallback;
    private boolean isGif;
    private List<String> pathList = new ArrayList<>();

    private List<String> paths;
    /**
     * Starting at -1 guarantees the first cursor, even an empty one, is treated as new.
     */
    private int lastCount = -1;

    public List<String> getPathList() {
        return pathList;
    }

    public void addPaths(List<String> paths) {
        this.paths = paths;
        // The given list is kept by reference and also copied; onLoadFinished later clears the
        // caller's list, while pathList keeps the copy.
        pathList.addAll(this.paths);
        loadPhotos();
    }

    public void loadPhotos() {
        for (int i = 0; i < paths.size(); i++) {
            Photo tPhoto = new Photo(paths.get(i), "1");
            addSelectedPhoto(tPhoto);
        }
    }

    public PhotoDirLoaderCallbacks(Context context, PhotosResultCallback photosResultCallback, boolean isGif) {
        contextRef = new WeakReference<>(context);
        this.photosResultCallback = photosResultCallback;
        this.isGif = isGif;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        return new PhotoDirectoryLoader(contextRef.get(), isGif);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        if (data != null) {
            // For example, a first cursor of 40 rows builds albums and sets lastCount to 40. A
            // redelivered cursor of 40 rows then sends null, while one of 41 rebuilds.
            if (lastCount != data.getCount()) {
                lastCount = data.getCount();
                List<PhotoDirectory> directories = new ArrayList<>();
                PhotoDirectory directoryAll = new PhotoDirectory();
                directoryAll.setName(contextRef.get().getString(R.string.picker_all_image));
                directoryAll.setId("ALL");

                while (data.moveToNext()) {
                    int imageId = data.getInt(data.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                    String bucketId = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
                    String name = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    String path = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));


                    PhotoDirectory photoDirectory = new PhotoDirectory();
                    photoDirectory.setId(bucketId);
                    photoDirectory.setName(name);

                    // Grouping relies on PhotoDirectory's equals through contains and indexOf; the
                    // first row seen for a bucket becomes its cover.
                    if (!directories.contains(photoDirectory)) {
                        photoDirectory.setCoverPath(path);
                        photoDirectory.addPhoto(imageId, path);
                        directories.add(photoDirectory);
                    } else {
                        directories.get(directories.indexOf(photoDirectory)).addPhoto(imageId, path);
                    }
                    directoryAll.addPhoto(imageId, path);

                }
                paths.clear();
                // The ALL cover is the first photo path in cursor order; with no rows, ALL stays
                // without a cover.
                if (directoryAll.getPhotoPaths().size() > 0) {
                    directoryAll.setCoverPath(directoryAll.getPhotoPaths().get(0));
                }
                directories.add(0, directoryAll);
                if (photosResultCallback != null) {
                    photosResultCallback.onResultCallback(directories);
                }
            } else {
                if (photosResultCallback != null) {
                    photosResultCallback.onResultCallback(null);
                }
            }
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {

    }

    private void addSelectedPhoto(Photo tPhoto) {
        // Skips a photo already in the shared selection, so calling addPaths twice with the same
        // path adds it once, as judged by Photo's equals.
        if (!PickerHelper.getInstance().getSelectedPhotos().contains(tPhoto)) {
            PickerHelper.getInstance().getSelectedPhotos().add(tPhoto);
        }

    }

    public interface PhotosResultCallback {
        void onResultCallback(List<PhotoDirectory> photoDirectories);
    }
}
