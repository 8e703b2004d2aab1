/*
 * Lists message entries in a RecyclerView, one row per TheerMessageBean, and turns a tap on a row
 * into navigation chosen by the message's sub-type. The caller supplies the list with setListBean
 * and can append pages with addAll; every row uses the same layout and HeaderHolder. A tap is
 * dropped if it comes too soon after the previous guarded tap, which is recorded in the static
 * forbidClickListener.lastTime. Otherwise the adapter opens the matching screen, reports the
 * message as read through MessageApi.readMsg, and flips its local read flag so the row rebinds as
 * read.
 */
package net.belsalio.xrcanteen.app.message.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.Calendar;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.BossMainActivity;
import net.belsalio.xrcanteen.api.remote.MessageApi;
import net.belsalio.xrcanteen.app.calendar.activity.PlanManageActivity;
import net.belsalio.xrcanteen.app.message.activity.MessageCoinActivity;
import net.belsalio.xrcanteen.app.message.activity.MessageCommentActivity;
import net.belsalio.xrcanteen.app.message.activity.MessageFansActivity;
import net.belsalio.xrcanteen.app.message.activity.MessageNoticeActivity;
import net.belsalio.xrcanteen.app.message.activity.MessagePraiseActivity;
import net.belsalio.xrcanteen.app.message.bean.TheerMessageBean;
import net.belsalio.xrcanteen.app.newreservationorder.activity.NewReservationOrderActivity;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.common.RoleState;

