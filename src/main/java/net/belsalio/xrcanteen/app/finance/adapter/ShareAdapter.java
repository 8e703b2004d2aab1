/*
 * Renders withdrawal records as rows of a RecyclerView list. The base adapter drives holder
 * creation and binding, and this class supplies the header holder from mHeaderView. The status
 * picks which of two blocks is shown: statuses 0 and 1 show the status block with a label, and
 * every other status shows the other block. The amount and creation time are set on every row.
 */
package net.belsalio.xrcanteen.app.finance.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.UserWithdrawBean;
import net.belsalio.xrcanteen.utils.DateUtils;

public class ShareAdapter extends BaseRecyclerAdapter<UserWithdrawBean> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    public ShareAdapter(Activity context, int display_mode) {
        super(context, display_mode);
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ArticleViewHolder(mInflater.inflate(R.layout.item_list_share, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder viewHolder, UserWithdrawBean item, int pos) {

        ShareAdapter.ArticleViewHolder vh = (ShareAdapter.ArticleViewHolder) viewHolder;

        // Every branch sets both blocks and the label text, so a recycled holder never keeps state
        // from its previous item. Status 2, for example, falls to the last branch, which clears
        // the label and hides the status block.
        if(item.getStatus()==0){
            vh.ll_block.setVisibility(View.GONE);
            vh.ll_status_block.setVisibility(View.VISIBLE);
            vh.tv_status.setText("无效");
        }else{
            if(item.getStatus()==1){
                vh.ll_block.setVisibility(View.GONE);
                vh.ll_status_block.setVisibility(View.VISIBLE);
                vh.tv_status.setText("审核中...");
            }else{
                vh.ll_block.setVisibility(View.VISIBLE);
                vh.ll_status_block.setVisibility(View.GONE);
                vh.tv_status.setText("");
            }
        }

        // The amount gets a plus sign and no currency unit, unlike the invite rows.
        vh.tv_price.setText(String.format("+ %s", item.getAmount()));
        vh.tv_time.setText(String.format("%s", DateUtils.format(item.getCreated_at(),"yyyy.MM.dd HH:mm:ss")));
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        return new HeaderViewHolder(mHeaderView);
    }


    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) { }

    private static class ArticleViewHolder extends RecyclerView.ViewHolder{

        TextView  tv_time,tv_price,tv_status;
        /**
         * After each bind, exactly one of these two blocks is visible.
         */
        LinearLayout ll_status_block,ll_block;

        ArticleViewHolder(View itemview) {
            super(itemview);
            ll_status_block = itemview.findViewById(R.id.ll_status_block);
            ll_block = itemview.findViewById(R.id.ll_block);
            tv_time = itemview.findViewById(R.id.tv_time);
            tv_price = itemview.findViewById(R.id.tv_price);
            tv_status = itemview.findViewById(R.id.tv_status);
        }
    }

}
