/*
 * Pages through a list of photos at full size in a ViewPager, one zoomable view per item, loaded
 * through Fresco from a web address or a local file path. Tapping a page triggers the host
 * activity's back action, so the viewer closes on a tap.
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
import com.facebook.imagepipeline.image.ImageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.mediaPicker.entity.Photo;
import net.belsalio.xrcanteen.mediaPicker.photodraweeview.OnViewTapListener;
import net.belsalio.xrcanteen.mediaPicker.photodraweeview.PhotoDraweeView;

public class PhotoPagerAdapter extends PagerAdapter {

    private List<Photo> photos = new ArrayList<>();

    public PhotoPagerAdapter(List<Photo> list) {
        // The given list replaces the empty default and is used as is, so later changes to it show
        // after the pager is notified.
        this.photos = list;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final Context context = container.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.picker_picker_item_pager, container, false);
        final PhotoDraweeView photoView = (PhotoDraweeView) view.findViewById(R.id.iv_pager);

        String path = photos.get(position).getPath();
        Uri uri;
        // Paths starting with http are parsed as web URIs; anything else is treated as a local
        // file path.
        if (path.startsWith("http") || path.startsWith("https")) {
            uri = Uri.parse(path);
        } else {
            uri = Uri.fromFile(new File(path));
        }

        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        builder.setUri(uri);
        // Passing the old controller lets Fresco reuse it for the new request.
        builder.setOldController(photoView.getController());
        builder.setAutoPlayAnimations(true);
        builder.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
            }
        });

        photoView.setController(builder.build());
        photoView.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // Only an Activity context can be closed this way, and a finishing one is left
                // alone so back is not pressed twice.
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing()) {
                        ((Activity) context).onBackPressed();
                    }
                }
            }
        });

        container.addView(view);
        // The inflated page view itself serves as the key object that isViewFromObject and
        // destroyItem receive.
        return view;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the ViewPager rebuild all pages whenever the data set
        // changes.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


}
