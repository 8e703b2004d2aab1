/*
 * Shows one portfolio work by id and lets its owner act on it. Each time the activity starts, it
 * reloads the work into bean, fills the description, the like count, up to three tags and the
 * video thumbnail, and starts a looping player whose render mode depends on the thumbnail's shape.
 * Likes, deletion and the pin toggle in the popup all read bean, so they depend on that load
 * having succeeded. Comments travel through EventBus: a TagsEvent opens the input bar and records
 * the parent path and row position, getComments posts the text, and getDate reloads the list into
 * the adapter. A LikeEvent sends a reply like to the server.
 */
package net.belsalio.xrcanteen.app.release.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.loopj.android.http.TextHttpResponseHandler;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.MyWorkApi;
import net.belsalio.xrcanteen.app.message.bean.WorksBeanBean;
import net.belsalio.xrcanteen.app.release.adapter.TopicDetailsAdapter;
import net.belsalio.xrcanteen.app.release.bean.CommentsBean;
import net.belsalio.xrcanteen.app.release.bean.LikeEvent;
import net.belsalio.xrcanteen.app.release.bean.TagsEvent;
import net.belsalio.xrcanteen.base.activities.BaseNoTitleActivity;
import net.belsalio.xrcanteen.base.smart.InputHelper;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.ui.ToastView;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.MessageBox;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.SimplexToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @功能描述 作品详情页面
 */
public class WorksDetailsActivity extends BaseNoTitleActivity {

