/*
 * Full-screen image viewer that builds its layout in code and uses Glide to download the image
 * named by the "url" extra into a cached file. It then hands that file to a zoomable tiled view. A
 * loading spinner shows until the download ends and hides on success or failure, and a failure
 * also shows a toast. The downloaded file is kept in a field, so a later save can copy its bytes
 * into the app's own pictures directory.
 */
package net.belsalio.xrcanteen.media;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import butterknife.ButterKnife;

import net.belsalio.common.widget.Loading;
import net.belsalio.xrcanteen.R;

/**
 * 全屏查看大图（extra "url"：网络地址或本地路径），可缩放，右下角按钮保存到相册目录
 */
public class LargeImageActivity extends AppCompatActivity {

    /**
     * The Glide callbacks below use these. onCreate gives the matching code-built views their ids
     * before ButterKnife.bind runs.
     */
    SubsamplingScaleImageView mImageView;
    ImageView mImageSave;
    Loading mLoading;

    /**
     * File in Glide's cache for the loaded image. It stays null until onResourceReady runs, so
     * saving does nothing before then.
     */
    private File mImageFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        SubsamplingScaleImageView imageView = new SubsamplingScaleImageView(this);
        // Ids are set on the code-built views so they can be found by id, as ButterKnife.bind does
        // below after setContentView.
        imageView.setId(R.id.imageView);
        root.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ImageView save = new ImageView(this);
        save.setId(R.id.iv_save);
        save.setImageResource(android.R.drawable.ic_menu_save);
        // 48dp in pixels: at density 3.0 this is 144, so the save button is 144 by 144 px in the
        // bottom-end corner.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        root.addView(save, new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.BOTTOM));
        Loading loading = new Loading(this);
        loading.setId(R.id.loading);
        root.addView(loading, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        ButterKnife.bind(this);

        String url = getIntent().getStringExtra("url");
        // Without a url nothing can load, so the activity closes at once.
        if (url == null) {
            finish();
            return;
        }
        // downloadOnly yields the file rather than a decoded bitmap. The tiled view decodes
        // regions from that file, so a large image need not fit in memory at once.
        Glide.with(this).downloadOnly().load(url).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                mImageFile = resource;
                mLoading.setVisibility(View.GONE);
                mImageView.setImage(ImageSource.uri(Uri.fromFile(resource)));
            }

            @Override
            public void onLoadFailed(@Nullable android.graphics.drawable.Drawable errorDrawable) {
                mLoading.setVisibility(View.GONE);
                Toast.makeText(LargeImageActivity.this, "图片加载失败", Toast.LENGTH_SHORT).show();
            }

            // Nothing to release here: the view holds a file Uri, not a resource owned by this
            // target.
            @Override
            public void onLoadCleared(@Nullable android.graphics.drawable.Drawable placeholder) {
            }
        });
    }

    /**
     * 存到应用自己的图片目录，这个目录不需要存储权限
     */
    void saveToFileByPermission() {
        // Before the download finishes there is nothing to copy, so the call returns silently.
        if (mImageFile == null) {
            return;
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The file is named by the current time in milliseconds, so successive saves do not
        // overwrite each other.
        File target = new File(dir, System.currentTimeMillis() + ".jpg");
        // try-with-resources closes both streams whether the copy succeeds or throws.
        try (InputStream in = new FileInputStream(mImageFile); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at end of stream, which ends the loop. Each pass writes only the
            // bytes just read, in chunks of up to 8192.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            Toast.makeText(this, "已保存到 " + target.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            // Any read or write error ends here with a toast instead of propagating.
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }
}
