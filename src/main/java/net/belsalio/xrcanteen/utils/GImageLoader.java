/*
 * Thin entry point that forwards every load to GImageConfig.loadImageWithListener. The short form
 * passes no resize options and no listener.
 */
package net.belsalio.xrcanteen.utils;

import android.content.Context;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;

/**
 * 往 SimpleDraweeView 加载网络/本地图片，请求设置见 GImageConfig
 */
public class GImageLoader {

    public static void loadImage(Context context, SimpleDraweeView view, String url) {
        loadImage(context, view, url, null, null);
    }

    public static void loadImage(Context context, SimpleDraweeView view, String url,
                                 ResizeOptions resizeOptions, ControllerListener listener) {
        // The two nulls and the false are fixed here, so callers cannot set those GImageConfig
        // arguments.
        GImageConfig.loadImageWithListener(context, view, url, null, null, resizeOptions, false, listener);
    }
}
