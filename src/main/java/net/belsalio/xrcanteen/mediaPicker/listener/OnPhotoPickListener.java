/*
 * Three callbacks: a path list with success and original flags, one cropped path, and one video
 * path with its duration.
 */
package net.belsalio.xrcanteen.mediaPicker.listener;

import java.util.List;

/**
 * 选图结果回调
 */
public interface OnPhotoPickListener {

    void onPhotoPick(boolean isSuccess, List<String> pathList, boolean isOriginal);

    void onPhotoCrop(String path);

    void onPhotoVedio(String path, long duration);
}
