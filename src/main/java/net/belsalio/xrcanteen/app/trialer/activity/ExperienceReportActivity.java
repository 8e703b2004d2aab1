/*
 * Shows one experience report fetched by id. The screen has a header with the author, store and
 * services, three star ratings, an image banner or a looping video, a like toggle, and a comment
 * list with an input panel. show() puts the id into the intent, initBundle reads it back,
 * initWidget builds the video player and comment adapter, and initData starts the report and
 * comment requests and wires the comment and video listeners. The report request stores its bean
 * in result and fills imageUrl, which the like toggle and the share path read later. Posting a
 * comment sends the reply target held in parent_id, member_id and user_id, then reloads the first
 * comment page.
 */
package net.belsalio.xrcanteen.app.trialer.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.stx.xhb.xbanner.XBanner;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.app.trialer.Detailsr2CommentsView;
import net.belsalio.xrcanteen.app.trialer.bean.CommentBean;
import net.belsalio.xrcanteen.app.trialer.bean.DetailsrCommentsAdapter;
import net.belsalio.xrcanteen.app.trialer.bean.ExperienceReportBean;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.base.smart.InputHelper;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.SimplexToast;

/**
 * 体验报告
 */

public class ExperienceReportActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    IconView tvBack;
    @BindView(R.id.iv_name_expression_report)
    ImageView ivNameExpressionReport;
    @BindView(R.id.tv_name_expression_report)
    TextView tvNameExpressionReport;
    @BindView(R.id.tv_title_expression_report)
    TextView tvTitleExpressionReport;
    @BindView(R.id.tv_comment_expression_report)
    TextView tvCommentExpressionReport;
    @BindView(R.id.iv_title_expression_report)
    ImageView ivTitleExpressionReport;
    @BindView(R.id.tv_address_expression_report)
    TextView tvAddressExpressionReport;
    /**
     * Filled only for image reports (cover type 1) by getDate, which gives it every image URL of
     * the report in the order received and draws each one with rounded corners.
     */
    @BindView(R.id.xbanner_list)
    XBanner xbannerList;
    @BindView(R.id.tv_video_no)
    TextView tvVideoNo;
    @BindView(R.id.iv_video_no)
    ImageView ivVideoNo;
    /**
     * Holds the banner and the video view. initWidget sets its height to 1.3 times the screen
     * width and casts its params to LinearLayout.LayoutParams, so its parent in the layout must be
     * a LinearLayout or that cast throws.
     */
    @BindView(R.id.rlt_video_image)
    RelativeLayout rltVideoImage;
    @BindView(R.id.tv_love_expression_report)
    TextView tvLoveExpressionReport;
    @BindView(R.id.tv_love_comments_expression_report)
    TextView tvLoveCommentsExpressionReport;
    /**
     * This checkbox and cbCommentsExpressionReport show one shared like state. A click on either
     * goes through sendLike, and every response path there sets both boxes to the same value.
     */
    @BindView(R.id.cb_love_expression_report)
    CheckBox cbLoveExpressionReport;
    /**
     * Runs the same toggle as cbLoveExpressionReport. Clicking either box sends the opposite of
     * the is_like value stored in result.
     */
    @BindView(R.id.cb_comments_expression_report)
    CheckBox cbCommentsExpressionReport;
    /**
     * Chooses how getDateComment treats its response. True requests the first page with a null
     * page token and replaces the list. False requests mBean's next_page and appends to the list.
     * The onFinish of that request sets it back to true after every call, whether the call
     * succeeded or failed.
     */
    private boolean isRefreshing = true;
    @BindView(R.id.et_comments_speak)
    EditText etCommentsSpeak;
    @BindView(R.id.btn_comments_speak)
    Button btnCommentsSpeak;
    /**
     * Overlay holding the comment input. It is shown when a new comment or a reply is started, and
     * hidden after sending or when the overlay itself is tapped.
     */
    @BindView(R.id.rlt_comments_speak)
    RelativeLayout rltCommentsSpeak;
    @BindView(R.id.recy_topic_details_comments)
    RecyclerView recyTopicDetailsComments;
    /**
     * Created in initWidget with the report id and filled by getDateComment and getComments. The
     * click listener set on it in initData either opens a comment's thread or records a reply
     * target.
     */
    private DetailsrCommentsAdapter adapter;
    @BindView(R.id.tv_service_expression_report)
    TextView tvServiceExpressionReport;
    @BindView(R.id.tv_time_expression_report)
    TextView tvTimeExpressionReport;
    /**
     * Tapping this opens the input panel for a top-level comment rather than a reply.
     */
    @BindView(R.id.tv_speak_show_edit)
    TextView tvSpeakShowEdit;

    /**
     * Created in initWidget, set to loop so a video report replays, started in getDate for video
     * covers, paused and resumed by the video controls, and stopped in onDestroy.
     */
    private TXVodPlayer mVodPlayer;
    /**
     * Report id taken from the "id" intent extra. It keeps its default 0 if initBundle receives no
     * bundle. Every request sends it, and so does the mini-program path built for sharing.
     */
    private int id;
    /**
     * Report loaded by getDate. It is null until that request succeeds, which is why both like
     * clicks check it first. shareToMiniWX reads the author name from it, so sharing needs it
     * loaded.
     */
    private ExperienceReportBean result;
    /**
     * Comment total shown in tvSpeakExpressionReport. It is seeded from the report in getDate, and
     * after each successful post it is raised by one locally instead of being fetched again.
     */
    private int comment_count;
    /**
     * Reply target sent with the next comment. It is zero for a top-level comment, or holds the
     * parentId passed to onExperClick when replying. member_id and user_id follow the same rule
     * and are set and cleared together with it.
     */
    private int parent_id;
    private int member_id;
    private int user_id;
    @BindView(R.id.tv_speak_expression_report)
    TextView tvSpeakExpressionReport;

    @BindView(R.id.tv_attitude_expression_report)
    TextView tvAttitudeExpressionReport;
    @BindView(R.id.tv_level_expression_report)
    TextView tvLevelExpressionReport;
    @BindView(R.id.tv_environment_expression_report)
    TextView tvEnvironmentExpressionReport;
    @BindView(R.id.tv_distance_expression_report)
    TextView tvDistanceExpressionReport;
    /**
     * Each score row (attitude, level, environment) has five star images. getDate loads the
     * full-star icon into stars 1 through score/2 and leaves the rest as the layout draws them.
     */
    @BindView(R.id.iv_attitude1_expression_report)
    ImageView ivAttitude1ExpressionReport;
    @BindView(R.id.iv_attitude2_expression_report)
    ImageView ivAttitude2ExpressionReport;
    @BindView(R.id.iv_level1_expression_report)
    ImageView ivLevel1ExpressionReport;
    @BindView(R.id.iv_level2_expression_report)
    ImageView ivLevel2ExpressionReport;
    @BindView(R.id.iv_environment1_expression_report)
    ImageView ivEnvironment1ExpressionReport;
    @BindView(R.id.iv_environment2_expression_report)
    ImageView ivEnvironment2ExpressionReport;
    @BindView(R.id.iv_attitude3_expression_report)
    ImageView ivAttitude3ExpressionReport;
    @BindView(R.id.iv_attitude4_expression_report)
    ImageView ivAttitude4ExpressionReport;
    @BindView(R.id.iv_level3_expression_report)
    ImageView ivLevel3ExpressionReport;
    @BindView(R.id.iv_level4_expression_report)
    ImageView ivLevel4ExpressionReport;
    @BindView(R.id.iv_environment3_expression_report)
    ImageView ivEnvironment3ExpressionReport;
    @BindView(R.id.iv_environment4_expression_report)
    ImageView ivEnvironment4ExpressionReport;
    @BindView(R.id.iv_attitude5_expression_report)
    ImageView ivAttitude5ExpressionReport;
    @BindView(R.id.iv_level5_expression_report)
    ImageView ivLevel5ExpressionReport;
    @BindView(R.id.iv_environment5_expression_report)
    ImageView ivEnvironment5ExpressionReport;
    /**
     * Last comment page received. Its next_page is read only when isRefreshing is false, so an
     * append needs an earlier successful load to have set this.
     */
    private PageBean<CommentBean> mBean;
    /**
     * Items from the latest refreshed first page, the same list handed to the adapter by
     * getDateComment.
     */
    private List<CommentBean> commentBeanList;
    /**
     * URL loaded as the share thumbnail. For image reports it is the first banner image; for video
     * reports it is the first video's thumb. It is unset until getDate succeeds.
     */
    private String imageUrl;
    /**
     * Set from the share-record response in getShareDate just before the share card is sent.
     */
    private int newShareId;


    /**
     * Starts this screen for one report. The id travels under the "id" extra, the same key
     * initBundle reads.
     */
    public static void show(Activity activity, int id) {
        Intent intent = new Intent(activity, ExperienceReportActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    /**
     * Reads the report id from the extras. When the bundle is null, id keeps its default 0 and the
     * base result is returned as is.
     */
    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            id = bundle.getInt("id");
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWindow() {
        // Assigned before super.initWindow so the base implementation sees the new value when it
        // sets up the window.
        dark = false;
        super.initWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and connects the @OnClick handler to this activity's views.
        // Those view fields are null until this call has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // The player exists only once initWidget has run, so it is checked before being stopped.
        // Stopping it here ends looping playback when the screen closes.
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true);
        }
        super.onDestroy();
    }

    /**
     * One handler serves every view listed here and dispatches on the view id. The two like
     * checkboxes share the same toggle logic.
     */
    @OnClick({R.id.tv_back, R.id.iv_share, R.id.tv_speak_show_edit, R.id.btn_comments_speak,
            R.id.rlt_comments_speak, R.id.llt_share, R.id.cb_comments_expression_report,
            R.id.cb_love_expression_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_share:
                // Loads imageUrl as a bitmap through Glide and hands the decoded bitmap to
                // shareToMiniWX. If the image never loads, onResourceReady is not called and
                // nothing is shared.
                Glide.with(ExperienceReportActivity.this).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                                @Nullable Transition<? super Bitmap> transition) {
                        shareToMiniWX(resource);
                    }
                });

                break;
            case R.id.llt_share:
                // Same bitmap-then-share path as iv_share, so both entries send the same card.
                Glide.with(ExperienceReportActivity.this).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                                @Nullable Transition<? super Bitmap> transition) {
                        shareToMiniWX(resource);
                    }
                });
                break;
            case R.id.tv_speak_show_edit:
                // Opens the panel for a new top-level comment and brings up the keyboard on the
                // input field.
                rltCommentsSpeak.setVisibility(View.VISIBLE);
                InputHelper.showSoftInput(etCommentsSpeak);
                // Clearing the reply target makes the next post a top-level comment. onExperClick
                // sets these three fields when replying to an existing comment, and postComment
                // reads them at send time.
                parent_id = 0;
                member_id = 0;
                user_id = 0;
                break;
            case R.id.btn_comments_speak:
                // The text is trimmed before this check and again before posting, so input made
                // only of whitespace counts as empty and is not sent.
                if (TextUtils.isEmpty(etCommentsSpeak.getText().toString().trim())) {
                    SimplexToast.show(mContext, "评论内容为空");
                    return;
                }
                // The keyboard and panel are hidden before the request starts. The field is
                // cleared right after postComment is called, and postComment's failure path puts
                // the text back.
                InputHelper.hideSoftInput(etCommentsSpeak);
                rltCommentsSpeak.setVisibility(View.GONE);
                postComment(etCommentsSpeak.getText().toString().trim());
                etCommentsSpeak.setText("");
                break;
            case R.id.rlt_comments_speak:
                // Tapping the overlay throws away the draft and closes the panel without sending
                // anything.
                etCommentsSpeak.setText("");
                InputHelper.hideSoftInput(etCommentsSpeak);
                rltCommentsSpeak.setVisibility(View.GONE);
                break;
            case R.id.cb_love_expression_report:
                // Before getDate succeeds there is no like state to toggle. The checkbox's own
                // automatic check is undone, and no request is sent.
                if (result == null) {
                    ((CheckBox) view).setChecked(false);
                    break;
                }
                // Sends the opposite of the last stored state rather than the checkbox's new
                // value. For example, is_like 0 sends 1 (like) and is_like 1 sends 0 (unlike).
                if (result.getIs_like() == 0) {
                    sendLike(1);
                } else {
                    sendLike(0);
                }
                break;
            case R.id.cb_comments_expression_report:
                // Same null guard and toggle as the other like checkbox.
                if (result == null) {
                    ((CheckBox) view).setChecked(false);
                    break;
                }
                if (result.getIs_like() == 0) {
                    sendLike(1);
                } else {
                    sendLike(0);
                }
                break;
        }
    }


    /**
     * Asks the server to create a share record of type "dynamic" for this report, with a progress
     * dialog shown from start to finish. On success it stores the returned id and runs the same
     * bitmap-then-share path as the share buttons. A login response opens sign-in instead.
     */
    private void getShareDate() {
        MyProgressDialog dialog = DialogHelper.getProgressDialog(this, "正在加载...");
        XRCanteenApi.share_create_app("dynamic", id,
                                      new TextHttpResponseHandler() {
                                          @Override
                                          public void onStart() {
                                              super.onStart();
                                              dialog.show();
                                          }

                                          @Override
                                          public void onSuccess(int statusCode, Header[] headers,
                                                                String responseString) {
                                              ResultBean<ExperienceReportBean> bean =
                                                      AppOperator.createGson().fromJson(responseString,
                                                                                        new TypeToken<ResultBean<ExperienceReportBean>>() {
                                                                                        }.getType());

                                              if (bean != null && bean.isLogin()) {
                                                  UIHelper.showSigninActivity(ExperienceReportActivity.this);
                                              } else if (bean != null && bean.isOk()) {
                                                  // The share record id is stored before the thumbnail
                                                  // starts loading, so it is set by the time
                                                  // shareToMiniWX runs.
                                                  newShareId = bean.getResult().getId();
                                                  Glide.with(ExperienceReportActivity.this).asBitmap().load(imageUrl)
                                                          .into(new SimpleTarget<Bitmap>() {
                                                              @Override
                                                              public void onResourceReady(@NonNull Bitmap resource,
                                                                                          @Nullable Transition<? super Bitmap> transition) {
                                                                  shareToMiniWX(resource);
                                                              }
                                                          });
                                              } else {
                                                  DialogHelper.getMessageDialog(ExperienceReportActivity.this,
                                                                                bean.getMessage());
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
                                          public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

                                          }
                                      });
    }

    /**
     * Builds a WeChat mini-program card that points at this report's detail page and sends it to a
     * chat. The API object is created and registered on every call. If WeChat is not installed, a
     * toast is shown and nothing is sent. result must already be loaded, because the card title
     * uses the author's name.
     */
    public void shareToMiniWX(Bitmap bitmap) {
        String WEIXIN_APP_ID = "WX_APP_ID_PLACEHOLDER";
        IWXAPI api = WXAPIFactory.createWXAPI(this, WEIXIN_APP_ID);
        api.registerApp(WEIXIN_APP_ID);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXMiniProgramObject object = new WXMiniProgramObject();
        object.webpageUrl = "http://www.qq.com";
        object.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        object.userName = "MINI_PROGRAM_ID_PLACEHOLDER";
        // The mini-program path carries the report id as a query parameter. For example, id 42
        // gives "/experience/pages/experienceDetail/experienceDetail?id=42".
        object.path = "/experience/pages/experienceDetail/experienceDetail?id=" + id;
        WXMediaMessage msg = new WXMediaMessage(object);
        // The thumbnail is squeezed toward 120 KB by bitmap2Bytes, which may still return more.
        msg.thumbData = bitmap2Bytes(bitmap, 120 * 1024);
        // The title is the author's name followed by a fixed phrase. It reads result, which is
        // non-null only after getDate succeeds.
        msg.title = result.getMember().getName() + "向你分享TEL的体验报告";
        msg.description = "欢迎";
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds gives each request its own transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // WXSceneSession sends the card to a chat session instead of the timeline or favorites.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * Encodes the bitmap and lowers quality step by step, trying to bring the byte size down to
     * max. The result is the last encoding tried, and it may still be above max.
     */
    public static byte[] bitmap2Bytes(Bitmap bm, int max) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality argument. This first encoding is kept only if it
        // already fits within max.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int i = 100;
        // Each pass re-encodes as JPEG at quality i and then lowers i by 10. The break fires once
        // i reaches 10, so the qualities tried are 100, 90 and so on down to 20, nine passes at
        // most. For example, if the JPEG at 60 is the first to fit, the loop ends there with i at
        // 50.
        while (baos.toByteArray().length > max) {
            if (i == 10) {
                break;
            }
            // Resetting clears the previous attempt, so the stream holds only the latest encoding.
            baos.reset();
            bm.compress(Bitmap.CompressFormat.JPEG, i, baos);
            i -= 10;
        }
        // When even quality 20 is too big, this returns the quality-20 bytes, which are above max.
        return baos.toByteArray();
    }

    /**
     * Sends is_like (1 to like, 0 to unlike) for this report. The checkbox has already toggled
     * itself on the click. The login and network-failure paths set both boxes back from result,
     * while the success path updates result and the count and then sets the boxes.
     */
    private void sendLike(final int is_like) {
        XRCanteenApi.like_report_app(is_like, id,
                                     new TextHttpResponseHandler() {
                                         @Override
                                         public void onStart() {
                                             super.onStart();
                                         }

                                         @Override
                                         public void onSuccess(int statusCode, Header[] headers,
                                                               String responseString) {
                                             ResultBean bean =
                                                     AppOperator.createGson().fromJson(responseString,
                                                                                       new TypeToken<ResultBean>() {
                                                                                       }.getType());

                                             if (bean != null && bean.isLogin()) {
                                                 // A login response means nothing changed on the
                                                 // server. Both boxes go back to the stored state
                                                 // before sign-in opens.
                                                 cbLoveExpressionReport.setChecked(result.getIs_like() != 0);
                                                 cbCommentsExpressionReport.setChecked(result.getIs_like() != 0);
                                                 UIHelper.showSigninActivity(ExperienceReportActivity.this);
                                             } else if (bean != null && bean.isOk()) {
                                                 // The new state is written into result first, so the
                                                 // next click sends the opposite. For example,
                                                 // like_count 5 with a like becomes 6, and an unlike
                                                 // from 6 becomes 5.
                                                 result.setIs_like(is_like);
                                                 if (is_like == 1) {
                                                     result.setLike_count(result.getLike_count() + 1);
                                                     cbLoveExpressionReport.setChecked(true);
                                                     cbCommentsExpressionReport.setChecked(true);
                                                 } else {
                                                     result.setLike_count(result.getLike_count() - 1);
                                                     cbLoveExpressionReport.setChecked(false);
                                                     cbCommentsExpressionReport.setChecked(false);
                                                 }
                                                 // Both counters show the same number, for example
                                                 // "6" and "6次赞".
                                                 tvLoveCommentsExpressionReport.setText(result.getLike_count() + "");
                                                 tvLoveExpressionReport.setText(result.getLike_count() + "次赞");
                                                 Toast.makeText(ExperienceReportActivity.this,
                                                                bean.getMessage(), Toast.LENGTH_SHORT).show();
                                             } else if (bean != null) {
                                                 // A rejected request shows the server's message in a
                                                 // dialog.
                                                 DialogHelper.getMessageDialog(ExperienceReportActivity.this,
                                                                               bean.getMessage());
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
                                             // On a network failure both boxes go back to the
                                             // state stored in result, and a toast asks the user
                                             // to check the network.
                                             cbLoveExpressionReport.setChecked(result.getIs_like() != 0);
                                             cbCommentsExpressionReport.setChecked(result.getIs_like() != 0);
                                             SimplexToast.show(mContext, "操作失败，请检查网络");
                                         }
                                     });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_experience_report;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The container height comes from the screen width. For example, a 1080 px wide screen
        // gives (int)(1080 * 1.3) = 1404 px.
        int w = getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rltVideoImage.getLayoutParams();
        linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        linearParams.height = (int) (w * 1.3);
        rltVideoImage.setLayoutParams(linearParams);
        TXCloudVideoView mPlayerView = findViewById(R.id.video_view);
        // The view and the player both use the resolution-adjusting render mode, and the view is
        // fixed to portrait rotation.
        mPlayerView.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        mPlayerView.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        mVodPlayer = new TXVodPlayer(this);
        // Looping keeps a video report replaying until it is paused or the activity is destroyed.
        mVodPlayer.setLoop(true);
        mVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        mVodPlayer.setPlayerView(mPlayerView);

        // The adapter is built here, before initData sets its listener and the requests fill it.
        adapter = new DetailsrCommentsAdapter(mContext, id);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyTopicDetailsComments.setLayoutManager(linearLayoutManager);
        recyTopicDetailsComments.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        super.initData();
        // The report and the first comment page are requested one after the other without waiting.
        // Each request shows its own progress dialog, and the responses can arrive in either
        // order.
        getDate();
        getDateComment();
        // onQreClick opens a dialog showing that comment's thread. onExperClick makes the next
        // post a reply to the tapped comment.
        adapter.setOnExperClickListener(new DetailsrCommentsAdapter.OnExperClickListener() {
            @Override
            public void onQreClick(int pos, int commentId, CommentBean bean) {
                new Detailsr2CommentsView(mContext, id, commentId, bean).show();
            }

            @Override
            public void onExperClick(int pos, int type, int parentId, int memberId, int userId) {
                // Stored for postComment, which sends them with the next comment. Opening the
                // panel through tv_speak_show_edit sets them back to 0.
                parent_id = parentId;
                member_id = memberId;
                user_id = userId;
                rltCommentsSpeak.setVisibility(View.VISIBLE);
                // The field is made focusable and focused before the keyboard is requested, so the
                // keyboard attaches to this field.
                etCommentsSpeak.setFocusable(true);
                etCommentsSpeak.setFocusableInTouchMode(true);
                etCommentsSpeak.requestFocus();
                InputHelper.showSoftInput(etCommentsSpeak);

            }
        });

        // Tapping tvVideoNo pauses the player and shows ivVideoNo. Tapping ivVideoNo hides it and
        // resumes, so the two views take turns controlling playback.
        tvVideoNo.setOnClickListener(new forbidClickListener() {
            @Override
            protected void forbidClick(View view) {
                ivVideoNo.setVisibility(View.VISIBLE);
                mVodPlayer.pause();
            }
        });
        ivVideoNo.setOnClickListener(new forbidClickListener() {
            @Override
            protected void forbidClick(View view) {
                ivVideoNo.setVisibility(View.GONE);
                mVodPlayer.resume();
            }
        });
    }

    /**
     * Loads a page of up to 100 comments, with a progress dialog. isRefreshing decides between the
     * first page replacing the list and the next page being appended. A login response opens
     * sign-in, and a network failure shows a toast.
     */
    private void getDateComment() {
        MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        // Arguments are the report id, 0, the page token (null for the first page) and the page
        // size "100".
        XRCanteenApi.get_comment_report_list_app(id, 0,
                                                 isRefreshing ? null : mBean.getNext_page(), "100",
                                                 new TextHttpResponseHandler() {
                                                     @Override
                                                     public void onStart() {
                                                         super.onStart();
                                                         dialog.show();
                                                     }

                                                     @Override
                                                     public void onSuccess(int statusCode, Header[] headers,
                                                                           String responseString) {
                                                         ResultBean<PageBean<CommentBean>> bean =
                                                                 AppOperator.createGson().fromJson(responseString,
                                                                                                   new TypeToken<ResultBean<PageBean<CommentBean>>>() {
                                                                                                   }.getType());

                                                         if (bean != null && bean.isLogin()) {
                                                             UIHelper.showSigninActivity(mContext);
                                                         } else if (bean != null && bean.isSuccess()
                                                                 && bean.getResult() != null) {
                                                             // The page is saved before branching, so a later
                                                             // append can read this page's next_page.
                                                             mBean = bean.getResult();
                                                             if (isRefreshing) {
                                                                 // A refresh keeps the new items in commentBeanList,
                                                                 // hands them to the adapter, and redraws the whole
                                                                 // list.
                                                                 commentBeanList = bean.getResult().getItems();
                                                                 adapter.setListBean(commentBeanList);
                                                                 adapter.notifyDataSetChanged();
                                                             } else {
                                                                 PageBean<CommentBean> pageBean = bean.getResult();
                                                                 if (pageBean != null) {
                                                                     List<CommentBean> items = pageBean.getItems();
                                                                     // Appending hands only the new page's items to the
                                                                     // adapter.
                                                                     adapter.addAll(items);
                                                                 }
                                                             }
                                                         }
                                                     }

                                                     @Override
                                                     public void onFinish() {
                                                         super.onFinish();
                                                         dialog.dismiss();
                                                         // Set back after every request, successful or not,
                                                         // so the next call refreshes unless something sets
                                                         // it to false first.
                                                         isRefreshing = true;
                                                     }

                                                     @Override
                                                     public void onCancel() {
                                                         super.onCancel();
                                                         dialog.dismiss();
                                                     }

                                                     @Override
                                                     public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                                                         SimplexToast.show(mContext, "加载失败，请检查网络");
                                                     }
                                                 });
    }

    /**
     * Loads the report and fills every header view, the media area, the like state and the three
     * star rows. A progress dialog is shown for the request. A login response opens sign-in, a
     * server rejection shows its message, and a network failure shows a toast.
     */
    private void getDate() {
        MyProgressDialog dialog = DialogHelper.getProgressDialog(this, "正在加载...");
        XRCanteenApi.get_recruit_report_app(id,
                                            new TextHttpResponseHandler() {
                                                @Override
                                                public void onStart() {
                                                    super.onStart();
                                                    dialog.show();
                                                }

                                                @Override
                                                public void onSuccess(int statusCode, Header[] headers,
                                                                      String responseString) {
                                                    ResultBean<ExperienceReportBean> bean =
                                                            AppOperator.createGson().fromJson(responseString,
                                                                                              new TypeToken<ResultBean<ExperienceReportBean>>() {
                                                                                              }.getType());

                                                    if (bean != null && bean.isLogin()) {
                                                        UIHelper.showSigninActivity(ExperienceReportActivity.this);
                                                    } else if (bean != null && bean.isOk()) {
                                                        // Stored in result before any view is filled; the
                                                        // like toggle, the share title and the comment count
                                                        // all read it from here later.
                                                        result = bean.getResult();
                                                        // Cover type 1 shows the report as an image banner;
                                                        // any other type is treated as a video. Both
                                                        // branches take imageUrl from the first entry; the
                                                        // image list must not be empty.
                                                        if (result.getCover().getType() == 1) {
                                                            //图片
                                                            imageUrl = result.getImgs().get(0).getPicture().getImage();
                                                            // Image reports hide the pause control because
                                                            // nothing plays.
                                                            tvVideoNo.setVisibility(View.GONE);
                                                            final List<String> imageUrls = new ArrayList<>();
                                                            for (int i = 0; i < result.getImgs().size(); i++) {
                                                                // Inserting at imageUrls.size() appends, so the banner
                                                                // order matches the order of the images received.
                                                                imageUrls.add(imageUrls.size(), result.getImgs().get(i)
                                                                        .getPicture().getImage());
                                                            }
                                                            xbannerList.setData(imageUrls, imageUrls);
                                                            xbannerList.loadImage(new XBanner.XBannerAdapter() {
                                                                @Override
                                                                public void loadBanner(XBanner banner, Object model,
                                                                                       View view, int position) {
                                                                    // Each banner slot looks up its URL by position in
                                                                    // imageUrls and draws it with 15 px rounded corners.
                                                                    Glide.with(ExperienceReportActivity.this)
                                                                            .load(imageUrls.get(position))
                                                                            .apply(RequestOptions.bitmapTransform(
                                                                                    new RoundedCorners(15)))
                                                                            .into((ImageView) view);
                                                                }
                                                            });
                                                        } else {
                                                            //视频
                                                            // tvVideoNo is shown only for video reports; tapping
                                                            // it pauses playback.
                                                            tvVideoNo.setVisibility(View.VISIBLE);
                                                            // When the video list is empty, nothing plays and
                                                            // imageUrl is not set here.
                                                            if (result.getVideo().size() != 0) {
                                                                imageUrl = result.getVideo().get(0).getVideo().getThumb();
                                                                mVodPlayer.startPlay(result.getVideo().get(0).getVideo()
                                                                                             .getUrl());
                                                            }
                                                        }
                                                        // The author's avatar is circle-cropped into the
                                                        // header.
                                                        Glide.with(ExperienceReportActivity.this)
                                                                .load(result.getMember().getFace())
                                                                .apply(RequestOptions.circleCropTransform())
                                                                .into(ivNameExpressionReport);
                                                        tvNameExpressionReport.setText(result.getMember().getName());
                                                        tvTitleExpressionReport.setText(result.getTitle());
                                                        tvCommentExpressionReport.setText(result.getContent());
                                                        // Both boxes start from is_like: 0 leaves them
                                                        // unchecked, and any other value checks them.
                                                        if (result.getIs_like() == 0) {
                                                            cbLoveExpressionReport.setChecked(false);
                                                            cbCommentsExpressionReport.setChecked(false);
                                                        } else {
                                                            cbLoveExpressionReport.setChecked(true);
                                                            cbCommentsExpressionReport.setChecked(true);
                                                        }
                                                        tvLoveCommentsExpressionReport
                                                                .setText(result.getLike_count() + "");
                                                        tvLoveExpressionReport
                                                                .setText(result.getLike_count() + "次赞");
                                                        // The emptiness check reads services, but the text
                                                        // comes from services_name. An empty value shows
                                                        // "全部服务" (all services). Otherwise commas become
                                                        // "、", so "A,B" is shown as "A、B".
                                                        if (TextUtils.isEmpty(result.getRmember().getServices())) {
                                                            tvServiceExpressionReport.setText("全部服务");
                                                        } else {
                                                            tvServiceExpressionReport.setText(result.getRmember()
                                                                                                      .getServices_name().replace(",", "、"));
                                                        }
                                                        tvTimeExpressionReport.setText(result.getCreated_at() + "发布");
                                                        // The store logo is drawn with 8 px rounded corners.
                                                        Glide.with(ExperienceReportActivity.this)
                                                                .load(result.getRmember().getStore().getLogo()
                                                                              .getImage())
                                                                .apply(RequestOptions.bitmapTransform(
                                                                        new RoundedCorners(8)))
                                                                .into(ivTitleExpressionReport);
                                                        tvAddressExpressionReport
                                                                .setText(result.getRmember().getStore().getName());
                                                        // Kept so postComment can raise it after a
                                                        // successful post.
                                                        comment_count = result.getComment_count();
                                                        tvSpeakExpressionReport.setText(comment_count + "条评论");
                                                        //评分：从对应星级往下依次点亮
                                                        int score_attitude = result.getScore_attitude();
                                                        // Scores are integers, shown with ".0分" added, so 8
                                                        // becomes "8.0分".
                                                        tvAttitudeExpressionReport.setText(score_attitude + ".0分");
                                                        // Integer division by 2 picks how many stars light
                                                        // up. The cases fall through on purpose, so case n
                                                        // fills stars n down to 1. For example, score 7
                                                        // gives 3 and lights stars 3, 2 and 1, while score
                                                        // 10 lights all five. Scores 0 and 1 give 0 and land
                                                        // on default, so no stars light. Any score above 11
                                                        // also lands on default.
                                                        switch (score_attitude / 2) {
                                                            case 5:
                                                                Glide.with(ExperienceReportActivity.this).load(R.mipmap.icon_star_full).into(ivAttitude5ExpressionReport);
                                                            case 4:
                                                                Glide.with(ExperienceReportActivity.this).load(R.mipmap.icon_star_full).into(ivAttitude4ExpressionReport);
                                                            case 3:
                                                                Glide.with(ExperienceReportActivity.this).load(R.mipmap.icon_star_full).into(ivAttitude3ExpressionReport);
                                                            case 2:
                                                                Glide.with(ExperienceReportActivity.this).load(R.mipmap.icon_star_full).into(ivAttitude2ExpressionReport);
                                                            case 1:
                                                                Glide.with(ExperienceReportActivity.this).load(R.mipmap.icon_star_full).into(ivAttitude1ExpressionReport);
                                                            default:
                                                                break;
                                                        }

                                                        int score_skill = result.getScore_skill();
                                                        tvLevelExpressionReport.setText(score_skill + ".0分");
                                                        // The skill score uses the same halving and
                                                        // fall-through mapping as attitude.
                                                        switch (score_skill / 2) {
                                                            case 5:
                                                                Glide.with(ExperienceReportActivity.this).load(R.mipmap.icon_star_full).into(ivLevel5ExpressionReport);
                                                            case 4:
                                                                Glide.with(ExperienceReportActivity.this).load(R.mipmap.icon_star_full).into(ivLevel4ExpressionReport);
                                                            case 3:
                                                                Glide.with(ExperienceReportActivity.this).load(R.mipmap.icon_star_full).into(ivLevel3ExpressionReport);
                                                            case 2:
                                                                Glide.with(ExperienceReportActivity.this).load(R.mipmap.icon_star_full).into(ivLevel2ExpressionReport);
                                                            case 1:
                                                                Glide.with(ExperienceReportActivity.this).load(R.mipmap.icon_star_full).into(ivLevel1ExpressionReport);
                                                            default:
                                                                break;
                                                        }

                                                        int score_appearance = result.getScore_appearance();
                                                        tvEnvironmentExpressionReport.setText(score_appearance + ".0分");
                                                        // The appearance score uses the same halving and
                                                        // fall-through mapping as attitude.
                                                        switch (score_appearance / 2) {
                                                            case 5:
                                                                Glide.with(ExperienceReportActivity.this).load(R.mipmap.icon_star_full).into(ivEnvironment5ExpressionReport);
                                                            case 4:
                                                                Glide.with(ExperienceReportActivity.this).load(R.mipmap.icon_star_full).into(ivEnvironment4ExpressionReport);
                                                            case 3:
                                                                Glide.with(ExperienceReportActivity.this).load(R.mipmap.icon_star_full).into(ivEnvironment3ExpressionReport);
                                                            case 2:
                                                                Glide.with(ExperienceReportActivity.this).load(R.mipmap.icon_star_full).into(ivEnvironment2ExpressionReport);
                                                            case 1:
                                                                Glide.with(ExperienceReportActivity.this).load(R.mipmap.icon_star_full).into(ivEnvironment1ExpressionReport);
                                                            default:
                                                                break;
                                                        }


                                                    } else if (bean != null) {
                                                        // A rejected request shows the server's message in a
                                                        // dialog.
                                                        DialogHelper.getMessageDialog(ExperienceReportActivity.this,
                                                                                      bean.getMessage());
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
                                                public void onFailure(int i, Header[] headers, String s,
                                                                      Throwable throwable) {
                                                    // The progress dialog is closed by onFinish, which
                                                    // runs after this failure handler.
                                                    SimplexToast.show(mContext, "加载失败，请检查网络");
                                                }
                                            });
    }


    /**
     * Posts content using the current reply target, with a progress dialog. On success it updates
     * the shown count and reloads the comments. On a network failure it puts the text back in the
     * input field.
     */
    private void postComment(String content) {
        MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在添加评论...");
        XRCanteenApi.add_comment_report_app(id, parent_id, content, member_id, user_id,
                                            new TextHttpResponseHandler() {
                                                @Override
                                                public void onStart() {
                                                    super.onStart();
                                                    dialog.show();
                                                }

                                                @Override
                                                public void onSuccess(int statusCode, Header[] headers,
                                                                      String responseString) {
                                                    ResultBean bean =
                                                            AppOperator.createGson().fromJson(responseString,
                                                                                              new TypeToken<ResultBean>() {
                                                                                              }.getType());

                                                    if (bean != null && bean.isLogin()) {
                                                        UIHelper.showSigninActivity(mContext);
                                                    } else if (bean != null && bean.isOk()) {
                                                        // The count is raised locally, so 12 becomes
                                                        // "13条评论". The first page is then reloaded so the
                                                        // new comment appears.
                                                        comment_count = comment_count + 1;
                                                        tvSpeakExpressionReport.setText(comment_count + "条评论");
                                                        getComments();
                                                        Toast.makeText(mContext, bean.getMessage(),
                                                                       Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        // When the response cannot be parsed, the fixed text
                                                        // "评论失败" is shown instead of a server message.
                                                        Toast.makeText(mContext, bean != null ? bean.getMessage() : "评论失败",
                                                                       Toast.LENGTH_SHORT).show();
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
                                                public void onFailure(int i, Header[] headers, String s,
                                                                      Throwable throwable) {
                                                    // The click handler cleared the field, so the text
                                                    // is put back here and can be sent again once the
                                                    // panel is reopened.
                                                    etCommentsSpeak.setText(content);
                                                    SimplexToast.show(mContext, "评论失败，请检查网络");
                                                }
                                            });
    }

    /**
     * Reloads the first page of up to 100 comments with no dialog and replaces the adapter's data.
     * It leaves mBean and isRefreshing untouched, and it shows no message when the request fails.
     */
    private void getComments() {
        XRCanteenApi.get_comment_report_list_app(id, 0, null, "100",
                                                 new TextHttpResponseHandler() {
                                                     @Override
                                                     public void onStart() {
                                                         super.onStart();
                                                     }

                                                     @Override
                                                     public void onSuccess(int statusCode, Header[] headers,
                                                                           String responseString) {
                                                         ResultBean<PageBean<CommentBean>> bean =
                                                                 AppOperator.createGson().fromJson(responseString,
                                                                                                   new TypeToken<ResultBean<PageBean<CommentBean>>>() {
                                                                                                   }.getType());

                                                         // A login response opens sign-in and the list is
                                                         // left as it was.
                                                         if (bean != null && bean.isLogin()) {
                                                             UIHelper.showSigninActivity(mContext);
                                                         } else if (bean != null && bean.isSuccess()
                                                                 && bean.getResult() != null) {
                                                             List<CommentBean> items = bean.getResult().getItems();
                                                             adapter.setListBean(items);
                                                             adapter.notifyDataSetChanged();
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
                                                     public void onFailure(int i, Header[] headers, String s,
                                                                           Throwable throwable) {

                                                     }
                                                 });
    }


}
