/*
 * Shows a list of comments, one row each with an avatar, a name, a short time and the comment
 * text. The avatar and name come from the comment's member when one is present and otherwise from
 * its user. Tapping a row passes the comment id and that same name to OnItemSelectListener.
 * setListBean replaces the list without notifying the adapter. addAll appends to the stored list
 * and announces only the new range, so setListBean must first be given a list that can grow.
 */
package net.belsalio.xrcanteen.app.newreservationorder.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.app.trialer.bean.CommentBean;

public class OrderDetailContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private List<CommentBean> list;
    /**
     * This listener must be set before any row is tapped, because the click handler calls it
     * directly.
     */
    private OnItemSelectListener onItemSelectListener;

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    public OrderDetailContentAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_content_order_list,parent,false);

        return new HeaderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        HeaderHolder headerHolder= (HeaderHolder) holder;
        // 评论者头像照片
        if (list.get(position).getMember() != null) {
            // The avatar address is built from the member id with a square suffix, then cropped to
            // a circle.
            String headUrl = "https://www1.canteen-media.example//resources/avatar/" + list.get(position).getMember().getId() + "/square";
            Glide.with(context).load(headUrl).apply(RequestOptions.circleCropTransform())
                    .into(headerHolder.ivNameCommentReservatOrderList);
            headerHolder.tvNameCommentReservatOrderList.setText(list.get(position).getMember().getName());
        } else {
            // This is the fallback when there is no member, so such a comment must carry a user,
            // whose nick is shown as the name.
            String headUrl = "https://www1.canteen-media.example//resources/avataruser/" + list.get(position).getUser().getId() + "/square";
            Glide.with(context).load(headUrl).apply(RequestOptions.circleCropTransform())
                    .into(headerHolder.ivNameCommentReservatOrderList);
            headerHolder.tvNameCommentReservatOrderList.setText(list.get(position).getUser().getNick());
        }
        // Keeps the eleven characters at indexes 5 to 15, so a timestamp shorter than 16
        // characters throws StringIndexOutOfBoundsException. For example, text shaped yyyy-MM-dd
        // HH:mm:ss becomes MM-dd HH:mm.
        headerHolder.tvTimeCommentReservatOrderList.setText(list.get(position).getCreated_at().substring(5,16));
        headerHolder.tvCommentCommentReservatOrderList.setText(list.get(position).getContent());
        headerHolder.itemView.setOnClickListener(new forbidClickListener() {
            @Override
            protected void forbidClick(View view) {
                // Makes the same member-or-user choice as the display above, so the name reported
                // matches the one shown in the row.
                if (list.get(position).getMember()!=null){
                    onItemSelectListener.onSelect(list.get(position).getId(),list.get(position).getMember().getName());
                }else {
                    onItemSelectListener.onSelect(list.get(position).getId(),list.get(position).getUser().getNick());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is null until setListBean is called, which yields an empty view.
        if(list==null){
            return 0;
        }else {
            return list.size();
        }
    }

    public void setListBean(List<CommentBean> list) {
        this.list=list;
    }

    /**
     * The old size becomes the first inserted index. For example, with 10 rows and 5 new comments,
     * notifyItemRangeInserted(10, 5) binds only rows 10 to 14 and leaves existing rows alone.
     */
    public void addAll(List<CommentBean> list){
        int start = this.list.size();
        this.list.addAll(list);
        notifyItemRangeInserted(start,list.size());
    }

    /**
     * Receives the tapped comment's id and the name shown on its row.
     */
    public interface OnItemSelectListener{
        void onSelect(int id,String name);
    }

    /**
     * The annotated fields are filled by ButterKnife.bind in the constructor, through the matching
     * binding class.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_name_comment_reservat_order_list)
        ImageView ivNameCommentReservatOrderList;
        @BindView(R.id.tv_name_comment_reservat_order_list)
        TextView tvNameCommentReservatOrderList;
        @BindView(R.id.tv_time_comment_reservat_order_list)
        TextView tvTimeCommentReservatOrderList;
        @BindView(R.id.tv_comment_comment_reservat_order_list)
        TextView tvCommentCommentReservatOrderList;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
