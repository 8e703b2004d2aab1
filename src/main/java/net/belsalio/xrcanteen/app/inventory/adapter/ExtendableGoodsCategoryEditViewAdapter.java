/*
 * Feeds an expandable list of goods categories and subcategories in which every data group's child
 * list and the group list itself end with an extra "add" row. The constructor and setDatas pass
 * the list through formatAddData, which appends beans with id "-1". getGroupType and getChildType
 * test that id. getGroupView and getChildView then inflate a different layout per type and bind
 * text and selection only for data rows. Selection lives on the beans: resetGroup clears a group's
 * children, setChildSelected marks one, and the next redraw shows it through isSelected.
 */
package net.belsalio.xrcanteen.app.inventory.adapter;

import android.content.Context;
import android.graphics.Color;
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

/**
 * 这里用了2个视图，一个用来放类型标准数据，一个用来统一放入新增按钮
 */
public class ExtendableGoodsCategoryEditViewAdapter extends BaseExpandableListAdapter {
    /**
     * View type codes handed to the list. They must stay within 0 to 1 because both type-count
     * methods return 2, and the list keeps recycled views per type index.
     */
    private final int ITEM_ADD = 0;
    private final int ITEM_DATA = 1;
    private Context mContext;
    /**
     * Public and changed in place. After formatting it holds the caller's groups plus the add
     * entries, so positions seen by callers include them.
     */
    public List<GoodsCategoryBean> datas;

    public ExtendableGoodsCategoryEditViewAdapter(Context context, List<GoodsCategoryBean> datas) {
        this.mContext = context;
        this.datas = datas;
        // Formatting runs before the list first asks for counts, so getGroupCount already includes
        // the trailing add group.
        formatAddData();
    }

    /*********
     * 格式化数据：在每个组的子栏目末尾以及组列表末尾各放入一条新增项，
     * 以便新增按钮和数据显示在同一列表中
     */
    private void formatAddData() {
        // Null input returns without adding anything.
        if (this.datas == null) {
            return;
        }
        // Works on the caller's list and on each group's own children list, so the add entries are
        // visible to anyone else holding those lists. Each group's children list must be non-null
        // here. Example: groups A(a1, a2) and B(b1) become A(a1, a2, add), B(b1, add), and the
        // group list becomes A, B, add, so getGroupCount returns 3.
        for (GoodsCategoryBean d : this.datas) {
            GoodsCategoryBean goodsCategoryBean = new GoodsCategoryBean();
            goodsCategoryBean.setId("-1");
            // id 为 -1 表示新增按钮
            d.getChildren().add(d.getChildren().size(), goodsCategoryBean);
        }
        // The group-level add entry is appended after the loop, so this method gives it no
        // children of its own.
        GoodsCategoryBean goodsCategoryBean = new GoodsCategoryBean();
        goodsCategoryBean.setId("-1");
        // id 为 -1 表示新增按钮
        this.datas.add(this.datas.size(), goodsCategoryBean);
    }

    /**
     * Replaces the list and formats it before notifying, so the redraw already sees the add rows.
     */
    public void setDatas(List<GoodsCategoryBean> datas) {
        this.datas = datas;
        formatAddData();
        this.notifyDataSetChanged();
    }

    @Override
    public int getGroupType(int groupPosition) {
        // Compares the id string, so every group bean must carry a non-null id; add entries have
        // "-1" and data beans rely on their own id.
        return this.datas.get(groupPosition).getId().equals("-1") ? ITEM_ADD : ITEM_DATA;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        GoodsCategoryBean item = this.datas.get(groupPosition).getChildren().get(childPosition);
        return item.getId().equals("-1") ? ITEM_ADD : ITEM_DATA;
    }

    // 返回视图类型的数量
    @Override
    public int getChildTypeCount() {
        // Must equal the number of distinct values getChildType returns, here ITEM_ADD and
        // ITEM_DATA.
        return 2;
    }

    // 获取视图类型的数量
    @Override
    public int getGroupTypeCount() {
        return 2;
    }

    @Override
    public int getGroupCount() {
        return this.datas.size();
    }

