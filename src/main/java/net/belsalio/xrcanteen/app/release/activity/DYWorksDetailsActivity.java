/*
 * Shows the shop's own works as a vertically paged video feed, opened by show() with a work id and
 * a starting index, with a comment sheet, likes and a pin/delete menu on each work. initBundle
 * reads the extras, initWidget registers with EventBus and builds both recyclers and the one
 * shared TXVodPlayer, and initData loads the first page through getDYDate. Taps inside items
 * arrive as DYWorksEvent, TagsEvent and LikeEvent on the main thread, and each is routed to a
 * MyWorkApi call. Every response handler parses a ResultBean with Gson, opens sign-in when
 * isLogin() is set, and otherwise updates an adapter or shows the server message. When a page
 * settles, the static startPlay list supplies the URL and render type, and onDestroy clears that
 * list and releases the player.
 */
package net.belsalio.xrcanteen.app.release.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.MyWorkApi;
import net.belsalio.xrcanteen.app.message.activity.MessageDialogueActivity;
import net.belsalio.xrcanteen.app.release.MyLayoutManager;
import net.belsalio.xrcanteen.app.release.OnViewPagerListener;
import net.belsalio.xrcanteen.app.release.adapter.MydyAdapter;
import net.belsalio.xrcanteen.app.release.adapter.TopicDetailsAdapter;
import net.belsalio.xrcanteen.app.release.bean.CommentsBean;
import net.belsalio.xrcanteen.app.release.bean.DYWorksEvent;
import net.belsalio.xrcanteen.app.release.bean.LikeEvent;
import net.belsalio.xrcanteen.app.release.bean.TagsEvent;
import net.belsalio.xrcanteen.app.release.bean.VideoSwitchBean;
import net.belsalio.xrcanteen.base.activities.BaseNoTitleActivity;
import net.belsalio.xrcanteen.base.smart.InputHelper;
import net.belsalio.xrcanteen.bean.WorksBean;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.ui.ToastView;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.MessageBox;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.FunctionControllerView;
import net.belsalio.xrcanteen.widget.SimplexToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人页面作品切换展示详情
 */

