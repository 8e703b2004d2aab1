/*
 * Renders withdrawal records as RecyclerView rows. The base adapter drives holder creation and
 * binding, and this class supplies the header holder from mHeaderView. Each row shows the creation
 * time, the amount with a plus sign, and a scene label.
 */
package net.belsalio.xrcanteen.app.finance.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.UserWithdrawBean;
import net.belsalio.xrcanteen.utils.DateUtils;

public class WithdrawAdapter extends BaseRecyclerAdapter<UserWithdrawBean> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    public WithdrawAdapter(Activity context, int display_mode) {
        super(context, display_mode);
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ArticleViewHolder(mInflater.inflate(R.layout.item_list_withdraw, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder viewHolder, UserWithdrawBean item, int pos) {

        ArticleViewHolder vh = (ArticleViewHolder) viewHolder;

        vh.tv_time.setText(String.format("%s", DateUtils.format(item.getCreated_at(),"yyyy.MM.dd HH:mm:ss")));

        vh.tv_price.setText(String.format("+ %s",item.getAmount()));

        // Scene 1 gets the first label. Every other scene value, including 0 or an unknown code,
        // gets the second label.
        if(item.getScene()==1){
            vh.tv_scene.setText("新邀请商户提现");
        }else{
            vh.tv_scene.setText("年度分红提现");
        }



       }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // Wraps the mHeaderView held by the base adapter, which is set up by the callback
        // registered in the constructor.
        return new HeaderViewHolder(mHeaderView);
    }


    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) { }

    private static class ArticleViewHolder extends RecyclerView.ViewHolder{

        TextView  tv_time,tv_price,tv_scene;

        ArticleViewHolder(View itemview) {
            super(itemview);
            tv_time = itemview.findViewById(R.id.tv_time);
            tv_price = itemview.findViewById(R.id.tv_price);
            tv_scene = itemview.findViewById(R.id.tv_scene);
        }
    }

}
