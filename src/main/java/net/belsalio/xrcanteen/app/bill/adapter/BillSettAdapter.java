/*
 * Shows the unsettled bill list in one RecyclerView, where position 0 is a summary header and
 * every later position is one bill. All rows use the same layout and HeaderHolder, and
 * onBindViewHolder shows one of its two sections and hides the other. The list and totals come in
 * through setListBean, which does not notify the view, so the caller must call
 * notifyDataSetChanged afterwards. addAll appends to the stored list and notifies only the new
 * range.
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
import net.belsalio.xrcanteen.app.bill.bean.UnsettleListBean;
import net.belsalio.xrcanteen.bean.base.TotalDataBean;

/**
 * 账单结算适配器
 */
public class BillSettAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until setListBean is called; getItemCount then reports just the header. addAll needs it
     * set first.
     */
    private List<UnsettleListBean> list;
    private final Context context;
    /**
     * Header totals; when null, the header texts keep whatever they last showed.
     */
    private TotalDataBean total_data;

    public BillSettAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Attach is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list1_bill_sett, parent, false);
        return new HeaderHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder always returns a HeaderHolder, whatever the
        // view type.
        final HeaderHolder headerHolder = ((HeaderHolder) holder);
        // Both sections get a visibility on every bind, because a recycled holder can move between
        // the header role and a bill role.
        if (position == 0) {
            headerHolder.lltList1.setVisibility(View.VISIBLE);
            headerHolder.lltList2.setVisibility(View.GONE);
            if(total_data != null){
                //总计交易额
                headerHolder.tvAllPrice1BillSett1.setText("￥" + total_data.getTotal());
                // wash 统计
                headerHolder.tvPrice1BillSett1.setText("￥" + total_data.getWash().getSums());
                // Counts are shown as "共 N 笔"; the amount lines above use the "￥" prefix.
                headerHolder.tvNum1BillSett1.setText("共 " + total_data.getWash().getCounts() + " 笔");
                // cut 统计
                headerHolder.tvPrice2BillSett1.setText("￥" + total_data.getCut().getSums());
                headerHolder.tvNum2BillSett1.setText("共 " + total_data.getCut().getCounts() + " 笔");
            }
        } else {
            headerHolder.lltList1.setVisibility(View.GONE);
            // Bill rows are shifted by one for the header, so position 3 shows list index 2.
            headerHolder.lltList2.setVisibility(View.VISIBLE);
            //金额
            headerHolder.tvPriceListBillSett.setText("￥" + list.get(position - 1).getPrice());
            //编号
            headerHolder.tvOrderListBillSett.setText("订单编号：" + list.get(position - 1).getAppointment().getOut_trade_no());
            //完成时间
            headerHolder.tvTimeListBillSett.setText("完成时间：" + list.get(position - 1).getUpdated_at().substring(5,16));
            //类型
            headerHolder.tvTypeListBillSett.setText(list.get(position - 1).getAppointment().getService_name());
        }

    }

    @Override
    public int getItemCount() {
        // The header row is counted even with no data, so 10 bills give 11 rows.
        if (list == null) {
            return 1;
        }
        return list.size() + 1;
    }

    /**
     * Appends into the same list object passed to setListBean, so whoever else holds that list
     * sees the new items too.
     */
    public void addAll(List<UnsettleListBean> items) {
        int start = list.size() + 1;
        list.addAll(items);
        // The start index is read before appending and skips the header. For example, 10 items
        // plus 5 new gives start 11 and count 5.
        notifyItemRangeInserted(start, items.size());
    }


    /**
     * 封装清单数据
     *
     * @param list
     * @param total_data
     */
    public void setListBean(List<UnsettleListBean> list,TotalDataBean total_data) {
        // Both references are stored as given, without a copy and without notifying; the fragment
        // calls notifyDataSetChanged right after.
        this.list = list;
        this.total_data = total_data;
    }



    /**
     * Serves both the header row and the bill rows, since both sections live in one layout.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_all_price1_bill_sett1)
        TextView tvAllPrice1BillSett1;
        @BindView(R.id.tv_price1_bill_sett1)
        TextView tvPrice1BillSett1;
        @BindView(R.id.tv_num1_bill_sett1)
        TextView tvNum1BillSett1;
        @BindView(R.id.tv_price2_bill_sett1)
        TextView tvPrice2BillSett1;
        @BindView(R.id.tv_num2_bill_sett1)
        TextView tvNum2BillSett1;
        @BindView(R.id.llt_list1)
        LinearLayout lltList1;
        @BindView(R.id.tv_order_list_bill_sett)
        TextView tvOrderListBillSett;
        @BindView(R.id.tv_time_list_bill_sett)
        TextView tvTimeListBillSett;
        @BindView(R.id.tv_type_list_bill_sett)
        TextView tvTypeListBillSett;
        @BindView(R.id.tv_type2_list_bill_sett)
        TextView tvType2ListBillSett;
        @BindView(R.id.tv_price_list_bill_sett)
        TextView tvPriceListBillSett;
        @BindView(R.id.llt_list2)
        LinearLayout lltList2;

        public HeaderHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through ButterKnife's binding class for this holder.
            ButterKnife.bind(this, itemView);
        }
    }

}
