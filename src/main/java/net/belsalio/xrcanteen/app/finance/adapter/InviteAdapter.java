/*
 * Renders invite records as rows of a paged RecyclerView list. The base adapter creates holders
 * through onCreateDefaultViewHolder and fills them in onBindDefaultViewHolder. This class
 * registers itself as the header callback, so the header holder wraps the base adapter's
 * mHeaderView. Each row shows the store name, the creation time, the amount and a status label.
 */
package net.belsalio.xrcanteen.app.finance.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.InviteBean;
import net.belsalio.xrcanteen.utils.DateUtils;

public class InviteAdapter extends BaseRecyclerAdapter<InviteBean> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    public InviteAdapter(Activity context, int display_mode) {
        super(context, display_mode);
        // Registers this adapter so that the base adapter calls onCreateHeaderHolder and
        // onBindHeaderHolder below for the header row.
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ArticleViewHolder(mInflater.inflate(R.layout.item_list_invite, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder viewHolder, InviteBean item, int pos) {

        InviteAdapter.ArticleViewHolder vh = (InviteAdapter.ArticleViewHolder) viewHolder;

        // Store name is set only when both the user store and its store are present. A row with
        // either one missing shows an empty store name.
        vh.tv_store_name.setText("");
        if(item.getUser_store()!=null){
            if(item.getUser_store().getStore()!=null){
                vh.tv_store_name.setText(item.getUser_store().getStore().getName());
            }
        }

        // The time uses the pattern yyyy.MM.dd HH:mm:ss. The %s wrapper adds nothing to the
        // formatted text.
        vh.tv_time.setText(String.format("%s", DateUtils.format(item.getCreated_at(),"yyyy.MM.dd HH:mm:ss")));

        vh.tv_price.setText(String.format("+ %s 元",item.getAmount()));
        // Status 2 shows the price in the opaque colour and hides the status label. Any other
        // status shows the label and uses the same colour with alpha 0x34, which is about 20%
        // opaque (52 of 255). Both branches set both visibility and colour because holders are
        // recycled, so a row must overwrite whatever the previous item left.
        if(item.getStatus()==2){
            vh.tv_price.setTextColor(Color.parseColor("#00D5F7"));
            vh.tv_status.setVisibility(View.GONE);
        }else{
            vh.tv_status.setVisibility(View.VISIBLE);
            vh.tv_price.setTextColor(Color.parseColor("#3400D5F7"));
        }

       }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        return new HeaderViewHolder(mHeaderView);
    }


    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) { }

    private static class ArticleViewHolder extends RecyclerView.ViewHolder{

        TextView tv_store_name,tv_time,tv_price,tv_status;

        ArticleViewHolder(View itemview) {
            super(itemview);
            tv_store_name = itemview.findViewById(R.id.tv_store_name);
            tv_time = itemview.findViewById(R.id.tv_time);
            tv_price = itemview.findViewById(R.id.tv_price);
            tv_status = itemview.findViewById(R.id.tv_status);
        }
    }

}
