/*
 * Builds resized image URLs and hands them to GImageLoader for display in a SimpleDraweeView.
 * buildResizedUrl first strips any existing size suffix with normalizeUrl, then scales the screen
 * width from GImageUrlUtils by the requested ImageWidth and snaps it to a size bucket. It then
 * rebuilds the URL as base, size or crop suffix, and extension. When the input is empty, has no
 * dot or the screen width is still unknown, it bails out early instead.
 */
package net.belsalio.xrcanteen.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageLoadUtils {

    /**
     * The unescaped dot matches any character, so one or more "_N"/"-N" groups followed by any
     * character and a known extension count as a size suffix.
     */
    private static Pattern sizeSuffixPattern = Pattern.compile("((_|-)(\\d+))+" + ".(" + "jpg|jpeg|png|gif|bmp|webp)");

    /**
     * A null extension is passed, so URLs without a recognised extension get ".jpg".
     */
    public static void loadImage(Context context, final SimpleDraweeView draweeView, String url, ImageWidth typeWidth, AspectRatio typeRatio) {
        GImageLoader.loadImage(context, draweeView, buildResizedUrl(context, url, typeWidth, typeRatio, null));
    }

    public static String buildResizedUrl(Context context, final String originalUrl,
                                         ImageWidth typeWidth, AspectRatio typeRatio, GImageUrlUtils.Extension extension) {
        if (TextUtils.isEmpty(originalUrl)) {
            return null;
        }

        if (originalUrl.indexOf(".") == -1) {
            return originalUrl;
        }

        // if the screen width is not known yet, return the original image url
        GImageUrlUtils.getInstance(context);
        int screenWidth = GImageUrlUtils.getInstance(context).getScreenWidth();
        if (screenWidth == 0) {
            return originalUrl;
        }

        StringBuilder urlBuilder = new StringBuilder();

        String url = normalizeUrl(originalUrl);
        // For example, a screen width of 1080 with a scale of 0.5 gives 540, which snaps to 400.
        int size = (int) (screenWidth * typeWidth.getScale());
        final int snappedSize = snapToSizeBucket(size);

        // The extension is read from the original URL; normalizeUrl keeps the same extension, so
        // both agree.
        String ext = getExtension(originalUrl);
        if ("".equals(ext)) {
            ext = extension == null ?
                    GImageUrlUtils.Extension.JPG.getValue() :
                    extension.getValue();
            // The default extension is appended so the lastIndexOf(".") cut below removes it
            // rather than cutting into the host or path.
            url += ext;
        }

        urlBuilder.append(url.substring(0, url.lastIndexOf(".")));

        if (typeRatio == AspectRatio.ORIGINAL) {
            // width-only url
            String host = Uri.parse(originalUrl).getHost();
            if (TextUtils.isEmpty(host)) {
                return null;
            }
            // gfs hosts use 801 instead of 800
            int nSize = host.startsWith("gfs") && snappedSize == 800 ? 801 : snappedSize;

            urlBuilder.append("-").append(nSize);
        } else if (typeRatio == AspectRatio.PORTRAIT)
            urlBuilder.append("-c").append(78).append("-").append(244);
        else if (typeRatio == AspectRatio.SQUARE)
            urlBuilder.append("-c").append(78).append("-").append(78);
        else if (typeRatio == AspectRatio.LANDSCAPE)
            urlBuilder.append("-c").append(244).append("-").append(78);
        else {
            // ratio url
            int height = (int) (snappedSize / typeRatio.getRatio());

            urlBuilder.append("-c").append(snappedSize).append("-")
                    .append(height);
        }

        urlBuilder.append(ext);

        return urlBuilder.toString();
    }

    /**
     * Only an exact lowercase suffix is recognised; anything else, including query strings after
     * the extension, yields "".
     */
    private static String getExtension(String url) {
        if (url.endsWith(".png")) {
            return ".png";
        } else if (url.endsWith(".jpg")) {
            return ".jpg";
        } else if (url.endsWith(".gif")) {
            return ".gif";
        } else if (url.endsWith(".jpeg")) {
            return ".jpeg";
        } else if (url.endsWith(".webp")) {
            return ".webp";
        }

        return "";
    }

    // strips size suffixes such as "-100" or "_200" before the extension
    public static String normalizeUrl(String inUrl) {
        if (TextUtils.isEmpty(inUrl)) {
            return "";
        }
        Matcher matcher = sizeSuffixPattern.matcher(inUrl);

        // String.replace swaps every occurrence of the matched text, so "x_100.jpg" becomes
        // "x.jpg".
        return matcher.find() ? inUrl.replace(matcher.group(), getExtension(inUrl)) : inUrl;
    }

    // maps a pixel width to one of the supported image sizes
    private static int snapToSizeBucket(int size) {
        // Sizes above 720 fall through to 800; for example, 200 falls in the 181–240 range and
        // maps to 260.
        int ret = 800;
        if (size <= 60) {
            ret = 60;
        } else if (size > 60 && size <= 90) {
            ret = 100;
        } else if (size > 90 && size <= 120) {
            ret = 120;
        } else if (size > 120 && size <= 180) {
            ret = 160;
        } else if (size > 180 && size <= 240) {
            ret = 260;
        } else if (size > 240 && size <= 360) {
            ret = 360;
        } else if (size > 360 && size <= 480) {
            ret = 400;
        } else if (size > 480 && size <= 540) {
            ret = 400;
        } else if (size > 540 && size <= 720) {
            ret = 400;
        }

        return ret;
    }
}
