/*
 * Binds finished orders into RecyclerView rows. onCreateDefaultViewHolder inflates
 * item_finish_order_list into a ViewHolder that looks up its child views once, and
 * onBindDefaultViewHolder fills that holder from one OrderBean. The bind covers customer, first
 * service item, barber, times, payment, source, phone, review with pictures and reply, remark,
 * date divider and royalties. The optional blocks set their visibility in both branches because
 * holders are recycled between rows. The constructor registers the adapter as its own header
 * callback, so the base class asks it for a holder around mHeaderView.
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
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.OrderBean;
import net.belsalio.xrcanteen.bean.OrderItemBean;
import net.belsalio.xrcanteen.bean.PictureBean;
import net.belsalio.xrcanteen.bean.Review;
import net.belsalio.xrcanteen.utils.DataUtils;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.utils.TDevice;
import net.belsalio.xrcanteen.utils.Utils;
import net.belsalio.xrcanteen.widget.PortraitView;
import net.belsalio.xrcanteen.widget.TweetPicturesLayout;
import net.belsalio.xrcanteen.widget.TweetTextView;

public class FinishOrderAdapter extends BaseRecyclerAdapter<OrderBean> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {
    /**
     * Registering this instance as the header callback routes header creation to
     * onCreateHeaderHolder below; mode goes unchanged to the base adapter.
     */
    public FinishOrderAdapter(Context context, int mode) {
        super(context, mode);
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while parent is still
        // passed so the row's layout params resolve against the list.
        return new ViewHolder(mInflater.inflate(R.layout.item_finish_order_list, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, OrderBean bean, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        //头像和昵称
        String nick="-";
        // The source code decides where the name comes from: 1 uses the member, 2 the appointment
        // nick and 4 the member card. Any other value shows "散客" and clears the portrait.
        if(bean.getSource()==1){
            // A source 1 order without a member keeps the "-" placeholder and gets an empty
            // portrait.
            if(bean.getMember()!=null){
                nick=bean.getMember().getName();
            }
            if(bean.getMember()!=null){

                viewHolder.iv_myebuy_header.setup(0, bean.getMember().getName(), bean.getMember().getFace());
            }else {
                viewHolder.iv_myebuy_header.setup(0, "", "");
            }
        }else if(bean.getSource()==2){
            if(bean.getAppointment()!=null){
                nick=bean.getAppointment().getNick();
            }
            // Sources other than 1 have no face to show, so the portrait is reset to empty, which
            // also clears what a recycled holder showed before.
            viewHolder.iv_myebuy_header.setup(0, "", "");
        }else if(bean.getSource()==4){
            if (bean.getMember_card()!=null){
                nick=bean.getMember_card().getName();
            }
            viewHolder.iv_myebuy_header.setup(0, "", "");
        }else {
            nick="散客";
            viewHolder.iv_myebuy_header.setup(0, "", "");
        }

        viewHolder.tv_nick.setText(nick);

        //服务名和原价
        String service="";
        // Only the first item is shown: a two-item order shows the name, price and count of item 0
        // alone. A null or empty list shows an empty service name and 服务原价：0元×0.
        if(bean.getItems()!=null&&bean.getItems().size()>0){
            service=bean.getItems().get(0).getService().getName();
            viewHolder.tv_service.setText(service);
            // The item price goes through Utils.formatPrice with 1 as its second argument, and the
            // count follows the ×, so a count of 2 ends the text with ×2.
            viewHolder.tv_price.setText(String.format("服务原价：%s元×%s", Utils.formatPrice(bean.getItems().get(0).getPrice(),1),bean.getItems().get(0).getCount()));
        }else {
            viewHolder.tv_service.setText(service);
            viewHolder.tv_price.setText(String.format("服务原价：%s元×%s", 0,0));
        }

        //理发师
        String barber="";
        // Without a user the barber line is hidden entirely instead of showing an empty label.
        if(bean.getUser()!=null){
            barber=bean.getUser().getNick();
            viewHolder.tv_barber.setText(String.format("理发师  ：%s", barber));
            viewHolder.tv_barber.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tv_barber.setVisibility(View.GONE);
        }


        //订单编号
        viewHolder.tv_order_no.setText(String.format("订单编号：%s", bean.getOrder_no()));
        //下单时间
        viewHolder.tv_created_at.setText(String.format("下单时间：%s", DateUtils.format(bean.getCreated_at(), "yyyy.MM.dd HH:mm:ss")));
        //预约时间
        String appointment_time="";
        // appointment_time stays empty without an appointment, so the isEmpty test below acts as
        // the appointment-present test.
        if(bean.getAppointment()!=null){
            appointment_time=String.format("预约时间：%s",DateUtils.format(bean.getAppointment().getAppointment_time(),"yyyy.MM.dd HH:mm:ss"));
        }

        if(!TextUtils.isEmpty(appointment_time)){
            viewHolder.tv_appointment_time.setText(appointment_time);
            viewHolder.tv_appointment_time.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tv_appointment_time.setVisibility(View.GONE);
        }

        //完成时间
        viewHolder.tv_finish_time.setText(String.format("完成时间：%s", DateUtils.format(bean.getFinish_time(), "yyyy.MM.dd HH:mm:ss")));
        //支付方式
        viewHolder.tv_payment.setText(String.format("支付方式：%s", DataUtils.getPayment(bean.getPayment())));
        //实付
        viewHolder.tv_real_price.setText(String.format("%s",bean.getReal_price()));

        //订单来源
        viewHolder.tv_source.setText(DataUtils.getOrderSource(bean.getSource()));

        //手机号
        if(bean.getAppointment()!=null&&!TextUtils.isEmpty(bean.getAppointment().getMobile())) {
            // The phone row needs both an appointment and a non-empty mobile; otherwise the whole
            // ll_mobile row is hidden.
            viewHolder.ll_mobile.setVisibility(View.VISIBLE);
            viewHolder.tv_mobile.setText(String.format("预约电话：%s", bean.getAppointment().getMobile()));

            //电话功能
            viewHolder.tv_call_mobile.setOnClickListener(v -> {
                // The mobile is read from the bean at tap time and handed, with the adapter
                // context, to TDevice.checkReadPermission.
                String mobile = bean.getAppointment().getMobile();
                TDevice.checkReadPermission(mContext, mobile);
            });
        }else {
            viewHolder.ll_mobile.setVisibility(View.GONE);
        }


        //评论内容
        if (bean.getComment() != null) {
            // A present review hides ll_is_comment and shows the review block with its time, text,
            // pictures and optional reply.
            viewHolder.ll_is_comment.setVisibility(View.GONE);
            viewHolder.ll_comment_content.setVisibility(View.VISIBLE);
            //评论时间
            viewHolder.tv_comment_time.setText(String.format("%s",DateUtils.format(bean.getComment().getCreated_at(), "yyyy.MM.dd HH:mm:ss")));
            //评论内容

            viewHolder.tweet_content.setText(bean.getComment().getComment());
            // The video thumbnail, if any, goes first, then every picture in order, so one video
            // and two pictures give three entries.
            List<Review.Image> urls = new ArrayList<>();
            if (bean.getComment().getVideo()!=null) {
                urls.add(Review.Image.create(bean.getComment().getVideo().getThumb()));
            }
            if (bean.getComment().getImages() != null&&bean.getComment().getImages().size()>0) {
                for (PictureBean image: bean.getComment().getImages()) {
                    urls.add(Review.Image.create(image.getImage()));
                }
            }
            // The array is sized to the list so toArray fills it in place; with no entries the
            // picture grid is hidden instead of being given an empty array.
            Review.Image[] images = new Review.Image[urls.size()];
            if (urls.size() > 0) {
                images = urls.toArray(images);
                viewHolder.fl_image.setImage(images);
                viewHolder.fl_image.setVisibility(View.VISIBLE);
            } else {
                viewHolder.fl_image.setVisibility(View.GONE);
            }

            // A review without a reply hides the reply block so a recycled holder does not keep
            // another order's reply.
            if (bean.getComment().getReply() != null) {
                viewHolder.ll_reply_content.setVisibility(View.VISIBLE);
                //回复内容
                viewHolder.tv_reply_content.setText(bean.getComment().getReply().getContents());
                //回复时间
                viewHolder.tv_reply_time.setText(String.format("回复时间：%s", DateUtils.format(bean.getComment().getReply().getCreated_at(), "yyyy.MM.dd HH:mm:ss")));
            } else {
                viewHolder.ll_reply_content.setVisibility(View.GONE);
            }

        } else {
            // With no review, only source 1 orders show ll_is_comment; every other source hides
            // it.
            if(bean.getSource()==1) {
                viewHolder.ll_is_comment.setVisibility(View.VISIBLE);
            }else {
                viewHolder.ll_is_comment.setVisibility(View.GONE);
            }
            viewHolder.ll_comment_content.setVisibility(View.GONE);
        }

        //备注
        if(TextUtils.isEmpty(bean.getRemark())){
            viewHolder.tv_remark.setVisibility(View.GONE);
        }else {
            viewHolder.tv_remark.setVisibility(View.VISIBLE);
            viewHolder.tv_remark.setText(bean.getRemark());
        }


        // The label shows the finish day, but whether it appears depends on getPrev_date()
        // equalling the created_at day in yyyy-MM-dd form. Both tv_date and ll_date are hidden
        // when they are equal and shown otherwise, so getPrev_date() must use the hyphen format to
        // ever match.
        viewHolder.tv_date.setText(DateUtils.format(bean.getFinish_time(), "yyyy年MM月dd日"));
        if (bean.getPrev_date().equals(DateUtils.format(bean.getCreated_at(), "yyyy-MM-dd"))) {
            viewHolder.tv_date.setVisibility(View.GONE);
            viewHolder.ll_date.setVisibility(View.GONE);
        } else {
            viewHolder.tv_date.setVisibility(View.VISIBLE);
            viewHolder.ll_date.setVisibility(View.VISIBLE);
        }

        //理发师提成
        if(bean.getRoyalty()!=null) {
            // Only positive amounts appear: a barber royalty of 0 hides the line, while 15 shows
            // 理发师提成：15元. The assistant line follows the same rule on its own.
            if(bean.getRoyalty().getBarber()>0){
                viewHolder.tv_barber_royalty.setText(String.format("理发师提成：%s元",bean.getRoyalty().getBarber()));
                viewHolder.tv_barber_royalty.setVisibility(View.VISIBLE);
            }else {
                viewHolder.tv_barber_royalty.setVisibility(View.GONE);
            }
            //助理提成
            if(bean.getRoyalty().getAssistant()>0) {
                viewHolder.tv_assistant_royalty.setText(String.format("助理提成：%s元", bean.getRoyalty().getAssistant()));
                viewHolder.tv_assistant_royalty.setVisibility(View.VISIBLE);
            }else {
                viewHolder.tv_assistant_royalty.setVisibility(View.GONE);
            }

        }else {
            // A missing royalty object hides both lines so a recycled holder does not keep amounts
            // from another order.
            viewHolder.tv_barber_royalty.setVisibility(View.GONE);
            viewHolder.tv_assistant_royalty.setVisibility(View.GONE);
        }
    }

    /**
     * Static, so holders keep no reference to the adapter; the fields are filled once in the
     * constructor and reused on every bind.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_nick,
                tv_service,
                tv_count,
                tv_price,
                tv_mobile,
                tv_barber,
                tv_finish_time,
                tv_created_at,
                tv_remark,
                tv_comment_time,
                tv_reply_content,
                tv_reply_time,
                tv_order_no,
                tv_payment,
                tv_source,
                tv_date,
                tv_barber_royalty,
                tv_assistant_royalty,
                tv_appointment_time,
                tv_call_mobile,
                tv_real_price;
        LinearLayout ll_date,
                ll_comment_content,
                ll_reply_content,
                ll_mobile,
                ll_is_comment;
        PortraitView iv_myebuy_header;
        TweetPicturesLayout fl_image;
        TweetTextView tweet_content;

        ViewHolder(View view) {
            super(view);
            // Each lookup runs once per inflated row; an id absent from item_finish_order_list
            // leaves its field null, since findViewById returns null for unknown ids.
            tv_nick = (TextView) view.findViewById(R.id.tv_nick);
            tv_service = (TextView) view.findViewById(R.id.tv_service);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_count = (TextView) view.findViewById(R.id.tv_count);
            tv_barber = (TextView) view.findViewById(R.id.tv_barber);
            tv_order_no = (TextView) view.findViewById(R.id.tv_order_no);
            tv_created_at = (TextView) view.findViewById(R.id.tv_created_at);
            tv_appointment_time= (TextView) view.findViewById(R.id.tv_appointment_time);
            tv_finish_time = (TextView) view.findViewById(R.id.tv_finish_time);
            tv_payment = (TextView) view.findViewById(R.id.tv_payment);
            tv_mobile = (TextView) view.findViewById(R.id.tv_mobile);
            tv_call_mobile= (TextView) view.findViewById(R.id.tv_call_mobile);
            ll_mobile= (LinearLayout) view.findViewById(R.id.ll_mobile);

            ll_is_comment= (LinearLayout) view.findViewById(R.id.ll_is_comment);
            iv_myebuy_header = (PortraitView) view.findViewById(R.id.iv_myebuy_header);
            tv_comment_time = (TextView) view.findViewById(R.id.tv_comment_time);
            //评论内容
            tweet_content = (TweetTextView) view.findViewById(R.id.tweet_content);
            ll_comment_content = (LinearLayout) view.findViewById(R.id.ll_comment_content);
            tv_reply_content = (TextView) view.findViewById(R.id.tv_reply_content);
            tv_reply_time = (TextView) view.findViewById(R.id.tv_reply_time);
            ll_reply_content = (LinearLayout) view.findViewById(R.id.ll_reply_content);

            fl_image = (TweetPicturesLayout) view.findViewById(R.id.fl_image);
            tv_real_price= (TextView) view.findViewById(R.id.tv_real_price);
            tv_remark= (TextView) view.findViewById(R.id.tv_remark);
            ll_date = (LinearLayout) view.findViewById(R.id.ll_date);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            tv_source = (TextView) view.findViewById(R.id.tv_source);
            tv_barber_royalty = (TextView) view.findViewById(R.id.tv_barber_royalty);
            tv_assistant_royalty = (TextView) view.findViewById(R.id.tv_assistant_royalty);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // The header is the base adapter's mHeaderView wrapped unchanged, so header content comes
        // from that view itself.
        return new BaseRecyclerAdapter.HeaderViewHolder(mHeaderView);
    }

    /**
     * Left empty because the header is a prebuilt view with nothing per position to bind.
     */
    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {

    }
}
