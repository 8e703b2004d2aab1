/*
 * Turns a list of goods categories into rows, each showing the category name above a nested
 * GoodsEditListView whose inner adapter lists that category's goods. Before anything is shown,
 * formatAddData puts a placeholder goods bean with id "-1" at the front of every category's goods
 * list, both in the constructor and in setDatas. The placeholder goes into the caller's own beans.
 * The long-click handler from setOnItemLongClick reaches a nested list only when its row is bound,
 * so it must be set before rows are drawn.
 */
package net.belsalio.xrcanteen.app.inventory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.inventory.ui.GoodsEditListView;
import net.belsalio.xrcanteen.bean.goods.GoodsBean;
import net.belsalio.xrcanteen.bean.inventory.GoodsCategoryBean;

public class GoodsListEditAdapter extends BaseAdapter {

    private Context mContext;
    private List<GoodsCategoryBean> datas;
    private GoodsEditListView.OnItemLongClick onItemLongClick;

    public void setOnItemLongClick(GoodsEditListView.OnItemLongClick onItemLongClick) {
        this.onItemLongClick = onItemLongClick;
    }

    public GoodsListEditAdapter(Context mContext, List<GoodsCategoryBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
        formatAddData();
    }

    /**
     * 添加一个添加商品事件到第一个位置
     */
    private void formatAddData() {
        if (datas == null) {
            return;
        }
        for (GoodsCategoryBean goodsCategoryBean : datas) {
            GoodsBean goodsBean = new GoodsBean();
            goodsBean.setId("-1");
            if (goodsCategoryBean.getGoods() == null) {
                goodsCategoryBean.setGoods(new ArrayList<>());
            }
            // Each category gains one entry at index 0, so a category with 3 goods ends with 4 and
            // its real goods move to indexes 1 to 3; a null goods list becomes a list holding only
            // the placeholder.
            goodsCategoryBean.getGoods().add(0, goodsBean);
        }

    }


    public void setDatas(List<GoodsCategoryBean> datas) {
        this.datas = datas;
        // The new list gets its placeholders before the refresh. Passing a list that was already
        // prepared adds a second placeholder to each category.
        formatAddData();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_goods_list_edit, null);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.listview = (GoodsEditListView) convertView.findViewById(R.id.listView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsCategoryBean goodsCategoryBean = datas.get(position);
        holder.tv_title.setText(goodsCategoryBean.getName());
        // A new inner adapter is built on every bind, even for a recycled row, from the category
        // bean and its goods list, which already starts with the placeholder.
        GoodsEditListView.GoodsAdapter adapter = holder.listview.new GoodsAdapter(mContext, datas.get(position), datas.get(position).getGoods());
        // The handler is passed only when set, so a recycled nested list keeps whatever handler it
        // was given before.
        if (onItemLongClick != null) {
            holder.listview.setOnItemLongClick(onItemLongClick);
        }
        holder.listview.setAdapter(adapter);
        return convertView;
    }

    class ViewHolder {
        public TextView tv_title;
        public GoodsEditListView listview;
    }

}