    //获取指定组位置中的子元素个数
    @Override
    public int getChildrenCount(int groupPosition) {
        // A null children list counts as zero rows instead of failing.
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
        // The type is read first because the list only hands back a convertView built earlier for
        // the same type, which keeps the holder cast below consistent with the layout.
        int type = getGroupType(groupPosition);
        GroupViewHolder holder = null;
        if (convertView == null) {
            // Add rows get an empty holder. Its fields stay null and are never read, because
            // binding below runs only for data rows.
            holder = new GroupViewHolder();
            switch (type) {
                case ITEM_ADD:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.extendable_parent_add, parent, false);
                    break;
                case ITEM_DATA:
                    //组视图
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.extendable_parent_item, parent, false);
                    holder.ll_block = convertView.findViewById(R.id.ll_block);
                    holder.tvTitle = convertView.findViewById(R.id.label_group_normal);
                    holder.group_selected = convertView.findViewById(R.id.group_selected);
                    holder.iv_arrow = convertView.findViewById(R.id.iv_arrow);
                    break;
            }
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // Expanded groups get a white block, the visible marker and a down arrow. Collapsed groups
        // get a #f2f2f2 background, a marker hidden with INVISIBLE so its layout space is kept,
        // and a right arrow.
        if (type == ITEM_DATA) {
            holder.tvTitle.setText(datas.get(groupPosition).getName());
            if (isExpanded) {
                holder.ll_block.setBackgroundColor(Color.parseColor("#FFFFFF"));
                holder.group_selected.setVisibility(View.VISIBLE);
                holder.iv_arrow.setText(R.string.icon_arrow_down);
            } else {
                holder.ll_block.setBackgroundColor(Color.parseColor("#f2f2f2"));
                holder.group_selected.setVisibility(View.INVISIBLE);
                holder.iv_arrow.setText(R.string.icon_arrow_right);
            }
        }
        return convertView;
    }

    // 返回子元素
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Same pattern as getGroupView: the type picks the layout, and only data rows are bound.
        int type = getChildType(groupPosition, childPosition);
        ChildViewHolder holder = null;
        if (convertView == null) {
            holder = new ChildViewHolder();
            switch (type) {
                case ITEM_ADD:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.extendable_child_add, parent, false);
                    break;
                case ITEM_DATA:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.extendable_child_item, parent, false);
                    holder.tvTitle = convertView.findViewById(R.id.expand_child);
                    holder.child_selected = convertView.findViewById(R.id.child_selected);
                    holder.ll_select_child_item = convertView.findViewById(R.id.ll_select_child_item);
                    break;
            }
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        if (type == ITEM_DATA) {
            // The marker follows the bean's selected flag. resetGroup and setChildSelected change
            // that flag without notifying, so the list shows the change only after a redraw.
            GoodsCategoryBean item = this.datas.get(groupPosition).getChildren().get(childPosition);
            holder.tvTitle.setText(item.getName());
            if (item.isSelected()) {
                holder.child_selected.setVisibility(View.VISIBLE);
            } else {
                holder.child_selected.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Clears the selected flag on every child of every group, skipping groups without a children
     * list.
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
     * Clears selection in one group only. Calling this before setChildSelected leaves a single
     * selected child in that group.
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
        // Sets the flag without clearing siblings, so single choice depends on calling resetGroup
        // first.
        this.datas.get(groupPosition).getChildren().get(childPosition).setSelected(true);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child, add rows included, is selectable, so child clicks reach the list's listener
        // for both kinds.
        return true;
    }

    /**
     * Holder cached in each group view's tag. ll_block is filled only for data rows and is the
     * part whose background changes. The read-only adapter in this package reuses this holder and
     * leaves ll_block null.
     */
    static class GroupViewHolder {
        TextView tvTitle;
        View group_selected;
        LinearLayout ll_block;
        IconView iv_arrow;
    }

    /**
     * Child holder, also reused by the read-only adapter. ll_select_child_item is looked up but
     * not bound by either adapter.
     */
    static class ChildViewHolder {
        TextView tvTitle;
        View child_selected;
        LinearLayout ll_select_child_item;
    }

}
