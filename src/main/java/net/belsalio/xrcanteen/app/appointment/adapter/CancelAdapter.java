/*
 * Shows cancelled appointments in a RecyclerView, with a header from the base adapter. The
 * holder's bindData fills each row with the service, the customer name, a phone number masked
 * unless FunctionControllerView's static role is 1, the appointment and cancel times, who
 * cancelled, the reason, and the customer avatar or a placeholder. Rows carry no buttons or
 * listeners, so binding is purely display.
 */
package net.belsalio.xrcanteen.app.appointment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.Date;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.appointment.bean.AppointmentBean;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.widget.FunctionControllerView;

public class CancelAdapter extends BaseRecyclerAdapter<AppointmentBean> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {
    /**
     * Static, so every CancelAdapter shares one value and each new instance overwrites it for all
     * the others.
     */
    private static RoleState role;

    public CancelAdapter(Context context, @SuppressWarnings("SameParameterValue") int mode, RoleState role) {
        super(context, mode);
        //加载布局
        setOnLoadingHeaderCallBack(this);
        CancelAdapter.role = role;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_cancel_list, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, AppointmentBean bean, int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        // All row filling happens in the holder, which reaches Glide through its own itemView
        // context rather than the adapter's context.
        mHolder.bindData(bean);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        return new HeaderViewHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Holds the row's views, found once at inflation, and fills them from a bean on each bind.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView serviceType;
        TextView serviceName;
        TextView userName;
        TextView userPhone;
        TextView appointTime;
        TextView cancelTime;
        TextView cancelUser;
        TextView cancelReason;

        public ViewHolder(View itemView) {
            super(itemView);
            serviceType = (ImageView) itemView.findViewById(R.id.iv_appoint_service_type);
            serviceName = (TextView) itemView.findViewById(R.id.tv_appoint_service_name);
            userName = (TextView) itemView.findViewById(R.id.tv_appoint_user_name);
            userPhone = (TextView) itemView.findViewById(R.id.tv_appoint_user_phone);
            appointTime = (TextView) itemView.findViewById(R.id.tv_appoint_service_time);
            cancelTime = (TextView) itemView.findViewById(R.id.tv_appoint_service_cancel_time);
            cancelUser = (TextView) itemView.findViewById(R.id.tv_appoint_service_cancel_handler);
            cancelReason = (TextView) itemView.findViewById(R.id.tv_appoint_service_cancel_reason);
        }

        public void bindData(AppointmentBean bean) {
            serviceName.setText(bean.getService_name());
            userName.setText(bean.getNick());
            String ph = bean.getMobile();
            // The choice depends on FunctionControllerView's static role, not on this adapter's
            // role field.
            if (FunctionControllerView.role == 1) {
                userPhone.setText(ph);
            } else {
                // Same masking as the booked list: from 11 characters the last 8 are replaced by
                // four stars plus the last 4. A null mobile is shown as empty.
                if (ph != null && ph.length() >= 11) {
                    String startPh = ph.substring(0, ph.length() - 8);
                    String lastPh = ph.substring(ph.length() - 4, ph.length());
                    userPhone.setText(startPh + "****" + lastPh);
                } else {
                    userPhone.setText(ph);
                }
            }
            // Seconds become milliseconds by appending "000" to the text before parsing, so 60
            // becomes 60000. The result is shown to the minute.
            appointTime.setText(String.format("预约时间：%s", DateUtils.format(new Date(Long.parseLong(bean.getAppointment_time() + "000")), "yyyy-MM-dd HH:mm")));
            // updated_at goes to DateUtils as it is, unlike appointment_time, and is shown as the
            // cancel time.
            cancelTime.setText(String.format("取消时间：%s", DateUtils.format(bean.getUpdated_at(), "yyyy-MM-dd HH:mm")));
            // Only cancel_type 2 is shown as the barber. Any other value, including 0 or an
            // unknown code, shows the customer.
            cancelUser.setText(bean.getCancel_type() == 2 ? "取消人：理发师" : "取消人：顾客");
            // remark is shown as the cancel reason, and a null remark leaves the text empty.
            cancelReason.setText(bean.getRemark());
            // The avatar loads only when user, picture and image are all present; otherwise the
            // view is reset to the placeholder.
            if (bean.getUser() != null && bean.getUser().getPicture() != null && bean.getUser().getPicture().getImage() != null) {
                // into() replaces any earlier Glide request on this view by itself, so this branch
                // needs no explicit clear.
                Glide.with(itemView.getContext()).load(bean.getUser().getPicture().getImage())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(serviceType);
            } else {
                // Clearing on a recycled holder stops an earlier customer's avatar from staying or
                // arriving late.
                Glide.with(itemView.getContext()).clear(serviceType);
                serviceType.setImageResource(R.drawable.placeholder);
            }

        }
    }
}
