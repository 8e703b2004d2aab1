/*
 * Shows a two-sided conversation in a RecyclerView. setList supplies the messages together with
 * the other side's portrait (face) and the id each message's to_id is compared against.
 * onBindViewHolder hides all four portrait views, then shows one side's pair and loads face or the
 * current user's portrait from AccountHelper. The message time is formatted from epoch seconds.
 * addFirst inserts at the head without notifying, while addAll appends and refreshes every row.
 */
package net.belsalio.xrcanteen.app.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.message.bean.MessageDialogusListBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.utils.DateUtils;

public class MessageDialogusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Public, so callers may read or change it directly; it is null until setList runs.
     */
    public List<MessageDialogusListBean> list;
    /**
     * Portrait loaded on rows whose to_id differs from name_id.
     */
    private String face;
    /**
     * Compared as a string with each row's to_id; if it is null, no row matches and every row
     * takes the face side.
     */
    private String name_id;

    public MessageDialogusAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.layout_dialogue_list, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {
        final HeaderHolder holder = ((HeaderHolder) holder1);
        // Holders are reused, so all four views are hidden before one pair is shown; otherwise a
        // recycled row could show both sides.
        holder.ivDialogueName1.setVisibility(View.GONE);
        holder.ivDialogueName2.setVisibility(View.GONE);
        holder.ivNoDialogue1.setVisibility(View.GONE);
        holder.ivNoDialogue2.setVisibility(View.GONE);
        //时间日期处理
        long time = Long.parseLong(list.get(position).getCreated_at());
        // created_at is in seconds and multiplied into milliseconds, e.g. "90" becomes 90000 ms. A
        // non-numeric value makes Long.parseLong throw NumberFormatException.
        Date d1 = new java.util.Date(time * 1000L);
        holder.tvDialogueTime.setText(DateUtils.format(d1, "MM月dd日 HH:mm"));
        //评论内容
        holder.tvDialogueComment.setText(list.get(position).getMessages());
        //接收方是对方说明是自己发的，否则是自己收到的
        String toId = list.get(position).getTo_id() + "";
        // to_id becomes a string by concatenation so it can be compared with name_id.
        if (!toId.equals(name_id)) {
            holder.tvDialogueComment.setBackgroundResource(R.drawable.shape_4_8_e8e8);
            holder.spacer1.setVisibility(View.GONE);
            holder.ivDialogueName1.setVisibility(View.VISIBLE);
            holder.ivNoDialogue1.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(face)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                    .into(holder.ivDialogueName1);
        } else {
            holder.tvDialogueComment.setBackgroundResource(R.drawable.shape_4_8_95ed);
            holder.spacer1.setVisibility(View.VISIBLE);
            holder.ivDialogueName2.setVisibility(View.VISIBLE);
            holder.ivNoDialogue2.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(AccountHelper.getUser().getPortrait())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                    .into(holder.ivDialogueName2);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_dialogue_time)
        TextView tvDialogueTime;
        @BindView(R.id.iv_dialogue_name1)
        ImageView ivDialogueName1;
        @BindView(R.id.iv_no_dialogue1)
        ImageView ivNoDialogue1;
        @BindView(R.id.iv_no_dialogue2)
        ImageView ivNoDialogue2;
        @BindView(R.id.iv_dialogue_name2)
        ImageView ivDialogueName2;
        @BindView(R.id.tv_dialogue_comment)
        TextView tvDialogueComment;
        @BindView(R.id.spacer1)
        Space spacer1;

        /**
         * ButterKnife.bind fills the fields through
         * MessageDialogusAdapter$HeaderHolder_ViewBinding.
         */
        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * All three values are replaced together, but nothing is notified, so rows already shown keep
     * their old content.
     */
    public void setList(List<MessageDialogusListBean> list, String face, String name_id) {
        this.list = list;
        this.face = face;
        this.name_id = name_id;
    }

    /**
     * The bean is wrapped in a one-item list and inserted at index 0, shifting every existing row
     * down by one; the RecyclerView is not told here.
     */
    public void addFirst(MessageDialogusListBean bean) {
        List<MessageDialogusListBean> list = new ArrayList<>();
        list.add(0, bean);
        this.list.addAll(0, list);
    }

    public void addAll(List<MessageDialogusListBean> infosList) {
        // Appends to the list from setList, so it throws if setList was never called, then redraws
        // all rows.
        list.addAll(infosList);
        notifyDataSetChanged();
    }
}
