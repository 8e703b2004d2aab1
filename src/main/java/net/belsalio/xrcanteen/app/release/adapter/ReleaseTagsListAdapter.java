/*
 * Renders each ListBean as a full-width TextView tag whose colours follow its type flag, and
 * changes that flag on click. In single mode a click marks only the clicked bean; in multiple mode
 * it flips only that bean. Every click rebinds all rows through notifyDataSetChanged.
 */
package net.belsalio.xrcanteen.app.release.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.belsalio.xrcanteen.app.release.bean.TagsListBean;

/**
 * 一组标签，单选：点一个标签选中它，同组其余的取消（选中记在 ListBean.type 上）
 */
public class ReleaseTagsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /** 可多选时点一下只切换该标签 */
    protected boolean multiple;
    /**
     * Shared with the caller; clicks change the beans' type flags in place.
     */
    private List<TagsListBean.ListBean> list;

    public ReleaseTagsListAdapter(Context context) {
        this.context = context;
    }

    public void setListBean(List<TagsListBean.ListBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tag = new TextView(context);
        tag.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tag.setGravity(Gravity.CENTER);
        tag.setPadding(0, 24, 0, 24);
        return new RecyclerView.ViewHolder(tag) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final TagsListBean.ListBean bean = list.get(position);
        TextView tag = (TextView) holder.itemView;
        tag.setText(bean.getName());
        // The view's selected state mirrors type, so state-based drawables can follow it.
        tag.setSelected(bean.isType());
        tag.setTextColor(bean.isType() ? Color.WHITE : Color.parseColor("#333333"));
        tag.setBackgroundColor(bean.isType() ? Color.parseColor("#FF6A3D") : Color.parseColor("#EEEEEE"));
        tag.setOnClickListener(v -> {
            if (multiple) {
                // Clicking a selected tag deselects it.
                bean.setType(!bean.isType());
            } else {
                for (TagsListBean.ListBean other : list) {
                    // Compared by reference. Clicking the tag that is already selected keeps it
                    // selected.
                    other.setType(other == bean);
                }
            }
            // Refreshes every row because one click can change several of them.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
