/*
 * Shows expired appointments in a RecyclerView, with a header row from the base adapter. Each bind
 * writes the service, the customer name, a phone number masked unless FunctionControllerView's
 * static role is 1, a short month-day time built from the raw timestamp, and the customer avatar
 * or a placeholder. Rows have no buttons or listeners.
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

public class ExpireAdapter extends BaseRecyclerAdapter<AppointmentBean> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    /**
     * Static, so all ExpireAdapter instances share it, and the most recently built one sets the
     * value for all of them.
     */
    private static RoleState role;

    public ExpireAdapter(Context context, @SuppressWarnings("SameParameterValue") int mode, RoleState role) {
        super(context, mode);
        //加载布局
        setOnLoadingHeaderCallBack(this);
        ExpireAdapter.role = role;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_expire_list, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, AppointmentBean bean, int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        mHolder.serviceName.setText(bean.getService_name());
        mHolder.userName.setText(bean.getNick());
        String ph = bean.getMobile();
        // The masking choice reads FunctionControllerView's static role, not this adapter's role
        // field.
        if (FunctionControllerView.role == 1) {
            mHolder.userPhone.setText(ph);
        } else {
            // Numbers of 11 characters or more lose their last 8 to four stars plus the last 4. A
            // 12-character number shows 4, then stars, then 4. A null mobile is shown as empty.
            if (ph != null && ph.length() >= 11) {
                String startPh = ph.substring(0, ph.length() - 8);
                String lastPh = ph.substring(ph.length() - 4, ph.length());
                mHolder.userPhone.setText(startPh + "****" + lastPh);
            } else {
                mHolder.userPhone.setText(ph);
            }
        }
        // appointment_time is in seconds, and appending "000" before parsing gives milliseconds.
        // The MM-dd HH:mm pattern leaves out the year, so appointments a year apart print the
        // same.
        mHolder.appointTime.setText(DateUtils.format(new Date(Long.parseLong(bean.getAppointment_time() + "000")), "MM-dd HH:mm"));
        // Loads only when user, picture and image are all present.
        if (bean.getUser() != null && bean.getUser().getPicture() != null && bean.getUser().getPicture().getImage() != null) {
            // into() replaces the holder's previous Glide request by itself, so this branch needs
            // no explicit clear.
            Glide.with(mContext).load(bean.getUser().getPicture().getImage())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(mHolder.serviceType);
        } else {
            // On a recycled holder this cancels the earlier request and restores the placeholder,
            // so another customer's avatar does not stay on the row.
            Glide.with(mContext).clear(mHolder.serviceType);
            mHolder.serviceType.setImageResource(R.drawable.placeholder);
        }
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView serviceType;
        TextView serviceName;
        TextView userName;
        TextView userPhone;
        TextView appointTime;

        public ViewHolder(View itemView) {
            super(itemView);
            serviceType = (ImageView) itemView.findViewById(R.id.iv_appoint_service_type);
            serviceName = (TextView) itemView.findViewById(R.id.tv_appoint_service_name);
            userName = (TextView) itemView.findViewById(R.id.tv_appoint_user_name);
            userPhone = (TextView) itemView.findViewById(R.id.tv_appoint_user_phone);
            appointTime = (TextView) itemView.findViewById(R.id.tv_appointment_time);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // Reuses the base adapter's mHeaderView instead of inflating a layout.
        return new HeaderViewHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {

    }

}
