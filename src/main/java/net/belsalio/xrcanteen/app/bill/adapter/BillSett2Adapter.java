/*
 * Shows settlement records in a RecyclerView with one summary row on top. Position 0 shows totals
 * from a TotalDataBean, and each later position shows list entry position − 1, so every index into
 * list is shifted by one. The type given at construction picks the labels and the date field, and
 * is passed on when a record opens in BillSettDetailsActivity. setListBean swaps in data without
 * notifying, while addAll appends and reports the insert.
 */
package net.belsalio.xrcanteen.app.bill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.bill.activity.BillSettDetailsActivity;
import net.belsalio.xrcanteen.app.bill.bean.UnsettList2Bean;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.bean.base.TotalDataBean;

public class BillSett2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<UnsettList2Bean> list;
    private final Context context;
    /**
     * 0 selects the pending wording and created_at times; any other value selects the settled
     * wording and updated_at times.
     */
    private final int type;

    public BillSett2Adapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    /**
     * One layout serves every position and onBindViewHolder toggles its two blocks, so viewType is
     * not consulted.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list2_bill_sett, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HeaderHolder headerHolder = (HeaderHolder) holder;
        if (position == 0) {
            headerHolder.lltList1.setVisibility(View.VISIBLE);
            headerHolder.lltList2.setVisibility(View.GONE);
            // With no totals the summary views keep whatever text the row already had.
            if (total_data != null) {
                headerHolder.tvAllPrice1BillSett1.setText("￥" + total_data.getTotal());
                headerHolder.tvPrice1BillSett1.setText("￥" + total_data.getWash().getSums());
                headerHolder.tvNum1BillSett1.setText("共 " + total_data.getWash().getCounts() + " 笔");
                headerHolder.tvPrice2BillSett1.setText("￥" + total_data.getCut().getSums());
                headerHolder.tvNum2BillSett1.setText("共 " + total_data.getCut().getCounts() + " 笔");
            }
            if (type == 0) {
                headerHolder.tvTypeType1.setText("待结总金额");
                headerHolder.tvTypeType2.setText("申请记录");
            } else {
                headerHolder.tvTypeType1.setText("结算总金额");
                headerHolder.tvTypeType2.setText("结算记录");
            }
        } else {
            headerHolder.lltList1.setVisibility(View.GONE);
            headerHolder.lltList2.setVisibility(View.VISIBLE);
            headerHolder.tvPriceListBillSett.setText("￥" + list.get(position - 1).getTotal_price());
            if (type == 0) {
                headerHolder.tvTimeListBillSett.setText(list.get(position - 1).getCreated_at() + " 申请");
            } else {
                headerHolder.tvTimeListBillSett.setText(list.get(position - 1).getUpdated_at() + " 结算");
            }
            // Rounds the records as one card. With 3 records, position 1 gets the top-rounded
            // shape, position 2 plain white, and position 3, equal to list.size(), the
            // bottom-rounded shape. A single record gets the fully rounded shape.
            if (list.size() > 1) {
                if (position == 1) {
                    headerHolder.lltList2.setBackgroundResource(R.drawable.shape_2_ffffff_10_top);
                } else if (position == list.size()) {
                    headerHolder.lltList2.setBackgroundResource(R.drawable.shape_2_ffffff_10_bottom);
                } else {
                    headerHolder.lltList2.setBackgroundResource(R.color.white);
                }
            } else {
                headerHolder.lltList2.setBackgroundResource(R.drawable.shape_4_10_ffff);
            }
            // The captured position selects the record, whose id is opened together with this
            // adapter's type.
            headerHolder.lltList2.setOnClickListener(new forbidClickListener() {
                @Override
                protected void forbidClick(View view) {
                    BillSettDetailsActivity.show(context, list.get(position - 1).getId(),type);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The summary row is counted even without a list, so an unset or empty list still shows
        // one row.
        return list == null ? 1 : list.size() + 1;
    }

    /**
     * Requires setListBean to have supplied a list first. The insert starts one past the old size
     * because of the summary row: with 3 records and 2 new ones, adapter positions 4 and 5 are
     * reported inserted.
     */
    public void addAll(List<UnsettList2Bean> orderBeans) {
        int start = list.size() + 1;
        list.addAll(orderBeans);
        notifyItemRangeInserted(start, orderBeans.size());
    }

    private TotalDataBean total_data;

    /**
     * Replaces the list and totals by reference with no notify call; the caller must refresh the
     * adapter for the change to appear.
     */
    public void setListBean(List<UnsettList2Bean> orderBeans,TotalDataBean total_data) {
        list = orderBeans;
        this.total_data = total_data;
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_all_price1_bill_sett1)
        TextView tvAllPrice1BillSett1;
        @BindView(R.id.tv_type_type1)
        TextView tvTypeType1;
        @BindView(R.id.tv_price1_bill_sett1)
        TextView tvPrice1BillSett1;
        @BindView(R.id.tv_num1_bill_sett1)
        TextView tvNum1BillSett1;
        @BindView(R.id.tv_price2_bill_sett1)
        TextView tvPrice2BillSett1;
        @BindView(R.id.tv_num2_bill_sett1)
        TextView tvNum2BillSett1;
        @BindView(R.id.tv_type_type2)
        TextView tvTypeType2;
        @BindView(R.id.llt_list1)
        LinearLayout lltList1;
        @BindView(R.id.tv_time_list_bill_sett)
        TextView tvTimeListBillSett;
        @BindView(R.id.tv_price_list_bill_sett)
        TextView tvPriceListBillSett;
        @BindView(R.id.llt_list2)
        LinearLayout lltList2;

        public HeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
