/*
 * Renders cancelled orders as rows showing the customer and portrait, the first service line, the
 * order number, creation and appointment times, the phone, the barber, and who cancelled, when and
 * why. It plugs into BaseRecyclerAdapter the same way as the other order lists. The constructor
 * registers this class as the header callback, and the base calls the create and bind methods for
 * item rows. Each optional group is shown or hidden in both branches of its check, so recycled
 * rows don't keep another order's visibility.
 */
package net.belsalio.xrcanteen.app.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.OrderBean;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.utils.TDevice;
import net.belsalio.xrcanteen.widget.PortraitView;

public class CancelOrderAdapter extends BaseRecyclerAdapter<OrderBean> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    public CancelOrderAdapter(Context context, int mode) {
        super(context, mode);
        // Without this registration the base adapter would have no source for header holders.
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached; RecyclerView attaches
        // the row itself.
        return new ViewHolder(mInflater.inflate(R.layout.item_cancel_order_list, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, OrderBean item, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Stays "-" when source 1 has no member or source 2 has no appointment. Only sources other
        // than 1 and 2 get the walk-in label set further down.
        String nick = "-";
        if (item.getSource() == 1) {
            if (item.getMember() != null) {
                nick = item.getMember().getName();
            }
            if (item.getMember() != null) {
                // Only a source 1 order with a member gets a real name and face. Every other case
                // falls back to the placeholder arguments.
                viewHolder.iv_myebuy_header.setup(0L, item.getMember().getName(), item.getMember().getFace());
            } else {
                viewHolder.iv_myebuy_header.setup(0L, "", "1");
            }
        } else if (item.getSource() == 2) {
            if (item.getAppointment() != null) {
                nick = item.getAppointment().getNick();
            }
            // Source 2 always gets the placeholder portrait. Sources other than 1 and 2 get it as
            // well.
            viewHolder.iv_myebuy_header.setup(0L, "", "1");
        } else {
            nick = "散客";
            viewHolder.iv_myebuy_header.setup(0L, "", "1");
        }
        viewHolder.tv_name.setText(nick);

        // Only the first item is shown: its service name, its raw price and a count such as "×2"
        // for count 2. A null or empty list shows "0" and "×1".
        if (item.getItems() != null && item.getItems().size() > 0) {
            String name = item.getItems().get(0).getService().getName();
            viewHolder.tv_service.setText(name);
            viewHolder.tv_price.setText(item.getItems().get(0).getPrice());
            viewHolder.tv_count.setText(String.format("×%s", item.getItems().get(0).getCount()));
        } else {
            viewHolder.tv_service.setText("");
            viewHolder.tv_price.setText("0");
            viewHolder.tv_count.setText(String.format("×%s", 1));
        }
        viewHolder.tv_order_no.setText(String.format("订单编号：%s", item.getOrder_no()));
        viewHolder.tv_created_at.setText(String.format("下单时间：%s", DateUtils.format(item.getCreated_at(), "yyyy.MM.dd HH:mm:ss")));

        // Unlike the accept list, this text carries a label prefix and keeps seconds. The view is
        // hidden when there is no appointment.
        String appointment_time = "";
        if (item.getAppointment() != null) {
            appointment_time = String.format("预约时间：%s", DateUtils.format(item.getAppointment().getAppointment_time(), "yyyy.MM.dd HH:mm:ss"));
        }
        if (!TextUtils.isEmpty(appointment_time)) {
            viewHolder.tv_appointment_time.setText(appointment_time);
            viewHolder.tv_appointment_time.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_appointment_time.setVisibility(View.GONE);
        }
        // The three cancel rows appear or hide together, depending on whether cancel data exists.
        if (item.getCancel() != null) {
            // A canceler value of 1 is labelled as the barber. Any other value is labelled as the
            // consumer.
            viewHolder.tv_canceler.setText(String.format("取消人  ：%s", item.getCancel().getCanceler() == 1 ? "理发师" : "消费者"));
            // The cancel time is read from the order itself, not from the cancel object; the
            // reason comes from the cancel object.
            viewHolder.tv_cancel_time.setText(String.format("取消时间  ：%s", DateUtils.format(item.getCancel_time(), "yyyy.MM.dd HH:mm:ss")));
            viewHolder.tv_cancel_reason.setText(String.format("取消原因：%s", item.getCancel().getReason()));
            viewHolder.tv_canceler.setVisibility(View.VISIBLE);
            viewHolder.tv_cancel_time.setVisibility(View.VISIBLE);
            viewHolder.tv_cancel_reason.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_canceler.setVisibility(View.GONE);
            viewHolder.tv_cancel_time.setVisibility(View.GONE);
            viewHolder.tv_cancel_reason.setVisibility(View.GONE);
        }
        // The phone row depends only on an appointment being present.
        if (item.getAppointment() != null) {
            viewHolder.ll_mobile.setVisibility(View.VISIBLE);
            viewHolder.tv_mobile.setText(String.format("预约电话：%s", item.getAppointment().getMobile()));
            // The number is read at click time and passed to TDevice.checkReadPermission.
            viewHolder.tv_call_mobile.setOnClickListener(view -> {
                TDevice.checkReadPermission(mContext, item.getAppointment().getMobile());
            });
        } else {
            viewHolder.ll_mobile.setVisibility(View.GONE);
        }
        // The barber line shows the assigned user's nick and is hidden when the order has no user.
        if (item.getUser() != null) {
            viewHolder.tv_barber.setText(String.format("理发师  ：%s", item.getUser().getNick()));
            viewHolder.tv_barber.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_barber.setVisibility(View.GONE);
        }

        // Remark and date rows are always hidden in this list.
        viewHolder.tv_remark.setVisibility(View.GONE);
        viewHolder.ll_date.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // Wraps the base class's mHeaderView. onBindHeaderHolder leaves the header unchanged.
        return new HeaderViewHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * Caches every view lookup once per inflated row, so binds read fields instead of searching
     * the layout.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_service;
        TextView tv_price;
        TextView tv_count;
        TextView tv_order_no;
        TextView tv_created_at;
        TextView tv_appointment_time;
        TextView tv_canceler;
        TextView tv_cancel_time;
        TextView tv_cancel_reason;
        TextView tv_mobile;
        TextView tv_call_mobile;
        TextView tv_barber;
        LinearLayout ll_mobile;
        PortraitView iv_myebuy_header;
        TextView tv_remark;
        LinearLayout ll_date;
        TextView tv_date;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_service = itemView.findViewById(R.id.tv_service);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_count = itemView.findViewById(R.id.tv_count);
            tv_order_no = itemView.findViewById(R.id.tv_order_no);
            tv_created_at = itemView.findViewById(R.id.tv_created_at);
            tv_appointment_time = itemView.findViewById(R.id.tv_appointment_time);
            tv_canceler = itemView.findViewById(R.id.tv_canceler);
            tv_cancel_time = itemView.findViewById(R.id.tv_cancel_time);
            tv_cancel_reason = itemView.findViewById(R.id.tv_cancel_reason);
            tv_mobile = itemView.findViewById(R.id.tv_mobile);
            tv_call_mobile = itemView.findViewById(R.id.tv_call_mobile);
            tv_barber = itemView.findViewById(R.id.tv_barber);
            ll_mobile = itemView.findViewById(R.id.ll_mobile);
            iv_myebuy_header = itemView.findViewById(R.id.iv_myebuy_header);
            tv_remark = itemView.findViewById(R.id.tv_remark);
            ll_date = itemView.findViewById(R.id.ll_date);
            tv_date = itemView.findViewById(R.id.tv_date);
        }
    }
}
