/*
 * Shows comment attachments in a grid, one cell per CommentList.CommentResource. Each resource's
 * image goes to TweetPicturesLayout as a one-element array. Resources whose type is not 1 get an
 * overlay icon. Tapping the overlay opens VideoPlayerActivity with the resource's URL when the
 * type is 2, or shows a toast when that URL is null.
 */
package net.belsalio.xrcanteen.app.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.VideoPlayerActivity;
import net.belsalio.xrcanteen.bean.CommentList;
import net.belsalio.xrcanteen.widget.TweetPicturesLayout;

public class BarberCommentAdapter extends BaseAdapter {
    /**
     * xml对象
     */
    private final LayoutInflater inflater;
    /**
     * list对象
     */
    private final List<CommentList.CommentResource> resource;
    /**
     * Needed for starting the video activity and showing toasts from the click handler.
     */
    private final Context mContext;

    public BarberCommentAdapter(Context context, List<CommentList.CommentResource> list) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        this.resource = list;
    }

    @Override
    public int getCount() {
        return resource.size();
    }

    @Override
    public Object getItem(int position) {
        return resource.get(position);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentList.CommentResource commentResource = resource.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            // One layout per cell; the holder stored as the tag lets recycled cells skip the view
            // lookups.
            convertView = inflater.inflate(R.layout.grild_item_image, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_image = convertView.findViewById(R.id.iv_image);
            viewHolder.iv_image_no = convertView.findViewById(R.id.iv_image_no);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Reset first, since a recycled cell may still show the overlay from another resource.
        viewHolder.iv_image_no.setVisibility(View.GONE);
        String[] images = {commentResource.getImage()};
        viewHolder.iv_image.setImage(images);
        // Type 1 hides the overlay. Any other type shows it, though only type 2 reacts to a tap.
        if (commentResource.getType() == 1) {
            viewHolder.iv_image_no.setVisibility(View.GONE);
        } else {
            viewHolder.iv_image_no.setVisibility(View.VISIBLE);
        }
        // Reassigned on every bind and captures this position's resource, so a recycled cell never
        // plays another item's video.
        viewHolder.iv_image_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentResource.getType() == 2) {
                    if (commentResource.getUrl() != null) {
                        VideoPlayerActivity.show(mContext, commentResource.getUrl());
                    } else {
                        Toast.makeText(mContext, "播放内容不全！", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TweetPicturesLayout iv_image;
        ImageView iv_image_no;
    }
}
