/*
 * Loads an image URL into a SimpleDraweeView through Fresco and, once the final image arrives,
 * sizes the view to the given width. The height then follows the image's aspect ratio. The layout
 * params object is read once before loading, changed inside the listener callback and applied to
 * the view again.
 */
package net.belsalio.xrcanteen.utils;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

public class FrescoUtils {
    //加载图片
    public static void setControllerListener(final SimpleDraweeView draweeView, String imageUrl, final int
            imageWidth) {
        // Captured before the load starts. The callback changes this same object and then passes
        // it back through setLayoutParams.
        final ViewGroup.LayoutParams layoutParams = draweeView.getLayoutParams();
        ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                // With no image info the view keeps its current size.
                if (imageInfo == null) {
                    return;
                }
                int imageWidth_ = imageInfo.getWidth();
                int imageHeight_ = imageInfo.getHeight();
                layoutParams.width = imageWidth;
                // Height is width × imageHeight / imageWidth, computed as a float and truncated.
                // Example: width 300 with an 800×600 image gives 300×600/800 = 225.
                layoutParams.height = (int) ((float) (layoutParams.width * imageHeight_) / (float) imageWidth_);
                draweeView.setLayoutParams(layoutParams);
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                Log.d("TAG", "Intermediate image received");
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                throwable.printStackTrace();
            }
        };
        // The listener travels inside the controller, and attaching the controller to the view
        // starts the load.
        DraweeController controller = Fresco.newDraweeControllerBuilder().setControllerListener(controllerListener)
                .setUri(Uri.parse(imageUrl)).build();
        draweeView.setController(controller);
    }
}
