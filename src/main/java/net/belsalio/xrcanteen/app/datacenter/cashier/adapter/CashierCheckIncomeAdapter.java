/*
 * Binds CashierAnalysisItemBean rows for a RecyclerView through BaseRecyclerAdapter and also
 * serves as that base's header callback. Each row shows a title, content, category name, price and
 * a day label. The day label is hidden when the item's prev_date equals the row's own day, so
 * consecutive rows of one day show a single label. Clicking a row posts a PopuBillDetainEvent with
 * the item's id, category and category name on the default EventBus, subject to the click gap kept
 * in forbidClickListener's static fields.
 */
package net.belsalio.xrcanteen.app.datacenter.cashier.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.center.CashierAnalysisItemBean;
import net.belsalio.xrcanteen.event.PopuBillDetainEvent;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class CashierCheckIncomeAdapter extends BaseRecyclerAdapter<CashierAnalysisItemBean> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    /**
     * Passes itself as the OnLoadingHeaderCallBack, whose two methods below supply the header
     * holder.
     */
    public CashierCheckIncomeAdapter(Context context, int mode) {
        super(context, mode);
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ArticleViewHolder(mInflater.inflate(R.layout.item_date_center_check_income, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final CashierAnalysisItemBean item, final int position) {
        ArticleViewHolder h = (ArticleViewHolder) holder;
        h.tv_name.setText(item.getTitle());
        // An empty content clears tv_content, so a reused holder does not keep the previous
        // row's text.
        if (!TextUtils.isEmpty(item.getContent()))
            h.tv_content.setText(String.format("%s", item.getContent()));
        else
            h.tv_content.setText("");
        h.tv_category_name.setText(String.format("%s", item.getCategory_name()));
        h.tv_price.setText(String.format("￥ %s", Utils.formatPrice(item.getPrice(), 1)));

        // Today's date, formatted by SimpleDateFormat in the default time zone, is compared with
        // created_at formatted by DateUtils in the same yyyy-MM-dd pattern; a match shows the
        // today text, otherwise month and day are shown.
        if ((new SimpleDateFormat("yyyy-MM-dd")).format(new Date()).equals(DateUtils.format(item.getCreated_at(), "yyyy-MM-dd"))) {
            h.tv_date.setText("今日");
        } else {
            h.tv_date.setText(DateUtils.format(item.getCreated_at(), "MM月dd日"));
        }
        // prev_date must use the yyyy-MM-dd pattern to ever match; equality means this row
        // continues the same day, so its label is hidden. GONE rather than INVISIBLE also removes
        // the label's space. A null prev_date throws here.
        if (item.getPrev_date().equals(DateUtils.format(item.getCreated_at(), "yyyy-MM-dd"))) {
            h.tv_date.setVisibility(View.GONE);
        } else {
            h.tv_date.setVisibility(View.VISIBLE);
        }
        h.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Throttles by hand through forbidClickListener's static lastTime and
                // MIN_CLICK_TIME, so a click accepted in any other listener sharing that field
                // within the gap also suppresses this one. lastTime is updated before the event is
                // posted.
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if ((currentTime - forbidClickListener.lastTime) > forbidClickListener.MIN_CLICK_TIME) {
                    forbidClickListener.lastTime = currentTime;
                    EventBus.getDefault().post(new PopuBillDetainEvent(item.getId(), item.getCategory(), item.getCategory_name()));
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // mHeaderView comes from the base class; the header needs no per-position data, which is
        // why onBindHeaderHolder is empty.
        return new HeaderViewHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Static, so it holds no reference to the adapter; it looks up the five row views once per
     * created holder.
     */
    private static class ArticleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_date;
        TextView tv_name;
        TextView tv_content;
        TextView tv_price;
        TextView tv_category_name;

        ArticleViewHolder(View view) {
            super(view);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_category_name = (TextView) view.findViewById(R.id.tv_category_name);
        }
    }
}
