/*
 * Shows one dynamic post with its author, tags, media banner, service rating and comment list, and
 * lets the user like it, comment or reply, share it to a WeChat mini program, or delete it.
 * onStart calls getStartDate, which fills the header views from a DynamicBean and then, from its
 * onFinish, calls getDate to load comments into TopicDetailsAdapter. A like re-runs getStartDate
 * with the shared type field set to 1, so only the like state and count are refreshed. A posted
 * comment re-runs getDate with commentPosted set. Reply targets arrive as TagsEvent and comment
 * likes as LikeEvent over EventBus, which is registered in initWidget and unregistered in
 * onDestroy. Sharing creates a share record, loads imageUrl as a bitmap and passes it to
 * shareToMiniWX.
 */
package net.belsalio.xrcanteen.app.release.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;
import com.stx.xhb.xbanner.XBanner;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.VideoPlayerActivity;
import net.belsalio.xrcanteen.api.remote.DynamicApi;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.dynamic.activity.CustomView;
import net.belsalio.xrcanteen.app.release.adapter.TopicDetailsAdapter;
import net.belsalio.xrcanteen.app.release.bean.CommentsBean;
import net.belsalio.xrcanteen.app.release.bean.LikeEvent;
import net.belsalio.xrcanteen.app.release.bean.TagsBean;
import net.belsalio.xrcanteen.app.release.bean.TagsEvent;
import net.belsalio.xrcanteen.app.trialer.bean.ExperienceReportBean;
import net.belsalio.xrcanteen.base.activities.BaseNoTitleActivity;
import net.belsalio.xrcanteen.base.smart.InputHelper;
import net.belsalio.xrcanteen.bean.DynamicBean;
import net.belsalio.xrcanteen.bean.DynamicResourceBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.ui.ToastView;
import net.belsalio.xrcanteen.utils.ActionSheetDialog;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.DialogUtils;
import net.belsalio.xrcanteen.utils.MessageBox;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.utils.WeakHandler;
import net.belsalio.xrcanteen.widget.SimplexToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicDetailsActivity extends BaseNoTitleActivity {
    /**
     * The views below are bound by ButterKnife.bind in onCreate, so none of them can be read
     * before that call.
     */
    @BindView(R.id.iv_back)
    IconView ivBack;
    @BindView(R.id.iv_topic_details_name)
    ImageView ivTopicDetailsName;
    @BindView(R.id.tv_topic_details_name)
    TextView tvTopicDetailsName;
    @BindView(R.id.tv_topic_details_advertising_name)
    TextView tvTopicDetailsAdvertisingName;
    @BindView(R.id.tv_topic_details_advertising_num)
    TextView tvTopicDetailsAdvertisingNum;
    @BindView(R.id.tv_topic_details_advertising_title)
    TextView tvTopicDetailsAdvertisingTitle;
    @BindView(R.id.tv_topic_details_advertising_score)
    TextView tvTopicDetailsAdvertisingScore;
    @BindView(R.id.iv_topic_details_advertising_score1)
    ImageView ivTopicDetailsAdvertisingScore1;
    @BindView(R.id.iv_topic_details_advertising_score2)
    ImageView ivTopicDetailsAdvertisingScore2;
    @BindView(R.id.iv_topic_details_advertising_score3)
    ImageView ivTopicDetailsAdvertisingScore3;
    @BindView(R.id.iv_topic_details_advertising_score4)
    ImageView ivTopicDetailsAdvertisingScore4;
    @BindView(R.id.iv_topic_details_advertising_score5)
    ImageView ivTopicDetailsAdvertisingScore5;
    @BindView(R.id.tv_topic_details_comment)
    TextView tvTopicDetailsComment;
    @BindView(R.id.llt_cv_label_det)
    LinearLayout lltCvLabelDet;
    @BindView(R.id.iv_topic_details_video)
    ImageView ivTopicDetailsVideo;
    @BindView(R.id.xbanner)
    XBanner xbanner;
    @BindView(R.id.rlt_xbanner)
    LinearLayout rltXbanner;
    @BindView(R.id.tv_topic_details_time)
    TextView tvTopicDetailsTime;
    @BindView(R.id.cv_label_det)
    CustomView cvLabelDet;
    @BindView(R.id.iv_more_more)
    ImageView iv_more_more;
    /**
     * The top and bottom like checkboxes, and the two like-count texts, mirror each other; every
     * path that updates one of them also updates its partner.
     */
    @BindView(R.id.cbox_topic_details_like_num)
    CheckBox cboxTopicDetailsLikeNum;
    @BindView(R.id.tv_topic_details_mum1)
    TextView tvTopicDetailsMum1;
    @BindView(R.id.llt_topic_details_mum2)
    LinearLayout lltTopicDetailsMum2;
    @BindView(R.id.llt_service_no)
    LinearLayout lltServiceNo;
    @BindView(R.id.tv_topic_details_mum2)
    TextView tvTopicDetailsMum2;
    @BindView(R.id.llt_topic_details_mum3)
    LinearLayout lltTopicDetailsMum3;
    @BindView(R.id.recy_topic_details_comments)
    RecyclerView recyTopicDetailsComments;
    @BindView(R.id.tv_topic_details_comments_num)
    TextView tvTopicDetailsCommentsNum;
    @BindView(R.id.tv_comments_topic_details_no)
    TextView tvCommentsTopicDetailsNo;
    @BindView(R.id.rlt_comments_topic_details_no)
    RelativeLayout rltCommentsTopicDetailsNo;
    @BindView(R.id.et_comments_topic_details)
    EditText etCommentsTopicDetails;
    @BindView(R.id.btn_comments_topic_details)
    Button btnCommentsTopicDetails;
    @BindView(R.id.rlt_comments_topic_details)
    RelativeLayout rltCommentsTopicDetails;
    @BindView(R.id.tv2_topic_details_mum1)
    TextView tv2TopicDetailsMum1;
    @BindView(R.id.cbox2_topic_details_like_num)
    CheckBox cbox2TopicDetailsLikeNum;
    @BindView(R.id.iv_llt2_topic_details_mum3)
    ImageView ivLlt2TopicDetailsMum3;
    private TopicDetailsAdapter adapter;
    /**
     * Post id taken from the "id" extra; it is sent with every request, and getShareDate parses it
     * as an int.
     */
    private String id;
    private LayoutInflater layoutInflater;
    /**
     * Video address for the player; getStartDate sets it only when the first resource has type 2.
     */
    private String url = null;
    private String reply_id = null;
    /**
     * Comment list, null until a getDate response succeeds; each such response replaces it with
     * the server's full list.
     */
    private List<CommentsBean> list;
    private String name = "";
    /**
     * Parent path from the last TagsEvent, sent as the parent when a comment is posted; the "no
     * comment" tap sets it to an empty string.
     */
    private String comments_id = "";
    /**
     * Set by getComments after posting and cleared by the next successful getDate, which uses it
     * to choose between a full refresh and a single-row update.
     */
    private boolean commentPosted = false;
    /**
     * Row position from the last TagsEvent; 0 is what the top-level "no comment" tap sends, and
     * any other value is the adapter row to refresh after a reply.
     */
    private int typosition;
/**
 * Latest post detail; stays null until the first successful load, which is why the like cases
 * check it before use.
 */
DynamicBean bean;
private List<TagsBean> tagslist = new ArrayList<>();
private String user_id = "";

@Override
protected int getContentView() {
        return R.layout.activity_topic_details;
    }
    /**
     * The extra key must match the one initBundle reads back.
     */
    public static void show(Activity activity, String id) {
        Intent intent = new Intent(activity, TopicDetailsActivity.class);
        intent.putExtra("id", id);
       activity. startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_white;
    }

    @Override
    protected void initWindow() {
        // Set before super.initWindow so the base setup sees the non-dark value.
        dark = false;
        super.initWindow();
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // A null bundle leaves id null, and that null is then passed to every request.
        if (bundle != null) {
            id = bundle.getString("id");
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void onStart() {
        // Runs each time the activity becomes visible, so the post, and through getStartDate's
        // onFinish the comments too, reload whenever the user returns from another screen.
        super.onStart();
        getStartDate();
    }

    /**
     * Loads the post detail in one of two modes chosen by the type field: 1 refreshes only the
     * like state and count, and anything else fills every header view.
     */
    private void getStartDate() {
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        final com.loopj.android.http.TextHttpResponseHandler handler = new com.loopj.android.http.TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable e) {
                // Resets the mode so a failed like refresh does not leave the next full load in
                // partial mode.
                type = 0;
                Toast.makeText(TopicDetailsActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
     // Only getLike sets type to 1. This branch skips the tags, banner and rating, and it does not
     // close the screen when the result is unusable.
     if(type == 1){
         type = 0;
         // This local Type hides the int field of the same name inside this block; the field has
         // already been reset on the line above.
         Type type = new TypeToken<ResultBean<DynamicBean>>() {
         }.getType();
         ResultBean<DynamicBean> resultBean = AppOperator.createGson().fromJson(s, type);

         if (resultBean != null && resultBean.isLogin()) {
             UIHelper.showSigninActivity(TopicDetailsActivity.this.mContext);
         } else if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
             bean = resultBean.getResult();
// is_like 0 unchecks both boxes, and any other value checks both.
if(bean.getIs_like()==0){
    cboxTopicDetailsLikeNum.setChecked(false);
    cbox2TopicDetailsLikeNum.setChecked(false);
}else{
    cboxTopicDetailsLikeNum.setChecked(true);
    cbox2TopicDetailsLikeNum.setChecked(true);
}
             tvTopicDetailsMum1.setText(resultBean.getResult().getDynamic_like_count()+"次赞");
             tv2TopicDetailsMum1.setText(resultBean.getResult().getDynamic_like_count()+"");
         }
     }else {
         // Any exception while parsing the response or filling the views is treated like a deleted
         // post: a toast is shown and the screen closes.
         try {
             Type type = new TypeToken<ResultBean<DynamicBean>>() {
             }.getType();
             ResultBean<DynamicBean> resultBean = AppOperator.createGson().fromJson(s, type);

             if (resultBean != null && resultBean.isLogin()) {
                 UIHelper.showSigninActivity(TopicDetailsActivity.this.mContext);
             } else if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                 bean = resultBean.getResult();
if(bean.getIs_like()==0){
    cboxTopicDetailsLikeNum.setChecked(false);
    cbox2TopicDetailsLikeNum.setChecked(false);
}else{
    cboxTopicDetailsLikeNum.setChecked(true);
    cbox2TopicDetailsLikeNum.setChecked(true);
}

                 Glide.with(TopicDetailsActivity.this).load(bean.getFace()).
                         apply(RequestOptions.circleCropTransform()).into(ivTopicDetailsName);
                 // A null tag list makes the size call below throw, and the catch then closes the
                 // screen.
                 List<TagsBean> tags = resultBean.getResult().getTags();
                 tagslist = tags;
                 // Cleared first because the post reloads on every onStart, and the chips would
                 // otherwise be added again each time.
                 cvLabelDet.removeAllViews();
                 int measuredWidth = lltCvLabelDet.getMeasuredWidth();
                 for (int i1 = 0; i1 < tagslist.size(); i1++) {
                     View view = layoutInflater.inflate(R.layout.layout_label, null);
                     TextView tvName = view.findViewById(R.id.tv_name_label);
                     tvName.setText(tagslist.get(i1).getName());
                     cvLabelDet.addView(view);
                 }
                 // The container's size can only be read after a layout pass. The listener removes
                 // itself so it runs once per load, then sizes the outer layout to the wrapped
                 // chips, adding 20 px when there are no tags and 30 px otherwise.
                 cvLabelDet.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                     @Override
                     public void onGlobalLayout() {
                         cvLabelDet.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                         int height = cvLabelDet.getHeight();
                         int width = cvLabelDet.getWidth();
                         LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lltCvLabelDet.getLayoutParams();
                         layoutParams.width = width;
                         if (tagslist.size() < 1) {
                             layoutParams.height = height + 20;
                         } else {
                             layoutParams.height = height + 30;
                         }
                         lltCvLabelDet.setLayoutParams(layoutParams);
                     }
                 });
                 final List<String> infoList = new ArrayList<>();
                 tvTopicDetailsComment.setText(bean.getDetail());
                 tvTopicDetailsTime.setText(DateUtils.format(bean.getCreated_at(),"yyyy-MM-dd"));
                 tvTopicDetailsMum1.setText(bean.getDynamic_like_count()+"次赞");
                 tv2TopicDetailsMum1.setText(bean.getDynamic_like_count()+"");


                 Glide.with(TopicDetailsActivity.this).load(bean.getFace()).
                         apply(RequestOptions.circleCropTransform()).into(ivTopicDetailsName);
                 tvTopicDetailsName.setText(bean.getNickname());
                 tvTopicDetailsAdvertisingName.setText(bean.getNickname());
                 // The rating row is filled only when the post has a service; otherwise the whole
                 // row is hidden.
                 if (bean.getService() != null) {
                     tvTopicDetailsAdvertisingNum.setText(bean.getAppointment_count()+"");
                     tvTopicDetailsAdvertisingTitle.setText(bean.getService().getName());
                     String level = bean.getLevel();
                     tvTopicDetailsAdvertisingScore.setText(level+"分");
                     // A null or non-numeric level throws here and reaches the catch, which closes
                     // the screen.
                     double v = Double.parseDouble(level);
                     // The cast binds before the division, so "7.5" becomes 7.5, then 7, then 3,
                     // and three stars are filled; "1.9" becomes 1, then 0, and no star changes.
                     int i1 = (int) v / 2;
                     switch (i1) {
                         case 0:
                             break;
                         case 1:
                             Glide.with(TopicDetailsActivity.this).load(R.mipmap.icon_star_full).into(ivTopicDetailsAdvertisingScore1);
                             break;
                         case 2:
                             Glide.with(TopicDetailsActivity.this).load(R.mipmap.icon_star_full).into(ivTopicDetailsAdvertisingScore1);
                             Glide.with(TopicDetailsActivity.this).load(R.mipmap.icon_star_full).into(ivTopicDetailsAdvertisingScore2);
                             break;
                         case 3:
                             Glide.with(TopicDetailsActivity.this).load(R.mipmap.icon_star_full).into(ivTopicDetailsAdvertisingScore1);
                             Glide.with(TopicDetailsActivity.this).load(R.mipmap.icon_star_full).into(ivTopicDetailsAdvertisingScore2);
                             Glide.with(TopicDetailsActivity.this).load(R.mipmap.icon_star_full).into(ivTopicDetailsAdvertisingScore3);
                             break;
                         case 4:
                             Glide.with(TopicDetailsActivity.this).load(R.mipmap.icon_star_full).into(ivTopicDetailsAdvertisingScore1);
                             Glide.with(TopicDetailsActivity.this).load(R.mipmap.icon_star_full).into(ivTopicDetailsAdvertisingScore2);
                             Glide.with(TopicDetailsActivity.this).load(R.mipmap.icon_star_full).into(ivTopicDetailsAdvertisingScore3);
                             Glide.with(TopicDetailsActivity.this).load(R.mipmap.icon_star_full).into(ivTopicDetailsAdvertisingScore4);
                             break;
                         case 5:
                         // Every quotient outside 0 to 4 takes this branch and fills all five
                         // stars.
                         default:
                             Glide.with(TopicDetailsActivity.this).load(R.mipmap.icon_star_full).into(ivTopicDetailsAdvertisingScore1);
                             Glide.with(TopicDetailsActivity.this).load(R.mipmap.icon_star_full).into(ivTopicDetailsAdvertisingScore2);
                             Glide.with(TopicDetailsActivity.this).load(R.mipmap.icon_star_full).into(ivTopicDetailsAdvertisingScore3);
                             Glide.with(TopicDetailsActivity.this).load(R.mipmap.icon_star_full).into(ivTopicDetailsAdvertisingScore4);
                             Glide.with(TopicDetailsActivity.this).load(R.mipmap.icon_star_full).into(ivTopicDetailsAdvertisingScore5);
                             break;
                     }
                 } else {
                     lltServiceNo.setVisibility(View.GONE);
                 }

                 final List<String> tips = new ArrayList<>();
                 // The first resource's type decides the mode for every entry: 2 means video, and
                 // any other value means images.
                 if (bean.getResource()
                         .size() > 0) {
                     if (bean.getResource().get(0).getType() == 2) {
                         ivTopicDetailsVideo.setVisibility(View.VISIBLE);
                     } else {
                         ivTopicDetailsVideo.setVisibility(View.GONE);
                     }
                     for (DynamicResourceBean resourceBean: bean.getResource()) {
                         // Entries without a URL object are skipped in both lists, so infoList and
                         // tips stay the same length for the banner.
                         if (resourceBean.getImg_or_video_url() != null) {
                             // In video mode the last entry's url and thumb are kept, and each
                             // entry adds its thumb and a fixed caption. In image mode imageUrl is
                             // always the first entry's image, and each entry adds its own image
                             // and name.
                             if (bean.getResource().get(0).getType() == 2) {
                                 url = resourceBean.getImg_or_video_url().getUrl();
                                 infoList.add(resourceBean.getImg_or_video_url().getThumb());
                                 // imageUrl is also the source of the share thumbnail used by
                                 // getShareDate.
                                 imageUrl = resourceBean.getImg_or_video_url().getThumb();
                                 tips.add("111");
                             } else {
                                 imageUrl =  bean.getResource().get(0).getImg_or_video_url().getImage();
                                 infoList.add(resourceBean.getImg_or_video_url().getImage());
                                 tips.add(resourceBean.getImg_or_video_url().getName());
                             }
                         }

                     }
                     // loadBanner looks up infoList by position, so the banner's pages and
                     // infoList must stay in the same order.
                     xbanner.setData(infoList, tips);
                     xbanner.loadImage(new XBanner.XBannerAdapter() {

                         @Override
                         public void loadBanner(XBanner banner, Object model, View view, int position) {
                             Glide.with(TopicDetailsActivity.this)
                                     .load(infoList.get(position))
                                     .centerCrop().into((ImageView) view);
                         }
                     });
                     xbanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                         @Override
                         public void onGlobalLayout() {
                             xbanner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                             int height = xbanner.getHeight();
                             int width = xbanner.getWidth();
                         }
                     });
                 }
             } else {
                 // Reached when the result is null, unsuccessful or empty, for example when the
                 // post no longer exists.
                 Toast.makeText(TopicDetailsActivity.this, "该帖子已删除！", Toast.LENGTH_SHORT).show();
                 finish();
             }
         } catch (Exception e) {
             e.printStackTrace();
             Toast.makeText(TopicDetailsActivity.this, "该帖子已删除！", Toast.LENGTH_SHORT).show();
             TopicDetailsActivity.this.finish();

         }
     }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
                // Comments are requested after the detail request finishes, whether it succeeded
                // or failed, and that includes the partial refresh after a like.
                getDate();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                dialog.dismiss();
            }
        };
        // The request fires immediately; the handler's onStart shows the progress dialog.
        DynamicApi.getDynamicDetailApp(id, user_id, handler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initWidget, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Registering lets onTagsEvent and onLikeEvent receive events that other code posts.
        EventBus.getDefault().register(this);
        // The input bar starts hidden behind the "no comment" placeholder until a TagsEvent opens
        // it.
        rltCommentsTopicDetails.setVisibility(View.GONE);
        rltCommentsTopicDetailsNo.setVisibility(View.VISIBLE);
        ivTopicDetailsVideo.setVisibility(View.GONE);
        // The banner is made square at the screen width minus 50 px; on a 1080 px screen it
        // becomes 1030 by 1030.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                rltXbanner.getLayoutParams();
        layoutParams.height = layoutParams.width = width-50;
        rltXbanner.setLayoutParams(layoutParams);
        getLayoutAdapter();
    }

    private void getLayoutAdapter() {
        adapter = new TopicDetailsAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyTopicDetailsComments.setLayoutManager(linearLayoutManager);
        recyTopicDetailsComments.setAdapter(adapter);
        // list is still null at this point; the adapter receives real data only when getDate
        // succeeds.
        adapter.setListBean(list, id, 2);
    }

    @Override
    protected void initData() {
        super.initData();
        // getStartDate's tag loop inflates chips with this inflater, so it has to be set before
        // the first detail response arrives.
        layoutInflater = LayoutInflater.from(this);
        // Tapping the bar outside the input field cancels the reply: the text is cleared, the
        // placeholder comes back and the keyboard is hidden.
        rltCommentsTopicDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etCommentsTopicDetails.setText("");
                rltCommentsTopicDetails.setVisibility(View.GONE);
                rltCommentsTopicDetailsNo.setVisibility(View.VISIBLE);
                InputHelper.hideSoftInput(etCommentsTopicDetails);
            }
        });
        etCommentsTopicDetails.setOnFocusChangeListener(mOnFocusChangeListener);
    }

    /**
     * Fetches the full comment list for the post and chooses how the adapter is told about the
     * change; a failure leaves the current list untouched.
     */
    private void getDate() {
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        final com.loopj.android.http.TextHttpResponseHandler handler = new com.loopj.android.http.TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable e) {
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                Type type = new TypeToken<ResultBean<List<CommentsBean>>>() {
                }.getType();
                ResultBean<List<CommentsBean>> resultBean = AppOperator.createGson().fromJson(s, type);
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(TopicDetailsActivity.this.mContext);
                } else if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                    // After a reply at row 3, for example, the whole list is replaced but only row
                    // 3 is notified, and the count text is left as it was. A top-level comment
                    // (row 0) refreshes everything, including the count.
                    if (commentPosted) {
                        commentPosted = false;

                        if (typosition == 0) {
                            list = resultBean.getResult();
                            tvTopicDetailsCommentsNum.setText(list.size() + "条评论");
                            adapter.setListBean(list, id, 2);
                            adapter.notifyDataSetChanged();
                        } else {
                            list = resultBean.getResult();
                            adapter.setListBean(list, id, 2);
                            adapter.notifyItemChanged(typosition);
                        }
                    } else {
                        list = resultBean.getResult();
                        tvTopicDetailsCommentsNum.setText(list.size() + "条评论");
                        adapter.setListBean(list, id, 2);
                        adapter.notifyDataSetChanged();
                    }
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
        };

        // reply_id is passed through unchanged as the request's second argument.
        DynamicApi.getDynamicCommentListApp(id, reply_id, handler);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs right after super.onCreate and must come before any code that reads the
        // bound views.
        ButterKnife.bind(this);
    }

    private Dialog mShowDialog;
    /**
     * Message 0 is posted again after 100 ms in both branches, so one message from the action
     * sheet's onCancel starts a repeating 100 ms tick. The callback returns false.
     */
    WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                if (mShowDialog != null && !mShowDialog.isShowing()) {
                    // 此处可执行重复性操作
                    mHandler.sendEmptyMessageDelayed(0, 100);
                } else {
                    mHandler.sendEmptyMessageDelayed(0, 100);
                }
            }
            return false;
        }
    });
    /**
     * Builds a new action sheet on every tap of the more icon. Choices are dispatched on the tag
     * text, so the tags must match the array entries exactly.
     */
    private void initDialog() {
        mShowDialog = DialogUtils.showActionSheet(this, new String[]{"作品浏览", "删除"}, new ActionSheetDialog.MenuListener() {

            @Override
            public void onItemSelected(int position, String tag) {
                if (tag.equals("作品浏览")) {
                    WorksVisitActivity.show(TopicDetailsActivity.this,bean.getId());
                } else if (tag.equals("删除")) {
                    // Deletion happens only after the confirm dialog; the request carries the shop
                    // id from AccountHelper and the post id.
                    MessageBox.getConfirmDialog(mContext,"是否确认删除?", dialog -> {

                        DynamicApi.deleteDynamic(AccountHelper.getShopId(),bean.getId(),new com.loopj.android.http.TextHttpResponseHandler() {
                            @Override
                            public void onStart() {
                                super.onStart();
                            }

                            @Override
                            public void onFailure(int i, Header[] headers, String s, Throwable e) {
                                Toast.makeText(TopicDetailsActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess(int i, Header[] headers, String s) {
                                try {
                                    java.lang.reflect.Type type = new TypeToken<ResultBean>() {
                                    }.getType();
                                    ResultBean resultBean = AppOperator.createGson().fromJson(s, type);
                                    if (resultBean != null && resultBean.isLogin()) {
                                        UIHelper.showSigninActivity(mContext);
                                    } else if (resultBean != null && resultBean.isOk()) {
                                        ToastView toast = new ToastView(mContext, R.string.delete_success);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                        finish();
                                    } else {
                                        DialogHelper.getMessageDialog(mContext, resultBean.getMessage()).show();
                                    }
                                } catch (Exception e) {
                                    // A null parse result falls through to the else branch above,
                                    // where getMessage throws. The exception is caught here and
                                    // reported through onFailure as a failed delete.
                                    e.printStackTrace();
                                    onFailure(i, headers, s, e);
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
                        });
                    }).show();
                }
            }

            @Override
            public void onCancel() {
                mHandler.sendEmptyMessageDelayed(0, 100);
            }
        });
    }

    /**
     * Handles every bound click in one place and dispatches on the view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_topic_details_name, R.id.tv_topic_details_name, R.id.iv_topic_details_video, R.id.tv_comments_topic_details_no, R.id.btn_comments_topic_details, R.id.llt_topic_details_mum3,R.id.iv_llt2_topic_details_mum3,R.id.cbox_topic_details_like_num,R.id.cbox2_topic_details_like_num,R.id.iv_more_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_more_more:
                    initDialog();
                break;
            case R.id.cbox_topic_details_like_num:
                // bean is null until the first load succeeds, so taps on like before then do
                // nothing.
                if (bean == null) break;
                // Both checkboxes compute the same toggle: operation 0 when the post is liked and
                // 1 when it is not, only written in opposite order. The checked state is then
                // reset from the server by the refresh in getLike.
                if (bean.getIs_like() == 1) {
                    getLike(bean.getId(), 0);
                } else {
                    getLike(bean.getId(), 1);
                }
                break;
            case R.id.cbox2_topic_details_like_num:
                if (bean == null) break;
                if (bean.getIs_like() == 0) {
                    getLike(bean.getId(), 1);
                } else {
                    getLike(bean.getId(), 0);
                }
                break;
            // The back arrow, the avatar and the name all close the screen.
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_topic_details_name:
                finish();
                break;
            case R.id.tv_topic_details_name:
                finish();
                break;
            case R.id.iv_topic_details_video:
                // url is set only for video posts; the icon is visible only in that case.
                VideoPlayerActivity.show(mContext, url);
                break;
            case R.id.tv_comments_topic_details_no:
                // Posting a TagsEvent with an empty parent path and position 0 opens the input
                // through the same onTagsEvent handler that replies use, so the comment is
                // top-level.
                EventBus.getDefault().post(new TagsEvent("添加评论", "", 0));
                break;
            case R.id.llt_topic_details_mum3:
                getShareDate();
                break;
            case R.id.iv_llt2_topic_details_mum3:
                getShareDate();
                break;
            case R.id.btn_comments_topic_details:
                // Whitespace-only input counts as empty and is rejected with a toast.
                String trim = etCommentsTopicDetails.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    SimplexToast.show(this, "请填写内容");
                } else {
                    // The text is passed as a value, so clearing the field right after the request
                    // starts does not change what gets posted.
                    getComments(trim);
                    etCommentsTopicDetails.setText("");
                    rltCommentsTopicDetails.setVisibility(View.GONE);
                    rltCommentsTopicDetailsNo.setVisibility(View.VISIBLE);
                    InputHelper.hideSoftInput(etCommentsTopicDetails);
                }
                break;
        }
    }

    /**
     * Sends a like (1) or unlike (0) for the post. Any response that is not a login prompt, error
     * messages included, triggers a partial detail reload that resyncs both checkboxes and counts.
     * A network failure triggers nothing.
     */
    private void getLike(String id, int operation) {
        final com.loopj.android.http.TextHttpResponseHandler handler2 = new com.loopj.android.http.TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable e) {
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                Type type2 = new TypeToken<ResultBean>() {
                }.getType();
                ResultBean resultBean = AppOperator.createGson().fromJson(s, type2);
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(TopicDetailsActivity.this.mContext);
                } else {
                    // type must be set before getStartDate runs so that its onSuccess takes the
                    // partial branch.
                    type = 1;
                    getStartDate();
                    if (resultBean != null) {
                        Toast.makeText(TopicDetailsActivity.this, resultBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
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
        };
        DynamicApi.dynamicLikeApp(id, operation, handler2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTagsEvent(TagsEvent event) {
        // The reply target is kept in fields until the next event replaces it; getComments reads
        // comments_id and getDate reads typosition.
        name = event.getName();
        comments_id = event.getParent_id_path();
        typosition = event.getTyposition();
        rltCommentsTopicDetails.setVisibility(View.VISIBLE);
        rltCommentsTopicDetailsNo.setVisibility(View.GONE);
        // The event's name becomes the hint, so the user sees who they are replying to.
        etCommentsTopicDetails.setHint(name);
        etCommentsTopicDetails.setFocusable(true);
        etCommentsTopicDetails.setFocusableInTouchMode(true);
        //请求获取焦点
        etCommentsTopicDetails.requestFocus();
        //调用系统输入法
        InputHelper.showSoftInput(etCommentsTopicDetails);
    }

    /**
     * Posts the text under the post id with comments_id as its parent. Any response that is not a
     * login prompt sets commentPosted and reloads the comment list, even when the server reported
     * an error.
     */
    private void getComments(String trim) {
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在添加评论...");
        final com.loopj.android.http.TextHttpResponseHandler handler = new com.loopj.android.http.TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable e) {
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                Type type = new TypeToken<ResultBean>() {
                }.getType();
                ResultBean resultBean = AppOperator.createGson().fromJson(s, type);
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(TopicDetailsActivity.this.mContext);
                } else {
                    if (resultBean != null) {
                        Toast.makeText(TopicDetailsActivity.this, resultBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    commentPosted = true;
                    getDate();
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
        };
        DynamicApi.dynamicCommentApp(id, comments_id, trim, handler);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeEvent(LikeEvent event) {
        getCommentLike(event.getId_path(), event.getOperation());
    }

    private void getCommentLike(String id_path, int operation) {
        final com.loopj.android.http.TextHttpResponseHandler handler = new com.loopj.android.http.TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable e) {
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                Type type = new TypeToken<ResultBean>() {
                }.getType();
                ResultBean resultBean = AppOperator.createGson().fromJson(s, type);
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(TopicDetailsActivity.this.mContext);
                } else if (resultBean != null) {
                    Toast.makeText(TopicDetailsActivity.this, resultBean.getMessage(), Toast.LENGTH_SHORT).show();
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
        };
        DynamicApi.dynamicReplyLikeApp(id_path, operation, handler);
    }
    /**
     * Id of the share record created by getShareDate; it goes into the mini program path and is 0
     * until the first share succeeds.
     */
    private int  newShareId = 0;
    /**
     * Share thumbnail address; getStartDate sets it from the post's resources and leaves it null
     * when the post has none.
     */
    private String  imageUrl = null;
    /**
     * getStartDate's mode flag. It holds 1 only from a like response until the next detail
     * response, when it is reset to 0.
     */
    private int type =  0;

    /**
     * 分享作品集
     */
    private  void getShareDate(){
        final MyProgressDialog waitingDialog = DialogHelper.getProgressDialog(this, "正在加载...");
        XRCanteenApi.share_create_app("dynamic",Integer.parseInt(id), new com.loopj.android.http.TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Type type = new TypeToken<ResultBean<ExperienceReportBean>>() {
                }.getType();
                ResultBean<ExperienceReportBean> result = AppOperator.createGson().fromJson(responseString, type);
                if (result != null && result.isLogin()) {
                    UIHelper.showSigninActivity(TopicDetailsActivity.this);
                } else if (result != null && result.isOk()) {
                    newShareId = result.getResult().getId();
                    Glide.with(TopicDetailsActivity.this).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            shareToMiniWX(bitmap);
                        }
                    });
                } else if (result != null) {

                    DialogHelper.getMessageDialog(TopicDetailsActivity.this, result.getMessage()).show();
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                waitingDialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                waitingDialog.dismiss();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                waitingDialog.dismiss();
            }
        });
    }
    /**
     * Builds a mini program card for a chat. The path carries both ids; for id "42" and newShareId
     * 7 it ends with "dynamic_id=42&newShareId=7". The title reads bean, so the post must already
     * be loaded. The check for an installed WeChat returns early with a toast.
     */
    public void shareToMiniWX(Bitmap bitmap){
        String APPID = "YOUR_WX_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(this, APPID);
        api.registerApp(APPID);
        //判断是否安装了微信
        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 可选0：正式版 1：测试版 2：体验版
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        miniProgramObj.path = "pages/post-details/post-details?dynamic_id="+id+"&newShareId="+newShareId;            //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.description = "欢迎";                       // 小程序消息desc
        // The thumbnail is limited to 120 * 1024 = 122880 bytes, as far as bitmap2Bytes can shrink
        // it.
        msg.thumbData = bitmap2Bytes(bitmap, 120 * 1024) ;
        msg.title =bean.getNickname()+"向你推荐一个作品";                    // 小程序消息title
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction tag, so each send
        // gets a distinct value.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
    /**
     * Tries PNG first, where Android ignores the quality value. While the result is over maxSize,
     * it re-encodes as JPEG at quality 100, 90 and so on down to 20: at most nine tries, stopping
     * when options reaches 10. The last output is returned even if it is still over the limit.
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap, int maxSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int options = 100;
        while (baos.toByteArray().length > maxSize && options != 10) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        return baos.toByteArray();
    }
}
