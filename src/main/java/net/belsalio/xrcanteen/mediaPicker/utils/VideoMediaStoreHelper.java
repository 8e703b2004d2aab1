/*
 * Runs the video folder query through the activity's LoaderManager under the fixed loader id 1.
 * Each initLoader call creates new VideoDirLoaderCallbacks, and the getter returns the latest one.
 */
package net.belsalio.xrcanteen.mediaPicker.utils;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;

public class VideoMediaStoreHelper {

    private LoaderManager loaderManager;
    private VideoDirLoaderCallbacks videoDirLoaderCallbacks;

    public VideoDirLoaderCallbacks getVideDirLoaderCallbacks() {
        return videoDirLoaderCallbacks;
    }

    public VideoMediaStoreHelper(FragmentActivity activity) {
        // The constructor must run before initLoader or destroyLoader, since both use this
        // manager.
        loaderManager =  activity.getSupportLoaderManager();
    }

    public void initLoader(FragmentActivity activity, Bundle args, VideoDirLoaderCallbacks.VideoResultCallback videoResultCallback) {
        // The activity passed here becomes the weakly held context for the loader.
        videoDirLoaderCallbacks = new VideoDirLoaderCallbacks(activity, videoResultCallback);
        //传递进来的Loader Id 必须唯一，要不然你的Loader Callback接收不到
        loaderManager.initLoader(1, args, videoDirLoaderCallbacks);
    }

    public void destroyLoader(){
        // Uses the same id as initLoader, so the two must change together.
        loaderManager.destroyLoader(1);
    }
}
