/*
 * Thin helpers over the Fresco pipeline for showing images in a SimpleDraweeView and fetching
 * decoded bitmaps. The local-file loaders return quietly when the path is empty or the file does
 * not exist; otherwise they attach a new controller to the view. fetchBitmap accepts any parseable
 * Uri and delivers the result to a subscriber. The size-based overloads all funnel into the
 * private loadImageResized, which decides whether to pass resize options on to GImageLoader.
 */
package net.belsalio.xrcanteen.mediaPicker.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

import net.belsalio.xrcanteen.utils.GImageLoader;

public class GFresco {

    public static void clearCache() {
        // Clears Fresco's memory and disk caches for every image, not just the ones loaded through
        // this class.
        Fresco.getImagePipeline().clearCaches();
    }

    public static void loadImage(Context context, String url, SimpleDraweeView simpleDraweeView) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        File file = new File(url);
        if (!file.exists()) {
            return;
        }
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        // Animated images such as GIFs start playing as soon as they are set.
        builder.setAutoPlayAnimations(true);
        builder.setUri(Uri.fromFile(file));
        simpleDraweeView.setController(builder.build());
    }

    public static void fetchBitmap(Context context, String url, BaseBitmapDataSubscriber subscriber) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).build();

        DataSource<CloseableReference<CloseableImage>> dataSource = ImagePipelineFactory.getInstance().getImagePipeline().fetchDecodedImage(imageRequest, null);
        // Callbacks run through the UI-thread immediate executor, so the subscriber's result and
        // failure methods run on the main thread and may touch views.
        dataSource.subscribe(subscriber, UiThreadImmediateExecutorService.getInstance());
    }

    public static void loadImageWithListener(Context context, String url, SimpleDraweeView simpleDraweeView, ControllerListener listener, boolean shouldResize) {
        // Passes -1 as the size; with the targets left at 0, no resize options are applied.
        loadImageWithListener(context, url, simpleDraweeView, -1, listener, shouldResize);
    }

    public static void loadImageWithListener(Context context, String url, SimpleDraweeView simpleDraweeView, int size, ControllerListener listener, boolean shouldResize) {
        loadImageResized(context, url, simpleDraweeView, size, size, size, 0, 0, listener, shouldResize);
    }

    public static void loadImageWithSize(Context context, String url, SimpleDraweeView simpleDraweeView, int size, boolean shouldResize) {
        loadImageResized(context, url, simpleDraweeView, size, size, size, 0, 0, null, shouldResize);
    }

    public static void loadImageWithSize(Context context, String url, SimpleDraweeView simpleDraweeView, int size, int targetWidth, int targetHeight, boolean shouldResize) {
        loadImageResized(context, url, simpleDraweeView, size, size, size, targetWidth, targetHeight, null, shouldResize);
    }

    private static void loadImageResized(Context context, String url, SimpleDraweeView simpleDraweeView, int minSize, int maxSize, int targetSize, int targetWidth, int targetHeight, ControllerListener listener, boolean shouldResize) {

        // Resize options are built only when a positive target is given; for example, targetWidth
        // 300 and targetHeight 200 become ResizeOptions(300, 200). When both are 0, as the
        // single-size overloads pass, GImageLoader gets null.
        if (targetWidth > 0 || targetHeight > 0) {
            GImageLoader.loadImage(context, simpleDraweeView, url, new ResizeOptions(targetWidth, targetHeight), listener);
        } else {
            GImageLoader.loadImage(context, simpleDraweeView, url, null, listener);
        }
    }

    /**
     * Loads a local file with decode-time resizing to targetWith by targetHeight, enables
     * tap-to-retry, and hands the listener the controller's callbacks.
     */
    public static void loadImageResized(Context context, String path, SimpleDraweeView simpleDraweeView, int targetWith, int targetHeight, ControllerListener listener) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        Uri uri = Uri.fromFile(file);
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        builder.setTapToRetryEnabled(true);
        builder.setUri(uri);
        // Replaces the plain request that setUri created with one carrying the resize options, so
        // the decoded bitmap is downsampled toward the target size.
        builder.setImageRequest(ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(new ResizeOptions(targetWith, targetHeight)).build());
        builder.setControllerListener(listener);

        simpleDraweeView.setController(builder.build());

    }
}
