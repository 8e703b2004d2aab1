/*
 * Shows a grid of playback entries from a list of PlaybackGridBean. Each cell is inflated from
 * layout_playback_grid and shows a cover image, a title, an avatar, a user name and a member
 * count. setListBean hands the list in, addAll grows it, getItemCount reads it, and
 * onBindViewHolder fills a HeaderHolder whose views ButterKnife binds when the holder is built.
 * Tapping the cover opens Video2Activity and tapping the title row opens VisitorsActivity. Both
 * taps pass through a click throttle kept in forbidClickListener.lastTime, which the two listeners
 * share.
 */
package net.belsalio.xrcanteen.app.live.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.Calendar;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.live.Video2Activity;
import net.belsalio.xrcanteen.app.live.VisitorsActivity;
import net.belsalio.xrcanteen.app.live.bean.PlaybackGridBean;
import net.belsalio.xrcanteen.app.text.forbidClickListener;

public class PlaybackGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PlaybackGridBean> list;
    /**
     * Used for image loading and dimension lookups, and cast to Activity to start the next screen,
     * so the click handlers need it to be an Activity.
     */
    private final Context context;

    public PlaybackGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_playback_grid, parent, false);
        // Every position uses the same layout and holder type, and viewType is ignored.
        return new HeaderHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HeaderHolder headerHolder = (HeaderHolder) holder;

        headerHolder.iv_vip_yes_no.setVisibility(View.VISIBLE);
        // Fresco decodes the cover downsampled to the pixel sizes of the space_200 and space_250
        // dimensions and rotates it by its orientation metadata, which keeps the memory used by
        // each cell bounded.
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(list.get(position).getPicture()))
                .setResizeOptions(new ResizeOptions(
                        context.getResources().getDimensionPixelSize(R.dimen.space_200),
                        context.getResources().getDimensionPixelSize(R.dimen.space_250)))
                .setAutoRotateEnabled(true)
                .build();
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setOldController(headerHolder.iv_title_play.getController())
                .setImageRequest(request)
                .build();
        headerHolder.iv_title_play.setController(controller);
        headerHolder.tv_title_play.setText(list.get(position).getName());
        Glide.with(context).load(list.get(position).getFace())
                .apply(RequestOptions.circleCropTransform()).into(headerHolder.iv_name_play);
        headerHolder.tv_name_play.setText(list.get(position).getUser_name());
        // The concatenation turns the count into a String, so the CharSequence form of setText is
        // used.
        headerHolder.tv_num_play.setText(list.get(position).getMember_count() + "");


        headerHolder.iv_title_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = Calendar.getInstance().getTimeInMillis();
                // A tap passes only if more than MIN_CLICK_TIME milliseconds have gone by since
                // the last accepted tap on either listener. lastTime is updated only when a tap
                // passes, so rejected taps do not extend the wait.
                if (currentTime - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
                    forbidClickListener.lastTime = currentTime;

                    // Reads the item at the position captured when this holder was bound. It
                    // passes the media URL, avatar, user name, title, id and cover picture in that
                    // order.
                    Video2Activity.show((Activity) context,
                            list.get(position).getBasic_info().getMediaUrl(),
                            list.get(position).getFace(),
                            list.get(position).getUser_name(),
                            list.get(position).getName(),
                            list.get(position).getId(), list.get(position).getPicture());
                }
            }
        });

        headerHolder.llt_title_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
                    forbidClickListener.lastTime = currentTime;

                    // The id is turned into a String before it is passed along with the item's
                    // name.
                    VisitorsActivity.show((Activity) context, list.get(position).getId() + "", list.get(position).getName());
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }

    }

    /**
     * Keeps the caller's own list object, so addAll appends into that list. No change notification
     * is sent here.
     */
    public void setListBean(List<PlaybackGridBean> list) {
        this.list = list;
    }

    public void addAll(List<PlaybackGridBean> items) {
        // setListBean must have been called first. With 10 items and 3 new ones, start is 10, and
        // rows 10 to 12 are announced as inserted.
        int start = list.size();
        list.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_title_play)
        SimpleDraweeView iv_title_play;
        @BindView(R.id.iv_vip_yes_no)
        ImageView iv_vip_yes_no;
        @BindView(R.id.tv_title_play)
        TextView tv_title_play;
        @BindView(R.id.iv_name_play)
        ImageView iv_name_play;
        @BindView(R.id.tv_name_play)
        TextView tv_name_play;
        @BindView(R.id.llt_title_play)
        LinearLayout llt_title_play;
        @BindView(R.id.tv_num_play)
        TextView tv_num_play;

        public HeaderHolder(View view) {
            super(view);
            // Fills the annotated fields from the item view. They stay null until this runs.
            ButterKnife.bind(this, view);
        }
    }

}