    /**
     * The annotated fields below are filled by ButterKnife.bind in onCreate from the layout ids
     * named in each annotation.
     */
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.iv_editor_works_details)
    ImageView ivEditorWorksDetails;
    @BindView(R.id.iv_name_works_details)
    ImageView ivNameWorksDetails;
    @BindView(R.id.tv_title_works_details)
    TextView tvTitleWorksDetails;
    @BindView(R.id.tv1_label_works_details)
    TextView tv1LabelWorksDetails;
    @BindView(R.id.tv2_label_works_details)
    TextView tv2LabelWorksDetails;
    @BindView(R.id.tv3_label_works_details)
    TextView tv3LabelWorksDetails;
    @BindView(R.id.tv_price_works_details)
    TextView tvPriceWorksDetails;
    @BindView(R.id.tv_comment_works_details)
    TextView tvCommentWorksDetails;
    /**
     * Its checked state is set from is_like on each load, and clicks on it go to onViewClicked,
     * which flips the like.
     */
    @BindView(R.id.iv_editor_works_details_like_num)
    CheckBox ivEditorWorksDetailsLikeNum;
    @BindView(R.id.tv_editor_works_details_like_num)
    TextView tvEditorWorksDetailsLikeNum;
    @BindView(R.id.iv_editor_works_details_comments_num)
    ImageView ivEditorWorksDetailsCommentsNum;
    @BindView(R.id.tv_editor_works_details_comments_num)
    TextView tvEditorWorksDetailsCommentsNum;
    /**
     * Has no BindView annotation; getDate writes the loaded comment count text into it.
     */
    TextView tvTopicDetailsCommentsNum;
    /**
     * Shows the comment list through TopicDetailsAdapter, vertical layout, set up once in
     * getLayoutAdapter.
     */
    @BindView(R.id.recy_topic_details_comments)
    RecyclerView recyTopicDetailsComments;
                    /*下加入评论*/

    @BindView(R.id.et_comments_works_details)
    EditText etCommentsWorksDetails;
    /**
     * Collapsed comment bar; tapping it posts a TagsEvent, so the input opens through the same
     * onTagsEvent path as any other TagsEvent sender.
     */
    @BindView(R.id.rlt_comments_topic_details_no)
    RelativeLayout rltCommentsTopicDetailsNo;
    /**
     * Send button; its click is handled in onViewClicked, which posts the trimmed text.
     */
    @BindView(R.id.btn_comments_works_details)
    Button btnCommentsWorksDetails;
    /**
     * Expanded input bar, shown by onTagsEvent and hidden again after sending or when its
     * background is tapped.
     */
    @BindView(R.id.rlt_comments_topic_details)
    RelativeLayout rltCommentsTopicDetails;
    /**
     * Receives the video thumbnail; the scale type is changed for tall thumbnails before loading.
     */
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    /**
     * Created in showVideoThumb once a video URL exists, and released in onDestroy.
     */
    private TXCloudVideoView mView;
    /**
     * Replaced on every showVideoThumb call, and the previous instance is stopped first.
     */
    private TXVodPlayer mVodPlayer;
    /**
     * Starts true because startPlay begins playback as soon as the player is set up.
     */
    private boolean videoPlaying = true;
    /*评论区域*/
    @BindView(R.id.rlt_woeks_details_comment)
    RelativeLayout rltWoeksDetailsComment;
    /**
     * Closes the comment panel; handled in onViewClicked.
     */
    @BindView(R.id.iv_woeks_details_comment_exit)
    ImageView ivWoeksDetailsCommentExit;

    /**
     * Popup fields are rebuilt on each showPopupWindow call, so they refer to the latest popup;
     * getMore toggles rows 2 and 3 on it.
     */
    private PopupWindow mPopupWindow;
    private View mPopupView;
    private LinearLayout llt_more_woeks_1;
    private LinearLayout llt_more_woeks_2;
    private LinearLayout llt_more_woeks_3;
    private Button btn_more_woeks_no;

    /**
     * Last loaded work; null until onStart's request succeeds, and updated locally by the like and
     * pin actions.
     */
    WorksBeanBean bean;

    /**
     * Starts as the intent extra and is overwritten with the server's id after a successful load;
     * comment listing and posting use it.
     */
    private String id;//id
    /**
     * Null until getDate succeeds, then replaced wholesale by each reload.
     */
    private List<CommentsBean> list;
    private TopicDetailsAdapter adapter;
    /**
     * Raised by getComments just before it calls getDate, and cleared by getDate on its first
     * successful reply.
     */
    private boolean commentPosted = false;
    /**
     * Row position taken from the last TagsEvent; the collapsed bar sends 0.
     */
    private int typosition;//评论list索引
    /**
     * Hint text for the comment field, taken from the last TagsEvent.
     */
    private String name = "";//关联item


    /**
     * Parent path from the last TagsEvent; the collapsed bar sends an empty string. It is passed
     * unchanged to addPortfolioReplyApp.
     */
    private String comments_id = "";//评论id

    private int user_id = 0;

    /**
     * Starts this activity with the work id stored under the "id" extra, which initBundle reads
     * back.
     */
    public static void show(Activity context, String id) {
        Intent intent = new Intent(context, WorksDetailsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * A null bundle leaves id null; the result of the base implementation is returned either way.
     */
    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            id = bundle.getString("id");
        }
        return super.initBundle(bundle);
    }

    /**
     * The work is reloaded every time the activity becomes visible, so returning to this page
     * refreshes its counts, tags and video. A new progress dialog is created for each call.
     */
    @Override
    protected void onStart() {
        super.onStart();

        //显示进度条
        MyProgressDialog dialog=DialogHelper.getProgressDialog(mContext,"\u6b63\u5728\u52a0\u8f7d...");

        // The handler's onStart shows the dialog and onFinish or onCancel dismisses it, so the
        // dialog covers the whole request.
        MyWorkApi.getPortfolioDetailApp(id, new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                try {
                    // A TypeToken keeps the generic WorksBeanBean type for Gson, which would
                    // otherwise lose it to erasure.
                    ResultBean<WorksBeanBean> resultBean = AppOperator.createGson().fromJson(response,
                            new TypeToken<ResultBean<WorksBeanBean>>() {
                            }.getType());
                    // A login-required reply sends the user to sign-in and leaves the page
                    // unfilled.
                    if (resultBean != null && resultBean.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                        return;
                    }

                    if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                        bean = resultBean.getResult();
                        // Later comment calls use the id returned by the server rather than the
                        // one from the intent.
                        id = bean.getId();
                        // Loads the signed-in account's portrait, not data from the work, cropped
                        // to a circle.
                        Glide.with(WorksDetailsActivity.this).load(AccountHelper.getUser().getPortrait()).apply(RequestOptions.circleCropTransform()).into(ivNameWorksDetails);//用户头像
                        tvCommentWorksDetails.setText(bean.getDesc());
                        // The like count is held as a String, so it is passed straight to setText.
                        tvEditorWorksDetailsLikeNum.setText(bean.getLike_count());
                        if (bean.getIs_like() == 1) {
                            ivEditorWorksDetailsLikeNum.setChecked(true);
                        } else {
                            ivEditorWorksDetailsLikeNum.setChecked(false);
                        }

                        // Appending "" makes it a CharSequence; TextView.setText(int) would treat
                        // a bare int as a resource id.
                        tvEditorWorksDetailsCommentsNum.setText(bean.getComment_count() + "");

                        // Shows at most three tags, in order. With two tags, labels 1 and 2 are
                        // visible and 3 is gone; with five, only the first three appear. A missing
                        // list throws and falls into the catch below.
                        List<String> s = bean.getTags();
                        if (s.size() > 0) {
                            tv1LabelWorksDetails.setVisibility(View.VISIBLE);
                            tv1LabelWorksDetails.setText(s.get(0));
                            tv2LabelWorksDetails.setVisibility(View.GONE);
                            tv3LabelWorksDetails.setVisibility(View.GONE);
                            if (s.size() > 1) {
                                tv2LabelWorksDetails.setVisibility(View.VISIBLE);
                                tv2LabelWorksDetails.setText(s.get(1));
                                tv3LabelWorksDetails.setVisibility(View.GONE);

                                if (s.size() > 2) {
                                    tv3LabelWorksDetails.setVisibility(View.VISIBLE);
                                    tv3LabelWorksDetails.setText(s.get(2));
                                }
                            }
                        } else {
                            tv1LabelWorksDetails.setVisibility(View.GONE);
                            tv2LabelWorksDetails.setVisibility(View.GONE);
                            tv3LabelWorksDetails.setVisibility(View.GONE);
                        }
                        // The thumbnail is first decoded as a Bitmap only to measure it; it is
                        // then loaded again into ivVideo.
                        Glide.with(WorksDetailsActivity.this).asBitmap()
                                .load(bean.getVideo().getThumb())
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        // Compares width × 1.5 with height in integer math. For
                                        // 1920×1080: 2880 > 1080, so it adjusts to resolution. For
                                        // 1080×1920: 1620 is not above 1920, so it centers the
                                        // image and fills the screen.
                                        if ((resource.getWidth() * 15 / 10) > resource.getHeight()) {
                                            Glide.with(WorksDetailsActivity.this).load(bean.getVideo().getThumb()).into(ivVideo);
                                            showVideoThumb(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
                                        } else {
                                            ivVideo.setScaleType(ImageView.ScaleType.CENTER);
                                            Glide.with(WorksDetailsActivity.this).load(bean.getVideo().getThumb()).into(ivVideo);
                                            showVideoThumb(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
                                        }
                                    }
                                });

                    } else {
                        //弹出提示
                        Toast.makeText(WorksDetailsActivity.this, "\u8be5\u4f5c\u54c1\u5df2\u5220\u9664\uff01", Toast.LENGTH_SHORT).show();
                        // A reply that fails or has no result is treated as a deleted work: a
                        // toast is shown and the page closes.
                        finish();
                    }
                } catch (Exception e) {
                    // Any exception while parsing or filling the views takes the same
                    // toast-and-close path.
                    e.printStackTrace();
                    //弹出提示
                    Toast.makeText(WorksDetailsActivity.this, "\u8be5\u4f5c\u54c1\u5df2\u5220\u9664\uff01", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            // Dismissal happens here rather than in onSuccess, so it also runs after a failure.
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

            // A network failure only shows a toast; the page stays open with whatever it already
            // shows.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(WorksDetailsActivity.this, "\u52a0\u8f7d\u5931\u8d25", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Registration here is paired with unregister in onDestroy; both panels start hidden until the
     * user opens them.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        EventBus.getDefault().register(this);
        getLayoutAdapter();
        rltWoeksDetailsComment.setVisibility(View.GONE);
        rltCommentsTopicDetails.setVisibility(View.GONE);
    }

    /**
     * Sets up the comment list with a vertical layout manager. list has not been loaded yet here;
     * getDate supplies the data later.
     */
    private void getLayoutAdapter() {
        adapter = new TopicDetailsAdapter(this);
        LinearLayoutManager mPreViewLayoutManger = new LinearLayoutManager(this);//管理器
        mPreViewLayoutManger.setOrientation(LinearLayoutManager.VERTICAL);//设置横行或者竖行
        recyTopicDetailsComments.setLayoutManager(mPreViewLayoutManger);
        recyTopicDetailsComments.setAdapter(adapter);
        adapter.setListBean(list, id, 1);
    }

    /**
     * A non-null url means showVideoThumb built both the player and its view, so both are released
     * here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (url != null) {
            mVodPlayer.stopPlay(true);
            mView.onDestroy();
        }
    }

    /**
     * Wires up the two comment bars and the focus listener for the input field.
     */
    @Override
    protected void initData() {
        super.initData();
        // Posts an event with an empty parent path and position 0, which onTagsEvent uses to open
        // the input as a top-level comment.
        rltCommentsTopicDetailsNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new TagsEvent("\u6dfb\u52a0\u8bc4\u8bba", "", 0));//发送消息
            }
        });
        // Tapping the expanded bar cancels: it clears the text, swaps back to the collapsed bar
        // and hides the keyboard.
        rltCommentsTopicDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etCommentsWorksDetails.setText("");
                rltCommentsTopicDetails.setVisibility(View.GONE);
                rltCommentsTopicDetailsNo.setVisibility(View.VISIBLE);
                InputHelper.hideSoftInput(etCommentsWorksDetails);
            }
        });
        etCommentsWorksDetails.setOnFocusChangeListener(mOnFocusChangeListener);

    }

    /**
     * Does nothing when the work has no video URL, leaving the placeholder image visible. Because
     * onStart reloads on each start, this can run several times, so any earlier player is stopped
     * before a new one is built.
     */
    private void showVideoThumb(int renderMode) {
        url = bean.getVideo().getUrl();
        if (url != null) {
            RelativeLayout rlt_video = findViewById(R.id.rlt_video);
            final ImageView iv_no_video = findViewById(R.id.iv_no_video);

            iv_no_video.setVisibility(View.GONE);

            mView = findViewById(R.id.video_view);
            mView.setRenderMode(renderMode);
            mView.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);


            if (mVodPlayer != null) {
                mVodPlayer.stopPlay(true);
            }
            mVodPlayer = new TXVodPlayer(this);
            // Looping keeps the video replaying for as long as the page is open.
            mVodPlayer.setLoop(true);
            mVodPlayer.setRenderMode(renderMode);
            mVodPlayer.setPlayerView(mView);

            // Playback starts immediately, which matches videoPlaying's initial value of true.
            mVodPlayer.startPlay(url); // 播放地址

            // videoPlaying is true while playing. Each tap flips it, pausing with the overlay shown
            // or resuming with it hidden.
            rlt_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoPlaying) {
                        iv_no_video.setVisibility(View.VISIBLE);
                        mVodPlayer.pause();
                    } else {
                        iv_no_video.setVisibility(View.GONE);
                        mVodPlayer.resume();
                    }
                    videoPlaying = !videoPlaying;
                }
            });

        }
    }

    /**
     * Non-null only after showVideoThumb found a URL; onDestroy uses it to tell whether a player
     * exists.
     */
    private String url = null;

    /**
     * Layout resource handed to the base activity for the page content.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_works_details;
    }

    /**
     * Base frame layout handed to the base activity.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_black;
    }

    /**
     * Views are bound right after the base onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Inflates a fresh full-screen popup below the back button. Row 1 deletes the work after a
     * confirmation. Rows 2 and 3 exclude each other according to is_top. It reads bean, so it
     * needs a completed load.
     */
    private void showPopupWindow() {
        mPopupView = View.inflate(this, R.layout.layout_more_woeks, null);
        llt_more_woeks_1 = (LinearLayout) mPopupView.findViewById(R.id.llt_more_woeks_1);
        llt_more_woeks_2 = (LinearLayout) mPopupView.findViewById(R.id.llt_more_woeks_2);
        llt_more_woeks_3 = (LinearLayout) mPopupView.findViewById(R.id.llt_more_woeks_3);
        btn_more_woeks_no = (Button) mPopupView.findViewById(R.id.btn_more_woeks_no);


        // The final true makes the popup focusable, so it takes touches and the back key ahead of
        // the activity.
        mPopupWindow = new PopupWindow(mPopupView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Gives the popup a background; together with setOutsideTouchable, this lets touches
        // outside it close it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());//加个背景
        mPopupWindow.setOutsideTouchable(true);//设置可点击
        mPopupWindow.showAsDropDown(ivBack, 0, 0);//显示view


        llt_more_woeks_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request runs only after the user confirms; it sends the account's
                // shop id together with the work id.
                MessageBox.getConfirmDialog(mContext, "\u662f\u5426\u786e\u8ba4\u5220\u9664?", (dialog1) -> {
                    MyWorkApi.deletePortfolio(AccountHelper.getShopId(), bean.getId(), new TextHttpResponseHandler() {
                        @Override
                        public void onStart() {
                            super.onStart();
                        }


                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String response) {
                            try {
                                // A raw ResultBean type is enough here because only the status and
                                // the message are read.
                                Type type = new TypeToken<ResultBean>() {
                                }.getType();
                                ResultBean<String> resultBean = AppOperator.createGson().fromJson(response, type);
                                if (resultBean != null && resultBean.isLogin()) {
                                    UIHelper.showSigninActivity(mContext);

                                    return;
                                }
                                // On success, a centered toast is shown and the page closes, since
                                // the work no longer exists.
                                if (resultBean != null && resultBean.isOk()) {

                                    ToastView toastView = new ToastView(mContext, R.string.delete_success);
                                    toastView.setGravity(Gravity.CENTER, 0, 0);
                                    toastView.show();

                                    finish();

                                } else {
                                    DialogHelper.getMessageDialog(mContext, resultBean.getMessage()).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Parsing or UI errors are passed to onFailure, so the user sees
                                // the failure toast.
                                onFailure(statusCode, headers, response, e);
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
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            Toast.makeText(WorksDetailsActivity.this, "\u5220\u9664\u5931\u8d25", Toast.LENGTH_SHORT).show();
                        }
                    });
                }).show();
            }
        });

        // is_top 0 offers row 2, which calls getMore(1); any other value offers row 3, which calls
        // getMore(0).
        if (bean.getIs_top() == 0) {
            llt_more_woeks_3.setVisibility(View.GONE);
            llt_more_woeks_2.setVisibility(View.VISIBLE);

        } else {
            llt_more_woeks_2.setVisibility(View.GONE);
            llt_more_woeks_3.setVisibility(View.VISIBLE);
        }

        llt_more_woeks_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMore(1);
            }
        });

        llt_more_woeks_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMore(0);
            }
        });
        btn_more_woeks_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();//隐藏
            }
        });
    }

    /**
     * i is sent as the new pin state. On an OK reply it is saved into bean and the rows are
     * swapped, so the popup now offers the opposite action. For example, i = 1 hides row 2 and
     * shows row 3.
     */
    private void getMore(int i) {

        MyWorkApi.topPortfolioApp(AccountHelper.getShopId(), bean.getId(), i, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }


            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                try {
                    Type type = new TypeToken<ResultBean>() {
                    }.getType();
                    ResultBean<String> resultBean = AppOperator.createGson().fromJson(response, type);
                    if (resultBean != null && resultBean.isLogin()) {
                        UIHelper.showSigninActivity(mContext);

                        return;
                    }
                    if (resultBean != null && resultBean.isOk()) {

                        // Shows the server's own message instead of a fixed string.
                        ToastView toastView = new ToastView(mContext, resultBean.getMessage());
                        toastView.setGravity(Gravity.CENTER, 0, 0);
                        toastView.show();

                        bean.setIs_top(i);//赋值
                        if (i == 1) {
                            llt_more_woeks_2.setVisibility(View.GONE);
                            llt_more_woeks_3.setVisibility(View.VISIBLE);
                        } else {
                            llt_more_woeks_3.setVisibility(View.GONE);
                            llt_more_woeks_2.setVisibility(View.VISIBLE);
                        }

                    } else {
                        DialogHelper.getMessageDialog(mContext, resultBean.getMessage()).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Exceptions take the same path as a network failure and show the failure
                    // toast.
                    onFailure(statusCode, headers, response, e);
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
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(WorksDetailsActivity.this, "\u64cd\u4f5c\u5931\u8d25", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Handles clicks for all seven views listed in the annotation, dispatched on the view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_editor_works_details, R.id.iv_woeks_details_comment_exit, R.id.iv_editor_works_details_comments_num, R.id.iv_editor_works_details_like_num, R.id.btn_comments_works_details, R.id.rlt_woeks_details_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.iv_editor_works_details://更多
                showPopupWindow();
                break;
            case R.id.iv_woeks_details_comment_exit://点击退出评论
                rltWoeksDetailsComment.setVisibility(View.GONE);
                break;
            case R.id.iv_editor_works_details_comments_num://评论数
                // Opening the panel fetches the list again each time, with commentPosted false, so
                // the whole list and its count are redrawn.
                rltWoeksDetailsComment.setVisibility(View.VISIBLE);

                getDate();

                break;
            case R.id.iv_editor_works_details_like_num://点赞
                // Updates optimistically: the count string is parsed, changed by one and shown
                // before the server replies. For example, "12" becomes 13 when liking and 11 when
                // unliking, and is_like flips to match.
                if (bean.getIs_like() == 0) {
                    int s = Integer.parseInt(bean.getLike_count()) + 1;
                    getLike(bean.getId(), 1);//点赞操作
                    bean.setLike_count(s + "");
                    tvEditorWorksDetailsLikeNum.setText(s + "");
                    bean.setIs_like(1);
                } else {
                    int s = Integer.parseInt(bean.getLike_count()) - 1;
                    getLike(bean.getId(), 0);//取消点赞
                    bean.setLike_count(s + "");
                    tvEditorWorksDetailsLikeNum.setText(s + "");
                    bean.setIs_like(0);
                }
                break;
            case R.id.btn_comments_works_details://评论按钮
                // Text is trimmed, so input made only of spaces counts as empty; the bar then
                // stays open with a toast.
                String s = etCommentsWorksDetails.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    SimplexToast.show(this, "\u8bf7\u586b\u5199\u5185\u5bb9");
                    return;
                }
                // The field is cleared after the request starts, and getComments has already
                // received the text.
                getComments(s);//评论
                etCommentsWorksDetails.setText("");
                InputHelper.hideSoftInput(etCommentsWorksDetails);
                rltCommentsTopicDetails.setVisibility(View.GONE);
                rltCommentsTopicDetailsNo.setVisibility(View.VISIBLE);
                InputHelper.hideSoftInput(etCommentsWorksDetails);
                break;
            case R.id.rlt_woeks_details_comment://点击退出评论区
                rltWoeksDetailsComment.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * i 1 likes the work and 0 removes the like. Only the server's message is shown; local state
     * was already changed by the caller.
     */
    private void getLike(String id, int i) {
        MyWorkApi.likePortfolioApp(id, i, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override

            public void onSuccess(int statusCode, Header[] headers, String response) {
                // The reply is parsed with a raw ResultBean type; only isLogin and the message are
                // used.
                ResultBean<String> ajaxResult = AppOperator.createGson().fromJson(response,
                        new TypeToken<ResultBean>() {
                        }.getType());
                if (ajaxResult != null && ajaxResult.isLogin()) {
                    UIHelper.showSigninActivity(mContext);

                    return;
                }
                if (ajaxResult != null) {
                    Toast.makeText(WorksDetailsActivity.this, ajaxResult.getMessage(), Toast.LENGTH_SHORT).show();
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

            // A network failure is ignored, so the optimistic count shown earlier stays as it is.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }

    /*评论*/
    private void getComments(String content) {
        //显示进度条
        MyProgressDialog dialog=DialogHelper.getProgressDialog(mContext,"\u6b63\u5728\u6dfb\u52a0\u8bc4\u8bba...");

        // Posts the content under the current work id, with comments_id as the parent. On a
        // non-login reply it raises commentPosted and reloads the list through getDate.
        MyWorkApi.addPortfolioReplyApp(id, comments_id, content, new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                ResultBean<String> ajaxResult = AppOperator.createGson().fromJson(response,
                        new TypeToken<ResultBean>() {
                        }.getType());
                if (ajaxResult != null && ajaxResult.isLogin()) {
                    UIHelper.showSigninActivity(mContext);

                    return;
                }

                if (ajaxResult != null) {
                    Toast.makeText(WorksDetailsActivity.this, ajaxResult.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // Set before getDate so that its reply handler takes the after-post branch with
                // typosition.
                commentPosted = true;
                getDate();//评论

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
            }
        });
    }

    /**
     * Fetches the reply list for the current id with a progress dialog. How the adapter is
     * refreshed depends on commentPosted and typosition.
     */
    private void getDate() {
        //显示进度条
        MyProgressDialog dialog=DialogHelper.getProgressDialog(mContext,"\u6b63\u5728\u52a0\u8f7d...");
        //获取作品评论列表
        MyWorkApi.getPortfolioReplyApp(id, null, new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                ResultBean<List<CommentsBean>> result = AppOperator.createGson().fromJson(response,
                        new TypeToken<ResultBean<List<CommentsBean>>>() {
                        }.getType());

                if (result != null && result.isLogin()) {
                    UIHelper.showSigninActivity(mContext);

                    return;
                }

                // A failed reply or a missing result leaves the shown list unchanged.
                if (result != null && result.isSuccess() && result.getResult() != null) {
                    // commentPosted is set only after this page posts a comment. A position of 0
                    // redraws the whole list and the count; any other position replaces the list
                    // but only redraws the row at typosition.
                    if (commentPosted) {

                        commentPosted = false;
                        // The collapsed bar sends 0, so a new top-level comment refreshes every
                        // row and the count label.
                        if (typosition == 0) {
                            list = result.getResult();

                            tvTopicDetailsCommentsNum.setText(list.size() + "\u6761\u8bc4\u8bba");//评论条数

                            adapter.setListBean(list, id, 1);
                            adapter.notifyDataSetChanged();
                        } else {
                            list = result.getResult();
                            adapter.setListBean(list, id, 1);
                            adapter.notifyItemChanged(typosition);
                        }

                    } else {
                        // The path taken when the panel is opened: replace the list, update the
                        // count and redraw everything.
                        list = result.getResult();
                        tvTopicDetailsCommentsNum.setText(list.size() + "\u6761\u8bc4\u8bba");//评论条数
                        adapter.setListBean(list, id, 1);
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

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }

    /**
     * Records the hint, the parent path and the row for the next getComments call, then opens the
     * input bar. Focusability is set before requestFocus, which fails on a view that cannot take
     * focus, and then the keyboard is raised.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTagsEvent(TagsEvent event) {
        name = event.getName();
        comments_id = event.getParent_id_path();
        typosition = event.getTyposition();
        etCommentsWorksDetails.setHint(name);
        rltCommentsTopicDetails.setVisibility(View.VISIBLE);
        rltCommentsTopicDetailsNo.setVisibility(View.GONE);
        etCommentsWorksDetails.setFocusable(true);
        etCommentsWorksDetails.setFocusableInTouchMode(true);
        etCommentsWorksDetails.requestFocus();
        InputHelper.showSoftInput(etCommentsWorksDetails);
    }

    /**
     * Forwards the event's path and operation to the server call; nothing in this activity changes
     * locally.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeEvent(LikeEvent event) { //点赞
        getCommentLike(event.getId_path(), event.getOperation());//回复点赞
    }

    /*点赞*/
    private void getCommentLike(String id, int operation) {

        // Sends a like or unlike for one reply, identified by its path, and shows the server's
        // message. Failures are ignored.
        MyWorkApi.portfolioReplyLikeApp(id, operation, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                ResultBean<String> ajaxResult = AppOperator.createGson().fromJson(response,
                        new TypeToken<ResultBean>() {
                        }.getType());
                if (ajaxResult != null && ajaxResult.isLogin()) {
                    UIHelper.showSigninActivity(mContext);

                    return;
                }
                if (ajaxResult != null) {
                    Toast.makeText(WorksDetailsActivity.this, ajaxResult.getMessage(), Toast.LENGTH_SHORT).show();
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
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }
}
