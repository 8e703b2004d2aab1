/*
 * Binds cancelled orders into RecyclerView rows. onCreateDefaultViewHolder inflates
 * item_my_cancel_order_list into a ViewHolder that caches its child views, and
 * onBindDefaultViewHolder fills it from one OrderBean. The bind shows the customer name and
 * portrait, the first service item, order number, creation and appointment times, who cancelled
 * and why, the appointment phone with a tap action, and the remark. It hides the date divider on
 * every row. The adapter registers itself as the header callback, so the base class wraps
 * mHeaderView as the header, which needs no binding.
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
import net.belsalio.xrcanteen.bean.OrderItemBean;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.utils.TDevice;
import net.belsalio.xrcanteen.widget.PortraitView;

public class MyCancelOrderAdapter extends BaseRecyclerAdapter<OrderBean> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {
    public MyCancelOrderAdapter(Context context, int mode) {
        super(context, mode);
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_my_cancel_order_list, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, OrderBean bean, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        String name="-";
        // Resetting the portrait first means that only a source 1 order with a member ends with a
        // face, even on a recycled holder.
        viewHolder.iv_myebuy_header.setup(0, "", "");
        if(bean.getSource()==1){
            if(bean.getMember()!=null) {
                name = bean.getMember().getName();
            }
            if(bean.getMember()!=null) {
                viewHolder.iv_myebuy_header.setup(0, bean.getMember().getName(), bean.getMember().getFace());
            }
        }else if(bean.getSource()==2) {
            if(bean.getAppointment()!=null) {
                name = bean.getAppointment().getNick();
            }
            viewHolder.iv_myebuy_header.setup(0, "", "");
        }else {
            // Any source other than 1 or 2 shows 散客; sources 1 and 2 without their member or
            // appointment keep the "-" placeholder.
            name = "散客";
        }
        viewHolder.tv_name.setText(name);
        String service="";
        // Only the first item is used; with no items the row shows an empty name, price 0 and ×1.
        if(bean.getItems()!=null&&bean.getItems().size()>0){
            service=bean.getItems().get(0).getService().getName();
            viewHolder.tv_service.setText(service);
            viewHolder.tv_price.setText(bean.getItems().get(0).getPrice());
            viewHolder.tv_count.setText(String.format("×%s", bean.getItems().get(0).getCount()));
        }else {
            viewHolder.tv_service.setText(service);
            viewHolder.tv_price.setText("0");
            viewHolder.tv_count.setText(String.format("×%s", 1));
        }

        viewHolder.tv_order_no.setText(String.format("订单编号：%s", bean.getOrder_no()));
        viewHolder.tv_created_at.setText(String.format("下单时间：%s",DateUtils.format(bean.getCreated_at(),"yyyy.MM.dd HH:mm:ss")));
        String appointment_time="";
        if(bean.getAppointment()!=null){
            appointment_time=String.format("预约时间：%s",DateUtils.format(bean.getAppointment().getAppointment_time(),"yyyy.MM.dd HH:mm:ss"));
        }

        if(!TextUtils.isEmpty(appointment_time)){
            viewHolder.tv_appointment_time.setText(appointment_time);
            viewHolder.tv_appointment_time.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tv_appointment_time.setVisibility(View.GONE);
        }

        if(bean.getCancel()!=null) {
            // Canceler code 1 shows 理发师, and any other value shows 消费者. The time comes from the
            // order's getCancel_time(), not from the cancel object.
            viewHolder.tv_canceler.setText(String.format("取消人  ：%s",bean.getCancel().getCanceler()==1?"理发师":"消费者"));
            viewHolder.tv_cancel_time.setText(String.format("取消时间  ：%s", DateUtils.format(bean.getCancel_time(), "yyyy.MM.dd HH:mm:ss")));
            viewHolder.tv_cancel_reason.setText(String.format("取消原因：%s",bean.getCancel().getReason()));
            viewHolder.tv_canceler.setVisibility(View.VISIBLE);
            viewHolder.tv_cancel_time.setVisibility(View.VISIBLE);
            viewHolder.tv_cancel_reason.setVisibility(View.VISIBLE);
        }else {
            // Without cancel data, all three cancel lines are hidden so a recycled holder shows
            // none of another order's values.
            viewHolder.tv_canceler.setVisibility(View.GONE);
            viewHolder.tv_cancel_time.setVisibility(View.GONE);
            viewHolder.tv_cancel_reason.setVisibility(View.GONE);
        }

        // Any appointment shows the phone line. The listener reads the mobile at tap time and
        // hands it, with the context, to TDevice.checkReadPermission.
        if(bean.getAppointment()!=null) {
        viewHolder.tv_mobile.setVisibility(View.VISIBLE);
        viewHolder.tv_mobile.setText(String.format("预约电话：%s",bean.getAppointment().getMobile()));
            viewHolder.tv_call_mobile.setOnClickListener(v->{
                String mobile=bean.getAppointment().getMobile();
                TDevice.checkReadPermission(mContext,mobile);
            });
        }else {
            viewHolder.tv_mobile.setVisibility(View.GONE);
            // Clearing the listener keeps a recycled holder from acting on the number of the order
            // it showed before.
            viewHolder.tv_call_mobile.setOnClickListener(null);
        }

        if(TextUtils.isEmpty(bean.getRemark())){
            viewHolder.tv_remark.setVisibility(View.GONE);
        }else {
            viewHolder.tv_remark.setVisibility(View.VISIBLE);
            viewHolder.tv_remark.setText(bean.getRemark());
        }
        // This list has no date grouping, so ll_date is hidden on each bind.
        viewHolder.ll_date.setVisibility(View.GONE);
    }

    /**
     * Static, so holders keep no reference to the adapter; views are looked up once per inflated
     * row and reused on every bind.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name,
                tv_service,
                tv_count,
                tv_price,
                tv_mobile,
                tv_canceler,
                tv_cancel_time,
                tv_cancel_reason,
                tv_remark,
                tv_order_no,
                tv_created_at,
                tv_date,
                tv_appointment_time,
                tv_call_mobile;
        LinearLayout ll_date;
        PortraitView iv_myebuy_header;

        ViewHolder(View view) {
            super(view);
            // An id absent from item_my_cancel_order_list leaves its field null, since
            // findViewById returns null for unknown ids.
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_service = (TextView) view.findViewById(R.id.tv_service);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_count = (TextView) view.findViewById(R.id.tv_count);
            tv_order_no = (TextView) view.findViewById(R.id.tv_order_no);
            tv_created_at = (TextView) view.findViewById(R.id.tv_created_at);
            tv_appointment_time= (TextView) view.findViewById(R.id.tv_appointment_time);
            tv_canceler= (TextView) view.findViewById(R.id.tv_canceler);
            tv_cancel_time= (TextView) view.findViewById(R.id.tv_cancel_time);
            tv_cancel_reason= (TextView) view.findViewById(R.id.tv_cancel_reason);
            tv_mobile = (TextView) view.findViewById(R.id.tv_mobile);
            iv_myebuy_header = (PortraitView) view.findViewById(R.id.iv_myebuy_header);
            tv_call_mobile= (TextView) view.findViewById(R.id.tv_call_mobile);
            tv_remark= (TextView) view.findViewById(R.id.tv_remark);
            ll_date = (LinearLayout) view.findViewById(R.id.ll_date);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // The header is the base adapter's mHeaderView wrapped as is, so its content comes from
        // that view itself.
        return new BaseRecyclerAdapter.HeaderViewHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {

    }
}
