/*
 * Shows a flat list of goods info beans, one text row per bean showing its name.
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
import net.belsalio.xrcanteen.bean.inventory.GoodsInfoBean;

public class GoodsInfoAdapter extends BaseAdapter {
    private Context mContext;

    /**
     * Kept by reference. getCount and getView read it on every call, so items added to this list
     * appear after the owner calls notifyDataSetChanged.
     */
    private List<GoodsInfoBean> datas;

    public GoodsInfoAdapter(Context context, List<GoodsInfoBean> datas) {
        this.mContext = context;
        this.datas = datas;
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
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        ViewHolder holder;
        if (v == null) {
            holder = new ViewHolder();
            // Inflated without a parent. The title view is looked up once here and reused through
            // the tag on recycled rows.
            v = LayoutInflater.from(mContext).inflate(R.layout.item_goods_info, null);
            holder.tv_title = v.findViewById(R.id.tv_title);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        GoodsInfoBean goodsInfoBean = datas.get(i);
        // The title is set on every bind, so a recycled row shows the current bean's name.
        holder.tv_title.setText(goodsInfoBean.getName());
        return v;
    }

    class ViewHolder {
        public TextView tv_title;
    }
}
