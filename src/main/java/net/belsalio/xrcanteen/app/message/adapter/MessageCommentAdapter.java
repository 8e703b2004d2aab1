/*
 * Shows comment-type messages in a RecyclerView using one row layout that holds two sections,
 * chosen per row by the item's sub_type. setListBean supplies the backing list, and getItemCount
 * reports 0 until it has been called. addAll appends to that same list and notifies only the new
 * range. onBindViewHolder first resets the reused name and portrait views, then fills one section
 * and sets a row click. That click opens TopicDetailsActivity or WorksDetailsActivity with the
 * item's link id, throttled by the static lastTime in forbidClickListener.
 */
package net.belsalio.xrcanteen.app.message.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Calendar;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.message.bean.TheerMessageBean;
import net.belsalio.xrcanteen.app.release.activity.TopicDetailsActivity;
import net.belsalio.xrcanteen.app.release.activity.WorksDetailsActivity;
import net.belsalio.xrcanteen.app.text.ShowAllSpan;
import net.belsalio.xrcanteen.app.text.ShowAllTextView;
import net.belsalio.xrcanteen.app.text.forbidClickListener;

public class MessageCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for Glide loads and cast to Activity when a row is tapped, so a non-Activity context
     * makes the click throw ClassCastException.
     */
    private final Context context;
    /**
     * The caller's list is kept by reference, and addAll adds to it in place.
     */
    private List<TheerMessageBean> list;

    public MessageCommentAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflates against parent for layout params without attaching; RecyclerView attaches the
        // row itself.
        View view = inflater.inflate(R.layout.layout_comment_list, parent, false);
        // Every viewType gets the same holder; the section to show is picked later in
        // onBindViewHolder.
        return new HeaderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {
        // This cast holds because onCreateViewHolder only ever returns HeaderHolder.
        final HeaderHolder holder = ((HeaderHolder) holder1);
        // Holders are reused, so these are reset before binding. With no member, either layout
        // shows an empty name and the default portrait instead of another row's.
        holder.tvPraiseListName2.setText("");
        Glide.with(context)
                .load(R.mipmap.portrait)
                .apply(RequestOptions.circleCropTransform())
                .into(holder.ivPraiseListImg2);
        holder.tvPraiseListName.setText("");
        Glide.with(context)
                .load(R.mipmap.portrait)
                .apply(RequestOptions.circleCropTransform())
                .into(holder.ivPraiseListImg);
        // Only sub_type 29 uses the second section; every other value, whatever it is, falls to
        // the first.
        if (list.get(position).getSub_type() == 29) {
            holder.lltPraiseList1.setVisibility(View.GONE);
            holder.lltPraiseList2.setVisibility(View.VISIBLE);
            //头像
            if (list.get(position).getMember() != null) {
                holder.tvPraiseListName2.setText(list.get(position).getMember().getName());
                Glide.with(context)
                        .load(list.get(position).getMember().getFace())
                        .apply(RequestOptions.circleCropTransform())
                        .into(holder.ivPraiseListImg2);
            }
            //我的评论
            holder.tvPraiseListContent2.setMaxShowLines(3);
            // The limit is set back to 3 on every bind, so a holder expanded while showing another
            // row starts collapsed again.
            holder.tvPraiseListContent2.setMyText(list.get(position).getSub_content());
            // The listener captures this bind's position. addAll only appends, so the index still
            // points at the same item afterwards.
            holder.tvPraiseListContent2.setOnAllSpanClickListener(new ShowAllSpan.OnAllSpanClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the show-all span raises the limit to 10 lines and sets the same
                    // text again.
                    holder.tvPraiseListContent2.setMaxShowLines(10);
                    holder.tvPraiseListContent2.setMyText(list.get(position).getSub_content());
                }
            });
            //动态内容
            holder.tvPraiseListContent.setText(list.get(position).getContent());
            //日期
            holder.tvCommentTime2.setText(list.get(position).getCreated_at());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long time = Calendar.getInstance().getTimeInMillis();
                    // lastTime is static, so both row kinds share one cooldown. A tap counts only
                    // if strictly more than MIN_CLICK_TIME ms have passed since the last accepted
                    // one; a tap exactly MIN_CLICK_TIME later is dropped.
                    if (time - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
                        forbidClickListener.lastTime = time;
                        TopicDetailsActivity.show((Activity) context, list.get(position).getLink_id());
                    }
                }
            });
        } else {
            // Shows the first section and hides the second, so a holder last used for a sub_type
            // 29 row switches back.
            holder.lltPraiseList1.setVisibility(View.VISIBLE);
            holder.lltPraiseList2.setVisibility(View.GONE);
            //头像
            if (list.get(position).getMember() != null) {
                holder.tvPraiseListName.setText(list.get(position).getMember().getName());
                Glide.with(context)
                        .load(list.get(position).getMember().getFace())
                        .apply(RequestOptions.circleCropTransform())
                        .into(holder.ivPraiseListImg);
            }
            holder.tvPraiseListNum.setText(list.get(position).getSub_content());
            // Joins content and created_at with two spaces, e.g. "abc" and "10:30" give "abc
            // 10:30".
            holder.tvPraiseListTime.setText(list.get(position).getContent() + "  " + list.get(position).getCreated_at());
            // Loads the item's image through the SimpleDraweeView from the img string.
            holder.ivPraiseListMyImg.setImageURI(list.get(position).getImg());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long time = Calendar.getInstance().getTimeInMillis();
                    if (time - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
                        forbidClickListener.lastTime = time;
                        WorksDetailsActivity.show((Activity) context, list.get(position).getLink_id());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setListBean is
        // called.
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the views of both sections; ButterKnife.bind fills them through
     * MessageCommentAdapter$HeaderHolder_ViewBinding.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_praise_list_img)
        ImageView ivPraiseListImg;
        @BindView(R.id.tv_praise_list_name)
        TextView tvPraiseListName;
        @BindView(R.id.tv_praise_list_num)
        TextView tvPraiseListNum;
        @BindView(R.id.tv_praise_list_time)
        TextView tvPraiseListTime;
        @BindView(R.id.iv_praise_list_my_img)
        SimpleDraweeView ivPraiseListMyImg;
        @BindView(R.id.llt_praise_list1)
        RelativeLayout lltPraiseList1;

        @BindView(R.id.iv_praise_list_img2)
        ImageView ivPraiseListImg2;
        @BindView(R.id.tv_praise_list_name2)
        TextView tvPraiseListName2;
        @BindView(R.id.tv_praise_list_content2)
        ShowAllTextView tvPraiseListContent2;
        @BindView(R.id.tv_oo1)
        TextView tvOo1;
        @BindView(R.id.tv_praise_list_content)
        TextView tvPraiseListContent;
        @BindView(R.id.tv_comment_time2)
        TextView tvCommentTime2;
        @BindView(R.id.llt_praise_list2)
        LinearLayout lltPraiseList2;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * No notify call is made here, so rows already on screen are not redrawn by this call alone.
     */
    public void setListBean(List<TheerMessageBean> list) {
        this.list = list;
    }

    public void addAll(List<TheerMessageBean> list) {
        // start is the old size. With 10 items and 5 added, rows 10 to 14 are reported as
        // inserted. This throws if setListBean was never called, or if the list it received cannot
        // be added to.
        int start = this.list.size();
        this.list.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }
}
