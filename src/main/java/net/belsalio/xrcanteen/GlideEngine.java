/*
 * Opens PictureSelector's gallery either for one image (compressed, request code 1001) or for one
 * video (request code 1003). The result goes to the calling Activity's onActivityResult. This
 * class serves as the selector's image engine, so every thumbnail and preview loads through Glide.
 * destroy deletes the selector's cache directories.
 */
package net.belsalio.xrcanteen;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * 相册选择：PictureSelector 打开系统相册，图片用 Glide 加载。
 * 选图结果回到 onActivityResult 的 requestCode 1001，选视频为 1003，只取第一项。
 */
public class GlideEngine implements ImageEngine {
    /**
     * One stateless instance is passed as the engine to every selector.
     */
    private static final GlideEngine INSTANCE = new GlideEngine();

    /**
     * 选一张图片（压缩后返回）
     */
    public static void creat_single(Activity activity) {
        // Same picker as creat_multiple; both select a single image.
        openImage(activity);
    }

    /**
     * 相册墙添加图片，同样一次一张
     */
    public static void creat_multiple(Activity activity) {
        openImage(activity);
    }

    /**
     * 选一段视频，context 须是 Activity
     */
    public static void creat_video(Context context) {
        // The cast throws ClassCastException when the context is not an Activity.
        PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofVideo())
                .imageEngine(INSTANCE)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .forResult(1003);
    }

    /**
     * 上传完成后清掉选择器留下的压缩、裁剪缓存文件
     */
    public static void destroy(Context context) {
        PictureFileUtils.deleteAllCacheDirFile(context);
    }

    private static void openImage(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(INSTANCE)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isCompress(true)
                .forResult(1001);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // Loads the image into the plain ImageView, the same way as the other overloads.
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid cells and folder covers use the same Glide call with no resizing options.
        Glide.with(context).load(url).into(imageView);
    }
}
