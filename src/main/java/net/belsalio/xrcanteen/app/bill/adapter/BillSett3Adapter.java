/*
 * Lists settlement entries one row per UnsettleListBean, with no summary row, so adapter positions
 * index the list directly. Each row shows the appointment's trade number and service name, a
 * trimmed completion time and the price. setListBean replaces the list without notifying, and an
 * unset list shows no rows.
 */
package net.belsalio.xrcanteen.app.bill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.bill.bean.UnsettleListBean;

public class BillSett3Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private List<UnsettleListBean> list;
  private final Context context;
  private final int type;

  public BillSett3Adapter(Context context, int type) {
    this.context = context;
    this.type = type;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_list1_bill_sett, parent, false);
    return new HeaderHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    HeaderHolder headerHolder = (HeaderHolder) holder;
    headerHolder.tvOrderListBillSett.setText("订单编号："+list.get(position).getAppointment().getOut_trade_no());
    // Keeps characters 5 to 15 of updated_at, so a value shaped "yyyy-MM-dd HH:mm:ss" shows as
    // "MM-dd HH:mm"; the value must be at least 16 characters long.
    headerHolder.tvTimeListBillSett.setText("完成时间："+list.get(position).getUpdated_at().substring(5,16));
    // Concatenating with an empty string turns the service name into text, with a null becoming
    // "null".
    headerHolder.tvTypeListBillSett.setText(list.get(position).getAppointment().getService_name() + "");
    headerHolder.tvPriceListBillSett.setText("￥"+list.get(position).getPrice());


  }

  @Override
  public int getItemCount() {
    return list == null ? 0 : list.size();
  }


  /**
   * Stored by reference with no notify call; the caller must refresh the adapter for the new rows
   * to appear.
   */
  public void setListBean(List<UnsettleListBean> orderBeans) {
    list = orderBeans;
  }

  public class HeaderHolder extends RecyclerView.ViewHolder {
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

    public HeaderHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
