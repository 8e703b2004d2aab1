/*
 * Lists visitors from VisitorsBean items, one layout_visitors_list row each. A row shows the
 * avatar, name, visit route, entry time and leave time. For visits that came through a share link,
 * it also shows the sharer, the fans contributed and the visitors contributed. setListBean hands
 * the data in and addAll grows it. onBindViewHolder rewrites the views of a recycled HeaderHolder
 * from the item at its position.
 */
package net.belsalio.xrcanteen.app.live.adapter;

import android.content.Context;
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

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.live.bean.VisitorsBean;

public class VisitorsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<VisitorsBean> list;
    /**
     * Supplies the scope for Glide's avatar image requests.
     */
    private final Context context;

    public VisitorsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_visitors_list, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HeaderHolder headerHolder = (HeaderHolder) holder;

        Glide.with(context).load(list.get(position).getMember_face())
                .apply(RequestOptions.circleCropTransform()).into(headerHolder.ivNameList);
        headerHolder.tvNameList.setText(list.get(position).getMember_name());
        // Both timestamps must be non-null, because their length is read below.
        String start = list.get(position).getCreated_at();

        String end = list.get(position).getUpdated_at();

        // Drop the leading year and the trailing seconds from full timestamps
        if (start.length()>14){
            // For a 19-character yyyy-MM-dd HH:mm:ss value, subSequence(5, 16) keeps MM-dd HH:mm.
            // Values of 14 characters or fewer are shown unchanged. The cast holds because
            // String.subSequence returns a String.
            start = (String) start.subSequence(5,start.length()-3);
        }

        if (end.length()>14){
            end = (String) end.subSequence(5,end.length()-3);
        }
        // A master member id of 0 gets the platform route label and hides the share details block.
        // Any other id gets the share-link label and shows that block.
        if (list.get(position).getMaster_member_id() == 0) {
            headerHolder.tvTypeList.setText("访问途径：" + "平台");
            headerHolder.llt_no.setVisibility(View.GONE);
        } else {
            headerHolder.tvTypeList.setText("访问途径：" + "分享链接");
            headerHolder.llt_no.setVisibility(View.VISIBLE);
            headerHolder.tvFansNumList.setText("贡献粉丝：" + list.get(position).getFans_count());
            // Status 0 shows a fixed message in place of the visitor count.
            if (list.get(position).getStatus() == 0) {
                headerHolder.tvVisitorsNumList.setText("不足2分钟无访客贡献");
            }else {
                headerHolder.tvVisitorsNumList.setText("贡献访客：" + list.get(position).getCounts());
            }
            // Visibility is set in both branches because a recycled row may still carry the state
            // of an earlier item.
            if (list.get(position).getMaster_member() != null) {
                headerHolder.tvTitleList.setVisibility(View.VISIBLE);
                headerHolder.tvTitleList.setText("分享者：" + list.get(position).getMaster_member().getName());
            } else {
                headerHolder.tvTitleList.setVisibility(View.GONE);
            }

        }
        // The times are set outside the branch, so every row shows them whatever the route.
        headerHolder.tvTimeStarList.setText("访问时间：" + start);
        headerHolder.tvTimeEndList.setText("离开时间：" + end);

    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    public void addAll(List<VisitorsBean> items) {
        // setListBean must have been called first. The new rows are announced from the old size,
        // so 4 existing items and 2 added ones give positions 4 and 5.
        int start = list.size();
        list.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void setListBean(List<VisitorsBean> list) {
        // Stores the caller's list object and does not notify observers.
        this.list = list;
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.llt_no)
        LinearLayout llt_no;
        @BindView(R.id.iv_name_list)
        ImageView ivNameList;
        @BindView(R.id.tv_name_list)
        TextView tvNameList;
        @BindView(R.id.tv_type_list)
        TextView tvTypeList;
        @BindView(R.id.tv_time_star_list)
        TextView tvTimeStarList;
        @BindView(R.id.tv_time_end_list)
        TextView tvTimeEndList;
        @BindView(R.id.tv_title_list)
        TextView tvTitleList;
        @BindView(R.id.tv_visitors_num_list)
        TextView tvVisitorsNumList;
        @BindView(R.id.tv_fans_num_list)
        TextView tvFansNumList;

        public HeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
