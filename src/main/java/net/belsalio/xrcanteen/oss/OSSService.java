/*
 * Uploads a local image or video file to the fixed OSS bucket under a generated object name. The
 * name has the form kind/date/uuid.extension. The request is sent asynchronously through the
 * client from OSSManager, which must have been initialised first. The progress and completion
 * callbacks go straight to the SDK, which reports progress and the result through them.
 */
package net.belsalio.xrcanteen.oss;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.Date;
import java.util.UUID;

import net.belsalio.xrcanteen.utils.DateUtils;

public class OSSService {
    public static void uploadVideo(String path, OSSProgressCallback<PutObjectRequest> progressCallback, OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        upload(path, ResourceType.video, progressCallback, completedCallback);
    }

    public static void uploadImage(String path, OSSProgressCallback<PutObjectRequest> progressCallback, OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        upload(path, ResourceType.image, progressCallback, completedCallback);
    }

    public static void upload(String filePath, ResourceType resourceType, OSSProgressCallback<PutObjectRequest> progressCallback, OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        // 构造上传请求
        String objectName = getNewFileName(filePath, resourceType);
        PutObjectRequest put = new PutObjectRequest("huaxianling-v2", objectName, filePath);

        put.setProgressCallback(progressCallback);
        // The call returns at once, and the upload's outcome arrives only through
        // completedCallback.
        OSSManager.getOSS().asyncPutObject(put, completedCallback);
    }

    /**
     * For example, "/sdcard/a/b.jpg" as an image gives "image/yyyy-MM-dd/<32 hex chars>.jpg", with
     * today's date in that pattern.
     */
    private static String getNewFileName(String filePath, ResourceType resourceType) {
        // A random UUID string has 36 characters; removing its four hyphens leaves 32 hex
        // characters, which keep names unique within a day's folder.
        String uuid = UUID.randomUUID().toString().replaceAll("-", "");
        String extension = getExtension(filePath);
        // The enum is formatted with %s, which uses its toString, so the first folder is the
        // constant's name.
        return String.format("%s/%s/%s.%s", resourceType, getNewFolderName(), uuid, extension);
    }

    private static String getNewFolderName() {
        return DateUtils.format(new Date(), "yyyy-MM-dd");
    }

    private static String getExtension(String path) {
        // A path whose file name has no dot (a dot in a folder name does not count) returns null,
        // and the object name then ends in the literal text "null".
        int dot = path.lastIndexOf(".");
        if ((dot > -1) && dot > path.lastIndexOf('/')) {
            return path.substring(dot + 1);
        } else {
            return null;
        }
    }
}
