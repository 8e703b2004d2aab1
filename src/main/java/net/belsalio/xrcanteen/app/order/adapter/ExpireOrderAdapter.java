/*
 * Binds expired order records into RecyclerView rows through the base adapter's default-item and
 * header hooks. Each row shows a customer name and avatar chosen by the order's source, the first
 * line item's service, price and count, the order number and creation time. It also shows the
 * appointment time, phone (with a call button) and barber when that data exists. The remark and
 * date sections are hidden on every bind. The constructor registers the adapter as its own header
 * callback, so the header comes from the base class's header view.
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

public class ExpireOrderAdapter extends BaseRecyclerAdapter<OrderBean> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {
    public ExpireOrderAdapter(Context context, int mode) {
        super(context, mode);
        // Registering itself makes the base adapter route header creation and binding to the two
        // header methods below.
        this.setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself, while passing
        // parent still lets the layout's params apply.
        return new ExpireOrderAdapter.ViewHolder(mInflater.inflate(R.layout.item_expire_order_list, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final OrderBean model, int position) {
        ExpireOrderAdapter.ViewHolder viewHolder = (ExpireOrderAdapter.ViewHolder) holder;
        // "-" remains when source is 1 or 2 but the member or appointment is null; the empty time
        // later hides the appointment row.
        String customerName = "-";
        String appointmentTime = "";

        // Source 1 uses the member's name and face, source 2 the appointment nick with a blank
        // avatar, and any other value the fixed label 散客. Every branch calls setup, so a recycled
        // row never keeps a previous avatar.
        if (model.getSource() == 1) {
            if (model.getMember() != null) {
                customerName = model.getMember().getName();
            }
            if (model.getMember() != null) {
                viewHolder.iv_myebuy_header.setup(0, model.getMember().getName(), model.getMember().getFace());
            } else {
                viewHolder.iv_myebuy_header.setup(0, "", "");
            }
        }
        else if (model.getSource() == 2) {
            if (model.getAppointment() != null) {
                customerName = model.getAppointment().getNick();
            }
            viewHolder.iv_myebuy_header.setup(0, "", "");
        } else {
            customerName = "散客";
            viewHolder.iv_myebuy_header.setup(0, "", "");
        }
        viewHolder.tv_name.setText(customerName);


        // Only the first item is shown; a null or empty item list falls back to blank service,
        // price "0" and count ×1.
        if (model.getItems() != null && model.getItems().size() > 0) {
            String serviceName = model.getItems().get(0).getService().getName();
            viewHolder.tv_service.setText(serviceName);

            viewHolder.tv_price.setText(model.getItems().get(0).getPrice());
            viewHolder.tv_count.setText(String.format("×%s", model.getItems().get(0).getCount()));
        } else {
            viewHolder.tv_service.setText("");
            viewHolder.tv_price.setText("0");
            viewHolder.tv_count.setText(String.format("×%s", 1));
        }
        viewHolder.tv_order_no.setText(String.format("订单编号：%s", model.getOrder_no()));
        // The creation time is formatted with a year.month.day hour:minute:second pattern; the
        // appointment time below uses the same pattern.
        viewHolder.tv_created_at.setText(String.format("下单时间：%s", DateUtils.format(model.getCreated_at(), "yyyy.MM.dd HH:mm:ss")));

        if (model.getAppointment() != null) {
            appointmentTime = String.format("预约时间：%s", DateUtils.format(model.getAppointment().getAppointment_time(), "yyyy.MM.dd HH:mm:ss"));
        }
        // appointmentTime is non-empty only when an appointment exists, so the row shows exactly
        // then; GONE also frees its space.
        if (!TextUtils.isEmpty(appointmentTime)) {
            viewHolder.tv_appointment_time.setText(appointmentTime);
            viewHolder.tv_appointment_time.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_appointment_time.setVisibility(View.GONE);
        }

        if (model.getAppointment() != null) {
            // The phone number is read from the captured model when the button is tapped, then
            // passed with the context to TDevice.checkReadPermission.
            viewHolder.tv_call_mobile.setOnClickListener((v) -> {
                TDevice.checkReadPermission(mContext, model.getAppointment().getMobile());
            });
            viewHolder.tv_mobile.setText(String.format("预约电话：%s", model.getAppointment().getMobile()));
            viewHolder.ll_mobile.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ll_mobile.setVisibility(View.GONE);
        }

        if (model.getUser() != null) {
            // Produces the label 理发师, two spaces, a colon and then the user's nick.
            viewHolder.tv_barber.setText(String.format("%s  ：%s", "理发师", model.getUser().getNick()));
            viewHolder.tv_barber.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_barber.setVisibility(View.GONE);
        }
        // Remark and date sections stay hidden on every bind, whatever the model holds.
        viewHolder.tv_remark.setVisibility(View.GONE);

        viewHolder.ll_date.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // Wraps the base class's shared mHeaderView; the header has no per-position data, so
        // onBindHeaderHolder does nothing.
        return new BaseRecyclerAdapter.HeaderViewHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * Looks up each child view once per inflated row, so binding does not repeat findViewById
     * calls.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_service;
        TextView tv_price;
        TextView tv_count;
        TextView tv_order_no;
        TextView tv_created_at;
        TextView tv_appointment_time; // 预约时间
        TextView tv_mobile; // 预约电话
        TextView tv_call_mobile; // 预约电话呼出
        TextView tv_barber; // 理发师
        LinearLayout ll_mobile;
        PortraitView iv_myebuy_header;
        TextView tv_remark; // 备注
        LinearLayout ll_date;
        TextView tv_date;

        ViewHolder(View v) {
            super(v);
            tv_name = v.findViewById(R.id.tv_name);
            tv_service = v.findViewById(R.id.tv_service);
            tv_price = v.findViewById(R.id.tv_price);
            tv_count = v.findViewById(R.id.tv_count);
            tv_order_no = v.findViewById(R.id.tv_order_no);
            tv_created_at = v.findViewById(R.id.tv_created_at);
            tv_appointment_time = v.findViewById(R.id.tv_appointment_time);
            tv_mobile = v.findViewById(R.id.tv_mobile);
            tv_call_mobile = v.findViewById(R.id.tv_call_mobile);
            tv_barber = v.findViewById(R.id.tv_barber);
            ll_mobile = v.findViewById(R.id.ll_mobile);
            iv_myebuy_header = v.findViewById(R.id.iv_myebuy_header);
            tv_remark = v.findViewById(R.id.tv_remark);
            ll_date = v.findViewById(R.id.ll_date);
            tv_date = v.findViewById(R.id.tv_date);
        }
    }

}
