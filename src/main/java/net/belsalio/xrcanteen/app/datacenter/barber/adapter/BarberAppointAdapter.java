/*
 * Feeds barber appointment records into a RecyclerView through BaseRecyclerAdapter, which calls
 * the create and bind hooks here for normal rows and for a header. Each row shows the member's
 * name and portrait, the creation time and a date label. A record without a member gets a fixed
 * walk-in label and a fixed face value instead. The date label is hidden when the record's
 * getPrev_date value equals its own creation day in yyyy-MM-dd form, and it is shown otherwise.
 */
package net.belsalio.xrcanteen.app.datacenter.barber.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.center.BarberAppointItemBean;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.widget.PortraitView;

public class BarberAppointAdapter extends BaseRecyclerAdapter<BarberAppointItemBean>
        implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    public BarberAppointAdapter(Context context, int mode) {
        super(context, mode);
        // Registers itself, so the base class asks this adapter to build and bind the header row.
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, BarberAppointItemBean item, int position) {
        ArticleViewHolder viewHolder = (ArticleViewHolder) holder;

        if (item.getMember() != null) {
            viewHolder.tv_name.setText(item.getMember().getName());
            viewHolder.iv_myebuy_header.setup(0, "", item.getMember().getFace());
        } else {
            viewHolder.tv_name.setText("散客");
            // Both branches set the name and call setup, so a reused holder always receives this
            // row's values rather than keeping the previous ones.
            viewHolder.iv_myebuy_header.setup(0, "", "1");
        }
        // The time line uses month.day plus a seconds-precision clock, while the date label below
        // uses only the month and day.
        viewHolder.tv_time.setText(String.format("时间：%s", DateUtils.format(item.getCreated_at(), "MM.dd HH:mm:ss")));
        viewHolder.tv_date.setText(DateUtils.format(item.getCreated_at(), "MM月dd日"));
        // getPrev_date must not be null here. Comparing whole yyyy-MM-dd strings means the time of
        // day never affects whether the label is shown.
        if (item.getPrev_date().equals(DateUtils.format(item.getCreated_at(), "yyyy-MM-dd"))){
            // Visibility is set in both branches because holders are recycled, and a label hidden
            // for one row would otherwise stay hidden for the next.
            viewHolder.tv_date.setVisibility(View.GONE);
        }else {
            viewHolder.tv_date.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ArticleViewHolder(mInflater.inflate(R.layout.item_date_center_barber_appoint, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // No layout is inflated here; the header row wraps the base class's mHeaderView as it is.
        return new HeaderViewHolder(mHeaderView);
    }

    /**
     * The header carries no per-position data, so there is nothing to bind.
     */
    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {

    }

    //文章视图holder
    private static class ArticleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_date;
        TextView tv_name;
        TextView tv_time;
        RelativeLayout main;
        PortraitView iv_myebuy_header;

        /**
         * Each child is looked up once when the holder is made, so binding reuses the references.
         */
        ArticleViewHolder(View view) {
            super(view);
            tv_date = view.findViewById(R.id.tv_date);
            tv_name = view.findViewById(R.id.tv_name);
            tv_time = view.findViewById(R.id.tv_time);
            main = view.findViewById(R.id.main);
            iv_myebuy_header = view.findViewById(R.id.iv_myebuy_header);
        }
    }
}
