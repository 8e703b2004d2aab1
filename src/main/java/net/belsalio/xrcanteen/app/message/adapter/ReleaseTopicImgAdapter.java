/*
 * Shows one post's media as grid cells, one cell per item of the list given at construction.
 * Pictures show their image; every other type shows its thumbnail and makes the ivImgNo view
 * visible. ReleaseTopicAdapter creates a new instance each time it binds a row, so this list stays
 * fixed for the adapter's life.
 */
package net.belsalio.xrcanteen.app.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.bean.DynamicResourceBean;

public class ReleaseTopicImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Set once at construction and may be null, which getItemCount reports as zero items.
     */
    private final List<DynamicResourceBean> list;

    public ReleaseTopicImgAdapter(Context context, List<DynamicResourceBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_message_topic_img, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        HeaderHolder headerHolder = (HeaderHolder) holder;
        // Type 1 is a picture; any other value takes the thumbnail branch. In either branch the
        // load is skipped when img_or_video_url or the chosen field is null.
        if (list.get(position).getType() == 1) {//图片
            if (list.get(position).getImg_or_video_url() != null) {
                if (list.get(position).getImg_or_video_url().getImage() != null) {
                    Glide.with(context).load(list.get(position).getImg_or_video_url().getImage()).into(headerHolder.ivImg);
                }
            }
            // ivImgNo's visibility is set in both branches, so a reused cell does not keep the
            // state of its previous item.
            headerHolder.ivImgNo.setVisibility(View.GONE);
        } else {
            if (list.get(position).getImg_or_video_url() != null) {
                if (list.get(position).getImg_or_video_url().getThumb() != null) {
                    Glide.with(context).load(list.get(position).getImg_or_video_url().getThumb()).into(headerHolder.ivImg);
                }
            }
            headerHolder.ivImgNo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.iv_img_no)
        ImageView ivImgNo;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
