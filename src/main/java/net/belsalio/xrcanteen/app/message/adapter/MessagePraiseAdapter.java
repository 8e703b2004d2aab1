/*
 * Shows praise messages in a RecyclerView, one row per TheerMessageBean, using two view groups
 * inside the same row: sub-type 27 uses the second group and every other sub-type uses the first.
 * For each row it fills in the sender's name and a circular avatar, falling back to the
 * placeholder portrait when no member is attached. It also fills in the message text and time, and
 * in the first group an image from the bean. The list comes from setListBean and grows through
 * addAll.
 */
package net.belsalio.xrcanteen.app.message.adapter;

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
import net.belsalio.xrcanteen.app.text.forbidClickListener;

public class MessagePraiseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TheerMessageBean> list;
    private final Context context;

    public MessagePraiseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_praise_list, parent, false);
        return new HeaderHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final HeaderHolder headerHolder = (HeaderHolder) holder;

        // The second group's name and avatar are reset before the member check, so a recycled row
        // does not keep a previous sender when this bean has no member.
        headerHolder.tvPraiseListName2.setText("");
        Glide.with(context).load(R.mipmap.portrait).apply(RequestOptions.circleCropTransform()).into(headerHolder.ivPraiseListImg2);

        // Both branches set both visibilities, so a recycled row that switches variant shows only
        // the group that matches its bean.
        if (list.get(position).getSub_type() == 27) {
            headerHolder.lltPraiseList1.setVisibility(View.GONE);
            headerHolder.lltPraiseList2.setVisibility(View.VISIBLE);

            if (list.get(position).getMember() != null) {
                headerHolder.tvPraiseListName2.setText(list.get(position).getMember().getName());
                // This second load into the same view replaces the placeholder request with the
                // member's face, cropped to a circle.
                Glide.with(context).load(list.get(position).getMember().getFace()).apply(RequestOptions.circleCropTransform())
                        .into(headerHolder.ivPraiseListImg2);
            }
            headerHolder.tvPraiseListContent.setText(list.get(position).getContent());
            headerHolder.tvPraiseListTime2.setText(list.get(position).getCreated_at());
            headerHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    // The guard compares against the static lastTime shared with the other lists,
                    // so an accepted tap here also delays guarded taps elsewhere.
                    if (currentTime - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
                        forbidClickListener.lastTime = currentTime;
                    }
                }
            });
        } else {
            headerHolder.lltPraiseList1.setVisibility(View.VISIBLE);
            headerHolder.lltPraiseList2.setVisibility(View.GONE);
            // The first group is reset the same way as the second group above, because the reset
            // at the top only covers the second group's views.
            headerHolder.tvPraiseListName.setText("");
            Glide.with(context).load(R.mipmap.portrait).apply(RequestOptions.circleCropTransform()).into(headerHolder.ivPraiseListImg);
            if (list.get(position).getMember() != null) {
                headerHolder.tvPraiseListName.setText(list.get(position).getMember().getName());
                Glide.with(context).load(list.get(position).getMember().getFace()).apply(RequestOptions.circleCropTransform())
                        .into(headerHolder.ivPraiseListImg);
            }

            // In this layout the message content goes into tvPraiseListNum, and the bean's img is
            // loaded into the SimpleDraweeView by URI.
            headerHolder.tvPraiseListNum.setText(list.get(position).getContent());
            headerHolder.tvPraiseListTime.setText(list.get(position).getCreated_at());
            headerHolder.ivPraiseListMyImg.setImageURI(list.get(position).getImg());

            headerHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    if (currentTime - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
                        forbidClickListener.lastTime = currentTime;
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

    public void setListBean(List<TheerMessageBean> list) {
        // Stores the reference without notifying, so the caller must refresh the view afterwards.
        this.list = list;
    }

    public void addAll(List<TheerMessageBean> list) {
        // Requires a prior setListBean with a non-null, modifiable list. For example, 4 existing
        // rows plus 3 new beans reports rows 4 to 6 as inserted.
        int start = this.list.size();
        this.list.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * Inner holder whose thirteen package-visible fields ButterKnife.bind fills from the row view
     * when the holder is created.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_praise_list_img)
        ImageView ivPraiseListImg;
        @BindView(R.id.tv_praise_list_name)
        TextView tvPraiseListName;
        @BindView(R.id.tv_praise_list_num)
        TextView tvPraiseListNum;
        @BindView(R.id.recy_praise_list)
        RecyclerView recyPraiseList;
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
        @BindView(R.id.tv_oo1)
        TextView tvOo1;
        @BindView(R.id.tv_praise_list_content)
        TextView tvPraiseListContent;
        @BindView(R.id.tv_praise_list_time2)
        TextView tvPraiseListTime2;
        @BindView(R.id.llt_praise_list2)
        LinearLayout lltPraiseList2;

        public HeaderHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

}
