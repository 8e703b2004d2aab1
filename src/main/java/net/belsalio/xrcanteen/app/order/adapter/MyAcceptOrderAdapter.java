package net.belsalio.xrcanteen.app.order.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.OrderApi;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.order.activity.OrderFinishActivity;
import net.belsalio.xrcanteen.app.order.dialog.SelectCancelReasonDialog;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.CancelBean;
import net.belsalio.xrcanteen.bean.OrderBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.ui.ToastView;
import net.belsalio.xrcanteen.utils.DataUtils;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.TDevice;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.utils.Utils;
import net.belsalio.xrcanteen.widget.PortraitView;

/**
 * 我接到的单
 */
public class MyAcceptOrderAdapter extends BaseRecyclerAdapter<OrderBean> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    /**
     * Fired after any cancel, withdraw, agree, refuse, revoke or mark-read request succeeds. The
     * adapter never edits the bound OrderBean itself, so the host must reload the list for the new
     * state to show.
     */
    public interface OnChangeOrderStatusListener {
        void onChangeOrderStatus();
    }

    OnChangeOrderStatusListener listener;

    public void setListener(OnChangeOrderStatusListener listener) {
        this.listener = listener;
    }

    public MyAcceptOrderAdapter(Context context, int mode) {
        super(context, mode);
        // Registers this adapter as its own header callback, so the base adapter builds and binds
        // the header through onCreateHeaderHolder and onBindHeaderHolder below.
        this.setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // The row layout is fixed here; the constructor's mode only chooses the footer row.
        return new ViewHolder(mInflater.inflate(R.layout.item_my_accept_order_list, parent, false));
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, OrderBean bean, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // nick, service and appointmentTime are filled in while the row is bound and reused later
        // in the cancel-request message. They must be set before that message is built.
        String nick = "-";
        String service = "";
        String appointmentTime = "";

        // Source 1 takes the name and avatar from the member. Source 2 takes the name from the
        // appointment and uses a default avatar. Any other source gets the fixed walk-in label and
        // the default avatar.
        if (bean.getSource() == 1) {
            if (bean.getMember() != null) {
                nick = bean.getMember().getName();
            }
            if (bean.getMember() != null) {
                viewHolder.iv_myebuy_header.setup(0, bean.getMember().getName(), bean.getMember().getFace());
            } else {
                viewHolder.iv_myebuy_header.setup(0, "", "1");
            }
        } else if (bean.getSource() == 2) {
            if (bean.getAppointment() != null) {
                nick = bean.getAppointment().getNick();
            }
            viewHolder.iv_myebuy_header.setup(0, "", "1");
        } else {
            nick = "散客";
            viewHolder.iv_myebuy_header.setup(0, "", "1");
        }
        viewHolder.tv_nick.setText(nick);
        viewHolder.tv_order_no.setText(String.format("订单编号：%s", bean.getOrder_no()));
        viewHolder.tv_created_at.setText(String.format("下单时间：%s", DateUtils.format(bean.getCreated_at(), "yyyy.MM.dd HH:mm:ss")));

        // Without an appointment the time stays empty, both in its own field and in the
        // cancel-request message.
        if (bean.getAppointment() != null) {
            appointmentTime = String.format("%s", DateUtils.format(bean.getAppointment().getAppointment_time(), "yyyy.MM.dd HH:mm"));
        }
        viewHolder.tv_appointment_time.setText(appointmentTime);

        // Both branches set visibility and the call listener. Otherwise a recycled row could keep
        // the phone number or dial action of an earlier order.
        if (bean.getAppointment() != null) {
            viewHolder.tv_mobile.setVisibility(View.VISIBLE);
            viewHolder.tv_mobile.setText(String.format("%s", bean.getAppointment().getMobile()));
            viewHolder.tv_call_mobile.setOnClickListener(v -> {
                // The number is read from the bean when the button is tapped, not when the row is
                // bound.
                TDevice.checkReadPermission(mContext, bean.getAppointment().getMobile());
            });
        } else {
            viewHolder.tv_mobile.setVisibility(View.GONE);
            viewHolder.tv_call_mobile.setOnClickListener(null);
        }


        /**
         * 服务金额信息
         */
        if (bean.getItems() != null && bean.getItems().size() > 0) {
            // Only the first item is shown. Any further items are not reflected in the name, price
            // or count.
            service = bean.getItems().get(0).getService().getName();
            viewHolder.tv_service.setText(service);
            viewHolder.tv_price.setText(String.format("服务金额和数量：%s元*%s", Utils.formatPrice(bean.getItems().get(0).getPrice(), 1), bean.getItems().get(0).getCount()));
        } else {
            viewHolder.tv_service.setText("");
            // With no items the row shows a placeholder of 0 yuan times 1 rather than leaving the
            // price blank.
            viewHolder.tv_price.setText(String.format("服务金额和数量：%s元*%s", 0, 1));
        }

        viewHolder.tv_source.setText(DataUtils.getOrderSource(bean.getSource()));

        /**
         * 操作主体
         */
        viewHolder.btn_cancel.setOnClickListener(v -> {
            // A fresh dialog is created on every tap. Its scene follows the order source, like the
            // request chosen below.
            SelectCancelReasonDialog dialog = new SelectCancelReasonDialog(mContext);
            dialog.setSence(bean.getSource());
            dialog.setOnConfirmDialogListener(reason -> {

                // Source 1 orders are withdrawn through orderWithdraw. Every other source goes
                // through cancelOrder with the same chosen reason.
                if (bean.getSource() == 1) {
                    XRCanteenApi.orderWithdraw(bean.getId(), reason, new TextHttpResponseHandler() {
                        @Override
                        public void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            try {
                                Type type = new TypeToken<ResultBean>() {
                                }.getType();
                                Gson gson = AppOperator.createGson();
                                ResultBean resultBean = gson.fromJson(responseString, type);

                                // The login check comes before the ok check, so an expired session
                                // always goes to sign-in, even if the body is also flagged ok.
                                if (resultBean != null && resultBean.isLogin()) {
                                    UIHelper.showSigninActivity(mContext);
                                } else if (resultBean != null && resultBean.isOk()) {
                                    ToastView toastView = new ToastView(mContext, R.string.success_post);
                                    toastView.setGravity(Gravity.CENTER, 0, 0);
                                    toastView.show();

                                    // The listener is optional. Without it the success toast still
                                    // shows, but the row is not refreshed.
                                    if (listener != null) {
                                        listener.onChangeOrderStatus();
                                    }
                                } else {
                                    DialogHelper.getMessageDialog(mContext, resultBean.getMessage()).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Parse errors are handed to onFailure, so they take the same path
                                // as transport failures.
                                onFailure(statusCode, headers, responseString, e);
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();
                        }

                        @Override
                        public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

                        }
                    });
                } else {
                    XRCanteenApi.cancelOrder(bean.getId(), reason, new TextHttpResponseHandler() {
                        @Override
                        public void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            try {
                                Type type = new TypeToken<ResultBean>() {
                                }.getType();
                                Gson gson = AppOperator.createGson();
                                ResultBean resultBean = gson.fromJson(responseString, type);

                                if (resultBean != null && resultBean.isLogin()) {
                                    UIHelper.showSigninActivity(mContext);
                                } else if (resultBean != null && resultBean.isOk()) {
                                    ToastView toastView = new ToastView(mContext, R.string.success_post);
                                    toastView.setGravity(Gravity.CENTER, 0, 0);
                                    toastView.show();
                                    if (listener != null) {
                                        listener.onChangeOrderStatus();
                                    }
                                } else {
                                    DialogHelper.getMessageDialog(mContext, resultBean.getMessage()).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                onFailure(statusCode, headers, responseString, e);
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();
                        }

                        @Override
                        public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

                        }
                    });
                }
            });
            dialog.show();
        });

        viewHolder.btn_finish.setOnClickListener(v -> {
            // mContext is cast to Activity, so this adapter must be created with an Activity
            // context or this tap throws ClassCastException.
            OrderFinishActivity.show((Activity) mContext, bean);
        });

        // 等待结果 btn_cancel_apply btn_read
        CancelBean cancelBean = bean.getCancel();

        // 撤销申请
        if (cancelBean != null && cancelBean.getCanceler() == 1 && cancelBean.getStatus() == 0) {
            // The overlay takes ll_content's layout params so it occupies the same area as the
            // order content.
            ViewGroup.LayoutParams params = viewHolder.ll_content.getLayoutParams();
            viewHolder.ll_wait_result.setLayoutParams(params);
            viewHolder.ll_wait_result.setVisibility(View.VISIBLE);
            // The request is keyed by the cancel record's id, not the order id.
            viewHolder.btn_cancel_apply.setOnClickListener(v -> {
                OrderApi.destroyCancelOrder(cancelBean.getId(), new TextHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        try {
                            Type type = new TypeToken<ResultBean>() {
                            }.getType();
                            Gson gson = AppOperator.createGson();
                            ResultBean resultBean = gson.fromJson(responseString, type);

                            if (resultBean != null && resultBean.isLogin()) {
                                UIHelper.showSigninActivity(mContext);
                            } else if (resultBean != null && resultBean.isOk()) {
                                ToastView toastView = new ToastView(mContext, R.string.success_post);
                                toastView.setGravity(Gravity.CENTER, 0, 0);
                                toastView.show();
                                if (listener != null) {
                                    listener.onChangeOrderStatus();
                                }
                            } else {
                                DialogHelper.getMessageDialog(mContext, resultBean.getMessage()).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onFailure(statusCode, headers, responseString, e);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

                    }
                });
            });
        } else {
            viewHolder.ll_wait_result.setVisibility(View.GONE);
            viewHolder.btn_cancel_apply.setOnClickListener(null);
        }

        // 撤销拒绝
        if (cancelBean != null && cancelBean.getCanceler() == 1 && cancelBean.getStatus() == 2 && cancelBean.getIs_read() == 0) {
            ViewGroup.LayoutParams params = viewHolder.ll_content.getLayoutParams();
            viewHolder.ll_no_agree.setLayoutParams(params);
            viewHolder.ll_no_agree.setVisibility(View.VISIBLE);
            viewHolder.btn_read.setOnClickListener(v -> {
                // Marks this cancel record as read. The notice only disappears after the
                // listener-driven reload brings the updated record.
                OrderApi.readCancelOrder(cancelBean.getId(), new TextHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        try {
                            Type type = new TypeToken<ResultBean>() {
                            }.getType();
                            Gson gson = AppOperator.createGson();
                            ResultBean resultBean = gson.fromJson(responseString, type);

                            if (resultBean != null && resultBean.isLogin()) {
                                UIHelper.showSigninActivity(mContext);
                            } else if (resultBean != null && resultBean.isOk()) {
                                ToastView toastView = new ToastView(mContext, R.string.success_post);
                                toastView.setGravity(Gravity.CENTER, 0, 0);
                                toastView.show();
                                if (listener != null) {
                                    listener.onChangeOrderStatus();
                                }
                            } else {
                                DialogHelper.getMessageDialog(mContext, resultBean.getMessage()).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onFailure(statusCode, headers, responseString, e);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

                    }
                });
            });
        } else {
            viewHolder.ll_no_agree.setVisibility(View.GONE);
            viewHolder.btn_read.setOnClickListener(null);
        }

        // 取消提醒
        if (cancelBean != null && cancelBean.getCanceler() == 2 && cancelBean.getStatus() == 0) {
            ViewGroup.LayoutParams params = viewHolder.ll_content.getLayoutParams();
            viewHolder.ll_template.setLayoutParams(params);
            viewHolder.ll_template.setVisibility(View.VISIBLE);
            // For example, with nick A, time 2020.01.02 10:30 and service B, this reads
            // "A想取消预约在2020.01.02 10:30的B服务…". With no appointment or no items, those slots are
            // empty.
            viewHolder.tv_cancel_msg.setText(String.format("%s想取消预约在%s的%s服务，您是否同意此次取消申请？", nick, appointmentTime, service));
            viewHolder.btn_sure.setOnClickListener(v -> {
                // Agree and refuse both act on the cancel record id and share the same result
                // handling. Only the endpoint differs.
                OrderApi.agreeCancelOrder(cancelBean.getId(), new TextHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        try {
                            Type type = new TypeToken<ResultBean>() {
                            }.getType();
                            Gson gson = AppOperator.createGson();
                            ResultBean resultBean = gson.fromJson(responseString, type);

                            if (resultBean != null && resultBean.isLogin()) {
                                UIHelper.showSigninActivity(mContext);
                            } else if (resultBean != null && resultBean.isOk()) {
                                ToastView toastView = new ToastView(mContext, R.string.success_post);
                                toastView.setGravity(Gravity.CENTER, 0, 0);
                                toastView.show();
                                if (listener != null) {
                                    listener.onChangeOrderStatus();
                                }
                            } else {
                                DialogHelper.getMessageDialog(mContext, resultBean.getMessage()).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onFailure(statusCode, headers, responseString, e);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

                    }
                });
            });

            viewHolder.btn_close.setOnClickListener(v -> {
                OrderApi.refuseCancelOrder(cancelBean.getId(), new TextHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        try {
                            Type type = new TypeToken<ResultBean>() {
                            }.getType();
                            Gson gson = AppOperator.createGson();
                            ResultBean resultBean = gson.fromJson(responseString, type);

                            if (resultBean != null && resultBean.isLogin()) {
                                UIHelper.showSigninActivity(mContext);
                            } else if (resultBean != null && resultBean.isOk()) {
                                ToastView toastView = new ToastView(mContext, R.string.success_post);
                                toastView.setGravity(Gravity.CENTER, 0, 0);
                                toastView.show();
                                if (listener != null) {
                                    listener.onChangeOrderStatus();
                                }
                            } else {
                                DialogHelper.getMessageDialog(mContext, resultBean.getMessage()).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onFailure(statusCode, headers, responseString, e);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

                    }
                });
            });
        } else {
            viewHolder.ll_template.setVisibility(View.GONE);
            viewHolder.btn_sure.setOnClickListener(null);
            viewHolder.btn_close.setOnClickListener(null);
        }

        // Remark and date are always hidden in this list, whatever the bean holds.
        viewHolder.tv_remark.setVisibility(View.GONE);
        viewHolder.ll_date.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // The header wraps the single mHeaderView supplied to the base adapter. It has no
        // per-position data, so the bind method is empty.
        return new BaseRecyclerAdapter.HeaderViewHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Looks up every child view once per inflated row so rebinding does not repeat findViewById.
     * tv_date is looked up but never written, because ll_date is always hidden.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_nick;
        PortraitView iv_myebuy_header;
        TextView tv_order_no;
        TextView tv_created_at;
        TextView tv_appointment_time;
        TextView tv_mobile;
        TextView tv_service;
        TextView tv_price;
        TextView tv_source;
        LinearLayout ll_content;
        LinearLayout ll_template;
        TextView tv_cancel_msg;
        QMUIRoundButton btn_cancel;
        QMUIRoundButton btn_finish;
        QMUIRoundButton btn_close;
        QMUIRoundButton btn_sure;
        QMUIRoundButton btn_cancel_apply;
        QMUIRoundButton btn_read;
        LinearLayout ll_wait_result;
        LinearLayout ll_no_agree;
        TextView tv_call_mobile;
        TextView tv_remark;
        LinearLayout ll_date;
        TextView tv_date;


        public ViewHolder(View view) {
            super(view);
            tv_nick = (TextView) view.findViewById(R.id.tv_nick);
            iv_myebuy_header = (PortraitView) view.findViewById(R.id.iv_myebuy_header);
            tv_order_no = (TextView) view.findViewById(R.id.tv_order_no);
            tv_created_at = (TextView) view.findViewById(R.id.tv_created_at);
            tv_appointment_time = (TextView) view.findViewById(R.id.tv_appointment_time);
            tv_mobile = (TextView) view.findViewById(R.id.tv_mobile);
            tv_service = (TextView) view.findViewById(R.id.tv_service);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_source = (TextView) view.findViewById(R.id.tv_source);
            ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
            ll_template = (LinearLayout) view.findViewById(R.id.ll_template);
            tv_cancel_msg = (TextView) view.findViewById(R.id.tv_cancel_msg);
            btn_cancel = (QMUIRoundButton) view.findViewById(R.id.btn_cancel);
            btn_finish = (QMUIRoundButton) view.findViewById(R.id.btn_finish);
            btn_close = (QMUIRoundButton) view.findViewById(R.id.btn_close);
            btn_sure = (QMUIRoundButton) view.findViewById(R.id.btn_sure);
            btn_cancel_apply = (QMUIRoundButton) view.findViewById(R.id.btn_cancel_apply);
            btn_read = (QMUIRoundButton) view.findViewById(R.id.btn_read);
            ll_wait_result = (LinearLayout) view.findViewById(R.id.ll_wait_result);
            ll_no_agree = (LinearLayout) view.findViewById(R.id.ll_no_agree);
            tv_call_mobile = (TextView) view.findViewById(R.id.tv_call_mobile);
            tv_remark = (TextView) view.findViewById(R.id.tv_remark);
            ll_date = (LinearLayout) view.findViewById(R.id.ll_date);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
        }
    }
}
