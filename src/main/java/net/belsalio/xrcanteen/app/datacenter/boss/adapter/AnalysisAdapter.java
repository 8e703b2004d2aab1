/*
 * Binds analysis records into RecyclerView rows, each showing a title, portrait image, optional
 * content, timestamp, received amount, profit and a day heading. The base adapter calls
 * onCreateDefaultViewHolder and onBindDefaultViewHolder for data rows. It calls the header
 * callbacks for an optional header view, and the constructor registers this class to receive them.
 * Each row compares the bean's previous-date string with its own creation day to decide whether to
 * show its day heading, so rows from the same day can share one heading.
 */
package net.belsalio.xrcanteen.app.datacenter.boss.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.center.sub.AnalysisBean;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.utils.Utils;
import net.belsalio.xrcanteen.widget.PortraitView;

public class AnalysisAdapter extends BaseRecyclerAdapter<AnalysisBean> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    public AnalysisAdapter(Context context, int mode) {
        super(context, mode);
        // Registering itself lets the base adapter send header creation and binding to
        // onCreateHeaderHolder and onBindHeaderHolder below.
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row layout params from the
        // RecyclerView, while leaving it to RecyclerView to attach the view.
        return new ArticleViewHolder(mInflater.inflate(R.layout.item_date_center_analysis, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, AnalysisBean bean, int position) {
        ArticleViewHolder articleHolder = (ArticleViewHolder) holder;
        articleHolder.tv_name.setText(bean.getTitle());
        // The portrait comes only from the bean's image; the first two arguments are always the
        // same fixed values.
        articleHolder.iv_myebuy_header.setup(0L, "", bean.getImage());
        if (!TextUtils.isEmpty(bean.getContent())) {
            // Content is shown with a trailing "|". Empty or null content clears the view.
            articleHolder.tv_content.setText(String.format("%s|", bean.getContent()));
        } else {
            articleHolder.tv_content.setText("");
        }
        articleHolder.tv_time.setText(net.belsalio.xrcanteen.utils.DateUtils.format(bean.getCreated_at(), "MM.dd HH:mm:ss"));
        // Amount and profit both go through Utils.formatPrice with the same second argument, then
        // into labelled strings that end in the yuan unit.
        articleHolder.tv_amount.setText(String.format("实收：%s元", Utils.formatPrice(bean.getAmount(), 1)));
        articleHolder.tv_profit.setText(String.format("利润：%s元", Utils.formatPrice(bean.getProfit(), 1)));

        articleHolder.tv_date.setText(net.belsalio.xrcanteen.utils.DateUtils.format(bean.getCreated_at(), "MM月dd日"));
                // The day heading is hidden when getPrev_date() equals this row's creation day in
                // yyyy-MM-dd form, and shown otherwise. Both branches set visibility because
                // holders are recycled and may still carry the other state from an earlier row.
                if (bean.getPrev_date().equals(DateUtils.format(bean.getCreated_at(),"yyyy-MM-dd"))) {
                    articleHolder.tv_date.setVisibility(View.GONE);
                } else {
                    articleHolder.tv_date.setVisibility(View.VISIBLE);
                }

    }


    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // Wraps the base class's mHeaderView. The header has no per-position data, so the bind
        // method below does nothing.
        return new HeaderViewHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * Caches the row's child views once per inflated layout, so later binds skip findViewById.
     */
    private static class ArticleViewHolder extends RecyclerView.ViewHolder {
        PortraitView iv_myebuy_header;
        TextView tv_name, tv_time, tv_date, tv_content;
        TextView tv_amount, tv_profit;
        RelativeLayout main;
        public ArticleViewHolder(View itemView) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.tv_name);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_amount = itemView.findViewById(R.id.tv_amount);
            tv_profit = itemView.findViewById(R.id.tv_profit);
            main = itemView.findViewById(R.id.main);
            iv_myebuy_header = itemView.findViewById(R.id.iv_myebuy_header);
            tv_date = itemView.findViewById(R.id.tv_date);
        }
    }
}
