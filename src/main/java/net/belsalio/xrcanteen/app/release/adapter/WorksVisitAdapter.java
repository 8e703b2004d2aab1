/*
 * Shows visit records. Each row has the visitor's avatar and name, a shortened time, and whether
 * the visit came through a shared link or the platform. For shared visits it also shows who shared
 * the link and how many views that share brought in, inside lltNo, which is hidden for platform
 * visits. The list is supplied through setListBean and then grown with addAll or shrunk with
 * removeItem.
 */
package net.belsalio.xrcanteen.app.release.adapter;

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
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.newreservationorder.adapter.Reservat1OrderAdapter;
import net.belsalio.xrcanteen.app.release.bean.WorksVisitBean;

/**
 * Lists visit records. The list stays null until setListBean is called, so addAll and
 * removeItem need it set first.
 */
public class WorksVisitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private String created_at = "";
    private List<WorksVisitBean> list;

    public WorksVisitAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stored by setOnTrialerClickListener. Its type is the interface from Reservat1OrderAdapter,
     * not the OnTrialerClickListener declared in this class.
     */
    private Reservat1OrderAdapter.OnTrialerClickListener onTrialerClickListener;

    public void setOnTrialerClickListener(Reservat1OrderAdapter.OnTrialerClickListener onTrialerClickListener) {
        this.onTrialerClickListener = onTrialerClickListener;
    }

    /**
     * Removes the item from the shared list, then calls notifyDataSetChanged, so every visible row
     * is rebound, not only the ones after the removed position.
     */
    public void removeItem(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_works_visit, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final HeaderHolder headerHolder = (HeaderHolder) holder;
        // When a member is present, the avatar is loaded from an address built from the member id.
        // Otherwise the pending Glide load is cleared and the image and name are blanked, so a
        // recycled row does not show the previous visitor.
        if (list.get(position).getMember() != null) {
            String urlPath = "https://www1.canteen-service.example//resources/avatar/" + list.get(position).getMember().getId() + "/square";
            Glide.with(context)
                    .load(urlPath)
                    .apply(RequestOptions.circleCropTransform())
                    .into(headerHolder.ivNameList);
            headerHolder.tvNameList.setText(list.get(position).getMember().getName());
        } else {
            Glide.with(context).clear(headerHolder.ivNameList);
            headerHolder.ivNameList.setImageDrawable(null);
            headerHolder.tvNameList.setText("");
        }
        if (list.get(position).getCreated_at() != null) {
            // Shows the eleven characters at indexes 5 to 15, so a non-null created_at must be at
            // least 16 characters long.
            headerHolder.tvTimeStarList.setText(list.get(position).getCreated_at().substring(5, 16));
        }
        if (list.get(position).getShare() != null) {
            headerHolder.tvTypeList.setText("浏览途径：分享链接");
            headerHolder.lltNo.setVisibility(View.VISIBLE);
            // The sharer label uses the share's user nick when a user is present, and falls back
            // to the share's member name otherwise.
            if (list.get(position).getShare().getUser() != null) {
                headerHolder.tvTitleList.setText("分享者：" + list.get(position).getShare().getUser().getNick());
            } else {
                headerHolder.tvTitleList.setText("分享者：" + list.get(position).getShare().getMember().getName());
            }
            headerHolder.tvVisitorsNumList.setText("贡献浏览量: " + list.get(position).getShare().getDmbrowses());
        } else {
            headerHolder.tvTypeList.setText("浏览途径：平台");
            headerHolder.lltNo.setVisibility(View.GONE);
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

    public void addAll(List<WorksVisitBean> data) {
        // The start index is the old size. Example: 10 rows plus 5 new ones notify an insertion of
        // 5 items at position 10, so existing rows are not rebound.
        int start = list.size();
        list.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void setListBean(List<WorksVisitBean> list) {
        // The list is stored, not copied, so addAll and removeItem change the caller's list. No
        // notify happens here.
        this.list = list;
    }


    /**
     * Declares a callback that takes a type, a position and a date string.
     */
    public interface OnTrialerClickListener {
        void onTrialerClick(int type, int position, String date);
    }




    public class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_name_list)
        ImageView ivNameList;
        @BindView(R.id.tv_name_list)
        TextView tvNameList;
        @BindView(R.id.tv_time_star_list)
        TextView tvTimeStarList;
        @BindView(R.id.tv_type_list)
        TextView tvTypeList;
        @BindView(R.id.tv_title_list)
        TextView tvTitleList;
        @BindView(R.id.tv_visitors_num_list)
        TextView tvVisitorsNumList;
        @BindView(R.id.llt_no)
        LinearLayout lltNo;

        public HeaderHolder(View view) {
            super(view);
            // Fills the annotated fields through WorksVisitAdapter$HeaderHolder_ViewBinding, which
            // is why those fields are package-visible rather than private.
            ButterKnife.bind(this, view);
        }
    }


}