public class DYWorksDetailsActivity extends BaseNoTitleActivity {
    /**
     * Static and shared across instances: getStart picks the entry whose getId() equals the
     * settled page's index to get its URL and render type, onPageSelected trims the list, and
     * onDestroy clears it. Nothing in this class adds entries.
     */
    public static  List<VideoSwitchBean>startPlay = new ArrayList<>();
    MydyAdapter mydyAdapter;
    @BindView(R.id.recy_topic_details_comments)
    RecyclerView recyTopicDetailsComments;
    @BindView(R.id.rlt_comments_topic_details)
    RelativeLayout rltCommentsTopicDetails;
    @BindView(R.id.et_comments_works_details)
    EditText etCommentsWorksDetails;
    @BindView(R.id.btn_comments_works_details)
    Button btnCommentsWorksDetails;
    @BindView(R.id.tv_topic_details_comments_num)
    TextView tvTopicDetailsCommentsNum;
    @BindView(R.id.recyclerView_dy)
    RecyclerView recyclerViewDy;
    @BindView(R.id.iv_woeks_details_comment_exit)
    ImageView ivWoeksDetailsCommentExit;
    @BindView(R.id.rlt_woeks_details_comment)
    RelativeLayout rltWoeksDetailsComment;
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.rlt_comments_topic_details_no)
    RelativeLayout rltCommentsTopicDetailsNo;
    PopupWindow mPopupWindow;
    List<WorksBean> worksBeanList;
    /**
     * One player serves every page, and getStart rebinds it to each newly selected item's view. It
     * is created in initWidget and set to null in onDestroy, so it can only be used between those
     * two calls.
     */
    public static TXVodPlayer mDYWVodPlayer;
    /**
     * id comes from the launching intent; dynamic_id is the work whose comment sheet is open, set
     * by a type-3 event; comments_id is the parent path of the comment being answered and starts
     * empty, which means a top-level comment.
     */
    private String  id,dynamic_id,comments_id="";
    /**
     * position_id starts as the index to open at and then tracks the page that is playing;
     * typosition is the row index of the comment being answered, where 0 means top-level;
     * page_size stays 0 unless initBundle raises it.
     */
    private int position_id, position,typosition,page_size;
    /**
     * Set only by getComments just before it reloads, and cleared by getDate on the next
     * successful load, so exactly one reload takes the post-comment path.
     */
    private boolean commentPosted = false;
    private TopicDetailsAdapter adapter;
    private List<CommentsBean> list;
    private LinearLayoutManager linearLayoutManager;
    private MyLayoutManager myLayoutManager;
    /**
     * is_self is sent to the works list API; initWidget sets it from FunctionControllerView.role
     * before the first request.
     */
    private String name="",is_self="1";
    /**
     * Page metadata from the last successful list response; its next page value both gates loading
     * more and serves as the page argument when appending.
     */
    private PageBean<WorksBean> mBean;
    /**
     * mIsRefresh true means the next getDYDate requests page "1" and replaces the list; false
     * means it requests mBean's next page and appends.
     */
    private boolean mIsRefresh = true,videoPlaying=true;
    /**
     * Set when a page is released and consumed in onPageSelected, so playback only switches after
     * a page has actually left the screen.
     */
    private boolean start = false;
    //更多操作按钮
    private LinearLayout llt_more_woeks_1 , llt_more_woeks_2,llt_more_woeks_3;
    private View mPopupView;
    private Button btn_more_woeks_no;

    /**
     * The extra keys "id" and "position_id" must match the ones initBundle reads back.
     */
    public static void show(Activity activity,String id, int position_id) {
        Intent intent = new Intent(activity, DYWorksDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("position_id", position_id);
        activity.startActivity(intent);
    }


    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            id = bundle.getString("id");
            position_id = bundle.getInt("position_id");
            // Makes the first request big enough to contain the starting item plus five more, e.g.
            // position_id 12 gives page_size 17; for 0 through 9 page_size stays 0 and "0" is
            // sent.
            if (position_id>9){
                page_size=position_id+5;
            }
        }
        return super.initBundle(bundle);
    }

    /**
     * 弹出评论输入框
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTagsEvent(TagsEvent event) {
        // Stores the reply target: name becomes the input hint, the parent path becomes
        // comments_id for getComments, and typosition later picks a full or single-row refresh in
        // getDate.
        name = event.getName();
        comments_id = event.getParent_id_path();
        typosition = event.getTyposition();
        etCommentsWorksDetails.setHint(name);
        // Swaps the placeholder bar for the real input bar; sending a comment in onViewClicked
        // swaps them back.
        rltCommentsTopicDetails.setVisibility(View.VISIBLE);
        rltCommentsTopicDetailsNo.setVisibility(View.GONE);
        // Focusability is restored before requestFocus so the soft keyboard has a focused field to
        // attach to.
        etCommentsWorksDetails.setFocusable(true);
        etCommentsWorksDetails.setFocusableInTouchMode(true);
        etCommentsWorksDetails.requestFocus();
        InputHelper.showSoftInput(etCommentsWorksDetails);
    }

    /**
     * 评论点赞
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeEvent(LikeEvent event) {
        // The event's operation value goes into getCommentLike's position parameter and is passed
        // through unchanged to the API.
        getCommentLike(event.getId_path(),event.getOperation());
    }

    /**
     * 视频列表点击事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDYWorksEvent(DYWorksEvent event) {

        // Type codes: 1 asks for the next page, 2 likes a work, 3 opens that work's comments, 4
        // and 5 open the more-actions popup showing the pin row or the unpin row.
        if (event.getTy()==1){
            event.getPosition();
            event.getUrl();
            //加载下一页
            if (mBean != null && mBean.getNext_page() != null) {
                mIsRefresh = false;
                getDYDate();
            }
        }else if (event.getTy()==2){
            getLike(event.getId(),event.getPosition());
        }else if (event.getTy()==3){
            // dynamic_id must be set before getDate, and it stays set for any comment later posted
            // from the same sheet.
            rltWoeksDetailsComment.setVisibility(View.VISIBLE);
            dynamic_id = event.getId();
            position = event.getPosition();
            getDate();
        }else if (event.getTy() == 4){//我的作品
            String url = event.getUrl();
            String workId = event.getId();
            int position = event.getPosition();
            // The last argument selects the menu row: 0 shows pin and hides unpin, 1 does the
            // reverse.
            showPopupWindow(workId,position,url,0);
        }else  if (event.getTy() == 5){//我的作品
            String url = event.getUrl();
            String workId = event.getId();
            int position = event.getPosition();
            showPopupWindow(workId,position,url,1);
        }
    }

    /**
     * 更多操作弹窗
     */

    private void showPopupWindow(final String id, final int position, final String s1, int a) {
        // A new view and popup are built on every call and replace the fields, so getMore's row
        // updates always act on the most recent popup.
        mPopupView = View.inflate(this, R.layout.layout_more_woeks, null);
        llt_more_woeks_1 = mPopupView.findViewById(R.id.llt_more_woeks_1);//删除
        llt_more_woeks_2 = mPopupView.findViewById(R.id.llt_more_woeks_2);//置顶
        llt_more_woeks_3 = mPopupView.findViewById(R.id.llt_more_woeks_3);//取消动态置顶
        btn_more_woeks_no = mPopupView.findViewById(R.id.btn_more_woeks_no);//取消
        // The popup covers the whole window and takes focus, so touches go to it until it is
        // dismissed.
        mPopupWindow = new PopupWindow(mPopupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);//设置宽度，设置高度
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置popWindow的背景
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置点击窗口外边窗口消失
        mPopupWindow.setOutsideTouchable(true);
        // Anchored below the back button with no offset.
        mPopupWindow.showAsDropDown((View) ivBack, 0, 0);
        if (a==0) {
            llt_more_woeks_3.setVisibility(View.GONE);
            llt_more_woeks_2.setVisibility(View.VISIBLE);
        }else {
            llt_more_woeks_2.setVisibility(View.GONE);
            llt_more_woeks_3.setVisibility(View.VISIBLE);
        }
        llt_more_woeks_1.setOnClickListener(v -> {

            // Deleting needs a confirmation first; only the dialog's confirm callback sends the
            // delete request with the shop id and work id.
            MessageBox.getConfirmDialog(mContext, "是否确认删除?", (dialog) -> MyWorkApi.deletePortfolio(AccountHelper.getShopId(), id, new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();

                }

                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    try {
                        Type type = new TypeToken<ResultBean>() {
                        }.getType();
                        ResultBean<String> bean = AppOperator.createGson().fromJson(s, type);
                        if (bean != null && bean.isLogin()) {
                            UIHelper.showSigninActivity(mContext);
                        } else if (bean != null && bean.isOk()) {
                            ToastView  toast = new ToastView(mContext, R.string.delete_success);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            // s1 is the event's URL argument: when it equals "1" the screen
                            // closes; otherwise the work at position is removed from worksBeanList
                            // and the whole list is handed to the adapter again.
                            if (s1.equals("1")){
                                finish();
                            }else {
                                // A position outside the list throws here, and the catch below
                                // turns that into the failure toast.
                                worksBeanList.remove(position);
                                mydyAdapter.addAll(worksBeanList);
                                mydyAdapter.notifyItemRemoved(position);
                                //刷新数据
                                mydyAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A null bean also reaches this branch; getMessage then throws, and
                            // the catch reports it through onFailure.
                            DialogHelper.getMessageDialog(mContext, bean.getMessage()).show();
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                        // Parsing or update exceptions are sent to the same failure toast as
                        // network errors.
                        onFailure(i, headers, s, e);
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // The popup closes once the request ends, whether it succeeded or failed.
                    mPopupWindow.dismiss();
                }

                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    Toast.makeText(DYWorksDetailsActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                }
            })).show();
        });
        // The pin row calls getMore with 1 and the unpin row with 0; getMore then swaps which row
        // is visible.
        llt_more_woeks_2.setOnClickListener(v -> {
            //置顶
            getMore(id,1);
        });
        llt_more_woeks_3.setOnClickListener(v -> {
            //取消动态置顶
            getMore(id,0);
        });
        btn_more_woeks_no.setOnClickListener(v -> {
            mPopupWindow.dismiss();
        });
    }
    /**
     * 置顶和取消置顶
     *
     */
    private void getMore(String id, int a) {
        // The flag a goes to the server as is: 1 pins the work and 0 unpins it.
        MyWorkApi.topPortfolioApp(AccountHelper.getShopId(), id,  a, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                try {
                    Type type = new TypeToken<ResultBean>() {
                    }.getType();
                    ResultBean<String> bean = AppOperator.createGson().fromJson(s, type);
                    if (bean != null && bean.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                    } else if (bean != null && bean.isOk()) {
                        ToastView  toast = new ToastView(mContext, bean.getMessage());
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        // The adapter is told the new pin state for this work id, and then the
                        // menu flips so it offers the reverse action, e.g. after pinning (a=1)
                        // only the unpin row stays visible.
                        mydyAdapter.addTop(a,id);
                        if (a==1){
                            llt_more_woeks_2.setVisibility(View.GONE);
                            llt_more_woeks_3.setVisibility(View.VISIBLE);
                        }else {
                            llt_more_woeks_3.setVisibility(View.GONE);
                            llt_more_woeks_2.setVisibility(View.VISIBLE);
                        }
                    } else {
                        DialogHelper.getMessageDialog(mContext, bean.getMessage()).show();
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                    onFailure(i, headers, s, e);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                Toast.makeText(DYWorksDetailsActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
    }
    /**
     * 作品点赞
     */
    private void getLike(String id, int position) {
        // Only the server's message is shown; the work list and like counts are not changed here.
        MyWorkApi.likePortfolioApp(id, position, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {

                ResultBean bean = AppOperator.createGson().fromJson(s, new TypeToken<ResultBean>() {
                }.getType());
                 // Any reply that is not a sign-in request shows its message, even when the like
                 // failed on the server.
                 if (bean != null && bean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (bean != null) {
                    Toast.makeText(DYWorksDetailsActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
    }


    @OnClick({R.id.rlt_woeks_details_comment, R.id.iv_back, R.id.iv_woeks_details_comment_exit,R.id.rlt_comments_topic_details_no,R.id.btn_comments_works_details})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the dimmed sheet background or the exit icon both just hide the comment
            // sheet; its contents are kept until the next getDate.
            case R.id.rlt_woeks_details_comment:
            case R.id.iv_woeks_details_comment_exit:
                rltWoeksDetailsComment.setVisibility(View.GONE);
                break;
            case R.id.rlt_comments_topic_details_no:
                // Posting a TagsEvent to itself reuses onTagsEvent with an empty parent path and
                // row 0, which marks the next comment as top-level.
                EventBus.getDefault().post(new TagsEvent("添加评论", "", 0));//弹出评论输入框
                 break;
            case R.id.btn_comments_works_details:
                final String  content = etCommentsWorksDetails.getText().toString().trim();
                // Input is trimmed first, so whitespace-only text is rejected like empty text.
                if (TextUtils.isEmpty(content)) {
                    SimplexToast.show(this, "请填写内容");
                    return;
                }else {
                    // The text is captured before the field is cleared, and getComments reads
                    // comments_id at call time, so clearing the input does not affect the request.
                    getComments(content);
                    etCommentsWorksDetails.setText("");
                    InputHelper.hideSoftInput(etCommentsWorksDetails);
                    rltCommentsTopicDetails.setVisibility(View.GONE);
                    rltCommentsTopicDetailsNo.setVisibility(View.VISIBLE);
                    InputHelper.hideSoftInput(etCommentsWorksDetails);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /***
     *点赞评论
     * @param id
     */
    private void getCommentLike(String id, int position) {

        // Only the server's message is shown; the comment list is not reloaded after a like.
        MyWorkApi.portfolioReplyLikeApp(id, position, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                ResultBean bean = AppOperator.createGson().fromJson(s, new TypeToken<ResultBean>() {
                }.getType());
                if (bean != null && bean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (bean != null) {
                    Toast.makeText(DYWorksDetailsActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
    }
    /***
     *添加评论
     * @param conents
     */
    private void getComments(String conents) {
        // Created here but shown in onStart and dismissed in onFinish or onCancel, so it lasts
        // exactly as long as the request.
        MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext,"正在添加评论...");
        // The comment is posted against dynamic_id of the opened work, and comments_id supplies the
        // parent path.
        MyWorkApi.addPortfolioReplyApp(dynamic_id, comments_id, conents, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                ResultBean bean = AppOperator.createGson().fromJson(s, new TypeToken<ResultBean>() {
                }.getType());
                // The else branch also runs for a null bean: the toast is skipped but the reload
                // still happens.
                if (bean != null && bean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else {
                    if (bean != null) {
                        Toast.makeText(DYWorksDetailsActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    // commentPosted tells getDate that this reload follows a new post. It is
                    // cleared there, so later plain reloads redraw everything.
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
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

            }

            @Override
            public void onCancel() {
                super.onCancel();
                dialog.dismiss();
            }
        });
    }
    /***
     *第一级评论数据
     */
    private void getDate() {
        MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext,"正在加载...");
        // Requests the first-level comment list of the open work; the second argument is null
        // here.
        MyWorkApi.getPortfolioReplyApp(dynamic_id,null, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                ResultBean<List<CommentsBean>> bean = AppOperator.createGson().fromJson(s, new TypeToken<ResultBean<List<CommentsBean>>>() {
                }.getType());
                if (bean != null && bean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (bean != null && bean.isSuccess()) {
                    if (bean.getResult() != null) {
                        // After a post with typosition 0 the whole list and its count are redrawn;
                        // after a reply, e.g. to row 3, only notifyItemChanged(3) runs and the
                        // count label keeps its old value.
                        if (commentPosted) {
                            commentPosted = false;
                            if (typosition == 0) {
                                list = bean.getResult();
                                tvTopicDetailsCommentsNum.setText(list.size() + "条评论");
                                adapter.setListBean(list, dynamic_id, 1);
                                adapter.notifyDataSetChanged();
                            } else {
                                list = bean.getResult();
                                adapter.setListBean(list, dynamic_id, 1);
                                adapter.notifyItemChanged(typosition);
                            }
                        } else {
                            list = bean.getResult();
                            tvTopicDetailsCommentsNum.setText(list.size() + "条评论");
                            adapter.setListBean(list, dynamic_id, 1);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

            }

            @Override
            public void onCancel() {
                super.onCancel();
                dialog.dismiss();
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_dyworks_details;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_black;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Registering here, before any item view exists, ensures item events are received;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Role 1 sends "0" and every other role sends "1".
        if (FunctionControllerView.role == 1) {
            is_self = "0";
        } else {
            is_self = "1";
        }
        getLayoutAdapter();
        rltWoeksDetailsComment.setVisibility(View.GONE);
        rltCommentsTopicDetails.setVisibility(View.GONE);
        // Looping makes the selected clip restart when it ends instead of stopping.
        mDYWVodPlayer=new TXVodPlayer(mContext);
        mDYWVodPlayer.setLoop(true);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the shared player; this class has no matching resume, and getStart is the only
        // place here that starts playback.
        mDYWVodPlayer.pause();
    }
    @Override
    protected void initData() {
        super.initData();
        getDYDate();
    }
    /**
     * 获取动态数据
     */
    private void getDYDate() {
        // With mIsRefresh false, mBean must already be non-null; the type-1 branch checks that
        // before clearing the flag.
        MyWorkApi.getPortfolioisSelfList(AccountHelper.getShopId(), is_self, mIsRefresh ? "1" : mBean.getNext_page(), page_size+"", new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();

            }
            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                ResultBean<PageBean<WorksBean>> bean = AppOperator.createGson().fromJson(s, new TypeToken<ResultBean<PageBean<WorksBean>>>() {
                }.getType());
                if (bean != null && bean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (bean != null && bean.isSuccess()) {
                    if (bean.getResult() != null) {
                        mBean = bean.getResult();
                        // A refresh replaces the adapter's list and then passes position_id with
                        // the layout manager and recycler to MoveToPosition, so the feed opens at
                        // the requested work.
                        if (mIsRefresh) {
                            worksBeanList = bean.getResult().getItems();
                            mydyAdapter.setListBean(worksBeanList);
                            mydyAdapter.notifyDataSetChanged();
                            MessageDialogueActivity.MoveToPosition(myLayoutManager, recyclerViewDy, position_id);
                        } else {
                            if (bean != null) {
                                PageBean<WorksBean> threadList = bean.getResult();
                                if (threadList != null) {
                                    List<WorksBean> list = threadList.getItems();
                                    // Appends the new items, then notifies only the inserted
                                    // range, e.g. 10 existing plus 5 new gives start 15 - 5 = 10
                                    // and count 5.
                                    worksBeanList.addAll(list);
                                    mydyAdapter.addAll(worksBeanList);
                                    mydyAdapter.notifyItemRangeInserted(worksBeanList.size() - list.size(), list.size());
                                }
                            }
                            // Resetting the flag means a later call without another type-1 event
                            // requests page "1" again.
                            mIsRefresh = true;
                        }
                    }
                }
            }
            @Override
            public void onFinish() {
                super.onFinish();
            }
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
            }
            @Override
            public void onCancel() {
                super.onCancel();
            }
        });

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static list is cleared, the player is stopped and nulled, and EventBus is
        // unregistered, so no later event reaches this screen.
        startPlay.clear();
        mDYWVodPlayer.stopPlay(true);
        mDYWVodPlayer = null;
        EventBus.getDefault().unregister(this);
    }
    private void getLayoutAdapter() {
        //评论
        adapter = new TopicDetailsAdapter(this);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyTopicDetailsComments.setLayoutManager(linearLayoutManager);
        recyTopicDetailsComments.setAdapter(adapter);
        // list is still null at this point and the key is the launching id; getDate later replaces
        // both with real data and dynamic_id.
        adapter.setListBean(list, id, 1);
        //作品切换
         mydyAdapter=new MydyAdapter(this,position_id);
         myLayoutManager = new MyLayoutManager(this,LinearLayoutManager.VERTICAL, false);
        recyclerViewDy.setLayoutManager(myLayoutManager);
        recyclerViewDy.setAdapter(mydyAdapter);
        myLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {

            }

            @Override
            public void onPageRelease(int position, boolean isNext, int position2, View itemView) {
                // The item leaving the screen gets its cover image back, and start is armed so the
                // next selected page begins playback.
                final     ImageView ivVideo=(ImageView)itemView.findViewById(R.id.iv_no_video);
                ivVideo.animate().alpha(1f).start();
                if (!start) {
                    start = true;
                }
            }

            @Override
            public void onPageSelected(int position, int position2, boolean bottom, View itemView) {
                // Once the list holds more than five entries the two oldest are dropped, e.g. six
                // entries become four: index 1 is removed before index 0 so the second removal
                // still hits the original first entry.
                if (startPlay.size()>5){
                    startPlay.remove(1);
                    startPlay.remove(0);
                }
                // start is consumed whether or not playback switches; comparing position2 with
                // position_id stops reselection of the current page from restarting it.
                if (start) {
                    start = false;
                    if (position_id!=position2){
                        position_id=position2;
                        getStart(position2,itemView);
                    }
                }
            }
        });
    }
    private void getStart( int position,View itemView) {
        // The current clip is rewound and paused before the player is moved to the new item's
        // view, so the old page stops sounding.
        mDYWVodPlayer.seek(0);
        mDYWVodPlayer.pause();
        final  TXCloudVideoView videoView=(TXCloudVideoView)itemView.findViewById(R.id.video_view);
        final     ImageView ivVideo=(ImageView)itemView.findViewById(R.id.iv_no_video);

        mDYWVodPlayer.setPlayerView(videoView);
        videoView.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        videoView.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);


        // Every entry whose id equals the page index is used: type 0 fills the screen and any
        // other type adjusts to resolution; the URL starts and the cover fades out. If no entry
        // matches, the player stays paused with the cover visible.
        if (startPlay!=null){
            for (int i = 0; i < startPlay.size(); i++) {
                if (startPlay.get(i).getId()==position){
                    if (startPlay.get(i).getType()==0){
                        mDYWVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
                    }else {
                        mDYWVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
                    }

                    mDYWVodPlayer.startPlay(startPlay.get(i).getUrl());
                    ivVideo.animate().alpha(0f).start();
                }
            }
        }
    }

    /**
     * 播放视频
     * @param itemView
     */
    private void playVideo(View itemView) {
        final  TXCloudVideoView videoView=(TXCloudVideoView)itemView.findViewById(R.id.video_view);

        // Installs a listener on the shared player whose two callbacks are empty, so play events
        // and network status are both ignored.
        mDYWVodPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int i, Bundle bundle) {

            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

            }
        });
    }
    /**
     * 释放视频
     *
     * @param itemView
     */
    private void releaseVideo(View itemView) {
        // Works on a different view inside the item than getStart: stops that VideoView, fades the
        // iv_video image in and the iv_no_video cover out.
        VideoView videoView = (VideoView) itemView.findViewById(R.id.video_view2);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_video);
        ImageView noView = (ImageView) itemView.findViewById(R.id.iv_no_video);
        videoView.stopPlayback();
        imageView.animate().alpha(1f).start();
        noView.animate().alpha(0f).start();
    }
}
