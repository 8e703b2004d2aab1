/*
 * Shows a scrollable list of experience reports, one card per report, and handles the taps on each
 * card. The owner passes the list to setListBean, may append pages with addAll, and registers an
 * OnExperClickListener. onBindViewHolder then fills a card from the item at that position: a
 * banner of images or video thumbnails, up to two comment previews, the author, store and
 * services, and three star ratings. Taps toggle the like through the server, open the report
 * screen, report comment-area or near-end touches to the listener, or share the report as a WeChat
 * mini program card via shareToMiniWX and bitmap2Bytes. A like changes the stored item only after
 * the server confirms it.
 */
package net.belsalio.xrcanteen.app.trialer.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.stx.xhb.xbanner.XBanner;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.app.trialer.activity.ExperienceReportActivity;
import net.belsalio.xrcanteen.app.trialer.bean.CommentBean;
import net.belsalio.xrcanteen.app.trialer.bean.ExperiencetwoBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;

/**
 * Every row uses the same holder and layout, and holders are reused across positions. So any view
 * state that the bind code sets on only some paths has to be reset at the start of each bind, as
 * is done for the stars and the comment areas.
 */
public class ExperienceDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Height in pixels given to the media area of every card, applied on each bind.
     */
    private final int numHeight;
    /**
     * Used for Glide loads, toasts, dialogs and the WeChat API. The report screen is opened by
     * casting it to Activity, so it must be an Activity for that tap to work.
     */
    private final Context context;
    /**
     * The like value sent with the next request. It is set from the item's current is_like just
     * before each request, and each request keeps its own copy to decide between +1 and -1. There is one
     * field for the whole adapter, so it holds the value from the most recent tap on any row.
     */
    private int like = 1;

    /**
     * Null until setListBean is called. getItemCount treats null as empty, but addAll and binding
     * need a real list.
     */
    private List<ExperiencetwoBean> list;

    public ExperienceDetailsAdapter(Context context, int numHeight) {
        this.context = context;
        this.numHeight = numHeight;
    }

    /**
     * Keeps the caller's list object itself, not a copy, and sends no change notice, so the caller
     * must refresh the adapter afterwards. Later changes the caller makes through its own
     * reference also show up here.
     */
    public void setListBean(List<ExperiencetwoBean> list) {
        this.list = list;

    }


    /**
     * 添加数据
     *
     * @param data 要追加的数据
     */
    public void addAll(List<ExperiencetwoBean> data) {
        // The list must be non-null and must support addAll, so setListBean has to be called first
        // with a modifiable list.
        list.addAll(data);
        // The new items sit at the end, so their start index is the new size minus the count. For
        // example, 10 items plus 5 gives a size of 15 and notifies 5 items starting at index 10.
        notifyItemRangeInserted(list.size() - data.size(), data.size());
    }

    /**
     * Has no default value. It is called on comment-area taps and on the near-end touch, so it
     * must be set before those rows can be tapped.
     */
    private OnExperClickListener onExperClickListener;

    /**
     * Row action callback. type tells the callers apart: 2 comes from the comment area with count
     * = comment_count, and 1 comes from the near-end touch with count = adapter position.
     */
    public interface OnExperClickListener {
        void onExperClick(int count, int type, int id);
    }

    /**
     * Replaces any earlier listener; only one listener receives callbacks.
     */
    public void setOnExperClickListener(OnExperClickListener onExperClickListener) {
        this.onExperClickListener = onExperClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. viewType is ignored,
        // since every row is the same kind.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_experience_detail_list, parent, false);

        return new HeaderHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holders, final int position) {
        HeaderHolder holder = (HeaderHolder) holders;
        // The cast requires the media area's parent to be a LinearLayout. Its height becomes
        // numHeight and its width fills the parent on every bind.
        LinearLayout.LayoutParams lpp = (LinearLayout.LayoutParams) holder.rlt_video_image.getLayoutParams();//取控件当前的布局参数
        lpp.height = numHeight;// 控件的高设成numHeight
        lpp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        holder.rlt_video_image.setLayoutParams(lpp);

        // Built fresh on each bind and captured by the banner loader and the share tap below, so
        // both always use this row's URLs.
        List<String> imageUrls = new ArrayList<>();
        imageUrls.remove(imageUrls);
        // Cover type 1 fills the banner with the item's pictures and hides iv_video_no. Any other
        // type fills it with each video's thumbnail and shows iv_video_no. The same list is passed
        // to the banner as both its data and its tips.
        if (list.get(position).getCover().getType() == 1) {
            holder.iv_video_no.setVisibility(View.GONE);
            for (int j = 0; j < list.get(position).getImgs().size(); j++) {
                imageUrls.add(imageUrls.size(), list.get(position).getImgs().get(j).getPicture().getImage());
            }
            holder.xbanner_list.setData(imageUrls, imageUrls);
        } else {
            holder.iv_video_no.setVisibility(View.VISIBLE);

            for (int j = 0; j < list.get(position).getVideo().size(); j++) {
                imageUrls.add(imageUrls.size(), list.get(position).getVideo().get(j).getVideo().getThumb());
            }
            holder.xbanner_list.setData(imageUrls, imageUrls);
        }

        // loadBanner's own position parameter hides the row position. Inside it, position is the
        // banner page index, so page n loads entry n of imageUrls with 15-pixel rounded corners.
        holder.xbanner_list.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {


                Glide.with(context)
                        .load(imageUrls.get(position))
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(15)))
                        .into((ImageView) view);
            }

        });

        // Each comment that carries a member gets a new user built from that member's name and id,
        // so the previews below can read the nickname through getUser. Comments without a member
        // keep whatever user they already had.
        for (int i = 0; i < list.get(position).getComment().size(); i++) {
            if (list.get(position).getComment().get(i).getMember() != null) {
                CommentBean.UserBean userBean = new CommentBean.UserBean();
                userBean.setNick(list.get(position).getComment().get(i).getMember().getName());
                userBean.setId(list.get(position).getComment().get(i).getMember().getId());

                list.get(position).getComment().get(i).setUser(userBean);
            }
        }

        // Both comment areas start hidden because holders are reused. With 0 comments only
        // tv_text3 is shown. With 1 comment the preview block is shown with its second line
        // hidden. With 2 or more comments both preview lines are shown.
        holder.tvSpeakExpressionDetailList.setVisibility(View.GONE);
        holder.tv_text3_expression_detail_list.setVisibility(View.GONE);
        if (list.get(position).getComment().size() < 2) {
            if (list.get(position).getComment().size() == 1) {
                holder.rlt_text2_detail.setVisibility(View.GONE);
                holder.tvSpeakExpressionDetailList.setVisibility(View.VISIBLE);
                // The header shows the item's comment_count, not the size of the comment list, so
                // it can exceed the number of previews.
                holder.tv_text0_expression_detail_list.setText("共 " + list.get(position).getComment_count() + " 条评论");

                // is_like 0 shows the empty heart icon; any other value shows the filled one.
                if (list.get(position).getComment().get(0).getIs_like() == 0) {
                    Glide.with(context).load(R.mipmap.icon_smalllove_28).into(holder.iv_text1_expression_detail_list);
                } else {
                    Glide.with(context).load(R.mipmap.icon_smallloving_28).into(holder.iv_text1_expression_detail_list);
                }

                String nick = list.get(position).getComment().get(0).getUser().getNick();
                String content = list.get(position).getComment().get(0).getContent();
                // Nickname and content are joined with one space, and only the nickname range is
                // styled. For nick "Ann" and content "good" the text is "Ann good", and characters
                // 0 to 3 become black and bold.
                final SpannableString span = new SpannableString(nick + " " + content);
                //设置昵称文字颜色和粗体
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, nick.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                span.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, nick.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.tv_text1_expression_detail_list.setText(span);
            } else {
                holder.tv_text3_expression_detail_list.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvSpeakExpressionDetailList.setVisibility(View.VISIBLE);
            holder.rlt_text2_detail.setVisibility(View.VISIBLE);
            holder.tv_text0_expression_detail_list.setText("共 " + list.get(position).getComment_count() + " 条评论");

            if (list.get(position).getComment().get(0).getIs_like() == 0) {
                Glide.with(context).load(R.mipmap.icon_smalllove_28).into(holder.iv_text1_expression_detail_list);
            } else {
                Glide.with(context).load(R.mipmap.icon_smallloving_28).into(holder.iv_text1_expression_detail_list);
            }

            if (list.get(position).getComment().get(1).getIs_like() == 0) {
                Glide.with(context).load(R.mipmap.icon_smalllove_28).into(holder.iv_text2_expression_detail_list);
            } else {
                Glide.with(context).load(R.mipmap.icon_smallloving_28).into(holder.iv_text2_expression_detail_list);
            }

            String nick = list.get(position).getComment().get(0).getUser().getNick();
            String content = list.get(position).getComment().get(0).getContent();
            final SpannableString span = new SpannableString(nick + " " + content);
            //设置昵称文字颜色和粗体
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, nick.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            span.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, nick.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.tv_text1_expression_detail_list.setText(span);

            // The second preview line uses the same styling with the second comment's nickname and
            // content.
            String secondNick = list.get(position).getComment().get(1).getUser().getNick();
            String secondContent = list.get(position).getComment().get(1).getContent();
            final SpannableString span2 = new SpannableString(secondNick + " " + secondContent);
            //设置昵称文字颜色和粗体
            span2.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, secondNick.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            span2.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, secondNick.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.tv_text2_expression_detail_list.setText(span2);

        }


        Glide.with(context).load(list.get(position).getMember().getFace())
                .apply(RequestOptions.circleCropTransform()).into(holder.ivNameExpressionDetailList);
        holder.tvNameExpressionDetailList.setText(list.get(position).getMember().getName());
        holder.tvTimeExpressionDetailList.setText(list.get(position).getCreated_at());
        // Numbers are turned into text by appending an empty string, because setText with an int
        // would be read as a resource id.
        holder.tvLoveExpressionDetailList.setText(list.get(position).getLike_count() + "");
        // The checkbox mirrors is_like: 0 is unchecked, any other value is checked.
        if (list.get(position).getIs_like() == 0) {
            holder.cbLoveExpressionDetailList.setChecked(false);
        } else {
            holder.cbLoveExpressionDetailList.setChecked(true);
        }
        holder.tvTitleExpressionDetailList.setText(list.get(position).getTitle());
        holder.tvCommentExpressionDetailList.setText(list.get(position).getContent());
        // Store logo, taken from the rmember's store, drawn with 8-pixel rounded corners.
        Glide.with(context).load(list.get(position).getRmember().getStore().getLogo().getImage())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(8)))
                .into(holder.ivTitleExpressionDetailList);
        holder.tvAddressExpressionDetailList.setText(list.get(position).getRmember().getStore().getName());
        String services_name = list.get(position).getRmember().getServices_name();
        // Service names arrive comma separated and are shown with the Chinese enumeration comma,
        // so "a,b" becomes "a、b". services_name must be non-null here.
        holder.tv_service_expression_detail_list.setText(services_name.replace(",", "、"));


        // Every star starts unlit, as the layout draws it, because holders are reused across rows.
        for (ImageView star : new ImageView[]{holder.ivAttitude1ExpressionDetailList, holder.ivAttitude2ExpressionDetailList,
                holder.ivAttitude3ExpressionDetailList, holder.ivAttitude4ExpressionDetailList, holder.ivAttitude5ExpressionDetailList,
                holder.ivLevel1ExpressionDetailList, holder.ivLevel2ExpressionDetailList, holder.ivLevel3ExpressionDetailList,
                holder.ivLevel4ExpressionDetailList, holder.ivLevel5ExpressionDetailList, holder.ivEnvironment1ExpressionDetailList,
                holder.ivEnvironment2ExpressionDetailList, holder.ivEnvironment3ExpressionDetailList,
                holder.ivEnvironment4ExpressionDetailList, holder.ivEnvironment5ExpressionDetailList}) {
            Glide.with(context).load(R.drawable.placeholder).into(star);
        }
        //体验态度
        int score_attitude = list.get(position).getScore_attitude();
        // The integer score is shown followed by ".0" and the unit, so 7 shows as "7.0分".
        holder.tvAttitudeExpressionDetailList.setText(score_attitude + ".0" + "分");
        // The star count is half the score, rounded down. The cases have no break, so the matched
        // case lights its star and every lower one. A score of 7 gives 3 and lights stars 3, 2 and
        // 1. A quotient of 0, or above 5, matches no case and leaves all stars unlit.
        int attitudeStars = score_attitude / 2;
        switch (attitudeStars) {
            case 5:
                Glide.with(context).load(R.mipmap.icon_star_full).into(holder.ivAttitude5ExpressionDetailList);
            case 4:
                Glide.with(context).load(R.mipmap.icon_star_full).into(holder.ivAttitude4ExpressionDetailList);
            case 3:
                Glide.with(context).load(R.mipmap.icon_star_full).into(holder.ivAttitude3ExpressionDetailList);
            case 2:
                Glide.with(context).load(R.mipmap.icon_star_full).into(holder.ivAttitude2ExpressionDetailList);
            case 1:
                Glide.with(context).load(R.mipmap.icon_star_full).into(holder.ivAttitude1ExpressionDetailList);

        }


        //专业技能

        int score_skill = list.get(position).getScore_skill();
        // Skill uses the same score-to-stars rule: a score of 10 shows "10.0分" and lights all five
        // stars.
        holder.tvLevelExpressionDetailList.setText(score_skill + ".0" + "分");
        int skillStars = score_skill / 2;
        switch (skillStars) {
            case 5:
                Glide.with(context).load(R.mipmap.icon_star_full).into(holder.ivLevel5ExpressionDetailList);
            case 4:
                Glide.with(context).load(R.mipmap.icon_star_full).into(holder.ivLevel4ExpressionDetailList);
            case 3:
                Glide.with(context).load(R.mipmap.icon_star_full).into(holder.ivLevel3ExpressionDetailList);
            case 2:
                Glide.with(context).load(R.mipmap.icon_star_full).into(holder.ivLevel2ExpressionDetailList);
            case 1:
                Glide.with(context).load(R.mipmap.icon_star_full).into(holder.ivLevel1ExpressionDetailList);

        }

        //卫生状况
        int score_appearance = list.get(position).getScore_appearance();
        // Appearance uses the same rule: a score of 1 shows "1.0分" and, with a quotient of 0,
        // lights no star.
        holder.tvEnvironmentExpressionDetailList.setText(score_appearance + ".0" + "分");
        int appearanceStars = score_appearance / 2;
        switch (appearanceStars) {
            case 5:
                Glide.with(context).load(R.mipmap.icon_star_full).into(holder.ivEnvironment5ExpressionDetailList);
            case 4:
                Glide.with(context).load(R.mipmap.icon_star_full).into(holder.ivEnvironment4ExpressionDetailList);
            case 3:
                Glide.with(context).load(R.mipmap.icon_star_full).into(holder.ivEnvironment3ExpressionDetailList);
            case 2:
                Glide.with(context).load(R.mipmap.icon_star_full).into(holder.ivEnvironment2ExpressionDetailList);
            case 1:
                Glide.with(context).load(R.mipmap.icon_star_full).into(holder.ivEnvironment1ExpressionDetailList);

        }


        // Each tap reads the item's stored is_like, not the checkbox state, to choose the value to
        // send: 0 sends 1, and any other value sends 0.
        holder.cbLoveExpressionDetailList.setOnClickListener(new forbidClickListener() {
            @Override
            protected void forbidClick(View v) {
                if (list.get(position).getIs_like() == 0) {
                    like = 1;

                } else {
                    like = 0;
                }
                // Copied so this request's callback uses its own value even if a tap on another
                // row reassigns the shared field before the reply arrives.
                final int reqLike = like;
                // The item and its views change only in onSuccess after the server confirms. The
                // checkbox's own toggle on tap is overwritten when the response arrives.
                XRCanteenApi.like_report_app(reqLike, list.get(position).getId(), new TextHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        Gson gson = AppOperator.createGson();
                        ResultBean resultBean = gson.fromJson(responseString, new TypeToken<ResultBean>() {
                        }.getType());
                        // When the server asks for sign-in, the checkbox is set back to the stored
                        // is_like, the sign-in screen opens, and the item is left unchanged.
                        if (resultBean != null && resultBean.isLogin()) {
                            holder.cbLoveExpressionDetailList.setChecked(list.get(position).getIs_like() != 0);
                            UIHelper.showSigninActivity(context);
                        } else if (resultBean != null && resultBean.isOk()) {
                            list.get(position).setIs_like(reqLike);
                            if (reqLike == 1) {
                                list.get(position).setLike_count(list.get(position).getLike_count() + 1);
                                holder.cbLoveExpressionDetailList.setChecked(true);
                            } else {
                                list.get(position).setLike_count(list.get(position).getLike_count() - 1);
                                holder.cbLoveExpressionDetailList.setChecked(false);
                            }
                            holder.tvLoveExpressionDetailList.setText(list.get(position).getLike_count() + "");
                            Toast.makeText(context, resultBean.getMessage(), Toast.LENGTH_SHORT).show();

                        } else if (resultBean != null) {
                            DialogHelper.getMessageDialog(context, resultBean.getMessage());

                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // On a network failure the checkbox is set back to the stored is_like,
                        // undoing the toggle it made on tap.
                        holder.cbLoveExpressionDetailList.setChecked(list.get(position).getIs_like() != 0);
                        Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                    }
                });

            }
        });


        holder.tv_video_no.setOnClickListener(new forbidClickListener() {
            @Override
            protected void forbidClick(View v) {
                ExperienceReportActivity.show((Activity) context,list.get(position).getId());
            }
        });

        holder.tv_text3_expression_detail_list.setOnClickListener(new forbidClickListener() {
            @Override
            protected void forbidClick(View v) {

                // The empty-comment text and the preview block make the same call: type 2 with the
                // comment_count and the item id.
                onExperClickListener.onExperClick(list.get(position).getComment_count(), 2, list.get(position).getId());
            }
        });

        holder.tvSpeakExpressionDetailList.setOnClickListener(new forbidClickListener() {
            @Override
            protected void forbidClick(View v) {
                onExperClickListener.onExperClick(list.get(position).getComment_count(), 2, list.get(position).getId());
            }
        });


        // Near-end trigger: ACTION_DOWN on the second-to-last row reports type 1 with the row
        // position, but only when there are more than 4 rows. With 10 rows that is position 8;
        // with 4 rows it never fires.
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (list.size() > 4 && list.size() - 2 == position) {
                            onExperClickListener.onExperClick(position, 1, list.get(position).getId());
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                // Returning false leaves the touch unconsumed, so the row's other touch and click
                // handling still runs.
                return false;
            }
        });


        holder.iv_share.setOnClickListener(new forbidClickListener() {
            @Override
            protected void forbidClick(View v) {
                // Uses the first banner URL as the share thumbnail; a row with no image or video
                // is not shared.
                if (imageUrls.isEmpty()) {
                    return;
                }
                // The first URL is fetched as a Bitmap, and the share starts only when that load
                // completes; a failed load sends no share.
                Glide.with(context)
                        .asBitmap()
                        .load(imageUrls.get(0))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                                // The author's name goes into the message title and the report id
                                // into the mini program path.
                                shareToMiniWX(resource, list.get(position).getMember().getName(), list.get(position).getId());


                            }
                        });
            }
        });
    }

    /**
     * Builds and sends one mini program card for the report id, or stops with a toast when WeChat
     * is not installed. sendReq only hands the request over to the WeChat app.
     */
    public void shareToMiniWX(Bitmap resource, String name, int id) {

        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID"); // 第二个参数是指你应用在微信开放平台上的AppID

        // Registers the app id with WeChat before the installed check and before any request is
        // sent.
        api.registerApp("YOUR_WX_APP_ID");// 将该app注册到微信

        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();

        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接

        miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2

        miniProgramObj.userName = "YOUR_MINIPROGRAM_ID";     // 小程序原始id

        // The report id becomes the id query value, so id 42 ends the path with "?id=42".
        miniProgramObj.path = "/experience/pages/experienceDetail/experienceDetail?id=" + id;            //小程序页面路径

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        // The thumbnail is compressed toward 120 KB; see bitmap2Bytes for when that limit is
        // not reached.
        msg.thumbData = bitmap2Bytes(resource, 120 * 1024);  // 小程序消息封面图片
        msg.title = name + "向你分享TEL的体验报告";
        msg.description = "欢迎";

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds labels the request so that a reply can be matched to
        // it.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Targets a chat session rather than the moments feed or favorites.
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 分享到会话

        api.sendReq(req);

    }

    /**
     * Returns the PNG encoding if it already fits within intSize bytes. Otherwise it re-encodes as
     * JPEG at quality 100, then 90, and so on down to 20, stopping at the first result that fits.
     * If even quality 20 is too large, that JPEG is returned anyway, so the result can exceed
     * intSize.
     */
    public static byte[] bitmap2Bytes(Bitmap bm, int intSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality argument, so this first attempt fits only small
        // or simple bitmaps.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int options = 100;
        // The options != 10 test limits the loop to nine JPEG attempts. An intSize of 0 or less is
        // never met, so all nine attempts run.
        while (baos.toByteArray().length > intSize && options != 10) {    //循环判断如果压缩后图片是否大于intSize,大于继续压缩
            // Reset so each attempt measures only its own output, without earlier attempts
            // appended to it.
            baos.reset();//清空baos
            bm.compress(Bitmap.CompressFormat.JPEG, options, baos);//按质量options压缩，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        return baos.toByteArray();
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can be attached before setListBean is
        // called.
        return list == null ? 0 : list.size();
    }


    /**
     * Its view fields have no access modifier because the binding class in the same package
     * assigns them directly.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_name_expression_detail_list)
        ImageView ivNameExpressionDetailList;
        @BindView(R.id.tv_name_expression_detail_list)
        TextView tvNameExpressionDetailList;
        @BindView(R.id.tv_time_expression_detail_list)
        TextView tvTimeExpressionDetailList;
        @BindView(R.id.cb_love_expression_detail_list)
        CheckBox cbLoveExpressionDetailList;
        @BindView(R.id.tv_love_expression_detail_list)
        TextView tvLoveExpressionDetailList;
        @BindView(R.id.tv_title_expression_detail_list)
        TextView tvTitleExpressionDetailList;
        @BindView(R.id.tv_comment_expression_detail_list)
        TextView tvCommentExpressionDetailList;
        @BindView(R.id.iv_title_expression_detail_list)
        ImageView ivTitleExpressionDetailList;
        @BindView(R.id.iv_attitude1_expression_detail_list)
        ImageView ivAttitude1ExpressionDetailList;
        @BindView(R.id.iv_attitude2_expression_detail_list)
        ImageView ivAttitude2ExpressionDetailList;
        @BindView(R.id.iv_attitude3_expression_detail_list)
        ImageView ivAttitude3ExpressionDetailList;
        @BindView(R.id.iv_attitude4_expression_detail_list)
        ImageView ivAttitude4ExpressionDetailList;
        @BindView(R.id.iv_attitude5_expression_detail_list)
        ImageView ivAttitude5ExpressionDetailList;
        @BindView(R.id.tv_attitude_expression_detail_list)
        TextView tvAttitudeExpressionDetailList;
        @BindView(R.id.iv_level1_expression_detail_list)
        ImageView ivLevel1ExpressionDetailList;
        @BindView(R.id.iv_level2_expression_detail_list)
        ImageView ivLevel2ExpressionDetailList;
        @BindView(R.id.iv_level3_expression_detail_list)
        ImageView ivLevel3ExpressionDetailList;
        @BindView(R.id.iv_level4_expression_detail_list)
        ImageView ivLevel4ExpressionDetailList;
        @BindView(R.id.iv_level5_expression_detail_list)
        ImageView ivLevel5ExpressionDetailList;
        @BindView(R.id.tv_level_expression_detail_list)
        TextView tvLevelExpressionDetailList;
        @BindView(R.id.iv_environment1_expression_detail_list)
        ImageView ivEnvironment1ExpressionDetailList;
        @BindView(R.id.iv_environment2_expression_detail_list)
        ImageView ivEnvironment2ExpressionDetailList;
        @BindView(R.id.iv_environment3_expression_detail_list)
        ImageView ivEnvironment3ExpressionDetailList;
        @BindView(R.id.iv_environment4_expression_detail_list)
        ImageView ivEnvironment4ExpressionDetailList;
        @BindView(R.id.iv_environment5_expression_detail_list)
        ImageView ivEnvironment5ExpressionDetailList;
        @BindView(R.id.tv_environment_expression_detail_list)
        TextView tvEnvironmentExpressionDetailList;
        @BindView(R.id.tv_address_expression_detail_list)
        TextView tvAddressExpressionDetailList;
        @BindView(R.id.tv_distance_expression_detail_list)
        TextView tvDistanceExpressionDetailList;

        @BindView(R.id.tv_service_expression_detail_list)
        TextView tv_service_expression_detail_list;
        @BindView(R.id.tv_text0_expression_detail_list)
        TextView tv_text0_expression_detail_list;
        @BindView(R.id.tv_text1_expression_detail_list)
        TextView tv_text1_expression_detail_list;
        @BindView(R.id.tv_text2_expression_detail_list)
        TextView tv_text2_expression_detail_list;
        @BindView(R.id.tv_text3_expression_detail_list)
        TextView tv_text3_expression_detail_list;
        @BindView(R.id.iv_text1_expression_detail_list)
        ImageView iv_text1_expression_detail_list;
        @BindView(R.id.iv_text2_expression_detail_list)
        ImageView iv_text2_expression_detail_list;
        @BindView(R.id.iv_share)
        ImageView iv_share;
        @BindView(R.id.tv_speak_expression_detail_list)
        LinearLayout tvSpeakExpressionDetailList;
        @BindView(R.id.rlt_text2_detail)
        RelativeLayout rlt_text2_detail;
        @BindView(R.id.rlt_video_image)
        RelativeLayout rlt_video_image;
        @BindView(R.id.xbanner_list)
        XBanner xbanner_list;
        @BindView(R.id.iv_video_no)
        ImageView iv_video_no;
        @BindView(R.id.tv_video_no)
        TextView tv_video_no;

        public HeaderHolder(View itemView) {
            super(itemView);
            // Fills every annotated field from itemView. A missing id or a wrong view type throws
            // here, when the holder is created.
            ButterKnife.bind(this, itemView);
        }
    }
}
