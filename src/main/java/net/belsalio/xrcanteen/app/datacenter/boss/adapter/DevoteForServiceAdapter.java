/*
 * Binds order-based contribution rows into a recycler adapter that can show a header. Each row
 * shows the customer's nick and portrait, the finish time, a day header and the order profit with
 * a sign and a 元 suffix. The day header appears only when the row's finish day differs from the
 * previous date stored on the bean, so a run of rows from one day shows it once. The adapter
 * passes itself to setOnLoadingHeaderCallBack and supplies a header holder that wraps mHeaderView.
 */
package net.belsalio.xrcanteen.app.datacenter.boss.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.center.sub.DevoteForServiceBean;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.utils.Utils;
import net.belsalio.xrcanteen.widget.PortraitView;

public class DevoteForServiceAdapter extends BaseRecyclerAdapter<DevoteForServiceBean> implements
        BaseRecyclerAdapter.OnLoadingHeaderCallBack {
    private List<String> dates = new ArrayList<>();
    public DevoteForServiceAdapter(Context context, int mode) {
        super(context, mode);
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ArticleViewHolder(mInflater.inflate(R.layout.item_data_center_devote_for_service, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, DevoteForServiceBean entity, int position) {
        final ArticleViewHolder vh = ((ArticleViewHolder) holder);

        if(entity.getOrder() != null){
            if(entity.getOrder().getUser() != null){
                vh.tv_name.setText(entity.getOrder().getUser().getNick());
                //设置用户头像
                vh.iv_myebuy_header.setup(0, "", entity.getOrder().getUser().getPortrait());
            }else{
                // Without a user the name is cleared, so a recycled row does not keep another
                // customer's nick.
                vh.tv_name.setText("");
                vh.iv_myebuy_header.setup(0, "", "1");
            }
            vh.tv_time.setText(String.format("完成时间：%s", DateUtils.format(entity.getOrder().getFinish_time(), "MM.dd HH:mm:ss")));
            vh.tv_date.setText(DateUtils.format(entity.getOrder().getFinish_time(), "MM月dd日"));

            // Compares against the yyyy-MM-dd form of the finish time; getPrev_date must be
            // non-null here because equals is called on it.
            if(entity.getPrev_date().equals(DateUtils.format(entity.getOrder().getFinish_time(), "yyyy-MM-dd"))){
                vh.tv_date.setVisibility(View.GONE);
            }else{
                vh.tv_date.setVisibility(View.VISIBLE);
            }

            // The profit string is adjusted below so that a bare leading point gains a zero and
            // non-negative values gain a plus sign.
            String profit = Utils.formatPrice(entity.getOrder().getProfit(), 1);
            if(profit.substring(0,1).equals("-")){
                // Example: "-.50" has length 4 and a point right after the sign, so it becomes
                // "-0.50元"; "-12.0" has a digit there and becomes "-12.0元".
                if(profit.length() > 3){
                    if(profit.substring(1,2).equals(".")){
                        vh.tv_price.setText(String.format("-0%s元", profit.substring(1)));
                    }else{
                        vh.tv_price.setText(String.format("%s元", profit));
                    }
                }else{
                    // A negative string of three characters or fewer, such as "-.5", is shown
                    // unchanged as "-.5元".
                    vh.tv_price.setText(String.format("%s元", profit));
                }

                // A lone "-" overrides the text set above and is shown as "-0元".
                if(profit.length() == 1){
                    vh.tv_price.setText(String.format("%s0元", profit));
                }
            }else{
                // Non-negative values get a plus sign: ".5" becomes "+0.5元" and "12.0" becomes
                // "+12.0元".
                if(profit.substring(0, 1).equals(".")){
                    vh.tv_price.setText(String.format("+0%s元", profit));
                }else{
                    vh.tv_price.setText(String.format("+%s元", profit));
                }
            }
        }

    }

    private static class ArticleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_price;
        TextView tv_date;
        TextView tv_name;
        TextView tv_time;
        RelativeLayout main;
        PortraitView iv_myebuy_header;
        ArticleViewHolder(View itemView) {
            super(itemView);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            main = itemView.findViewById(R.id.main);
            iv_myebuy_header = itemView.findViewById(R.id.iv_myebuy_header);
        }
    }


    //创建头部holder和填充头部数据的示例
    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // The header row uses mHeaderView as it is; onBindHeaderHolder below fills nothing, so the
        // header's content comes from wherever that view was built.
        return new BaseRecyclerAdapter.HeaderViewHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int pos) {
    }

}
