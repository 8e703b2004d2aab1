/*
 * Binds the parts of a bill card that every cashier list row shares: creator portrait and name,
 * submit time, category, payment details for paid bills, the total, and a collapsible customer
 * comment with a staff reply. The constructor looks up every view once and starts with the comment
 * button and panel hidden. bindData refills them for each bill. Subclasses call super.bindData
 * before they add their own line items and pay buttons. The role field is set by the subclasses
 * and read only when a comment is expanded, to decide whether the reply link appears.
 */
package net.belsalio.xrcanteen.app.cashier.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.order.adapter.BarberCommentAdapter;
import net.belsalio.xrcanteen.app.order.dialog.ReplyCommentDialog;
import net.belsalio.xrcanteen.bean.Bill;
import net.belsalio.xrcanteen.bean.CommentList;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.ui.MyGridView;
import net.belsalio.xrcanteen.utils.DataUtils;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.widget.PortraitView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    Context mContext;

    LinearLayout llv_order_no;
    PortraitView iv_tweet_face;
    TextView tv_title;
    TextView tv_created_at;
    TextView tv_category;

    LinearLayout ll_cashier_info;
    TextView tv_order_no;
    TextView tv_cashier_date;
    TextView tv_payment;
    TextView tv_source_sum;

    TextView tv_price_title;
    TextView tv_price;

    QMUIRoundButton btn_comment;
    LinearLayout llt_comment;
    TextView tv_guests_comment_time;
    TextView tv_guests_comment;
    MyGridView mgv_guests_image;
    TextView tv_barber_comment;
    TextView tv_barber_comment_time;
    TextView tv_reply;
    LinearLayout llt_barber;
    /**
     * Assigned by the subclass constructors after super(). While it is null or not BARBER, the
     * reply link stays hidden.
     */
    RoleState role;
    private List<CommentList.CommentResource> listComment = new ArrayList<>();

    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;

        llv_order_no = itemView.findViewById(R.id.llv_order_no);
        iv_tweet_face = itemView.findViewById(R.id.iv_tweet_face);
        tv_title = itemView.findViewById(R.id.tv_title);
        tv_created_at = itemView.findViewById(R.id.tv_created_at);
        tv_category = itemView.findViewById(R.id.tv_category);

        ll_cashier_info = itemView.findViewById(R.id.ll_cashier_info);
        tv_order_no = itemView.findViewById(R.id.tv_order_no);
        tv_cashier_date = itemView.findViewById(R.id.tv_cashier_date);
        tv_payment = itemView.findViewById(R.id.tv_payment);
        tv_source_sum = itemView.findViewById(R.id.tv_source_sum);

        tv_price_title = itemView.findViewById(R.id.tv_price_title);
        tv_price = itemView.findViewById(R.id.tv_price);

        btn_comment = itemView.findViewById(R.id.btn_comment);
        llt_comment = itemView.findViewById(R.id.llt_comment);
        tv_guests_comment_time = itemView.findViewById(R.id.tv_guests_comment_time);
        tv_guests_comment = itemView.findViewById(R.id.tv_guests_comment);
        mgv_guests_image = itemView.findViewById(R.id.mgv_guests_image);
        tv_barber_comment = itemView.findViewById(R.id.tv_barber_comment);
        tv_barber_comment_time = itemView.findViewById(R.id.tv_barber_comment_time);
        tv_reply = itemView.findViewById(R.id.tv_reply);
        llt_barber = itemView.findViewById(R.id.llt_barber);

        // Kept hidden until bindData decides, based on status and is_wx_appointment.
        btn_comment.setVisibility(View.GONE);
        llt_comment.setVisibility(View.GONE);
    }

    /**
     * Fills every shared view for the given bill. A null bill returns early and leaves the views
     * as they were, so a recycled row keeps its old contents. Both listeners are created again on
     * each call, so any open or closed state left from an earlier bill is dropped.
     */
    public void bindData(final Bill bill) {
        if (bill == null) return;

        if (!TextUtils.isEmpty(bill.getPortrait())) {
            iv_tweet_face.setup(0, "", bill.getPortrait());
        } else {
            iv_tweet_face.setup(0, "", "");
        }
        // With no barber name, tv_title is cleared.
        if (!TextUtils.isEmpty(bill.getBarber_name())) {
            tv_title.setText(String.format("开单人：%s", bill.getBarber_name()));
        } else {
            tv_title.setText("");
        }
        tv_created_at.setText(String.format("提交时间：%s", DateUtils.format(bill.getCreated_at(), "yyyy.MM.dd HH:mm")));
        tv_category.setText(getCategoryName(bill));

        // Status 1 is the only value that shows payment details and can show the comment button.
        // Any other status hides both and labels the total as the original-price sum.
        if (bill.getStatus() == 1) {
            if (bill.getComment() == null) {
                btn_comment.setText("等待评论");
                btn_comment.setBackgroundColor(Color.parseColor("#ffffffff"));
            } else {
                btn_comment.setBackgroundColor(Color.parseColor("#ffffff"));
                btn_comment.setText("已评论");
            }
            // is_wx_appointment == 0 hides the button even for paid bills, so the comment panel
            // cannot be opened on those cards.
            if (bill.getIs_wx_appointment() == 0) {
                btn_comment.setVisibility(View.GONE);
            } else {
                btn_comment.setVisibility(View.VISIBLE);
            }
            ll_cashier_info.setVisibility(View.VISIBLE);
            // getOrder_no must be non-null here. An empty number hides its row, and the text is
            // still set to the empty string.
            if (bill.getOrder_no().isEmpty()) {
                llv_order_no.setVisibility(View.GONE);
            } else {
                llv_order_no.setVisibility(View.VISIBLE);
            }
            tv_order_no.setText(bill.getOrder_no());
            tv_cashier_date.setText(DateUtils.format(bill.getPay_time(), "yyyy.MM.dd HH:mm"));
            // The payment code arrives as a string and must parse as a decimal int. Otherwise
            // parseInt throws NumberFormatException and the binding stops partway.
            tv_payment.setText(DataUtils.getPayment(Integer.parseInt(bill.getPayment())));
            tv_source_sum.setText(bill.getAmount());
            tv_price_title.setText("实际支付：");
        } else {
            ll_cashier_info.setVisibility(View.GONE);
            btn_comment.setVisibility(View.GONE);
            tv_price_title.setText("原价合计：");
        }
        tv_price.setText(String.format("￥%s", bill.getReceipts()));
        // Collapsed on every bind, so a panel opened for an earlier bill does not stay open on a
        // recycled row.
        llt_comment.setVisibility(View.GONE);
        btn_comment.setOnClickListener(new View.OnClickListener() {
            // The toggle belongs to this listener instance: true means the next click expands the
            // panel. For example, click 1 expands and sets it to false, and click 2 collapses and
            // sets it back to true. Each rebind starts again at true.
            private boolean box_comment = true;
            @Override
            public void onClick(View view) {
                // With no comment, the click does nothing and the toggle stays as it was.
                if (bill.getComment() != null) {
                    if (box_comment) {
                        llt_comment.setVisibility(View.VISIBLE);
                        tv_guests_comment_time.setText("评论时间：" + bill.getComment().getCreated_at());
                        tv_guests_comment.setText(bill.getComment().getContent());
                        // The grid is filled only when the first resource has both a url and an
                        // image; if that check fails, the grid's visibility is left unchanged. A
                        // null resource list hides the grid.
                        if (bill.getComment().getResource() != null) {
                            if (bill.getComment().getResource().get(0).getUrl() != null && bill.getComment().getResource().get(0).getImage() != null) {
                                listComment = bill.getComment().getResource();
                                mgv_guests_image.setVisibility(View.VISIBLE);
                                BarberCommentAdapter mAdapter = new BarberCommentAdapter(mContext, listComment);
                                mgv_guests_image.setAdapter(mAdapter);
                            }
                        } else {
                            mgv_guests_image.setVisibility(View.GONE);
                        }
                        // An existing staff reply is shown and the reply link is hidden. If there
                        // is no reply, the link appears only for the BARBER role.
                        if (bill.getComment().getUser_contents() != null) {
                            tv_reply.setVisibility(View.GONE);
                            llt_barber.setVisibility(View.VISIBLE);
                            tv_barber_comment.setText(bill.getComment().getUser_contents());
                            tv_barber_comment_time.setText("评论时间：" + bill.getComment().getUser_created_at());
                        } else {
                            llt_barber.setVisibility(View.GONE);
                            if (role == RoleState.BARBER) {
                                tv_reply.setVisibility(View.VISIBLE);
                            } else {
                                tv_reply.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        llt_comment.setVisibility(View.GONE);
                    }
                    box_comment = !box_comment;
                }
            }
        });
        tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReplyCommentDialog dialog = new ReplyCommentDialog(mContext);
                // The reply link is only made visible after a non-null comment was found, so
                // getComment is non-null on this path.
                dialog.init(bill.getComment().getComment_id());
                dialog.show();
                dialog.setOnConfirmDialogListener(new ReplyCommentDialog.OnConfirmDialogListener() {
                    @Override
                    public void onFinishConfirmDialog(String text) {
                        // A null text leaves the card unchanged.
                        if (text != null) {
                            llt_barber.setVisibility(View.VISIBLE);
                            tv_barber_comment.setText(text);
                            // Uses the device clock and default time zone, with dashes rather than
                            // the dotted pattern used elsewhere on the card.
                            String content_created_at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                            // Writing the reply back into the bill means the next expand finds
                            // user_contents non-null and shows the reply instead of the link.
                            bill.getComment().setUser_created_at(content_created_at);
                            bill.getComment().setUser_contents(text);
                            tv_barber_comment_time.setText("评论时间：" + content_created_at);
                            tv_reply.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    /**
     * Maps bill types 1 to 5 to their labels. Any other type returns an empty string, which blanks
     * tv_category.
     */
    private String getCategoryName(Bill item) {
        switch (item.getType()) {
            case 1:
                return "散客";
            case 2:
                return "卡消";
            case 3:
                return "商品";
            case 4:
                return "办卡";
            case 5:
                return "充值";
            default:
                return "";
        }
    }
}
