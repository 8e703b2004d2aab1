/*
 * A process-wide singleton that wraps GFresco with display overloads, filling in default sizes and
 * cache flags. It also provides adapters that turn Fresco callbacks into two small listener
 * interfaces. It keeps the application context of whatever context first reaches getInstance, so
 * later calls ignore their argument. toCircleBitmap and controlPipeline are static helpers: the
 * first masks a bitmap to a circle, and the second pauses and resumes the Fresco pipeline from
 * RecyclerView scroll states.
 */
package net.belsalio.xrcanteen.mediaPicker.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;

public class ImageUtils {

    private Context context;
    private static ImageUtils instance;
    private ColorDrawable transparentDrawable = new ColorDrawable(Color.TRANSPARENT);

    private ImageUtils(Context context) {
        // Holding the application context instead of the given one keeps the singleton from
        // pinning an Activity.
        this.context = context.getApplicationContext();
    }

    public static ImageUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ImageUtils(context);
        }

        return instance;
    }

    public void display(String url, SimpleDraweeView simpleDraweeView) {
        GFresco.loadImage(context, url, simpleDraweeView);
    }

    public void display(String url, SimpleDraweeView simpleDraweeView, int targetWidth, int targetHeight, ControllerListener listener) {
        // Goes to GFresco's local-file loader, which returns without loading when the path is
        // empty or the file is missing.
        GFresco.loadImageResized(context, url, simpleDraweeView, targetWidth, targetHeight, listener);
    }

    public void displayDefault(String url, SimpleDraweeView simpleDraweeView) {
        // Size 0 with no targets means GFresco builds no resize options.
        display(url, simpleDraweeView, 0, true);
    }

    public void display(String url, SimpleDraweeView simpleDraweeView, int size) {
        display(url, simpleDraweeView, size, true);
    }

    public void display(String url, SimpleDraweeView simpleDraweeView, int size, boolean limitCacheSize) {
        GFresco.loadImageWithSize(context, url, simpleDraweeView, size, limitCacheSize);
    }

    public void display(String url, SimpleDraweeView simpleDraweeView, int targetWidth, int targetHeight) {
        // Passes size 0 and limitCacheSize true; a positive width or height leads GFresco to
        // request resizing.
        display(url, simpleDraweeView, 0, targetWidth, targetHeight, true);
    }

    public void display(String url, SimpleDraweeView simpleDraweeView, int size, int targetWidth, int targetHeight) {
        display(url, simpleDraweeView, size, targetWidth, targetHeight, true);
    }

    public void display(String url, SimpleDraweeView simpleDraweeView, int size, int targetWidth, int targetHeight, boolean limitCacheSize) {
        GFresco.loadImageWithSize(context, url, simpleDraweeView, size, targetWidth, targetHeight, limitCacheSize);
    }

    public void loadBitmap(String url, final OnBitmapLoadListener onBitmapLoadListener) {
        GFresco.fetchBitmap(context, url, new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                // Only non-null, unrecycled bitmaps reach the listener; a null or recycled result
                // calls neither success nor failure.
                if (onBitmapLoadListener != null && bitmap != null && !bitmap.isRecycled()) {
                    onBitmapLoadListener.onBitmapLoadSuccess(bitmap);
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (onBitmapLoadListener != null) {
                    // Failure still notifies the listener when the data source is missing, passing
                    // a null Throwable.
                    Throwable throwable = null;
                    if (dataSource != null) {
                        throwable = dataSource.getFailureCause();
                    }
                    onBitmapLoadListener.onBitmapLoadFailurel(throwable);
                }
            }
        });
    }

    public void loadImage(String url, SimpleDraweeView simpleDraweeView, int size, boolean limitCacheSize, final OnImageLoadListener onImageLoadListener) {
        // Maps Fresco's final-image and failure events onto a single boolean; intermediate images
        // and releases are not reported.
        GFresco.loadImageWithListener(context, url, simpleDraweeView, size, new BaseControllerListener() {
            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
                if (onImageLoadListener != null) {
                    onImageLoadListener.onImageLoad(true);
                }
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                if (onImageLoadListener != null) {
                    onImageLoadListener.onImageLoad(false);
                }
            }
        }, limitCacheSize);
    }

    /**
     * Returns a new ARGB_8888 bitmap the same size as the input, transparent outside a circle
     * centred on the image with a radius of half its width. For example, a 100 by 100 input keeps
     * the disc of radius 50 at (50, 50) and clears the corners. For a wider-than-tall input, the
     * circle overflows the top and bottom and is clipped to the bitmap. The input is not modified.
     */
    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888); //创建一个空白的bitmap

        Canvas canvas = new Canvas(output);
        int color = 0xff424242;
        Paint paint = new Paint();

        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rect_f = new RectF(rect); // RectF(Rect r) 将Rect类型转成RectF

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, bitmap.getWidth() / 2, paint);
        // SRC_IN keeps source pixels only where the circle was already painted, so the paint
        // colour itself never shows, only its coverage.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }


    /**
     * Takes a RecyclerView scroll state. Idle always resumes the pipeline, while dragging and
     * settling pause it only when their flag is true, and any other state does nothing. A pause
     * made while dragging is therefore not lifted by settling, only by a later idle.
     */
    public static void controlPipeline(int newState, boolean scrollToPause, boolean flingToPause) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                //启用暂停后恢复功能
                Fresco.getImagePipeline().resume();
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                //拖动列表时 是否暂停网络加载
                if (scrollToPause) {
                    Fresco.getImagePipeline().pause();
                }
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                //手指已经离开屏幕，列表还在猛烈的惯性滚动中 是否暂停网络加载
                if (flingToPause) {
                    Fresco.getImagePipeline().pause();
                }
                break;
        }
    }

    public interface OnImageLoadListener {
        void onImageLoad(boolean isSuccess);
    }

    public interface OnBitmapLoadListener {
        void onBitmapLoadSuccess(Bitmap bitmap);

        void onBitmapLoadFailurel(Throwable throwable);
    }

}
