/*
 * Shows a list of backup records in a RecyclerView with a header row. The base adapter builds and
 * binds each BackupBean row through the two default-holder hooks. Because the constructor
 * registers this adapter as its own header callback, the header hooks here supply a holder that
 * wraps the base class's mHeaderView.
 */
package net.belsalio.xrcanteen.app.store.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.BackupBean;
import net.belsalio.xrcanteen.utils.DateUtils;

public class BackupAdapter extends BaseRecyclerAdapter<BackupBean> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {
    public BackupAdapter(Context context, int mode) {
        super(context, mode);
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new OneViewHolder(mInflater.inflate(R.layout.item_backup,parent,false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, BackupBean item, int position) {
        OneViewHolder viewHolder = (OneViewHolder) holder;
        viewHolder.tv_name.setText(item.getName());
        // A count of 12 renders as "(12条数据)", meaning 12 records. The next line formats created_at
        // as year, month and day after the backup-time label.
        viewHolder.tv_count.setText(String.format("(%s条数据)",item.getCount()));
        viewHolder.tv_time.setText(String.format("备份时间：%s", DateUtils.format(item.getCreated_at(),"yyyy年MM月dd日")));

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        return new BaseRecyclerAdapter.HeaderViewHolder(mHeaderView);
    }

    /**
     * Left empty, so the header view is shown as supplied and nothing is bound per position.
     */
    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Looks up the row's text views once per inflated item, so binding only has to set text.
     */
    private static class OneViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name,tv_count,tv_time,tv_status;

        OneViewHolder(View view) {
            super(view);
            tv_name= view.findViewById(R.id.tv_name);
            tv_count= view.findViewById(R.id.tv_count);
            tv_time= view.findViewById(R.id.tv_time);
            tv_status= view.findViewById(R.id.tv_status);
        }
    }
}
