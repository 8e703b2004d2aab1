/*
 * Turns finished orders into RecyclerView rows, with list and header handling inherited from
 * BaseRecyclerAdapter and the adapter registered as its own header callback. After the customer,
 * first service and timestamps, the bind fills payment, real price and source through DataUtils.
 * It then shows the appointment phone, the customer's comment with its media and reply, the
 * remark, a date header and royalty lines. The comment block has three outcomes. A comment with a
 * reply shows that reply. A comment without one shows a reply button that opens ReplyCommentDialog
 * for the comment id. No comment shows a reminder, but only for source 1. Every visibility is set
 * on both sides of its condition because rows are recycled.
 */
package net.belsalio.xrcanteen.app.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.order.dialog.ReplyCommentDialog;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.OrderBean;
import net.belsalio.xrcanteen.bean.PictureBean;
import net.belsalio.xrcanteen.bean.Review;
import net.belsalio.xrcanteen.utils.DataUtils;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.utils.TDevice;
import net.belsalio.xrcanteen.utils.Utils;
import net.belsalio.xrcanteen.widget.PortraitView;
import net.belsalio.xrcanteen.widget.TweetPicturesLayout;

public class MyFinishOrderAdapter extends BaseRecyclerAdapter<OrderBean> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {
    public MyFinishOrderAdapter(Context context, int mode) {
        // Makes this adapter supply the header holder through the two methods at the end of the
        // class.
        super(context, mode);
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_my_finish_order_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, OrderBean data, int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        // "-" remains when the member, appointment or member card that source points to is null.
        // appointmentTime stays empty unless an appointment exists, and that emptiness hides the
        // row below.
        String user_name = "-";
        String appointmentTime = "";
        // Source 1 reads the member's name and face. Source 2 reads the appointment nick. Source 4
        // reads the member card name. Any other value shows the fixed label "散客". Outside source 1
        // the portrait is reset to empty.
        if (data.getSource() == 1) {
            if (data.getMember() != null) {
                user_name = data.getMember().getName();
            }
            if (data.getMember() != null) {
                mHolder.iv_myebuy_header.setup(0, data.getMember().getName(), data.getMember().getFace());
            } else {
                mHolder.iv_myebuy_header.setup(0, "", "");
            }
        } else if (data.getSource() == 2) {
            if (data.getAppointment() != null) {
                user_name = data.getAppointment().getNick();
            }
            mHolder.iv_myebuy_header.setup(0, "", "");
        } else if (data.getSource() == 4) {
            if (data.getMember_card() != null) {
                user_name = data.getMember_card().getName();
            }
            mHolder.iv_myebuy_header.setup(0, "", "");
        } else {
            user_name = "散客";
            mHolder.iv_myebuy_header.setup(0, "", "");
        }
        mHolder.tv_name.setText(user_name);
        // Only the first item is rendered. A null or empty list shows a blank service and a price
        // line of "0元×0".
        if (data.getItems() != null && data.getItems().size()>0) {
            //服务项目名称
            String serviceName = data.getItems().get(0).getService().getName();
            mHolder.tv_service.setText(serviceName);
            //商品原价：= 单价×数量
            mHolder.tv_price.setText(String.format("服务原价：%s元×%s", Utils.formatPrice(data.getItems().get(0).getPrice(),1), data.getItems().get(0).getCount()));
        } else {
            mHolder.tv_service.setText("");
            mHolder.tv_price.setText(String.format("服务原价：%s元×%s", 0, 0));
        }
        //订单编号
        mHolder.tv_order_no.setText(String.format("订单编号：%s", data.getOrder_no()));
        //下单时间
        mHolder.tv_created_at.setText(String.format("下单时间：%s", DateUtils.format(data.getCreated_at(), "yyyy.MM.dd HH:mm:ss")));
        //预约时间
        if (data.getAppointment() != null) {
            appointmentTime = String.format("预约时间：%s", DateUtils.format(data.getAppointment().getAppointment_time(), "yyyy.MM.dd HH:mm:ss"));
        }
        if (!TextUtils.isEmpty(appointmentTime)) {
            mHolder.tv_appointment_time.setText(appointmentTime);
            mHolder.tv_appointment_time.setVisibility(View.VISIBLE);
        }else {
            mHolder.tv_appointment_time.setVisibility(View.GONE);
        }
        //完成时间
        mHolder.tv_finish_time.setText(String.format("完成时间：%s", DateUtils.format(data.getFinish_time(), "yyyy.MM.dd HH:mm:ss")));
        //支付方式
        mHolder.tv_payment.setText(String.format("支付方式：%s", DataUtils.getPayment(data.getPayment())));
        //实收
        mHolder.tv_real_price.setText(String.format("%s", data.getReal_price()));
        //来源
        mHolder.tv_source.setText(DataUtils.getOrderSource(data.getSource()));
        // The phone row needs both an appointment and a non-empty mobile. Otherwise the whole
        // ll_mobile container is hidden instead of its children.
        if (data.getAppointment() != null && !TextUtils.isEmpty(data.getAppointment().getMobile())) {
            //是否有预约电话
            mHolder.ll_mobile.setVisibility(View.VISIBLE);
            //联系电话
            mHolder.tv_mobile.setText(String.format("预约电话：%s", data.getAppointment().getMobile()));
            //点击联系电话
            mHolder.tv_call_mobile.setOnClickListener(view -> TDevice.checkReadPermission(mContext, data.getAppointment().getMobile()));
        } else {
            mHolder.ll_mobile.setVisibility(View.GONE);
        }
        //评论信息
        if (data.getComment() != null) {
            //评论的内容
            mHolder.ll_is_comment.setVisibility(View.GONE);
            mHolder.ll_comment_content.setVisibility(View.VISIBLE);
            //评论的时间
            mHolder.tv_comment_time.setText(String.format("%s", DateUtils.format(data.getComment().getCreated_at(), "yyyy.MM.dd HH:mm:ss")));
            //内容
            mHolder.tweet_content.setText(data.getComment().getComment());
            //图片列表
            List<Review.Image> imagesList = new ArrayList<>();
            // The video thumbnail is added first and image URLs after it. For example, one video
            // and two images give three entries with the thumbnail in the first slot.
            if (data.getComment().getVideo() != null) {
                imagesList.add(Review.Image.create(data.getComment().getVideo().getThumb()));
            }

            if (data.getComment().getImages() != null && data.getComment().getImages().size() > 0) {
                for (PictureBean image : data.getComment().getImages()) {
                    imagesList.add(Review.Image.create(image.getImage()));
                }
            }

            // The array is sized to the list, so toArray fills and returns this same array.
            Review.Image[] images_array = new Review.Image[imagesList.size()];
            if (imagesList.size() > 0) {
                // An empty media list hides fl_image rather than leaving a recycled row's pictures
                // visible.
                mHolder.fl_image.setVisibility(View.VISIBLE);
                mHolder.fl_image.setImage(imagesList.toArray(images_array));
            } else {
                mHolder.fl_image.setVisibility(View.GONE);
            }
            //是否有回复
            if (data.getComment().getReply() != null && !TextUtils.isEmpty(data.getComment().getReply().getContents())) {
                mHolder.ll_reply_content.setVisibility(View.VISIBLE);
                mHolder.tv_reply_content.setText(data.getComment().getReply().getContents());
                mHolder.tv_reply_time.setText(String.format("回复时间：%s", DateUtils.format(data.getComment().getReply().getCreated_at(), "yyyy.MM.dd HH:mm:ss")));
                mHolder.tv_reply.setVisibility(View.GONE);
                // Clearing the listener stops a recycled row that now has a reply from opening the
                // dialog.
                mHolder.tv_reply.setOnClickListener(null);
            } else {
                mHolder.ll_reply_content.setVisibility(View.GONE);
                mHolder.tv_reply.setVisibility(View.VISIBLE);
                mHolder.tv_reply.setOnClickListener(view -> {
                    // A new dialog is built on each click, tied to this comment's id.
                    ReplyCommentDialog replyCommentDialog = new ReplyCommentDialog(mContext);
                    replyCommentDialog.init(data.getComment().getId());
                    replyCommentDialog.show();
                });
            }
        } else {
            //评论提醒
            if (data.getSource() == 1) {
                mHolder.ll_is_comment.setVisibility(View.VISIBLE);
            } else {
                mHolder.ll_is_comment.setVisibility(View.GONE);
            }
            mHolder.ll_comment_content.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(data.getRemark())) {
            mHolder.tv_remark.setVisibility(View.GONE);
        } else {
            mHolder.tv_remark.setVisibility(View.VISIBLE);
            mHolder.tv_remark.setText(data.getRemark());
        }
        //设置日期和隐藏
        mHolder.tv_date.setText(DateUtils.format(data.getFinish_time(), "yyyy年MM月dd日"));
        if (data.getPrev_date().equals(DateUtils.format(data.getCreated_at(), "yyyy-MM-dd"))) {
            mHolder.tv_date.setVisibility(View.GONE);
            mHolder.ll_date.setVisibility(View.GONE);
        } else {
            mHolder.tv_date.setVisibility(View.VISIBLE);
            mHolder.ll_date.setVisibility(View.VISIBLE);
        }
        // Each royalty line appears only for an amount above zero. For example, barber 5 and
        // assistant 0 show "理发师提成：5元" and hide the assistant line. A null royalty hides both.
        if (data.getRoyalty() != null) {
            if (data.getRoyalty().getBarber() > 0) {
                mHolder.tv_barber_royalty.setVisibility(View.VISIBLE);
                mHolder.tv_barber_royalty.setText(String.format("理发师提成：%s元", data.getRoyalty().getBarber()));
            } else {
                mHolder.tv_barber_royalty.setVisibility(View.GONE);
            }
            if (data.getRoyalty().getAssistant() > 0) {
                mHolder.tv_assistant_royalty.setVisibility(View.VISIBLE);
                mHolder.tv_assistant_royalty.setText(String.format("助理提成：%s元", data.getRoyalty().getAssistant()));
            } else {
                mHolder.tv_assistant_royalty.setVisibility(View.GONE);
            }
        } else {
            mHolder.tv_barber_royalty.setVisibility(View.GONE);
            mHolder.tv_assistant_royalty.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the row's child views, looked up once per inflated layout.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_service;
        TextView tv_price;
        TextView tv_count;
        TextView tv_order_no;
        TextView tv_created_at;
        TextView tv_appointment_time;
        TextView tv_finish_time;
        TextView tv_payment;
        PortraitView iv_myebuy_header;
        LinearLayout ll_is_comment;
        LinearLayout ll_comment_content;
        TextView tv_comment_time;
        TextView tweet_content;
        LinearLayout ll_reply_content;
        TextView tv_reply_content;
        TextView tv_reply_time;
        TweetPicturesLayout fl_image;
        TextView tv_reply;
        TextView tv_real_price;
        //联系电话
        LinearLayout ll_mobile;
        TextView tv_mobile;
        TextView tv_call_mobile;
        //备注
        TextView tv_remark;
        LinearLayout ll_date;
        TextView tv_date;
        TextView tv_source;
        TextView tv_barber_royalty;
        TextView tv_assistant_royalty;

        ViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_service = view.findViewById(R.id.tv_service);
            tv_price = view.findViewById(R.id.tv_price);
            tv_count = view.findViewById(R.id.tv_count);
            tv_order_no = view.findViewById(R.id.tv_order_no);
            tv_created_at = view.findViewById(R.id.tv_created_at);
            tv_appointment_time = view.findViewById(R.id.tv_appointment_time);
            tv_finish_time = view.findViewById(R.id.tv_finish_time);
            tv_payment = view.findViewById(R.id.tv_payment);
            iv_myebuy_header = view.findViewById(R.id.iv_myebuy_header);
            ll_is_comment = view.findViewById(R.id.ll_is_comment);
            ll_comment_content = view.findViewById(R.id.ll_comment_content);
            tv_comment_time = view.findViewById(R.id.tv_comment_time);
            tweet_content = view.findViewById(R.id.tweet_content);
            ll_reply_content = view.findViewById(R.id.ll_reply_content);
            tv_reply_content = view.findViewById(R.id.tv_reply_content);
            tv_reply_time = view.findViewById(R.id.tv_reply_time);
            fl_image = view.findViewById(R.id.fl_image);
            tv_reply = view.findViewById(R.id.tv_reply);
            tv_real_price = view.findViewById(R.id.tv_real_price);
            ll_mobile = view.findViewById(R.id.ll_mobile);
            tv_mobile = view.findViewById(R.id.tv_mobile);
            tv_call_mobile = view.findViewById(R.id.tv_call_mobile);
            tv_remark = view.findViewById(R.id.tv_remark);
            ll_date = view.findViewById(R.id.ll_date);
            tv_date = view.findViewById(R.id.tv_date);
            tv_source = view.findViewById(R.id.tv_source);
            tv_barber_royalty = view.findViewById(R.id.tv_barber_royalty);
            tv_assistant_royalty = view.findViewById(R.id.tv_assistant_royalty);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // Wraps the base adapter's mHeaderView. The parent argument is not used.
        return new HeaderViewHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int type) {

    }
}
