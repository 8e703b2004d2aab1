/*
 * Binds visitor records into a RecyclerView through BaseRecyclerAdapter, which calls
 * onCreateDefaultViewHolder and onBindDefaultViewHolder for data rows and the header-holder pair
 * for the header. Each row shows the member's name and portrait, or the fixed walk-in label 散客
 * when no member is attached. It also shows the visit time, the link name, and a date label that
 * is hidden when the row's previous-date string equals its own visit day.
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
import net.belsalio.xrcanteen.bean.center.sub.VisitorBean;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.widget.PortraitView;

/**
 * 访客记录个人列表
 */

public class VisitorAdapter extends BaseRecyclerAdapter<VisitorBean> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    public VisitorAdapter(Context context, int mode) {
        super(context, mode);
        // Registering itself as the header callback is what routes header creation to
        // onCreateHeaderHolder below. It runs in the constructor, so the callback is in place
        // before any row is bound.
        setOnLoadingHeaderCallBack(this);//实现headerview显示隐藏接口
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ArticleViewHolder(mInflater.inflate(R.layout.item_date_center_visitor, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, VisitorBean bean, int position) {
        ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
        // A visit without a member still gets a name and a portrait call, so a recycled holder
        // never keeps the previous member's values.
        if (null != bean.getMember()){
            articleViewHolder.tv_name.setText(bean.getMember().getName());
            articleViewHolder.iv_myebuy_header.setup(0, "", bean.getMember().getFace());

        }else {
            articleViewHolder.tv_name.setText("散客");
            articleViewHolder.iv_myebuy_header.setup(0, "", "1");
        }

        articleViewHolder.tv_time.setText(String.format("%s", DateUtils.format(bean.getVisit_time(), "HH:mm:ss")));
        articleViewHolder.tv_date.setText(DateUtils.format(bean.getVisit_time(), "MM月dd日"));
        // The date label works as a day separator: getPrev_date() is compared with this visit
        // formatted as yyyy-MM-dd, and only on a mismatch is the MM月dd日 label shown. Both branches
        // set visibility because holders are recycled and could carry the other state.
        if (bean.getPrev_date().equals(DateUtils.format(bean.getVisit_time(), "yyyy-MM-dd"))){
            articleViewHolder.tv_date.setVisibility(View.GONE);
        }else {
            articleViewHolder.tv_date.setVisibility(View.VISIBLE);
        }
        articleViewHolder.tv_source.setText(bean.getLink_name());
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // The header reuses the base class's mHeaderView instead of inflating a layout, and
        // onBindHeaderHolder leaves it untouched.
        return new HeaderViewHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {

    }


    private static class ArticleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_date;
        TextView tv_name;
        TextView tv_time;
        TextView tv_source;
        RelativeLayout main;
        PortraitView iv_myebuy_header;

        ArticleViewHolder(View view) {
            super(view);
            tv_date = view.findViewById(R.id.tv_date);
            tv_name = view.findViewById(R.id.tv_name);
            tv_time = view.findViewById(R.id.tv_time);
            tv_source = view.findViewById(R.id.tv_source);
            main = view.findViewById(R.id.main);
            iv_myebuy_header = view.findViewById(R.id.iv_myebuy_header);
        }
    }


}
