/*
 * Turns expired orders into RecyclerView rows, with list and header handling inherited from
 * BaseRecyclerAdapter and the adapter registered as its own header callback.
 * onCreateDefaultViewHolder inflates the expired-order item layout and wraps it in a ViewHolder
 * that looks up the child views once. onBindDefaultViewHolder then fills those cached views from
 * one OrderBean. Rows are recycled, so each branch sets the text, visibility or click listener it
 * owns on both sides of its condition, and a previous order's state does not stay on screen. The
 * header holder wraps the base class's mHeaderView and binds nothing.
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

public class MyExpireOrderAdapter extends BaseRecyclerAdapter<OrderBean> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {
    public MyExpireOrderAdapter(Context context, int mode) {
        super(context, mode);
        // With the adapter as its own header callback, the header holder comes from
        // onCreateHeaderHolder and onBindHeaderHolder at the end of this class.
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_my_expire_order_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, OrderBean data, int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        // "-" remains when source 1 or 2 lacks the member or appointment that the name is read
        // from. appointmentTime stays empty unless an appointment exists.
        String user_name = "-";
        String appointmentTime = "";
        // Source selects where the name comes from. With 1, the member's name and face fill the
        // portrait. With 2, the appointment nick is used. Any other value shows the fixed label
        // "散客". For example, source 2 with a null appointment shows "-" and a blank portrait.
        if (data.getSource() == 1) {
            if (data.getMember() != null) {
                user_name = data.getMember().getName();
            }
            if (data.getMember() != null) {
                mHolder.iv_myebuy_header.setup(0, data.getMember().getName(), data.getMember().getFace());
            } else {
                // Empty name and face reset a portrait that a recycled row may still show.
                mHolder.iv_myebuy_header.setup(0, "", "");
            }
        } else if (data.getSource() == 2) {
            if (data.getAppointment() != null) {
                user_name = data.getAppointment().getNick();
            }
            mHolder.iv_myebuy_header.setup(0, "", "");
        } else {
            user_name = "散客";
            mHolder.iv_myebuy_header.setup(0, "", "");
        }
        mHolder.tv_name.setText(user_name);
        // Only the first item of the order is rendered. A null or empty item list falls back to a
        // blank service, price "0" and count "×1".
        if (data.getItems() != null && data.getItems().size()>0) {
            String serviceName = data.getItems().get(0).getService().getName();
            //服务项目名称
            mHolder.tv_service.setText(serviceName);
            //单价和数量
            mHolder.tv_price.setText(data.getItems().get(0).getPrice());
            // The count goes through %s, so a count of 3 reads "×3".
            mHolder.tv_count.setText(String.format("×%s", data.getItems().get(0).getCount()));
        } else {
            mHolder.tv_service.setText("");
            mHolder.tv_price.setText("0");
            mHolder.tv_count.setText(String.format("×%s", 1));
        }
        //订单编号
        mHolder.tv_order_no.setText(String.format("订单编号：%s", data.getOrder_no()));
        //下单时间
        mHolder.tv_created_at.setText(String.format("下单时间：%s", DateUtils.format(data.getCreated_at(), "yyyy.MM.dd HH:mm:ss")));
        //预约时间
        if (data.getAppointment() != null) {
            appointmentTime = String.format("预约时间：%s", DateUtils.format(data.getAppointment().getAppointment_time(), "yyyy.MM.dd HH:mm:ss"));
        }
        // appointmentTime is only non-empty when an appointment exists, so orders without one hide
        // the appointment-time row.
        if (!TextUtils.isEmpty(appointmentTime)) {
            mHolder.tv_appointment_time.setText(appointmentTime);
            mHolder.tv_appointment_time.setVisibility(View.VISIBLE);
        }else {
            mHolder.tv_appointment_time.setVisibility(View.GONE);
        }
        // The call listener is set or cleared together with the phone text, so a recycled row
        // cannot dial the previous order's number. The lambda reads the mobile from the bound bean
        // when it is clicked.
        if (data.getAppointment() != null) {
            //联系电话
            mHolder.tv_mobile.setText(String.format("预约电话：%s", data.getAppointment().getMobile()));
            mHolder.tv_mobile.setVisibility(View.VISIBLE);
            //点击联系电话
            mHolder.tv_call_mobile.setOnClickListener(view -> TDevice.checkReadPermission(mContext, data.getAppointment().getMobile()));
        } else {
            mHolder.tv_mobile.setVisibility(View.GONE);
            mHolder.tv_call_mobile.setOnClickListener(null);
        }
        //隐藏备注和日期
        mHolder.tv_remark.setVisibility(View.GONE);
        mHolder.ll_date.setVisibility(View.GONE);
    }

    /**
     * Holds the row's child views, found by id once per inflated layout so that binds do no
     * lookups.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_service;
        TextView tv_price;
        TextView tv_count;
        TextView tv_order_no;
        TextView tv_created_at;
        TextView tv_appointment_time;
        TextView tv_mobile;
        PortraitView iv_myebuy_header;
        TextView tv_call_mobile;
        TextView tv_remark;
        LinearLayout ll_date;
        TextView tv_date;

        ViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_service = view.findViewById(R.id.tv_service);
            tv_price = view.findViewById(R.id.tv_price);
            tv_count = view.findViewById(R.id.tv_count);
            tv_order_no = view.findViewById(R.id.tv_order_no);
            tv_created_at = view.findViewById(R.id.tv_created_at);
            tv_appointment_time = view.findViewById(R.id.tv_appointment_time);
            tv_mobile = view.findViewById(R.id.tv_mobile);
            iv_myebuy_header = view.findViewById(R.id.iv_myebuy_header);
            tv_call_mobile = view.findViewById(R.id.tv_call_mobile);
            tv_remark = view.findViewById(R.id.tv_remark);
            ll_date = view.findViewById(R.id.ll_date);
            tv_date = view.findViewById(R.id.tv_date);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // Wraps the base adapter's mHeaderView. The parent argument is not used.
        return new HeaderViewHolder(mHeaderView);
    }

    /**
     * The header has no per-bind data, so nothing is set here.
     */
    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int type) {

    }
}
