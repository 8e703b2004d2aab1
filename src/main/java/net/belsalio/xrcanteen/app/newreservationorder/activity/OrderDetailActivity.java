/*
 * Shows one reservation order and lets staff act on it. The order arrives in the launch extras,
 * or, for type 8, is fetched from the server by its appointment code in getDate. getTypeDate fills
 * the shared views from the order, then switches on type to show or hide the views for that state.
 * For completed orders it goes on to getCommentDate and getComment, which fill in the customer's
 * comment, star rating, media and paged replies. The actions (cancel, confirm completion, call,
 * reply) each call the API. On success they update order in memory, change type and call
 * getTypeDate again, so type, order, appointment_code, appointment_id and parent_id are shared
 * across all these steps.
 */
package net.belsalio.xrcanteen.app.newreservationorder.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.newreservationorder.PopEditView;
import net.belsalio.xrcanteen.app.newreservationorder.adapter.OrderDetailAdapter;
import net.belsalio.xrcanteen.app.newreservationorder.adapter.OrderDetailContentAdapter;
import net.belsalio.xrcanteen.app.newreservationorder.adapter.ReservatAdapter;
import net.belsalio.xrcanteen.app.newreservationorder.bean.ReservatOrderBean;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.app.trialer.PopTextView;
import net.belsalio.xrcanteen.app.trialer.bean.CommentBean;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyListView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.llt_comment_no_order_detail)
    LinearLayout lltCommentNoOrderDetail;
    @BindView(R.id.tv_back_order_detail)
    TextView tvBackOrderDetail;
    @BindView(R.id.llt_scanning_order_detail)
    LinearLayout lltScanningOrderDetail;
    @BindView(R.id.tv_confirm_order_detail)
    TextView tvConfirmOrderDetail;
    @BindView(R.id.recy_comments_reservat_order)
    RecyclerView recyCommentsReservatOrder;
    @BindView(R.id.tv_comments_num_reservat_order)
    TextView tvCommentsNumReservatOrder;
    @BindView(R.id.tv_comment_comment_reservat_order)
    TextView tvCommentCommentReservatOrder;
    @BindView(R.id.llt_comment_yes_order_detail)
    LinearLayout lltCommentYesOrderDetail;
    @BindView(R.id.iv_name_comment_reservat_order)
    ImageView ivNameCommentReservatOrder;
    @BindView(R.id.tv_name_comment_reservat_order)
    TextView tvNameCommentReservatOrder;
    @BindView(R.id.iv_level1_expression_report)
    ImageView ivLevel1ExpressionReport;
    @BindView(R.id.iv_level2_expression_report)
    ImageView ivLevel2ExpressionReport;
    @BindView(R.id.iv_level3_expression_report)
    ImageView ivLevel3ExpressionReport;
    @BindView(R.id.iv_level4_expression_report)
    ImageView ivLevel4ExpressionReport;
    @BindView(R.id.iv_level5_expression_report)
    ImageView ivLevel5ExpressionReport;
    @BindView(R.id.tv_time_comment_reservat_order)
    TextView tvTimeCommentReservatOrder;
    @BindView(R.id.recy_reservat_order)
    RecyclerView recyReservatOrder;
    @BindView(R.id.llt_comment_order_detail)
    LinearLayout lltCommentOrderDetail;
    @BindView(R.id.tv_level_expression_report)
    TextView tvLevelExpressionReport;
    @BindView(R.id.tv_number_reservat_order)
    TextView tvNumberReservatOrder;
    @BindView(R.id.tv_time_reservat_order)
    TextView tvTimeReservatOrder;
    @BindView(R.id.tv_type_type_reservat_order)
    TextView tvTypeTypeReservatOrder;
    @BindView(R.id.iv_name_type_reservat_order)
    ImageView ivNameTypeReservatOrder;
    @BindView(R.id.tv_name_reservat_order)
    TextView tvNameReservatOrder;
    @BindView(R.id.tv_nick_reservat_order)
    TextView tvNickReservatOrder;
    @BindView(R.id.tv_phone_reservat_order)
    TextView tvPhoneReservatOrder;
    @BindView(R.id.tv_time2_reservat_order)
    TextView tvTime2ReservatOrder;
    @BindView(R.id.tv_time2_type_reservat_order)
    TextView tvTime2TypeReservatOrder;
    @BindView(R.id.tv_time3_reservat_order)
    TextView tvTime3ReservatOrder;
    @BindView(R.id.tv_no_reservat_order)
    TextView tvNoReservatOrder;
    @BindView(R.id.tv_phone2_reservat_order)
    TextView tvPhone2ReservatOrder;
    @BindView(R.id.tv_no2_reservat_order)
    TextView tvNo2ReservatOrder;
    @BindView(R.id.llt_type_reservat_order)
    LinearLayout lltTypeReservatOrder;
    @BindView(R.id.llt_name_type_reservat_order)
    LinearLayout lltNameTypeReservatOrder;
    @BindView(R.id.tv_back)
    IconView tvBack;
    @BindView(R.id.mylv_reservat_order)
    MyListView mylvReservatOrder;
    @BindView(R.id.tv_title_reservat_order)
    TextView tvTitleReservatOrder;
    @BindView(R.id.tv_title_order_detail)
    TextView tvTitleOrderDetail;
    @BindView(R.id.tv_scanning_order_detail)
    TextView tvScanningOrderDetail;
    @BindView(R.id.rlt_scanning_order_detail)
    RelativeLayout rltScanningOrderDetail;
    /**
     * Selects which state getTypeDate renders: 0, 1, 2, 3, 8 and 9 have branches, and any other
     * value leaves the state-specific views as the layout defines them. It changes at run time:
     * getDate sets 8, cancelling sets 2, and confirming turns 8 into 9 and any other value into 1.
     */
    private int type;
    /**
     * Comes from the "code" extra and is replaced by the string returned to onActivityResult;
     * getDate and getCompleteDate both send it to the server.
     */
    private String appointment_code;
    /**
     * Only assigned in getTypeDate, as the order id in text form, so it is null until an order has
     * been rendered; getCompleteDate sends it with the code.
     */
    private String appointment_id;
    /**
     * The order being shown. Cancel and confirm change its end time and remark in place, so it is
     * the single source for every re-render.
     */
    private ReservatOrderBean order;

    @Override
    protected void initWindow() {
        // Assigned before super.initWindow() runs, so the inherited flag already holds false when
        // the base method executes.
        dark = false;
        super.initWindow();
    }

    /**
     * Launches this screen for a result with request code 1332. The extra keys must match the ones
     * initBundle reads, and because initBundle uses getSerializable, the order has to travel as a
     * Serializable.
     */
    public static void show(Activity context, int type, ReservatOrderBean order, String code) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("list", order);
        intent.putExtra("code", code);
        context.startActivityForResult(intent, 1332);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // With no extras, type stays 0 and order stays null. Every type except 8 then fails in
        // getTypeDate, which reads order at once.
        if (bundle != null) {
            type = bundle.getInt("type");
            order = (ReservatOrderBean) bundle.getSerializable("list");
            appointment_code = bundle.getString("code");
        }
        return super.initBundle(bundle);
    }

    /**
     * Grid adapter for the photos or videos attached to the customer's comment; filled in
     * getCommentDate.
     */
    private OrderDetailAdapter mediaAdapter;
    /**
     * Adapter for the reply list. getComment replaces or appends its data, and its item listener
     * feeds parent_id.
     */
    private OrderDetailContentAdapter replyAdapter;
    /**
     * Holds the first page of replies as last loaded by getComment.
     */
    private List<CommentBean> listBeans;
    /**
     * 0 means a new reply targets the customer's comment itself. Otherwise it holds the id of the
     * reply that was tapped. It is read only when the user presses send in initEdirTextView.
     */
    private int parent_id = 0;

    @Override
    protected void initData() {
        super.initData();
        // replyAdapter is created in getLayoutAdapter, called from initWidget, so this needs
        // initWidget to have run first.
        replyAdapter.setOnItemSelectListener(new OrderDetailContentAdapter.OnItemSelectListener() {
            @Override
            public void onSelect(int commentId, String nick) {
                // The tapped reply's comment id is sent as parent_id with the reply that the
                // pop-up posts.
                parent_id = commentId;
                initEdirTextView(nick);
            }
        });
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The adapters must exist before either branch renders, because getCommentDate hands data
        // to mediaAdapter.
        getLayoutAdapter();
        // For type 8 only a code is known, so the order is loaded first and rendered in the
        // callback. Every other type renders the order passed in the extras right away.
        if (type == 8) {
            getDate();
        } else {
            getTypeDate();
        }
    }

    /**
     * Builds the two nested lists: a vertical list of replies and a three-column grid of media.
     * Nested scrolling is turned off so both lists move with the outer page instead of scrolling
     * on their own.
     */
    private void getLayoutAdapter() {
        replyAdapter = new OrderDetailContentAdapter(this);
        LinearLayoutManager replyLayoutManager = new LinearLayoutManager(this);
        replyLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        replyLayoutManager.setSmoothScrollbarEnabled(true);
        replyLayoutManager.setAutoMeasureEnabled(true);
        recyCommentsReservatOrder.setHasFixedSize(true);
        recyCommentsReservatOrder.setNestedScrollingEnabled(false);
        recyCommentsReservatOrder.setLayoutManager(replyLayoutManager);
        recyCommentsReservatOrder.setAdapter(replyAdapter);

        mediaAdapter = new OrderDetailAdapter(this);
        GridLayoutManager mediaLayoutManager = new GridLayoutManager(this, 3);
        mediaLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mediaLayoutManager.setSmoothScrollbarEnabled(true);
        mediaLayoutManager.setAutoMeasureEnabled(true);
        recyReservatOrder.setHasFixedSize(true);
        recyReservatOrder.setNestedScrollingEnabled(false);
        recyReservatOrder.setLayoutManager(mediaLayoutManager);
        recyReservatOrder.setAdapter(mediaAdapter);
    }


    /**
     * Can run many times on the same screen, after a cancel, a confirm or a fetch. Each branch
     * therefore sets the visibility of every view it depends on rather than trusting the layout
     * defaults.
     */
    private void getTypeDate() {
        // The numeric id is turned into text here because check_appointment takes it as a string.
        appointment_id = "" + order.getId();
        // The comment section starts hidden on every render; only the completed states 1 and 9
        // show it again.
        lltCommentOrderDetail.setVisibility(View.GONE);
        // With an empty item list no adapter is set, and the list keeps whatever it showed before.
        if (order.getItems().size() > 0) {
            ReservatAdapter serviceAdapter = new ReservatAdapter(this, R.layout.listview_item_reservat_service, order.getItems(), order.getDiscount_info());
            mylvReservatOrder.setAdapter(serviceAdapter);
        }
        tvNumberReservatOrder.setText("订单编号：" + order.getOut_trade_no());
        // Expects a "yyyy-MM-dd HH:mm..." string: characters 5–7 are the month, 8–10 the day and
        // 11–16 the hour and minute. Integer.parseInt drops leading zeros, so month "03" is shown
        // as 3. A shorter string throws StringIndexOutOfBoundsException.
        String appointment_time = order.getAppointment_time();
        String month = appointment_time.substring(5, 7);
        String day = appointment_time.substring(8, 10);
        String time = appointment_time.substring(11, 16);
        // The weekday is computed from the "yyyy-MM-dd" part only.
        String week = NewReservationOrderActivity.getWeek(appointment_time.substring(0, 10));
        tvTimeReservatOrder.setText(Integer.parseInt(month) + "月" + Integer.parseInt(day) + "日 " + time + "  " + week);

        // Type_other values 0, 1 and 2 each get a label. Any other value, or no discount at all,
        // hides the label.
        if (order.getDiscount_info() != null) {
            tvTypeTypeReservatOrder.setVisibility(View.VISIBLE);
            switch (order.getDiscount_info().getType_other()) {
                case 0:
                    tvTypeTypeReservatOrder.setText("集赞0元服务");
                    break;
                case 1:
                    tvTypeTypeReservatOrder.setText("体验免单");
                    break;
                case 2:
                    tvTypeTypeReservatOrder.setText("平台已收款");
                    break;
                default:
                    tvTypeTypeReservatOrder.setVisibility(View.GONE);
                    break;
            }
        } else {
            tvTypeTypeReservatOrder.setVisibility(View.GONE);
        }
        // The barber's avatar is loaded by barber id and cropped to a circle; with no barber the
        // whole row is hidden.
        if (order.getBarber() != null) {
            lltNameTypeReservatOrder.setVisibility(View.VISIBLE);
            tvNameReservatOrder.setText(order.getBarber().getNick());
            String str = "https://www1.avatar-host.example//resources/avataruser/" + order
                    .getBarber().getId() + "/square";
            Glide.with(this).load(str).apply(RequestOptions.circleCropTransform()).into(ivNameTypeReservatOrder);
        } else {
            lltNameTypeReservatOrder.setVisibility(View.GONE);
        }

        switch (type) {
            // Reached after a scanned order (type 8) is confirmed. The end time comes from
            // getEnd_time, which getCompleteDate has just set. Unlike type 1, this branch does not
            // call getCommentDate, so the comment block keeps its layout state.
            case 9://扫码跳转
                rltScanningOrderDetail.setVisibility(View.VISIBLE);
                lltScanningOrderDetail.setVisibility(View.VISIBLE);
                lltCommentOrderDetail.setVisibility(View.VISIBLE);

                tvTitleOrderDetail.setText("已完成");

                lltTypeReservatOrder.setVisibility(View.GONE);
                tvTime2TypeReservatOrder.setVisibility(View.VISIBLE);
                tvTime2TypeReservatOrder.setText("完成时间：" + order.getEnd_time().substring(5, 16));
                break;
            // The state of an order fetched by code. The call button is shown, while both cancel
            // buttons and the inner scanning row are hidden. The outer scanning container stays
            // visible.
            case 8://扫码
                tvTitleOrderDetail.setText("已预约");

                tvTime3ReservatOrder.setVisibility(View.GONE);
                lltTypeReservatOrder.setVisibility(View.VISIBLE);
                tvTime2TypeReservatOrder.setVisibility(View.GONE);

                tvTime3ReservatOrder.setVisibility(View.GONE);
                tvPhone2ReservatOrder.setVisibility(View.VISIBLE);
                tvNoReservatOrder.setVisibility(View.GONE);
                tvNo2ReservatOrder.setVisibility(View.GONE);

                rltScanningOrderDetail.setVisibility(View.VISIBLE);
                lltScanningOrderDetail.setVisibility(View.GONE);

                tvNickReservatOrder.setText("顾客：" + order.getNick());
                // For an 11-character number this keeps positions 0–2 and 7–10 and puts four stars
                // in place of positions 3–6. A number shorter than 11 characters throws.
                tvPhoneReservatOrder.setText("TEL：" + order.getMobile().substring(0, 3) + "****" + order.getMobile().substring(7, 11));
                // substring(5, 16) of a "yyyy-MM-dd HH:mm:ss" value gives "MM-dd HH:mm". The same
                // slice is used for every timestamp on this screen.
                tvTime2ReservatOrder.setText("下单时间：" + order.getCreated_at().substring(5, 16));
                break;
            // An ordinary booked order. The cancel button is hidden only when a discount has
            // Type_other 1 and is shown in all other cases, including when there is no discount.
            case 0://预约
                tvTitleOrderDetail.setText("已预约");

                tvTime3ReservatOrder.setVisibility(View.GONE);
                lltTypeReservatOrder.setVisibility(View.VISIBLE);
                tvTime2TypeReservatOrder.setVisibility(View.GONE);

                tvTime3ReservatOrder.setVisibility(View.GONE);
                tvPhone2ReservatOrder.setVisibility(View.VISIBLE);
                tvNo2ReservatOrder.setVisibility(View.VISIBLE);

                rltScanningOrderDetail.setVisibility(View.GONE);

                if (order.getDiscount_info() != null) {
                    if (order.getDiscount_info().getType_other() != 1) {
                        tvNoReservatOrder.setVisibility(View.VISIBLE);
                    } else {
                        tvNoReservatOrder.setVisibility(View.GONE);
                    }
                } else {
                    tvNoReservatOrder.setVisibility(View.VISIBLE);
                }


                tvNickReservatOrder.setText("顾客：" + order.getNick());
                tvPhoneReservatOrder.setText("TEL：" + order.getMobile().substring(0, 3) + "****" + order.getMobile().substring(7, 11));
                tvTime2ReservatOrder.setText("下单时间：" + order.getCreated_at().substring(5, 16));
                break;
            case 1://完成
                lltCommentOrderDetail.setVisibility(View.VISIBLE);
                tvTitleOrderDetail.setText("已完成");
                lltTypeReservatOrder.setVisibility(View.GONE);

                tvTime2TypeReservatOrder.setVisibility(View.VISIBLE);

                rltScanningOrderDetail.setVisibility(View.GONE);

                // Falls back to the update time when no end time is stored, so both fields must
                // follow the same timestamp format.
                tvTime2TypeReservatOrder.setText("完成时间：" + (order.getEnd_time() != null ? order.getEnd_time() : order.getUpdated_at()).substring(5, 16));
                // Completed orders also load the customer's comment, rating and replies.
                getCommentDate();
                break;
            // The remark is shown in the second time row. The cancel time is read from
            // getEnd_time, which CancelAppointmentDate fills in just before it re-renders.
            case 2://取消
                tvTitleOrderDetail.setText("已取消");

                lltTypeReservatOrder.setVisibility(View.VISIBLE);
                tvTime2TypeReservatOrder.setVisibility(View.GONE);

                tvPhone2ReservatOrder.setVisibility(View.GONE);
                tvNoReservatOrder.setVisibility(View.GONE);
                tvNo2ReservatOrder.setVisibility(View.GONE);
                tvTime3ReservatOrder.setVisibility(View.VISIBLE);

                rltScanningOrderDetail.setVisibility(View.GONE);

                tvNickReservatOrder.setText("顾客：" + order.getNick());
                tvPhoneReservatOrder.setText("TEL：" + order.getMobile().substring(0, 3) + "****" + order.getMobile().substring(7, 11));
                tvTime2ReservatOrder.setText(order.getRemark());
                tvTime3ReservatOrder.setText("取消时间：" + order.getEnd_time().substring(5, 16));
                break;
            // Shows the customer and order time with every action button hidden.
            case 3://逾期
                tvTitleOrderDetail.setText("已逾期");

                lltTypeReservatOrder.setVisibility(View.VISIBLE);
                tvTime2TypeReservatOrder.setVisibility(View.GONE);

                tvPhone2ReservatOrder.setVisibility(View.GONE);
                tvNoReservatOrder.setVisibility(View.GONE);
                tvNo2ReservatOrder.setVisibility(View.GONE);
                tvTime3ReservatOrder.setVisibility(View.GONE);

                rltScanningOrderDetail.setVisibility(View.GONE);

                tvNickReservatOrder.setText("顾客：" + order.getNick());
                tvPhoneReservatOrder.setText("TEL：" + order.getMobile().substring(0, 3) + "****" + order.getMobile().substring(7, 11));
                tvTime2ReservatOrder.setText("下单时间：" + order.getCreated_at().substring(5, 16));
                break;
        }
    }

    /**
     * Chooses between the empty-comment block and the filled one. Only when a comment exists does
     * it fill in the avatar, text, media and rating, then load the replies.
     */
    private void getCommentDate() {
        if (order.getComment() != null) {
            lltCommentNoOrderDetail.setVisibility(View.GONE);
            lltCommentYesOrderDetail.setVisibility(View.VISIBLE);

            if (order.getMember() != null) {
                String str = "https://www1.avatar-host.example//resources/avatar/" + order.getMember().getId() + "/square";
                Glide.with(this).load(str).apply(RequestOptions.circleCropTransform()).into(ivNameCommentReservatOrder);
                tvNameCommentReservatOrder.setText(order.getMember().getName());
            }
            tvTimeCommentReservatOrder.setText(order.getComment().getCreated_at().substring(5, 16));
            tvCommentCommentReservatOrder.setText(order.getComment().getComment());

            // Videos take priority: images are shown only when the video list is empty. The second
            // argument tells the adapter which kind it received.
            if (order.getComment().getVideo().size() > 0) {
                mediaAdapter.setListBean(order.getComment().getVideo(), 2);
            } else {
                mediaAdapter.setListBean(order.getComment().getImgs(), 1);
            }


            // The score is shown as is, and half of it, rounded down, picks how many stars to
            // fill. For example, a score of 7 shows "7.0分" and gives 7 / 2 = 3, so stars 3, 2 and
            // 1 are filled. Scores of 0 and 1 match no case and fill none.
            int level = order.getComment().getScore_store();
            tvLevelExpressionReport.setText(level + ".0分");
            // Cases fall through so that every star up to the score is filled
            switch ((level / 2)) {
                case 5:
                    Glide.with(this).load(R.mipmap.icon_star_full).into(ivLevel5ExpressionReport);
                case 4:
                    Glide.with(this).load(R.mipmap.icon_star_full).into(ivLevel4ExpressionReport);
                case 3:
                    Glide.with(this).load(R.mipmap.icon_star_full).into(ivLevel3ExpressionReport);
                case 2:
                    Glide.with(this).load(R.mipmap.icon_star_full).into(ivLevel2ExpressionReport);
                case 1:
                    Glide.with(this).load(R.mipmap.icon_star_full).into(ivLevel1ExpressionReport);
                    break;
            }
            // Safe to call only in this branch, because getComment reads
            // order.getComment().getId().
            getComment();
        } else {
            lltCommentNoOrderDetail.setVisibility(View.VISIBLE);
            lltCommentYesOrderDetail.setVisibility(View.GONE);
        }

    }

    /**
     * The last page received. Its next-page value is used when isRefreshing is false.
     */
    private PageBean<CommentBean> mBean;
    /**
     * True requests the first page (page argument null) and replaces the reply list. False
     * requests mBean's next page and appends it, which needs an earlier page to be loaded.
     */
    private boolean isRefreshing = true;

    /**
     * Loads the replies to the order's comment under the "AppointmentComment" object type while
     * showing a progress dialog. The result is handled in onSuccess according to isRefreshing.
     */
    final void getComment() {
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        XRCanteenApi.comment_object_list("AppointmentComment", order.getComment().getId(), isRefreshing ? null : mBean.getNext_page(), new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<PageBean<CommentBean>> res = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<PageBean<CommentBean>>>() {
                }.getType());
                // A response that asks for login opens the sign-in screen. A successful one with a
                // result updates the list. Any other parsed response shows its message in a
                // dialog.
                if (res != null && res.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (res != null && res.isOk() && res.getResult() != null) {
                    mBean = res.getResult();
                    if (isRefreshing) {
                        // The count label uses the server's total across all pages, not the size
                        // of this page.
                        tvCommentsNumReservatOrder.setText("共 " + mBean.getTotal() + " 条回复");
                        listBeans = res.getResult().getItems();
                        replyAdapter.setListBean(listBeans);
                        replyAdapter.notifyDataSetChanged();
                    } else {
                        if (res != null) {
                            PageBean<CommentBean> pageBean = res.getResult();
                            if (pageBean != null) {
                                List<CommentBean> items = pageBean.getItems();
                                replyAdapter.addAll(items);
                            }
                        }
                        // Reset after appending, so the next call without other changes reloads
                        // from the first page.
                        isRefreshing = true;
                    }
                } else if (res != null) {
                    DialogHelper.getMessageDialog(mContext, res.getMessage());
                }
            }

            // The library calls onFinish after both success and failure, so the progress dialog
            // closes on either path.
            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                dialog.dismiss();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });
    }

    /**
     * Loads an order by appointment code (the first argument is passed as null). It is called from
     * initWidget for type 8, and from onActivityResult when a new code is scanned while in type 9.
     */
    private void getDate() {
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        XRCanteenApi.appointment_code_info(null, appointment_code, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                dialog.dismiss();
                Toast.makeText(OrderDetailActivity.this, "获取订单信息失败！", Toast.LENGTH_SHORT).show();
                // With no order there is nothing to render, so the screen closes after the toast.
                finish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<ReservatOrderBean> res = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<ReservatOrderBean>>() {
                }.getType());
                if (res != null && res.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (res != null && res.isOk() && res.getResult() != null) {
                    // Forced to 8 even when the call came from type 9, so a newly scanned order
                    // always starts in the booked, scanned state.
                    type = 8;
                    order = res.getResult();
                    getTypeDate();
                } else {
                    Toast.makeText(OrderDetailActivity.this, res != null ? res.getMessage() : "获取订单信息失败！", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    finish();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler to this activity's inflated views.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * Clicks are throttled through forbidClickListener's static lastTime, which is shared with
     * anything else that uses it. A click less than MIN_CLICK_TIME after the last accepted one is
     * dropped without any action.
     */
    @OnClick({R.id.tv_back_order_detail, R.id.tv_confirm_order_detail, R.id.llt_comment_yes_order_detail, R.id.tv_back, R.id.tv_phone2_reservat_order, R.id.tv_no_reservat_order, R.id.tv_no2_reservat_order, R.id.tv_scanning_order_detail})
    public void onViewClicked(View view) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
            forbidClickListener.lastTime = currentTime;
            PopTextView popTextView;
            switch (view.getId()) {
                case R.id.llt_comment_yes_order_detail://回复评论
                    // Clears any reply target left from tapping a reply, so this reply goes to the
                    // customer's comment itself.
                    parent_id = 0;
                    // The member's name is passed to the pop-up, or an empty string when the order
                    // has no member.
                    initEdirTextView(order.getMember() != null ? order.getMember().getName() : "");
                    break;
                case R.id.tv_back_order_detail:
                    finish();
                    break;
                case R.id.tv_back://返回
                    finish();
                    break;
                case R.id.tv_scanning_order_detail://扫码跳转
                // Both buttons open the scanner. The code it returns is handled in
                // onActivityResult.
                case R.id.tv_no2_reservat_order:
                    UIHelper.showScanActivity(this);
                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                    break;
                case R.id.tv_no_reservat_order://取消预约
                    popTextView = new PopTextView(this, "确定取消预约吗？", "将通知对方临时有急事处理取消预约");
                    popTextView.show();
                    popTextView.setOnPopTextListener(new PopTextView.OnPopTextListener() {
                        @Override
                        public void onSelected(String text) {
                            popTextView.dismiss();
                            // The text from the pop-up is not used; the order's current remark is
                            // sent as the cancel reason.
                            CancelAppointmentDate(order.getId(), order.getRemark());
                        }
                    });
                    break;
                case R.id.tv_phone2_reservat_order://电话
                    // Asks for confirmation first, then goes through the permission check before
                    // dialing.
                    DialogHelper
                            .getConfirmDialog(this, "是否拨打电话?", dialog -> checkReadPermission())
                            .show();
                    break;
                case R.id.tv_confirm_order_detail://确认完成
                    // Confirms using the current appointment_code, which is the one from the
                    // extras or the last one scanned.
                    getCompleteDate();
                    break;

            }
        }
    }

    /**
     * Asks the server to cancel the appointment. On success it marks the order cancelled locally
     * (type 2, end time now, remark replaced) and re-renders, so the screen changes without
     * another fetch.
     */
    private void CancelAppointmentDate(int id, String remark) {
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        XRCanteenApi.cancel_appointment_app(id, remark, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean res = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean>() {
                }.getType());
                if (res != null && res.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (res != null && res.isOk()) {
                    Toast.makeText(mContext, res.getMessage(), Toast.LENGTH_SHORT).show();
                    type = 2;
                    // This pattern gives the same "yyyy-MM-dd HH:mm:ss" shape as the server
                    // timestamps, so the substring(5, 16) in the type 2 branch still gives "MM-dd
                    // HH:mm".
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String date = sdf.format(new Date());
                    order.setEnd_time(date);
                    order.setRemark("已取消");
                    getTypeDate();
                } else {
                    Toast.makeText(OrderDetailActivity.this, res.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                dialog.dismiss();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(OrderDetailActivity.this, "取消预约失败！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * From Android 6.0 (API 23) CALL_PHONE is a runtime permission. If it is not yet granted, only
     * the request is made, with code 10111, and no call is placed in this method. On older
     * versions the call goes ahead directly.
     */
    private void checkReadPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 10111);
            }else {
                callPhone();
            }
        }else {
            callPhone();
        }
    }
    /**
     * ACTION_CALL dials the order's mobile number directly without opening the dialer, which is
     * why the CALL_PHONE check comes first.
     */
    private void callPhone() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + order.getMobile());
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Acts only on RESULT_OK with request code 10011 and reads the scanned code from the "result"
     * extra. In type 9 the code loads a different order; in every other state it confirms the
     * current order with that code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 10011) {
            appointment_code = data.getStringExtra("result");
            if (type == 9) {
                getDate();
            } else {
                getCompleteDate();
            }
        }
    }

    /**
     * Confirms the appointment by id and code. On success it stamps the end time with the current
     * time and moves type 8 to 9 and any other type to 1, then re-renders. Type 1 also triggers
     * the comment loading in getTypeDate.
     */
    private void getCompleteDate() {
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        XRCanteenApi.check_appointment(appointment_id, appointment_code, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean res = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean>() {
                }.getType());
                if (res != null && res.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (res != null && res.isOk()) {
                    Toast.makeText(OrderDetailActivity.this, res.getMessage(), Toast.LENGTH_SHORT).show();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String date = sdf.format(new Date());
                    order.setEnd_time(date);
                    if (type == 8) {
                        type = 9;
                        getTypeDate();
                    } else {
                        type = 1;
                        getTypeDate();
                    }

                } else {
                    Toast.makeText(OrderDetailActivity.this, res.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                dialog.dismiss();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(OrderDetailActivity.this, "确认完成失败！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens the reply pop-up with nick passed in. When the user sends, it posts the text as a
     * comment on the order's comment under the current parent_id, and on success reloads the
     * replies. This needs order.getComment() to be non-null.
     */
    private void initEdirTextView(String nick) {
        PopEditView popText = new PopEditView(mContext, nick, "发送");
        popText.show();
        popText.setOnSelectServiceListener(content -> {
            popText.dismiss();
            final MyProgressDialog progressDialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
            XRCanteenApi.comment_create(
                    "AppointmentComment"
                    , order.getComment().getId()
                    , parent_id
                    , content
                    , new TextHttpResponseHandler() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            progressDialog.show();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            Toast.makeText(OrderDetailActivity.this, "添加评论失败！", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            ResultBean res = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean>() {
                            }.getType());
                            if (res != null && res.isLogin()) {
                                UIHelper.showSigninActivity(mContext);
                            } else if (res != null && res.isOk()) {
                                Toast.makeText(OrderDetailActivity.this, res.getMessage(), Toast.LENGTH_SHORT).show();
                                // isRefreshing is true outside getComment's append path, so this
                                // reload replaces the list from the first page and updates the
                                // total, which then includes the new reply.
                                getComment();
                            } else {
                                Toast.makeText(OrderDetailActivity.this, res.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();
                            progressDialog.dismiss();
                        }
                    });
        });
    }

}
