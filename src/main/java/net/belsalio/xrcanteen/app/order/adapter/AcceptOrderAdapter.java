/*
 * Renders orders as list rows showing the customer, the first service line, the barber, the order
 * number and creation time, plus the appointment time and a phone shortcut when an appointment
 * exists. It plugs into BaseRecyclerAdapter. The base calls onCreateDefaultViewHolder and
 * onBindDefaultViewHolder for item rows. Through the header callback registered in the
 * constructor, it calls onCreateHeaderHolder for the header. Because holders are recycled, the
 * bind method sets the visibility of each optional field in both branches, so a row does not keep
 * the previous order's state.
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
import net.belsalio.xrcanteen.utils.DataUtils;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.utils.TDevice;
import net.belsalio.xrcanteen.utils.Utils;
import net.belsalio.xrcanteen.widget.PortraitView;

public class AcceptOrderAdapter extends BaseRecyclerAdapter<OrderBean> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    public AcceptOrderAdapter(Context context, int mode) {
        super(context, mode);
        // Registering itself is what lets the base adapter obtain header holders from this class.
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, since RecyclerView
        // attaches the row itself.
        return new ViewHolder(mInflater.inflate(R.layout.item_accept_order_list, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, OrderBean item, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Default label kept for any source other than 1 and 2, and for source 1 without a member.
        // Source 2 uses the appointment's nick, or "-" when there is no appointment.
        String nick = "散客";
        if (item.getSource() == 1) {
            if (item.getMember() != null) {
                nick = item.getMember().getName();
                if (item.getMember() != null) {
                    // The member portrait is set only for source 1; an order without a member, and
                    // any other source, gets the placeholder arguments.
                    viewHolder.iv_myebuy_header.setup(0L, item.getMember().getName(), item.getMember().getFace());
                } else {
                    viewHolder.iv_myebuy_header.setup(0L, "", "1");
                }
            } else {
                viewHolder.iv_myebuy_header.setup(0L, "", "1");
            }
        } else if (item.getSource() == 2) {
            nick = item.getAppointment() == null ? "-" : item.getAppointment().getNick();
        }
        // Each non-member source resets the portrait to placeholder arguments, overwriting
        // whatever a recycled holder last showed.
        if (item.getSource() != 1) {
            viewHolder.iv_myebuy_header.setup(0L, "", "1");
        }
        viewHolder.tv_nick.setText(nick);
        // The numeric source is turned into display text by DataUtils.getOrderSource.
        viewHolder.tv_source.setText(DataUtils.getOrderSource(item.getSource()));

        // Only the first order item is shown. For an item priced p with count 2, the line shows p
        // formatted by Utils.formatPrice, then "*2". A null or empty list shows 0 with a count of
        // 1.
        if (item.getItems() != null && item.getItems().size() > 0) {
            String name = item.getItems().get(0).getService().getName();
            viewHolder.tv_service.setText(name);
            viewHolder.tv_price.setText(String.format("服务金额和数量：%s元*%s", Utils.formatPrice(item.getItems().get(0).getPrice(), 1), item.getItems().get(0).getCount()));
        } else {
            viewHolder.tv_service.setText("");
            viewHolder.tv_price.setText(String.format("服务金额和数量：%s元*%s", 0, 1));
        }

        if (item.getUser() != null) {
            viewHolder.tv_barber.setText(String.format("理发师  ：%s", item.getUser().getNick()));
            viewHolder.tv_barber.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_barber.setVisibility(View.GONE);
        }

        viewHolder.tv_order_no.setText(String.format("订单编号：%s", item.getOrder_no()));
        viewHolder.tv_created_at.setText(String.format("下单时间：%s", DateUtils.format(item.getCreated_at(), "yyyy.MM.dd HH:mm:ss")));

        // The appointment time is formatted without seconds. The view is hidden when there is no
        // appointment or the formatted text comes out empty.
        String appointment_time = "";
        if (item.getAppointment() != null) {
            appointment_time = String.format("%s", DateUtils.format(item.getAppointment().getAppointment_time(), "yyyy.MM.dd HH:mm"));
        }
        if (!TextUtils.isEmpty(appointment_time)) {
            viewHolder.tv_appointment_time.setText(appointment_time);
            viewHolder.tv_appointment_time.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_appointment_time.setVisibility(View.GONE);
        }
        if (item.getAppointment() != null) {
            viewHolder.ll_mobile.setVisibility(View.VISIBLE);
            viewHolder.tv_mobile.setText(String.format("%s", item.getAppointment().getMobile()));
            // The number is read from the item when the click happens and handed to
            // TDevice.checkReadPermission.
            viewHolder.tv_call_mobile.setOnClickListener(view -> {
                TDevice.checkReadPermission(mContext, item.getAppointment().getMobile());
            });
        } else {
            viewHolder.ll_mobile.setVisibility(View.GONE);
            // Clearing the listener keeps a recycled row from acting on a number from an earlier
            // order.
            viewHolder.tv_call_mobile.setOnClickListener(null);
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
     * Caches each row's view lookups once per inflated row, so later binds skip findViewById.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_nick;
        TextView tv_source;
        TextView tv_service;
        TextView tv_price;
        TextView tv_order_no;
        TextView tv_barber;
        TextView tv_created_at;
        PortraitView iv_myebuy_header;
        TextView tv_appointment_time;
        LinearLayout ll_mobile;
        TextView tv_mobile;
        TextView tv_call_mobile;
        TextView tv_remark;
        LinearLayout ll_date;
        TextView tv_date;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_nick = itemView.findViewById(R.id.tv_nick);
            tv_source = itemView.findViewById(R.id.tv_source);
            tv_service = itemView.findViewById(R.id.tv_service);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_order_no = itemView.findViewById(R.id.tv_order_no);
            tv_barber = itemView.findViewById(R.id.tv_barber);
            tv_created_at = itemView.findViewById(R.id.tv_created_at);
            iv_myebuy_header = itemView.findViewById(R.id.iv_myebuy_header);
            tv_appointment_time = itemView.findViewById(R.id.tv_appointment_time);
            ll_mobile = itemView.findViewById(R.id.ll_mobile);
            tv_mobile = itemView.findViewById(R.id.tv_mobile);
            tv_call_mobile = itemView.findViewById(R.id.tv_call_mobile);
            tv_remark = itemView.findViewById(R.id.tv_remark);
            ll_date = itemView.findViewById(R.id.ll_date);
            tv_date = itemView.findViewById(R.id.tv_date);
        }
    }
}
