/*
 * Builds and launches crop requests for a picked image through the UCrop builder. It takes the
 * aspect ratio, output size, bitmap settings, compression, quality and file name from a
 * PickerBuilder. startCrop and getCropIntent share one configuration: the first launches the crop
 * screen at once and the second hands back the Intent instead. show and showWithBuilderSize always
 * read the source from a file path. getCrop turns the builder's crop type into the aspect ratio
 * pair that every entry point passes to withAspectRatio.
 */
package net.belsalio.xrcanteen.mediaPicker.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.io.File;

import net.belsalio.xrcanteen.mediaPicker.PickerBuilder;
import net.belsalio.xrcanteen.mediaPicker.crop.UCrop;
import net.belsalio.xrcanteen.mediaPicker.ui.BaseCropActivity;
import net.belsalio.xrcanteen.mediaPicker.ui.PhotoPickerActivity;

public class GCropUtil {

    /**
     * Evaluated once when the class loads. It is true on API 29 and above, where the caller's
     * content Uri is used as is; below that, the crop source is rebuilt from the file path.
     */
    private static boolean isAndroidQ = Build.VERSION.SDK_INT > Build.VERSION_CODES.P;

    public static void startCrop(Uri uri, String path, PickerBuilder builder, Activity activity) {
        Uri sorceUri = uri;
        // Below API 29 the uri argument is ignored and path must name the file; from API 29 up,
        // path is ignored instead.
        if (!isAndroidQ) {
            sorceUri = Uri.fromFile(new File(path));
        }
        float[] scales = getCrop(builder.getCropType());
        UCrop.of(sorceUri, builder.destinationDirectoryPath())
                .withAspectRatio(scales[0], scales[1])
                .withMaxResultSize(builder.getWidth(), builder.getHeight())
                .withBitmapConfig(builder.getBitmapConfig())
                .withCompressFormat(builder.compressFormat())
                .withBitmapQuality(builder.bitmapQuality())
                .withFileName(builder.getFileName())
                .withCropActivity(BaseCropActivity.class)
                .withUriSource(true)
                .start(activity, 1);
    }

    public static Intent getCropIntent(Uri uri, String path, PickerBuilder builder, Context activity) {
        Uri sorceUri = uri;
        if (!isAndroidQ) {
            sorceUri = Uri.fromFile(new File(path));
        }
        float[] scales = getCrop(builder.getCropType());
        return UCrop.of(sorceUri, builder.destinationDirectoryPath())
                .withAspectRatio(scales[0], scales[1])
                .withMaxResultSize(builder.getWidth(), builder.getHeight())
                .withBitmapConfig(builder.getBitmapConfig())
                .withCompressFormat(builder.compressFormat())
                .withBitmapQuality(builder.bitmapQuality())
                .withFileName(builder.getFileName())
                .withCropActivity(BaseCropActivity.class)
                .withUriSource(true)
                .getIntent(activity);
    }

    public static void show(String localMedia, PickerBuilder builder, Activity activity) {
        //调用截图
        float[] scales = getCrop(builder.getCropType());
        // Unlike the other entry points, this one caps the result size at 512 by 512 rather than
        // using the builder's width and height.
        UCrop.of(Uri.fromFile(new File(localMedia)), builder.destinationDirectoryPath())
                .withAspectRatio(scales[0], scales[1])
                .withMaxResultSize(512, 512)
                .withBitmapConfig(builder.getBitmapConfig())
                .withCompressFormat(builder.compressFormat())
                .withBitmapQuality(builder.bitmapQuality())
                .withFileName(builder.getFileName())
                .withCropActivity(BaseCropActivity.class)
                .start(activity);
    }

    public static void showWithBuilderSize(String localMedia, PickerBuilder pickerBuilder, PhotoPickerActivity photoPickerActivity) {
        float[] scales = getCrop(pickerBuilder.getCropType());
        UCrop.of(Uri.fromFile(new File(localMedia)), pickerBuilder.destinationDirectoryPath())
                .withAspectRatio(scales[0], scales[1])
                .withMaxResultSize(pickerBuilder.getWidth(), pickerBuilder.getHeight())
                .withBitmapConfig(pickerBuilder.getBitmapConfig())
                .withCompressFormat(pickerBuilder.compressFormat())
                .withBitmapQuality(pickerBuilder.bitmapQuality())
                .withFileName(pickerBuilder.getFileName())
                .withCropActivity(BaseCropActivity.class)
                .start(photoPickerActivity);
    }

    /**
     * Maps a crop type to an {x, y} ratio starting from 1:1. For example, type 1 gives {1.8, 1}
     * and type 3 gives {1, 0.6}. Any type other than 1 to 5, such as 0, keeps the square {1, 1}.
     */
    public static float[] getCrop(int cropType) {
        float[] scales = new float[]{1, 1};
        if (cropType == 1) {
            scales[0] = 1.8f;
        } else if (cropType == 2) {
            scales[0] = 0.8f;
        } else if (cropType == 3) {
            scales[1] = 0.6f;
        } else if (cropType == 4) {
            scales[1] = 0.75f;
        } else if (cropType == 5) {
            scales[0] = 0.75f;
        }
        return scales;
    }

}
