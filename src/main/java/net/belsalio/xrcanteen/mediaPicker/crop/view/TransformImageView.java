/*
 * Image view that draws its bitmap through its own matrix, which subclasses change and then push
 * with applyMatrix. setImageUri decodes a down-sampled bitmap on a new thread. Back on the main
 * thread it stores and shows the bitmap, calls onImageLaidOut and reports success, or it reports
 * the failure. mBitmap is written only on the main thread, so touch and layout code see it change
 * only between their calls.
 */
package net.belsalio.xrcanteen.mediaPicker.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * 显示一张由 Uri 读入的图片，按自身的 Matrix 缩放、平移
 */
public class TransformImageView extends ImageView {

    /**
     * 读入时长边不超过这个像素数
     */
    private static final int MAX_BITMAP_SIZE = 2048;

    /**
     * Working matrix. Edits to it reach the screen only after setImageMatrix is called with it, as
     * applyMatrix and onImageLaidOut do.
     */
    protected final Matrix mCurrentImageMatrix = new Matrix();
    protected Bitmap mBitmap;
    protected TransformImageListener mTransformImageListener;

    /**
     * Load results arrive on the main thread, and onScale receives the new scale each time
     * applyMatrix runs.
     */
    public interface TransformImageListener {

        void onLoadComplete();

        void onLoadFailure(Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type makes the view use the image matrix as given instead of fitting
        // the image itself.
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        mTransformImageListener = listener;
    }

    /**
     * 在后台线程解码，完成后在主线程显示并回调 onLoadComplete / onLoadFailure
     */
    public void setImageUri(final Uri uri) {
        // A handler on the main looper, so view and listener work runs on the UI thread.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                Exception error = null;
                try {
                    // Stream and decode errors are caught and reported as the failure. A null
                    // result with no exception becomes an IOException naming the uri.
                    bitmap = decode(uri);
                } catch (Exception e) {
                    error = e;
                }
                final Bitmap result = bitmap;
                final Exception failure = error != null ? error : new IOException("Cannot decode " + uri);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            // The bitmap is stored before onImageLaidOut, so subclasses can size
                            // their layout from it.
                            mBitmap = result;
                            setImageBitmap(result);
                            onImageLaidOut();
                            if (mTransformImageListener != null) {
                                mTransformImageListener.onLoadComplete();
                            }
                        } else if (mTransformImageListener != null) {
                            mTransformImageListener.onLoadFailure(failure);
                        }
                    }
                });
            }
        }).start();
    }

    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the dimensions and consumes the stream, so the real decode
        // below opens a fresh one.
        options.inJustDecodeBounds = true;
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        options.inSampleSize = 1;
        // Double the sample size until the long side fits. For 5000 by 3000 the long side goes
        // 5000, 2500, then 1250 at size 4, decoding about 1250 by 750. If the bounds are unknown
        // the outputs are -1 and no sampling is applied.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_BITMAP_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        in = getContext().getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /**
     * 图片刚放入时调用，子类在这里摆放图片
     */
    protected void onImageLaidOut() {
        setImageMatrix(mCurrentImageMatrix);
    }

    protected float getCurrentScale() {
        float[] values = new float[9];
        mCurrentImageMatrix.getValues(values);
        // The horizontal scale entry. It equals the zoom because the shown code only scales the
        // matrix uniformly and translates it.
        return values[Matrix.MSCALE_X];
    }

    protected void applyMatrix() {
        // Pushes the matrix to the view and then tells the listener the current scale.
        setImageMatrix(mCurrentImageMatrix);
        if (mTransformImageListener != null) {
            mTransformImageListener.onScale(getCurrentScale());
        }
    }
}
