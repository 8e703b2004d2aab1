/*
 * Binds finished-order rows into a recycler adapter that can show a header. Each row shows the
 * member's name and face, the finish time of day, the real price with a plus sign, the order
 * source, the first item's service name and a day header. The day header appears only when the
 * row's finish day differs from the bean's previous date. The adapter registers itself through
 * setOnLoadingHeaderCallBack and wraps mHeaderView as the header holder.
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
import net.belsalio.xrcanteen.bean.center.sub.OrderBean;
import net.belsalio.xrcanteen.utils.DataUtils;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.utils.Utils;
import net.belsalio.xrcanteen.widget.PortraitView;

public class OrderAdapter extends BaseRecyclerAdapter<OrderBean> implements
        BaseRecyclerAdapter.OnLoadingHeaderCallBack {
    public OrderAdapter(Context context, int mode) {
        super(context, mode);
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ArticleViewHolder(mInflater.inflate(R.layout.item_date_center_order, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, OrderBean entity, int position) {
        final ArticleViewHolder vh = ((ArticleViewHolder) holder);
        if(entity.getMember() != null){
            vh.tv_name.setText(entity.getMember().getName());
            vh.iv_myebuy_header.setup(0, "", entity.getMember().getFace());
        }else{
            // Orders without a member show the fixed walk-in label 散客 and a fallback portrait
            // argument.
            vh.tv_name.setText("散客");
            vh.iv_myebuy_header.setup(0, "", "1");
        }
        vh.tv_time.setText(DateUtils.format(entity.getFinish_time(), "HH:mm:ss"));
        // The price is always prefixed with a plus, whatever the formatted string holds.
        vh.tv_price.setText(String.format("+%s元", Utils.formatPrice(entity.getReal_price(), 1)));
        vh.tv_resource.setText(DataUtils.getOrderSource(entity.getSource()));
        // Only the first item's service name is shown; a null or empty item list clears the field,
        // so a recycled row drops its old text.
        if(entity.getItems() != null && entity.getItems().size() > 0){
            vh.tv_service.setText(entity.getItems().get(0).getService_name());
        }else{
            vh.tv_service.setText("");
        }
        vh.tv_date.setText(DateUtils.format(entity.getFinish_time(), "MM月dd日"));

        // The time text carries only HH:mm:ss, so this day header is what shows the date; it stays
        // hidden while consecutive rows share one yyyy-MM-dd day.
        if(entity.getPrev_date().equals(DateUtils.format(entity.getFinish_time(), "yyyy-MM-dd"))){
            vh.tv_date.setVisibility(View.GONE);
        }else{
            vh.tv_date.setVisibility(View.VISIBLE);
        }
    }

    private static class ArticleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_resource;
        TextView tv_date;
        TextView tv_time;
        TextView tv_service;
        TextView tv_price;
        RelativeLayout main;
        PortraitView iv_myebuy_header;
        ArticleViewHolder(View itemView) {
            super(itemView);
            tv_resource = itemView.findViewById(R.id.tv_resource);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_service = itemView.findViewById(R.id.tv_service);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_date = itemView.findViewById(R.id.tv_date);
            main = itemView.findViewById(R.id.main);
            iv_myebuy_header = itemView.findViewById(R.id.iv_myebuy_header);
        }
    }


    //创建头部holder和填充头部数据的示例
    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // onBindHeaderHolder is empty, so the header is mHeaderView as supplied.
        return new BaseRecyclerAdapter.HeaderViewHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int pos) {
    }

}
