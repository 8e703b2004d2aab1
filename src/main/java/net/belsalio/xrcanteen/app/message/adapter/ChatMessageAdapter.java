/*
 * Feeds a RecyclerView from a caller-owned list of TheerMessageBean with a single row type, so
 * every holder is a HeaderHolder. The list is handed over by reference in setListBean and extended
 * in place by addAll, which announces only the appended range. onBindViewHolder copies the bean's
 * member face and name, content, created_at and is_read into the row and gives the row a click
 * that opens the dialogue screen for that bean.
 */
package net.belsalio.xrcanteen.app.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.Date;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.message.activity.MessageDialogueActivity;
import net.belsalio.xrcanteen.app.message.bean.TheerMessageBean;
import net.belsalio.xrcanteen.utils.DateUtils;

/**
 * Adapter over TheerMessageBean conversation rows, each inflated from layout_chat_message: the
 * other party's face and nick, the last message and its time, and 未读 while some is unread. A
 * row opens the conversation with that party (link_id).
 */
public class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setListBean runs; getItemCount copes with that, but addAll needs a list to be set
     * first.
     */
    private List<TheerMessageBean> messageBeanList;
    private final Context context;

    public ChatMessageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; passing parent still
        // applies its layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_chat_message, parent, false);
        return new HeaderHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        HeaderHolder holder2 = (HeaderHolder) holder;
        // final so the click lambda below keeps the bean bound at this position even after the
        // holder is recycled and rebound.
        final TheerMessageBean bean = messageBeanList.get(position);
        Glide.with(context).load(bean.getMember().getFace()).into(holder2.ivNameChatList);
        holder2.tvNameChatList.setText(bean.getMember().getName());
        // created_at is Unix seconds as a string, scaled to milliseconds with a long multiply:
        // "1700000000" becomes 1700000000000 ms. A non-numeric string throws NumberFormatException
        // here.
        holder2.tvTimeChatList.setText(DateUtils.format(new Date(Long.parseLong(bean.getCreated_at()) * 1000L), "MM月dd日 HH:mm"));
        holder2.tvContentChatList.setText(bean.getContent());
        // Both branches set visibility because holders are recycled: a row that was unread must be
        // hidden again when reused for a read bean. Only is_read 0 shows the badge.
        holder2.tvNumChatList.setVisibility(bean.getIs_read() == 0 ? View.VISIBLE : View.GONE);
        // getLink_id() fills both the second and fourth arguments of show.
        holder2.itemView.setOnClickListener(v -> MessageDialogueActivity.show(context, bean.getMessage_log_id(), bean.getLink_id(),
                bean.getMember().getFace(), bean.getLink_id(), bean.getMember().getName()));

    }


    @Override
    public int getItemCount() {
        // Reports no rows until a list is supplied.
        if (messageBeanList == null) {
            return 0;
        }
        return messageBeanList.size();
    }

    /**
     * Fields stay package-private so the generated HeaderHolder_ViewBinding can assign them
     * directly.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_name_chat_list)
        ImageView ivNameChatList;
        @BindView(R.id.tv_name_chat_list)
        TextView tvNameChatList;
        @BindView(R.id.tv_time_chat_list)
        TextView tvTimeChatList;
        @BindView(R.id.tv_content_chat_list)
        TextView tvContentChatList;
        @BindView(R.id.tv_num_chat_list)
        TextView tvNumChatList;
        @BindView(R.id.llt_message_two)
        LinearLayout lltMessageTwo;

        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public void setListBean(List<TheerMessageBean> listBean) {
        this.messageBeanList = listBean;
    }

    public void addAll(List<TheerMessageBean> listBean) {
        messageBeanList.addAll(listBean);
        // Start index is the size after appending minus the number appended: 10 rows plus 5 gives
        // an insert at 10 for 5 items, so earlier rows are not rebound.
        notifyItemRangeInserted(messageBeanList.size() - listBean.size(), listBean.size());
    }
}