public class MessageOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference and null until setListBean; addAll appends to this same list object, so
     * the caller's list grows with it.
     */
    private List<TheerMessageBean> list;
    private final Context context;
    /**
     * Selects the row icon. Values 1 and 3 set their own images; any other value keeps whatever
     * image the layout or a previous binding left in the view.
     */
    private final int type;
    /**
     * Used only when sub-type 12 opens PlanManageActivity.
     */
    private final RoleState roleState;

    public MessageOrderAdapter(Context context, int type, RoleState roleState) {
        this.context = context;
        this.type = type;
        this.roleState = roleState;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is a single view type, so viewType is ignored and every row inflates the same
        // layout.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_message_order_list, parent, false);
        return new HeaderHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final HeaderHolder headerHolder = (HeaderHolder) holder;

        if (type == 1) {
            headerHolder.ivOrderListNa.setImageResource(R.mipmap.message_coin);
        } else if (type == 3) {
            headerHolder.ivOrderListNa.setImageResource(R.mipmap.message_ystem);
        }
        // An is_read of 0 shows the grey unread label. Any other value counts as read and gets the
        // darker text.
        if (list.get(position).getIs_read() == 0) {
            headerHolder.btnOrderList.setText("未读");
            headerHolder.btnOrderList.setTextColor(Color.parseColor("#919191"));
        } else {
            headerHolder.btnOrderList.setText("已读");
            headerHolder.btnOrderList.setTextColor(Color.parseColor("#161616"));
        }

        headerHolder.tvOrderListNa.setText(list.get(position).getTitle());
        headerHolder.tvOrderListComment.setText(list.get(position).getContent());
        headerHolder.tvOrderListTime.setText(list.get(position).getCreated_at());
        // A new listener replaces the old one on each bind, so a recycled holder acts on the
        // position it was most recently bound to.
        headerHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //一秒内的重复点击不处理
                long currentTime = Calendar.getInstance().getTimeInMillis();
                // The gap must exceed MIN_CLICK_TIME strictly. If the limit were 1000 and lastTime
                // were 1000, a tap at 2000 would be dropped and one at 2001 would pass. lastTime
                // is static, so a guarded tap in any other list also blocks this one.
                if (currentTime - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
                    forbidClickListener.lastTime = currentTime;

                    // Each branch, including those that open nothing or close the screen, still
                    // continues to the read report below.
                    switch (list.get(position).getSub_type()) {
                        // Sub-types 8 and 9 open the reservation order screen with argument 2, 10
                        // opens it with 1, and 6 and 33 open it with 0.
                        case 8://线下部分退款
                            NewReservationOrderActivity.show(context, 2);
                            break;
                        case 9://线下全额退款
                            NewReservationOrderActivity.show(context, 2);
                            break;
                        case 10://次卡退款
                            NewReservationOrderActivity.show(context, 1);
                            break;
                        case 12://新日程
                            PlanManageActivity.show(context, roleState);
                            break;
                        // These sub-types open nothing, so the tap only marks the message read.
                        case 5:
                        case 7:
                        case 13:
                        case 14:
                        case 15:
                            //次卡快到过期
                            //次卡过期已失效
                            //页面跳转 - 次卡活动
                            //会员卡快到过期
                            //会员卡过期已失效
                            break;
                        case 6:
                            //新线下预约订单
                            NewReservationOrderActivity.show(context, 0);
                            break;
                        case 17:
                            //待接单
                            BossMainActivity.is_show = 1;
                            if (Activity.class.isInstance(context)) {
                                Activity activity = (Activity) context;
                                activity.setResult(Activity.RESULT_OK, new Intent());
                                activity.finish();
                            }
                            break;
                        case 18:
                            //待出餐
                            BossMainActivity.is_show = 1;
                            if (Activity.class.isInstance(context)) {
                                Activity activity = (Activity) context;
                                activity.setResult(Activity.RESULT_OK, new Intent());
                                activity.finish();
                            }
                            break;
                        case 23:
                            //页面跳转 - 新增关注
                            context.startActivity(new Intent(context, MessageFansActivity.class));
                            break;
                        case 24:
                            //页面跳转 - 关注口味
                            context.startActivity(new Intent(context, MessageFansActivity.class));
                            break;
                        case 25:
                            //页面跳转 - 用户会留言
                            context.startActivity(new Intent(context, MessageFansActivity.class));
                            break;
                        case 26:
                            //新增点赞
                            context.startActivity(new Intent(context, MessagePraiseActivity.class));
                            break;
                        case 27:
                            //新点赞消息
                            context.startActivity(new Intent(context, MessagePraiseActivity.class));
                            break;
                        case 28:
                            //新增评论
                            context.startActivity(new Intent(context, MessageCommentActivity.class));
                            break;
                        case 29:
                            //@你的评论
                            context.startActivity(new Intent(context, MessageCommentActivity.class));
                            break;
                        // Sub-types 31 and 32 close the current screen without setting a result or
                        // the is_show flag.
                        case 31:
                            //线下堂食等叫号至）（新）
                            if (Activity.class.isInstance(context)) {
                                ((Activity) context).finish();
                            }
                            break;
                        case 32:
                            //线下自取做好叫号（新）
                            if (Activity.class.isInstance(context)) {
                                ((Activity) context).finish();
                            }
                            break;
                        case 33:
                            //新线下预约订单退款
                            NewReservationOrderActivity.show(context, 0);
                            break;
                        // Sub-types 34 and 35 stay on this screen and only show a short toast.
                        case 34:
                            //直播开播通知
                            Toast.makeText(context, "快去小程序观看最新直播吧！", Toast.LENGTH_SHORT).show();
                            break;
                        case 35:
                            //新增优惠
                            Toast.makeText(context, "快去小程序查看最新优惠吧！", Toast.LENGTH_SHORT).show();
                            break;
                        case 36:
                            //奖励通知
                            context.startActivity(new Intent(context, MessageCoinActivity.class));
                            break;
                        case 37:
                            //奖励未领取通知
                            context.startActivity(new Intent(context, MessageCoinActivity.class));
                            break;
                        default:
                            // Any sub-type not listed above opens the notice screen and passes it
                            // the whole bean.
                            MessageNoticeActivity.show(context, list.get(position));
                            break;
                    }

                    // The read report is sent for every accepted tap, even on a message already
                    // marked read. All callbacks only defer to the base handler, so the server's
                    // reply, success or failure, changes nothing here.
                    MessageApi.readMsg(list.get(position).getMessage_log_id(), new TextHttpResponseHandler() {
                        @Override
                        public void onStart() {
                            super.onStart();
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
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        }
                    });

                    // The local flag is set to 1 without waiting for readMsg. The row is rebound
                    // only when the flag actually changes, which switches its label to read.
                    if (list.get(position).getIs_read() == 0) {
                        list.get(position).setIs_read(1);
                        notifyItemChanged(position);
                    }
                }
            }

        });

    }


    @Override
    public int getItemCount() {

        // A null list counts as empty, so the adapter can be attached before setListBean is
        // called.
        return list == null ? 0 : list.size();

    }

    public void setListBean(List<TheerMessageBean> list) {
        // No change notification is sent, so the caller must refresh the RecyclerView after
        // replacing the list.
        this.list = list;
    }

    public void addAll(List<TheerMessageBean> list) {
        // Needs a non-null, modifiable list from setListBean. The range starts at the old size:
        // with 10 rows and 5 new beans, rows 10 to 14 are reported as inserted.
        int start = this.list.size();
        this.list.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * Inner holder whose package-visible fields ButterKnife.bind fills from the row view, so they
     * are ready before onBindViewHolder uses them.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_order_list_na)
        ImageView ivOrderListNa;
        @BindView(R.id.tv_order_list_na)
        TextView tvOrderListNa;
        @BindView(R.id.btn_order_list)
        Button btnOrderList;
        @BindView(R.id.tv_order_list_comment)
        TextView tvOrderListComment;
        @BindView(R.id.tv_order_list_time)
        TextView tvOrderListTime;
        @BindView(R.id.tv_message_num)
        TextView tv_message_num;

        public HeaderHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
