/*
 * Loads a URL into an ImageView through a Glide RequestManager. The shorter overloads fill in
 * defaults, ending in the six-argument form: placeholder 0, error equal to placeholder, and circle
 * set when the view is a CircleImageView. CircleImageView targets are loaded as a bitmap and
 * wrapped in a circular drawable. Other views get a plain center-cropped load.
 */
package net.belsalio.xrcanteen.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import de.hdodenhof.circleimageview.CircleImageView;

public class ImageLoader {

    private ImageLoader() {}

    public static void loadImage(RequestManager requestManager, ImageView imageView, String url) {
        // A placeholder of 0 means no placeholder resource.
        loadImage(requestManager, imageView, url, 0);
    }

    public static void loadImage(RequestManager requestManager, ImageView imageView, String url, int placeholder) {
        loadImage(requestManager, imageView, url, placeholder, placeholder);
    }

    public static void loadImage(RequestManager requestManager, ImageView imageView, String url, int placeholder, int error) {
        loadImage(requestManager, imageView, url, placeholder, error, imageView instanceof CircleImageView);
    }

    public static void loadImage(RequestManager requestManager, ImageView imageView, String url, int placeholder, int error, boolean circle) {
        // An empty or null URL starts no request and shows the placeholder resource directly.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholder);
            return;
        }
        // The branch depends on the view type, not on the circle flag.
        if (imageView instanceof CircleImageView) {
            RequestOptions options = new RequestOptions()
                    .placeholder(placeholder)
                    .error(error)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            if (circle) {
                options.centerCrop();
            }

            requestManager
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            imageView.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        } else {
            RequestOptions options = new RequestOptions()
                    .placeholder(placeholder)
                    .error(error)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            if (circle) {
                options.centerCrop();
            }

            requestManager
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }
    }
}
