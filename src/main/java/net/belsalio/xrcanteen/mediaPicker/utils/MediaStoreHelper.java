/*
 * Starts MediaStore loaders on the activity's LoaderManager and keeps the callbacks so the caller
 * can read their results later. Photos load under loader id 0 and videos under id 1.
 */
package net.belsalio.xrcanteen.mediaPicker.utils;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;

import java.util.List;

public class MediaStoreHelper {

    private LoaderManager loaderManager;
    private PhotoDirLoaderCallbacks photoDirLoaderCallbacks;
    private VedioDirLoaderCallbacks vedioDirLoaderCallbacks;

    public PhotoDirLoaderCallbacks getPhotoDirLoaderCallbacks() {
        return photoDirLoaderCallbacks;
    }

    public VedioDirLoaderCallbacks getVedioDirLoaderCallbacks() {
        return vedioDirLoaderCallbacks;
    }

    public MediaStoreHelper(FragmentActivity activity) {
        this.loaderManager = activity.getSupportLoaderManager();
    }

    public void initLoader(FragmentActivity activity, Bundle args, PhotoDirLoaderCallbacks.PhotosResultCallback callback, List<String> paths, boolean isGif) {
        photoDirLoaderCallbacks = new PhotoDirLoaderCallbacks(activity, callback, isGif);
        // Preselected paths are registered before the loader starts, so they are already in the
        // shared selection when results arrive.
        photoDirLoaderCallbacks.addPaths(paths);
        loaderManager.initLoader(0, args, photoDirLoaderCallbacks);
    }

    public void initLoader(FragmentActivity activity, Bundle args, VedioDirLoaderCallbacks.VedioReResultCallback callback) {
        vedioDirLoaderCallbacks = new VedioDirLoaderCallbacks(activity, callback);
        loaderManager.initLoader(1, args, vedioDirLoaderCallbacks);
    }

    public void destroyLoader() {
        // Destroys the loader with id 1, which is the video loader.
        loaderManager.destroyLoader(1);
    }
}
