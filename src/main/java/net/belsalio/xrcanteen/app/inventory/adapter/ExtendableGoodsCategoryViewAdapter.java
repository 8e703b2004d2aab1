/*
 * Shows goods categories and subcategories in an expandable list without any add rows, using one
 * group layout and one child layout. Both are bound from the bean list the caller passes in. Views
 * cache their widgets in the holder classes nested in ExtendableGoodsCategoryEditViewAdapter, and
 * each child's marker follows the bean's selected flag. resetGroup and setChildSelected change
 * those flags on the beans themselves, so selection state is shared with anything else holding the
 * list.
 */
package net.belsalio.xrcanteen.app.inventory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.bean.inventory.GoodsCategoryBean;
import net.belsalio.xrcanteen.ui.IconView;

public class ExtendableGoodsCategoryViewAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Held by reference and not copied. setDatas swaps it and redraws.
     */
    public List<GoodsCategoryBean> datas;

    public ExtendableGoodsCategoryViewAdapter(Context context, List<GoodsCategoryBean> datas) {
        this.mContext = context;
        // Unlike the edit adapter, the list is used as given, with no add entries appended.
        this.datas = datas;
    }

    public void setDatas(List<GoodsCategoryBean> datas) {
        this.datas = datas;
        this.notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return this.datas.size();
    }

    @Override
    public int getChildTypeCount() {
        // A single child layout, so every recycled child view carries the same holder type.
        return 1;
    }

    //获取指定组位置中的子元素个数
    @Override
    public int getChildrenCount(int groupPosition) {
        // A null children list counts as zero rows.
        if (this.datas.get(groupPosition).getChildren() == null) {
            return 0;
        }
        return this.datas.get(groupPosition).getChildren().size();
    }

    //获取指定组位置处的数据对象
    @Override
    public Object getGroup(int groupPosition) {
        return this.datas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null for a group without children. getChildView does not go through this method
        // and reads the list directly.
        if (this.datas.get(groupPosition).getChildren() == null) {
            return null;
        }
        return this.datas.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    //返回组视图
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The holder type comes from the edit adapter, whose class has an extra ll_block field.
        // That field stays null here because this adapter never changes the group background.
        ExtendableGoodsCategoryEditViewAdapter.GroupViewHolder holder = null;
        if (convertView == null) {
            holder = new ExtendableGoodsCategoryEditViewAdapter.GroupViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.extendable_parent_item, parent, false);
            holder.tvTitle = convertView.findViewById(R.id.label_group_normal);
            holder.group_selected = convertView.findViewById(R.id.group_selected);
            holder.iv_arrow = convertView.findViewById(R.id.iv_arrow);
            convertView.setTag(holder);
        } else {
            holder = (ExtendableGoodsCategoryEditViewAdapter.GroupViewHolder) convertView.getTag();
        }
        // The title is set on every bind, so a recycled view never keeps another group's name.
        holder.tvTitle.setText(datas.get(groupPosition).getName());

        // Expanded groups show the marker and a down arrow. Collapsed groups hide the marker with
        // INVISIBLE, which keeps its layout space, and show a right arrow.
        if (isExpanded) {
            holder.group_selected.setVisibility(View.VISIBLE);
            holder.iv_arrow.setText(R.string.icon_arrow_down);
        } else {
            holder.group_selected.setVisibility(View.INVISIBLE);
            holder.iv_arrow.setText(R.string.icon_arrow_right);
        }
        return convertView;
    }

    // 返回子元素
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ExtendableGoodsCategoryEditViewAdapter.ChildViewHolder holder = null;
        if (convertView == null) {
            holder = new ExtendableGoodsCategoryEditViewAdapter.ChildViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.extendable_child_item, parent, false);
            holder.tvTitle = convertView.findViewById(R.id.expand_child);
            holder.child_selected = convertView.findViewById(R.id.child_selected);
            holder.ll_select_child_item = convertView.findViewById(R.id.ll_select_child_item);

            convertView.setTag(holder);
        } else {
            holder = (ExtendableGoodsCategoryEditViewAdapter.ChildViewHolder) convertView.getTag();
        }

        // getChildrenCount returns 0 for a null list, so this line is reached only when the
        // children list exists.
        GoodsCategoryBean item = this.datas.get(groupPosition).getChildren().get(childPosition);
        holder.tvTitle.setText(item.getName());
        // Both branches set visibility, so a recycled row never keeps the previous item's marker.
        if (item.isSelected()) {
            holder.child_selected.setVisibility(View.VISIBLE);
        } else {
            holder.child_selected.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * Clears every child's selected flag across all groups, skipping groups without children.
     */
    private void reset() {
        for (GoodsCategoryBean goodsCategoryBean : datas) {
            if (goodsCategoryBean.getChildren() == null) {
                continue;
            }
            for (GoodsCategoryBean child : goodsCategoryBean.getChildren()) {
                child.setSelected(false);
            }
        }
    }

    /**
     * Clears selection in one group. Call it before setChildSelected to keep a single selected
     * child there.
     */
    public void resetGroup(int groupPosition) {
        if (datas.get(groupPosition).getChildren() == null) {
            return;
        }
        for (GoodsCategoryBean child : datas.get(groupPosition).getChildren()) {
            child.setSelected(false);
        }
    }

    public void setChildSelected(int groupPosition, int childPosition) {
        // Only sets the flag; the marker changes at the next redraw of that row.
        this.datas.get(groupPosition).getChildren().get(childPosition).setSelected(true);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class GroupViewHolder {
        TextView tvTitle;
        View group_selected;
        IconView iv_arrow;
    }

    static class ChildViewHolder {
        TextView tvTitle;
        View child_selected;
        LinearLayout ll_select_child_item;
    }

    @Override
    public int getGroupTypeCount() {
        // The inherited getGroupType returns 0, which stays within this count of 1.
        return 1;
    }
}
