/*
 * Lists material-use records. Each row shows the record's creation time, the number of detail
 * entries it holds, and a nested MyListView that displays those entries through
 * GoodsInfoSubAdapter. Header rows come from the base adapter's shared header view, and the header
 * bind hook does nothing.
 */
package net.belsalio.xrcanteen.app.inventory.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.GoodsUseBean;
import net.belsalio.xrcanteen.bean.GoodsUseDetailBean;
import net.belsalio.xrcanteen.ui.MyListView;
import net.belsalio.xrcanteen.utils.DateUtils;

public class GoodsUseAdapter extends BaseRecyclerAdapter<GoodsUseBean> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    public GoodsUseAdapter(Context context, int mode) {
        super(context, mode);
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_list_goods_use, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, GoodsUseBean bean, int position) {
        ViewHolder vholder = (ViewHolder) holder;
        // The pattern gives a dot-separated date followed by a 24-hour time with seconds.
        vholder.tv_time.setText(String.format("领料时间：%s", DateUtils.format(bean.getCreated_at(), "yyyy.MM.dd HH:mm:ss")));
        // Counts detail entries, not their quantities; a record with three entries shows "共计:3类".
        vholder.tv_count.setText(String.format("共计:%s类", bean.getGoods_use_detail().size()));

        List<GoodsUseDetailBean> list = bean.getGoods_use_detail();

        // A new sub-adapter is built on each bind because this holder may be recycled for another
        // record, and setAdapter replaces the previous one.
        GoodsInfoSubAdapter adapter = new GoodsInfoSubAdapter(mContext, R.layout.listview_item_sub_goods_info, list);
        vholder.myListView.setAdapter(adapter);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(final ViewGroup parent) {
        return new BaseRecyclerAdapter.HeaderViewHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(final RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * Keeps references to the time and count labels and the nested list for reuse across binds.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_time;
        TextView tv_count;
        MyListView myListView;

        ViewHolder(View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_count = itemView.findViewById(R.id.tv_count);
            myListView = itemView.findViewById(R.id.myListView);
        }
    }

}
