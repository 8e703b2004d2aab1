/*
 * Shows goods categories as rows, each a title above a nested MyListView filled by a
 * GoodsListAdapter over that category's goods. Unlike the edit adapter, it leaves the category
 * beans unchanged. The confirm listener stored by setListener is handed to each nested adapter
 * when its row is bound, so a listener set later reaches only rows bound after that.
 */
package net.belsalio.xrcanteen.app.inventory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.inventory.dialog.InStorageDialog;
import net.belsalio.xrcanteen.app.inventory.ui.GoodsEditListView;
import net.belsalio.xrcanteen.bean.inventory.GoodsCategoryBean;
import net.belsalio.xrcanteen.ui.MyListView;

public class GoodsListViewAdapter extends BaseAdapter {

    private Context mContext;

    private List<GoodsCategoryBean> datas;
    private InStorageDialog.OnConfirmDialogListener listener;
    private GoodsEditListView.OnItemLongClick onItemLongClick;

    public void setListener(InStorageDialog.OnConfirmDialogListener listener) {
        this.listener = listener;
    }


    public void setOnItemLongClick(GoodsEditListView.OnItemLongClick onItemLongClick) {
        this.onItemLongClick = onItemLongClick;
    }

    public GoodsListViewAdapter(Context mContext, List<GoodsCategoryBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }


    /**
     * Only the reference is replaced before the refresh. A null list makes getCount throw a
     * NullPointerException on the next layout pass.
     */
    public void setDatas(List<GoodsCategoryBean> datas) {
        this.datas = datas;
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
                    R.layout.item_goods_list, null);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.listview = (MyListView) convertView.findViewById(R.id.listView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsCategoryBean goodsCategoryBean = datas.get(position);
        holder.tv_title.setText(goodsCategoryBean.getName());
        // A new inner adapter is made on every bind, so a recycled row never keeps the goods of
        // the category it showed before.
        GoodsListAdapter goodsListAdapter = new GoodsListAdapter(mContext);
        if (goodsCategoryBean.getGoods() != null) {
            goodsListAdapter.setDataSource(goodsCategoryBean.getGoods());
            holder.listview.setAdapter(goodsListAdapter);
            // The listener may still be null here if setListener was never called.
            goodsListAdapter.setListener(listener);
        } else {
            // A category with null goods clears the nested adapter, so a recycled row stops
            // showing the previous category's goods.
            holder.listview.setAdapter(null);
        }
        return convertView;
    }

    class ViewHolder {
        public TextView tv_title;
        public MyListView listview;
    }

}
