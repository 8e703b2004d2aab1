/*
 * Binds completed appointment records into RecyclerView rows showing a member name and portrait, a
 * completion timestamp and a day heading. The base adapter builds rows through its default-holder
 * hooks, and the constructor wires the header hooks to this class. A row hides its day heading
 * when the bean's previous-date string equals its own finish day.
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
import net.belsalio.xrcanteen.bean.AppointItemBean;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.widget.PortraitView;

public class AppointItemAdapter extends BaseRecyclerAdapter<AppointItemBean> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    public AppointItemAdapter(Context context, int mode) {
        super(context, mode);
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ArticleViewHolder(mInflater.inflate(R.layout.item_date_center_appoint, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, AppointItemBean bean, int position) {
        ArticleViewHolder articleHolder = (ArticleViewHolder) holder;
        // Without a member, the row falls back to the walk-in label 散客 and a fixed portrait
        // argument instead of a name and face.
        if (bean.getMember() != null) {
            articleHolder.tv_name.setText(bean.getMember().getName());
            articleHolder.iv_myebuy_header.setup(0L, "", bean.getMember().getFace());
        } else {
            articleHolder.tv_name.setText("散客");
            articleHolder.iv_myebuy_header.setup(0L, "", "1");
        }

        // The same finish time feeds three formats: a full timestamp here, a month-day heading,
        // and a yyyy-MM-dd key for the comparison below.
        articleHolder.tv_time.setText(String.format("完成时间：%s", net.belsalio.xrcanteen.utils.DateUtils.format(bean.getFinish_time(), "MM.dd HH:mm:ss")));
        articleHolder.tv_date.setText(net.belsalio.xrcanteen.utils.DateUtils.format(bean.getFinish_time(), "MM月dd日"));
        // Visibility is set in both branches because a recycled holder may carry the previous
        // row's state.
        if (bean.getPrev_date().equals(DateUtils.format(bean.getFinish_time(),"yyyy-MM-dd"))) {
            articleHolder.tv_date.setVisibility(View.GONE);
        } else {
            articleHolder.tv_date.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // Uses the base class's mHeaderView; nothing is bound to it per position.
        return new HeaderViewHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * Holds the row's views, looked up once per inflated layout.
     */
    private static class ArticleViewHolder extends RecyclerView.ViewHolder {
        PortraitView iv_myebuy_header;
        TextView tv_name, tv_time, tv_date;
        RelativeLayout main;
        public ArticleViewHolder(View itemView) {
            super(itemView);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            main = itemView.findViewById(R.id.main);
            iv_myebuy_header = itemView.findViewById(R.id.iv_myebuy_header);
        }
    }
}
