/*
 * Static Fresco helpers that clear the pipeline caches, show local files in a SimpleDraweeView
 * only when the file exists, and prefetch a decoded bitmap for a subscriber. Network loads go to
 * GImageLoader.loadImage. The square and sized variants all run through loadImageInternal, where
 * only visibleW and visibleH decide whether a ResizeOptions is passed. A null or empty path or URL
 * returns without touching the view.
 */
package net.belsalio.xrcanteen.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

@SuppressWarnings("ALL")
public class GFresco
{
    public static void clearImageCaches()
    {
        // 清除内存与磁盘缓存
        Fresco.getImagePipeline().clearCaches();
    }

    public static void loadLocalImage(Context context, String filePath, SimpleDraweeView simpleDraweeView)
    {
        // With an empty path or a missing file the method returns early, leaving the view's
        // current controller in place.
        if (TextUtils.isEmpty(filePath))
        {
            return;
        }
        File tmpFile = new File(filePath);
        if (tmpFile.exists())
        {
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true) //设置加载图片完成后是否直接进行播放
                    .setUri(Uri.fromFile(tmpFile)).build();
            simpleDraweeView.setController(controller);
        }
    }

    /**
     * Fetches and decodes without attaching to a view; results reach subscriber on the UI thread,
     * and run at once when already on it.
     */
    public static void prefetchImage(final Context context,String imageUrl
            , final BaseBitmapDataSubscriber subscriber)
    {

        if (TextUtils.isEmpty(imageUrl))
        {
            return;
        }

        Uri uri = null;
        uri = Uri.parse(imageUrl);

        // The request is built with default options and no resize, so the bitmap reaches the
        // subscriber at its decoded size.
        final ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .build();

        DataSource<CloseableReference<CloseableImage>> dataSource = ImagePipelineFactory
                .getInstance()
                .getImagePipeline()
                .fetchDecodedImage(request, null);
        dataSource.subscribe(subscriber, UiThreadImmediateExecutorService.getInstance());

    }


    public static void loadImage(Context context, String imageUrl, SimpleDraweeView simpleDraweeView
            ,ControllerListener controllerListener,boolean resize)
    {
        // Passes -1 as the size. loadSquareImageWithListener sends 0 for both visible sizes, so no
        // ResizeOptions is built.
        int size = -1;
        loadSquareImageWithListener(context, imageUrl, simpleDraweeView, size,controllerListener,resize);
    }


    public static  void  loadSquareImageWithListener(Context context, String imageUrl, SimpleDraweeView simpleDraweeView
            ,int size,ControllerListener controllerListener,boolean resize){
        // The visible sizes are 0, so loadImageInternal takes the branch without resizing. size
        // only fills the tempW, tempH and defaultS arguments.
        loadImageInternal(context, imageUrl, simpleDraweeView, size, size, size, 0, 0,controllerListener,resize);
    }

    public static void loadSquareImage(Context context, String imageUrl, SimpleDraweeView simpleDraweeView, int size,boolean resize)
    {
        loadImageInternal(context, imageUrl, simpleDraweeView, size, size, size, 0, 0,null,resize);
    }

    public static void loadSizedImage(Context context, String imageUrl, SimpleDraweeView simpleDraweeView,int size, int visibleW, int visibleH,boolean resize)
    {
        // Example: visibleW 200 and visibleH 150 lead to new ResizeOptions(200, 150) inside
        // loadImageInternal.
        loadImageInternal(context, imageUrl, simpleDraweeView, size, size, size, visibleW, visibleH,null,resize);
    }


    private static void loadImageInternal(Context context, String imageUrl,
                                          SimpleDraweeView simpleDraweeView, int tempW, int tempH,
                                          int defaultS, int visibleW, int visibleH, ControllerListener controllerListener, boolean resize)
    {
        // Resizing is skipped only when both visible sizes are 0 or less. Example: 200 and 0 still
        // builds ResizeOptions(200, 0).
        if (visibleW <= 0 && visibleH <= 0)
        {
            GImageLoader.loadImage(context, simpleDraweeView, imageUrl, null,controllerListener);
        } else
        {

            GImageLoader.loadImage(context, simpleDraweeView, imageUrl
                    , new ResizeOptions(visibleW, visibleH),controllerListener);

        }
    }

    public static void loadSizedImageWithListener(Context context, String imageFilePath, SimpleDraweeView simpleDraweeView,int targetWidth,int targetHeight, ControllerListener controllerListener){

        if (TextUtils.isEmpty(imageFilePath))
        {
            return;
        }
        File tmpFile = new File(imageFilePath);
        if(tmpFile.exists()){
            Uri imageUri = Uri.fromFile(tmpFile);
            // setUri builds its own request, and the later setImageRequest replaces it, so the
            // request with ResizeOptions(targetWidth, targetHeight) is the one loaded.
            DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setTapToRetryEnabled(true)
                    .setUri(imageUri)
                    .setImageRequest(ImageRequestBuilder.newBuilderWithSource(imageUri)
                            .setResizeOptions(new ResizeOptions(targetWidth,targetHeight))
                            .build())
                    .setControllerListener(controllerListener)
                    .build();
            // Nothing changes when the file is missing, so the view keeps its previous controller.
            simpleDraweeView.setController(draweeController);
        }


    }
}
