/*
 * Lists goods categories as rows, each holding the category title and a nested goods list for that
 * category. getView binds the name and builds a fresh GoodsListView.GoodsAdapter from the category
 * and its goods. The nested list therefore shows the current row's data whenever a row is bound.
 */
package net.belsalio.xrcanteen.app.inventory.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.inventory.activity.GoodsBuyActivity;
import net.belsalio.xrcanteen.app.inventory.ui.GoodsListView;
import net.belsalio.xrcanteen.bean.inventory.GoodsCategoryBean;

public class GoodsBuyListAdapter extends BaseAdapter {
    private GoodsBuyActivity mContext;

    private List<GoodsCategoryBean> datas;

    public GoodsBuyListAdapter(Activity context, List<GoodsCategoryBean> datas) {
        // The cast means the constructor accepts only a GoodsBuyActivity; any other Activity
        // throws ClassCastException.
        this.mContext = (GoodsBuyActivity) context;
        this.datas = datas;
    }

    public void setDatas(List<GoodsCategoryBean> datas) {
        this.datas = datas;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        ViewHolder holder;
        if (v == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the root's layout parameters from the XML are not
            // resolved against the list.
            v = LayoutInflater.from(mContext).inflate(R.layout.buy_item_goods, null);
            holder.tv_title = v.findViewById(R.id.tv_title);
            holder.listview = v.findViewById(R.id.listView);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        GoodsCategoryBean goodsCategoryBean = datas.get(i);
        holder.tv_title.setText(goodsCategoryBean.getName());

        // GoodsAdapter is an inner class of GoodsListView, so it is created through the holder's
        // view instance. A new one is set on every bind, replacing whatever a recycled row showed
        // before.
        final GoodsListView.GoodsAdapter adapter = holder.listview.new GoodsAdapter(mContext, datas.get(i), datas.get(i).getGoods());
        holder.listview.setAdapter(adapter);
        return v;
    }

    class ViewHolder {
        public TextView tv_title;
        public GoodsListView listview;
    }
}
