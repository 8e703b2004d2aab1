/*
 * Holds one OnPhotoPickListener in a lazily created, process-wide instance so any code can set and
 * read the same listener. reset drops the instance, so the next getInstance starts with no
 * listener.
 */
package net.belsalio.xrcanteen.mediaPicker.utils;

import net.belsalio.xrcanteen.mediaPicker.listener.OnPhotoPickListener;

public class OnPhotoPickListenerHelper {

    private OnPhotoPickListener onPhotoPickListener;
    private static OnPhotoPickListenerHelper instance;

    private OnPhotoPickListenerHelper() {
    }

    public static OnPhotoPickListenerHelper getInstance() {
        if (instance == null) {
            instance = new OnPhotoPickListenerHelper();
        }
        return instance;
    }

    public static void reset() {
        if (instance != null) {
            instance = null;
        }
    }

    public void setOnPhotoPickListener(OnPhotoPickListener onPhotoPickListener) {
        this.onPhotoPickListener = onPhotoPickListener;
    }

    public OnPhotoPickListener getOnPhotoPickListener() {
        return onPhotoPickListener;
    }
}
