/*
 * Binds upcoming appointments into a RecyclerView list, with a header row from the shared base
 * adapter. Each row shows an image picked by the adapter's role, the service, the customer name, a
 * phone number that is masked unless the static FunctionControllerView role is 1, the time, and a
 * date banner that is hidden when the bean's prev_date matches its date. Three buttons open the
 * member-card consume screen, the add-item screen or a cancel-reason dialog, and all three share
 * one static click throttle. Confirming a reason calls the cancel API, and an ok result drops the
 * row from the list.
 */
package net.belsalio.xrcanteen.app.appointment.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.sql.Date;
import java.util.Calendar;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.AppointmentApi;
import net.belsalio.xrcanteen.app.appointment.bean.AppointmentBean;
import net.belsalio.xrcanteen.app.independent.activity.AddIndependentItemActivity;
import net.belsalio.xrcanteen.app.member.activity.MemberCardConsumeActivity;
import net.belsalio.xrcanteen.app.order.dialog.SelectCancelReasonDialog;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.ui.ToastView;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.FunctionControllerView;

public class BookedAdapter extends BaseRecyclerAdapter<AppointmentBean> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    /**
     * Set once in the constructor. Each bind reads it to choose the image source and passes it on
     * to the screens the buttons open.
     */
    private RoleState role;

    /**
     * mode goes unchanged to the base adapter. The adapter then registers itself as the
     * OnLoadingHeaderCallBack it implements, which is where the header methods at the end of the
     * class come in.
     */
    public BookedAdapter(Context context, @SuppressWarnings("SameParameterValue") int mode, RoleState role) {
        super(context, mode);
        //加载布局
        setOnLoadingHeaderCallBack(this);
        this.role = role;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that RecyclerView attaches the row itself.
        return new ViewHolder(mInflater.inflate(R.layout.item_booked_list, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final AppointmentBean bean, int position) {
        final ViewHolder mHolder = (ViewHolder) holder;
        // Barbers see the service category picture and other roles see the customer's avatar. Both
        // go into the same image view, which is first reset to the placeholder, and nothing is
        // loaded when any link in the chain is null.
        Glide.with(mContext).clear(mHolder.serviceType);
        mHolder.serviceType.setImageResource(R.drawable.placeholder);
        if (role == RoleState.BARBER) {
            if (bean.getService() != null) {
                if (bean.getService().getCategory() != null) {
                    if (bean.getService().getCategory().getPicture() != null
                            && bean.getService().getCategory().getPicture().getImage() != null) {
                        Glide.with(mContext)
                                .load(bean.getService().getCategory().getPicture().getImage())
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into(mHolder.serviceType);
                    }
                }
            }
        } else {
            if (bean.getUser() != null) {
                if (bean.getUser().getPicture() != null && bean.getUser().getPicture().getImage() != null) {
                    Glide.with(mContext)
                            .load(bean.getUser().getPicture().getImage())
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(mHolder.serviceType);
                }
            }
        }
        mHolder.serviceName.setText(bean.getService_name());
        mHolder.userName.setText(bean.getNick());
        String ph = bean.getMobile();
        // Role 1 sees the full number. For other roles, a number of 11 characters or more keeps
        // all but its last 8, then four stars, then its last 4. A 12-character number shows its
        // first 4, hides the next 4 and shows the last 4. Numbers shorter than 11 characters are
        // shown unchanged. A null mobile is shown as empty.
        if (FunctionControllerView.role == 1) {
            mHolder.userPhone.setText(ph);
        } else {
            // Example: the 11-character value 12345678901 keeps its first 3 characters and becomes
            // 123****8901, which has the same length.
            if (ph != null && ph.length() >= 11) {
                String startPh = ph.substring(0, ph.length() - 8);
                String lastPh = ph.substring(ph.length() - 4, ph.length());
                mHolder.userPhone.setText(startPh + "****" + lastPh);
            } else {
                mHolder.userPhone.setText(ph);
            }
        }
        // The bean supplies this text already formatted. The banner date further down is formatted
        // here from the raw timestamp instead.
        mHolder.appointTime.setText(bean.getAppointment_timeFormat());
        //会员订单
        mHolder.vipOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // forbidClickListener.lastTime is static, so this check is shared with the other
                // two buttons and every other row. A tap sooner than MIN_CLICK_TIME milliseconds
                // after the last accepted tap anywhere is dropped.
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
                    forbidClickListener.lastTime = currentTime;
                    // The cast needs the adapter to have been built with an Activity context, or
                    // the tap throws ClassCastException.
                    MemberCardConsumeActivity.show(((Activity) mContext), role, bean.getId());
                }
            }
        });
        //消费订单
        mHolder.consumOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
                    forbidClickListener.lastTime = currentTime;
                    // Same Activity-cast requirement. The appointment id and role go along with
                    // the FROM_FIRST_ADD and SOURCE_APPOINTMENT constants.
                    AddIndependentItemActivity.show(((Activity) mContext), AddIndependentItemActivity.FROM_FIRST_ADD, AddIndependentItemActivity.SOURCE_APPOINTMENT, bean.getId(), role);
                }
            }
        });
        //取消预约
        mHolder.cancelAppoint.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
                    forbidClickListener.lastTime = currentTime;
                    // A new dialog is made on each accepted tap, and the request is sent only when
                    // a reason is confirmed in it.
                    SelectCancelReasonDialog dialog = new SelectCancelReasonDialog(mContext);
                    dialog.setSence(bean.getSource());
                    // The lambda captures this row's bean, so the id that is cancelled and the
                    // item that is removed are the ones bound at tap time, even if the holder is
                    // rebound in the meantime.
                    dialog.setOnConfirmDialogListener(reason -> AppointmentApi.cancelAppointmentById(bean.getId(), reason, new TextHttpResponseHandler() {
                        @Override
                        public void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String res) {
                            try {
                                Type type = new TypeToken<ResultBean>() {
                                }.getType();
                                ResultBean resultBean = AppOperator.createGson().fromJson(res, type);
                                // A login-required result is checked first. It sends the user to
                                // sign in and leaves the row in place.
                                if (resultBean != null && resultBean.isLogin()) {
                                    UIHelper.showSigninActivity(mContext);
                                } else if (resultBean != null && resultBean.isOk()) {
                                    ToastView toast = new ToastView(mContext, R.string.success_post_maneg);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                    removeItem(bean); //移除取消掉的项
                                } else {
                                    // Any other result shows the server's message. If Gson
                                    // returned null, as it does for an empty body, getMessage
                                    // throws here and the catch turns it into the failure dialog.
                                    DialogHelper.getMessageDialog(mContext, resultBean.getMessage()).show();
                                }

                            } catch (Exception e) {
                                // Any exception while parsing or showing the result is passed to
                                // onFailure, which shows a failure message.
                                e.printStackTrace();
                                onFailure(statusCode, headers, res, e);
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            // Shown for errors the HTTP library reports and for exceptions routed
                            // from onSuccess. In both cases the row stays in the list.
                            DialogHelper.getMessageDialog(mContext, "取消预约失败").show();
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();
                        }

                    }));

                    dialog   .show();
                }
            }
        });

        //日期
        mHolder.tv_appoint_date.setText(DateUtils.format(new Date(Long.parseLong(bean.getAppointment_time() + "000")), "yyyy年MM月dd日"));
        // appointment_time holds seconds, and appending "000" to the text turns it into
        // milliseconds, so 1000 becomes 1000000 before parseLong. A value that is not numeric
        // makes parseLong throw NumberFormatException during the bind.
        String formatTime = DateUtils.format(new Date(Long.parseLong(bean.getAppointment_time() + "000")), "yyyy-MM-dd");
        // Both sides are yyyy-MM-dd strings, so prev_date must use exactly that format to match.
        // On a match the date text and its container are set to GONE rather than invisible, so
        // they take no space in the row.
        if (bean.getPrev_date().equals(formatTime)) {
            mHolder.ll_appoint_date_selectable.setVisibility(View.GONE);
            mHolder.tv_appoint_date.setVisibility(View.GONE);
        } else {
            mHolder.ll_appoint_date_selectable.setVisibility(View.VISIBLE);
            mHolder.tv_appoint_date.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Looks up each view once per inflated row so that binds never repeat findViewById.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        View ll_appoint_date_selectable;
        TextView tv_appoint_date;
        ImageView serviceType;
        TextView serviceName;
        TextView userName;
        TextView userPhone;
        TextView appointTime;
        Button vipOrder;
        Button consumOrder;
        Button cancelAppoint;
        AppointmentBean item;

        public ViewHolder(View itemView) {
            super(itemView);
            serviceType = (ImageView) itemView.findViewById(R.id.iv_appoint_service_type);
            serviceName = (TextView) itemView.findViewById(R.id.tv_appoint_service_name);
            userName = (TextView) itemView.findViewById(R.id.tv_appoint_user_name);
            userPhone = (TextView) itemView.findViewById(R.id.tv_appoint_user_phone);
            appointTime = (TextView) itemView.findViewById(R.id.tv_appoint_service_time);
            vipOrder = (Button) itemView.findViewById(R.id.btn_vip_order);
            consumOrder = (Button) itemView.findViewById(R.id.btn_consum_order);
            cancelAppoint = (Button) itemView.findViewById(R.id.btn_appoint_cancel);
            tv_appoint_date = (TextView) itemView.findViewById(R.id.tv_appoint_date);
            ll_appoint_date_selectable = itemView.findViewById(R.id.ll_appoint_date_selectable);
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
