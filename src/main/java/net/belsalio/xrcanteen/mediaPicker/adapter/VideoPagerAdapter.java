/*
 * Pages through a list of videos, one zoomable Fresco image per page loaded from each item's path.
 * Tapping a page triggers back navigation in the host Activity. getItemPosition reports
 * POSITION_NONE, so every notifyDataSetChanged rebuilds all pages from the current list.
 */
package net.belsalio.xrcanteen.mediaPicker.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.mediaPicker.entity.Video;
import net.belsalio.xrcanteen.mediaPicker.photodraweeview.OnViewTapListener;
import net.belsalio.xrcanteen.mediaPicker.photodraweeview.PhotoDraweeView;

public class VideoPagerAdapter extends PagerAdapter {
    private List<Video> videos = new ArrayList<>();

    public VideoPagerAdapter(List<Video> videos) {
        // Keeps the caller's list reference rather than a copy. getCount reads it directly, so
        // later changes to that list need notifyDataSetChanged.
        this.videos = videos;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Context c = container.getContext();
        View rootView = LayoutInflater.from(c).inflate(R.layout.picker_picker_item_pager, container, false);
       final PhotoDraweeView ivPager = (PhotoDraweeView) rootView.findViewById(R.id.iv_pager);
        Uri uri ;
        final Video video = videos.get(position);
        final String imageUrl = video.getPath();
        // Any path beginning with "http", including https ones, is parsed as a URL; anything else
        // is treated as a local file path.
        if (imageUrl.startsWith("http") || imageUrl.startsWith("https")) {
            uri = Uri.parse(imageUrl);
        } else {
            uri = Uri.fromFile(new File(imageUrl));
        }
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        builder.setUri(uri);
        // Passing the view's current controller lets Fresco reuse it rather than build a new one.
        builder.setOldController(ivPager.getController());
        // Animated images start playing as soon as they load.
        builder.setAutoPlayAnimations(true);
        ControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
            }
        };
        builder.setControllerListener(listener);
        ivPager.setController(builder.build());
        ivPager.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // The tap acts only when the host is an Activity that is not finishing, so the
                // preview is dismissed at most once.
                if (c instanceof Activity && !((Activity) c).isFinishing()) {
                    ((Activity) c).onBackPressed();
                }
            }
        });
        // The page view itself is the key object, which matches the identity check in
        // isViewFromObject and the cast in destroyItem.
        container.addView(rootView);
        return rootView;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        //在每次调用notifyDataSetChanged()方法的时候系统会先调用该函数
        //用这种方法就可以强制让viewpager重绘
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
