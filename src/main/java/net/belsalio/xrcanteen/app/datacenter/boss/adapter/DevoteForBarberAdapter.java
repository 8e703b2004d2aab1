/*
 * Binds contribution records into RecyclerView rows, showing a title, completion time, signed
 * profit, day heading and portrait. Profit text is built from the Utils.formatPrice output by
 * checking its leading characters: non-negative values get a plus sign, and a zero is added before
 * a bare decimal point. The constructor registers this class for the header hooks. A row hides its
 * day heading when the bean's previous-date string matches its own creation day.
 */
package net.belsalio.xrcanteen.app.datacenter.boss.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.center.sub.AnalysisBean;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.utils.Utils;
import net.belsalio.xrcanteen.widget.PortraitView;

public class DevoteForBarberAdapter extends BaseRecyclerAdapter<AnalysisBean> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {
    private List<String> dates = new ArrayList<>();

    public DevoteForBarberAdapter(Context context, int mode) {
        super(context, mode);
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {

        return new ArticleViewHolder(mInflater.inflate(R.layout.item_date_center_devote_for_barber, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, AnalysisBean bean, int position) {
        ArticleViewHolder articleHolder = (ArticleViewHolder) holder;
        // An empty or null title clears the name field.
        if (!TextUtils.isEmpty(bean.getTitle())) {
            articleHolder.tv_name.setText(bean.getTitle());
        } else {
            articleHolder.tv_name.setText("");
        }
        articleHolder.tv_time.setText(String.format("完成时间：%s", net.belsalio.xrcanteen.utils.DateUtils.format(bean.getCreated_at(), "MM.dd HH:mm:ss")));
        // The first character of this string picks the branch, so formatPrice must return at least
        // one character here.
        String profit = Utils.formatPrice(bean.getProfit(), 1);
        // Prefix a leading zero or plus sign depending on how the formatted price starts
        if(profit.substring(0,1).equals("-")){
            // For a negative value longer than three characters whose second character is a point,
            // a zero goes after the minus, e.g. "-.25" becomes "-0.25元". A value like "-3.5" keeps
            // its form as "-3.5元".
            if(profit.length()>3) {
                if(profit.substring(1,2).equals("."))
                articleHolder.tv_price.setText(String.format("-0%s元", profit.substring(1)));
                else
                articleHolder.tv_price.setText(String.format("%s元", profit));


            }else {
                articleHolder.tv_price.setText(String.format("%s元", profit));

            }
            // A lone "-" replaces the text set above and becomes "-0元".
            if (profit.length()==1){
                articleHolder.tv_price.setText(String.format("%s0元", profit));

            }
        }else{
            // Non-negative values gain a plus sign, e.g. ".5" becomes "+0.5元" and "12.3" becomes
            // "+12.3元".
            if(profit.substring(0,1).equals(".")){
                articleHolder.tv_price.setText(String.format("+0%s元", profit));

            }else {
                articleHolder.tv_price.setText(String.format("+%s元", profit));

            }
        }
        articleHolder.tv_date.setText(net.belsalio.xrcanteen.utils.DateUtils.format(bean.getCreated_at(), "MM月dd日"));
        articleHolder.iv_myebuy_header.setup(0L, "", bean.getImage());
        // The heading hides when getPrev_date() equals this row's yyyy-MM-dd creation day. Both
        // visibility states are written because holders are recycled.
        if (bean.getPrev_date().equals(DateUtils.format(bean.getCreated_at(),"yyyy-MM-dd"))) {
            articleHolder.tv_date.setVisibility(View.GONE);
        } else {
            articleHolder.tv_date.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // Returns the base class's mHeaderView wrapped in a holder; the header needs no binding.
        return new HeaderViewHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * Finds the row's child views once per inflated layout so that binds can reuse them.
     */
    private static class ArticleViewHolder extends RecyclerView.ViewHolder {
        PortraitView iv_myebuy_header;
        TextView tv_name, tv_time, tv_date,tv_price;
        RelativeLayout main;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_price = itemView.findViewById(R.id.tv_price);
            main = itemView.findViewById(R.id.main);
            iv_myebuy_header = itemView.findViewById(R.id.iv_myebuy_header);
        }
    }
}
