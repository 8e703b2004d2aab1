/*
 * Binds per-barber order rows into a recycler adapter that can show a header. Each row shows the
 * user's avatar and nick, the finish time, a day header and a value column. The type given to the
 * constructor picks the value column: 1 shows the real price as +X元, and any other value shows the
 * fixed text x 1. The day header is hidden when the row's finish day equals the bean's previous
 * date.
 */
package net.belsalio.xrcanteen.app.datacenter.boss.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.center.sub.BarberOrderItemBean;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.utils.Utils;
import net.belsalio.xrcanteen.widget.PortraitView;

public class RankServiceAdapter extends BaseRecyclerAdapter<BarberOrderItemBean> implements
        BaseRecyclerAdapter.OnLoadingHeaderCallBack {
    /**
     * Read on every bind; it is fixed at construction and has no setter.
     */
    private int type;
    public RankServiceAdapter(Context context, int resId, int type) {
        // resId is passed straight to the superclass as its second argument, the slot the other
        // adapters fill with a mode.
        super(context, resId);
        this.type = type;
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ArticleViewHolder(mInflater.inflate(R.layout.item_date_center_rank_service, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, BarberOrderItemBean entity, int position) {
        final ArticleViewHolder vh = ((ArticleViewHolder) holder);

        // Without a user, the avatar and name are cleared.
        if(entity.getUser() != null){
            vh.iv_myebuy_header.setup(0, "", entity.getUser().getPortrait());
            vh.tv_name.setText(entity.getUser().getNick());
        }else{
            vh.iv_myebuy_header.setup(0, "", "");
            vh.tv_name.setText("");
        }
        vh.tv_time.setText(String.format("完成时间：%s", DateUtils.format(entity.getFinish_time(), "MM.dd HH:mm:ss")));
        if(type == 1){
            vh.tv_price.setText(String.format("+%s元", Utils.formatPrice(entity.getReal_price(), 1)));
        }else{
            // Any type other than 1 writes the constant text x 1, which does not depend on the
            // entity.
            vh.tv_price.setText(String.format("x %s", 1));
        }
        vh.tv_date.setText(DateUtils.format(entity.getFinish_time(), "MM月dd日"));
        // Formats with yyyy-MM-dd to match the previous-date string, so consecutive rows from one
        // day show the header once.
        if(entity.getPrev_date().equals(DateUtils.format(entity.getFinish_time(),"yyyy-MM-dd"))){
            vh.tv_date.setVisibility(View.GONE);
        }else{
            vh.tv_date.setVisibility(View.VISIBLE);
        }
    }

    private static class ArticleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_date;
        TextView tv_time;
        TextView tv_price;
        RelativeLayout main;
        PortraitView iv_myebuy_header;
        ArticleViewHolder(View itemView) {
            super(itemView);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_price = itemView.findViewById(R.id.tv_price);
            main = itemView.findViewById(R.id.main);
            iv_myebuy_header = itemView.findViewById(R.id.iv_myebuy_header);
        }
    }


    //创建头部holder和填充头部数据的示例
    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // Wraps mHeaderView as it is; onBindHeaderHolder does no binding.
        return new HeaderViewHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int pos) {
    }

}
