/*
 * Shows a row of circular icons made of itemCount copies of one drawable. setListBean sets both
 * the drawable and the count; until it is called the list is empty and the drawable defaults to
 * gray_level_heart. Every position binds the same image.
 */
package net.belsalio.xrcanteen.app.release.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import net.belsalio.xrcanteen.R;

public class TopicDetailsAdvertisingScoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * A drawable resource id that Glide loads; it is replaced by whatever setListBean passes.
     */
    private int gray_level = R.mipmap.gray_level_heart;
    private int itemCount;


    public TopicDetailsAdvertisingScoreAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_score, parent, false);
        return new HeaderHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final HeaderHolder viewHolder = (HeaderHolder) holder;
        // The position is ignored, so each item shows the same circle-cropped image.
        Glide.with(context).load(gray_level).apply(RequestOptions.circleCropTransform()).into(viewHolder.iv_layout_advertising_score);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * No notify method is called here, so the RecyclerView shows the new count only after the
     * caller notifies it.
     */
    public void setListBean(int gray_level, int itemCount) {
        this.gray_level = gray_level;
        this.itemCount = itemCount;
    }

    private class HeaderHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_layout_advertising_score;

        public HeaderHolder(View itemView) {
            super(itemView);
            iv_layout_advertising_score = itemView.findViewById(R.id.iv_layout_advertising_score);
        }
    }
}
