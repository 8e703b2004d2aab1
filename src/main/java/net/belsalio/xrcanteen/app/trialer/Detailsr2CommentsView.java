/*
 * Shows one comment in a bottom sheet, fills its header from the given CommentBean, and lists its
 * paged replies fetched from the server by item id and parent id. init builds the views, starts
 * the first load through getDate, and wires pull-to-refresh, load-more and the reply input.
 * getDateComment posts a new reply and then reloads the list from the first page. The isRefreshing
 * flag, mBean (the last page received) and the member_id/user_id pair are shared between the click
 * handlers and the two network callbacks, so a load-more depends on an earlier page having been
 * stored in mBean.
 */
package net.belsalio.xrcanteen.app.trialer;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.app.trialer.bean.CommentBean;
import net.belsalio.xrcanteen.app.trialer.bean.SubComment;
import net.belsalio.xrcanteen.base.smart.InputHelper;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;
import net.belsalio.xrcanteen.widget.SimplexToast;

public class Detailsr2CommentsView extends QMUIBottomSheet {

    public void setOnSelectServiceListener(OnDetailsrCommentsListener onDetailsrCommentsListener) {
        this.onDetailsrCommentsListener = onDetailsrCommentsListener;
    }

    private final Context mContext;
    private final int id;
    private final CommentBean commentBean;
    /**
     * Sent with both the list request and the add request; the constructor always overwrites this
     * 0 default.
     */
    private int parent_id=0;
    /**
     * Last page returned by the server; its next-page token is what a load-more requests, and it
     * stays null until the first successful load.
     */
    private PageBean<SubComment> mBean;
    private RecyclerRefreshLayout refreshLayout;
    private RecyclerView mListView;
    private DetailsrComments2Adapter adapter;
    private OnDetailsrCommentsListener onDetailsrCommentsListener;
    private List<SubComment> messageBeanList;
    /**
     * True means the next getDate replaces the list from page one; false means it appends the next
     * page. Only onLoadMore sets it false, and getDate's onFinish sets it back to true, so each
     * load-more affects a single request.
     */
    private boolean isRefreshing=true;
    /**
     * member_id and user_id say who a new reply answers: the adapter's click sets them, opening
     * the input from the collapsed bar resets them to 0, and the add request sends them as they
     * are.
     */
    private int member_id=0;
    private int user_id=0;

    /**
     * Builds the whole sheet at once, so the CommentBean must be non-null and must carry either a
     * member or a user.
     */
    public Detailsr2CommentsView(Context context, int id, int parent_id, CommentBean commentBean) {
        super(context);
        this.mContext = context;
        this.id = id;
        this.parent_id = parent_id;
        this.commentBean=commentBean;
        init();
    }

    private void init() {
        addContentView(R.layout.detailsr_comments_view2);
        refreshLayout= findViewById(R.id.refreshLayout);
        mListView= findViewById(R.id.mListView);
        RelativeLayout rlt_comments_speak = findViewById(R.id.rlt_comments_speak);
        RelativeLayout rlt_comments_speak_no = findViewById(R.id.rlt_comments_speak_no);
        EditText et_comments_speak = findViewById(R.id.et_comments_speak);

        ImageView iv_name2_view_details_comment = findViewById(R.id.iv_name2_view_details_comment);
        TextView tv_name2_view_details_comment = findViewById(R.id.tv_name2_view_details_comment);
        TextView tv_author2_view_details_comment = findViewById(R.id.tv_author2_view_details_comment);
        TextView tv_time2_view_details_comment = findViewById(R.id.tv_time2_view_details_comment);
        TextView tv_title2_view_details_comment = findViewById(R.id.tv_title2_view_details_comment);
        LinearLayout llt_cbox_like2_view_details_comment = findViewById(R.id.llt_cbox_like2_view_details_comment);
        CheckBox cbox_like2_view_details_comment = findViewById(R.id.cbox_like2_view_details_comment);
        TextView cbox_num2_view_details_comment = findViewById(R.id.cbox_num2_view_details_comment);
        // A member author takes precedence; otherwise getUser() is used and must then be non-null.
        // The avatar is loaded with a circular crop, keyed by the author's id.
        if ((commentBean.getMember()!=null)){
            //头像
            String url="https://www1.avatars.example//resources/avatar/"+commentBean.getMember().getId()+"/square";
            Glide.with(mContext).load(url).apply(RequestOptions.circleCropTransform()).into(iv_name2_view_details_comment);
            tv_name2_view_details_comment.setText(commentBean.getMember().getName());
        }else{
            String url="https://www1.avatars.example//resources/avataruser/"+commentBean.getUser().getId()+"/square";
            Glide.with(mContext).load(url).apply(RequestOptions.circleCropTransform()).into(iv_name2_view_details_comment);
            tv_name2_view_details_comment.setText(commentBean.getUser().getNick());
        }
        // Only the value 1 shows the author badge; any other value hides it.
        if (commentBean.getIs_author()==1){
            tv_author2_view_details_comment.setVisibility(View.VISIBLE);
        }else{
            tv_author2_view_details_comment.setVisibility(View.GONE);
        }
        tv_time2_view_details_comment.setText(commentBean.getCreated_at());
        // Concatenation turns the count into a String; passing the int alone to setText would be
        // read as a string resource id.
        cbox_num2_view_details_comment.setText(commentBean.getLike_count()+"");
        // 0 means not liked; any other value checks the box.
        if (commentBean.getIs_like()==0){
            cbox_like2_view_details_comment.setChecked(false);
        }else {
            cbox_like2_view_details_comment.setChecked(true);
        }
        tv_title2_view_details_comment.setText(commentBean.getContent());
        findViewById(R.id.view_no).setOnClickListener(v -> dismiss());
        // Blank or whitespace-only text is rejected with a toast. Otherwise the keyboard is
        // hidden, the input collapses, and the trimmed text is sent before the field is cleared,
        // because clearing first would send an empty string.
        findViewById(R.id.btn_comments_speak).setOnClickListener(v -> {
            if (TextUtils.isEmpty(et_comments_speak.getText().toString().trim())){
                SimplexToast.show(mContext,"评论内容为空");
                return;
            }
            InputHelper.hideSoftInput(et_comments_speak);
            rlt_comments_speak.setVisibility(View.GONE);
            rlt_comments_speak_no.setVisibility(View.VISIBLE);
            getDateComment(et_comments_speak.getText().toString().trim());
            et_comments_speak.setText("");
        });
        // Opening the input from the collapsed bar clears member_id and user_id, so the reply goes
        // to the top comment rather than to a reply tapped earlier.
        rlt_comments_speak_no.setOnClickListener(new forbidClickListener() {
            @Override
            protected void forbidClick(View v) {
                rlt_comments_speak.setVisibility(View.VISIBLE);
                rlt_comments_speak_no.setVisibility(View.GONE);
                et_comments_speak.setFocusable(true);
                et_comments_speak.setFocusableInTouchMode(true);
                et_comments_speak.requestFocus();
                InputHelper.showSoftInput(et_comments_speak);
                member_id=0;
                user_id=0;
            }
        });

        // Tapping the expanded bar discards the draft and collapses it without sending.
        rlt_comments_speak.setOnClickListener(new forbidClickListener() {
            @Override
            protected void forbidClick(View v) {
                rlt_comments_speak.setVisibility(View.GONE);
                rlt_comments_speak_no.setVisibility(View.VISIBLE);
                et_comments_speak.setText("");
                InputHelper.hideSoftInput(et_comments_speak);
            }
        });
        // The first load runs while isRefreshing is still true, so it fetches page one.
        getDate();
        refreshLayout.setCanLoadMore(true);
        refreshLayout.setSuperRefreshLayoutListener(new RecyclerRefreshLayout.SuperRefreshLayoutListener() {
            @Override
            public void onRefreshing() {
                getDate();
            }

            @Override
            public void onLoadMore() {
                // A load-more fires only when a page is stored and that page reports a next page.
                // For example, if the first page came back with next_page null, the user gets the
                // toast and no request is made.
                if (mBean!=null && mBean.getNext_page()!=null){
                    isRefreshing=false;
                    getDate();
                }else{
                    Toast.makeText(mContext,"没有更多了！",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onScrollToBottom() {
                Toast.makeText(mContext,"没有更多了！",Toast.LENGTH_SHORT).show();
            }
        });

        // The adapter receives the same id that the requests use.
        adapter = new DetailsrComments2Adapter(mContext,id);
        LinearLayoutManager manager=new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(manager);
        mListView.setAdapter(adapter);

        // Tapping a reply makes it the target: its member and user ids are kept for the next post,
        // and the input opens with the keyboard. The type argument is not used here.
        adapter.setOnExperClickListener(new DetailsrComments2Adapter.OnExperClickListener() {
            @Override
            public void onExperClick(int memberId, int type,int user_id) {
                member_id=memberId;
                Detailsr2CommentsView.this.user_id=user_id;
                rlt_comments_speak.setVisibility(View.VISIBLE);
                rlt_comments_speak_no.setVisibility(View.GONE);
                et_comments_speak.setFocusable(true);
                et_comments_speak.setFocusableInTouchMode(true);
                et_comments_speak.requestFocus();
                InputHelper.showSoftInput(et_comments_speak);

            }
        });
    }

    /**
     * Posts the reply with the current target ids and shows a progress dialog while the request
     * runs.
     */
    private void getDateComment(String content) {
        MyProgressDialog dialog= DialogHelper.getProgressDialog(mContext,"正在添加评论...");
        XRCanteenApi.add_comment_report_app(id,parent_id,content,member_id,user_id,new TextHttpResponseHandler(){
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Gson gson= AppOperator.createGson();
                ResultBean bean=gson.fromJson(responseString,new TypeToken<ResultBean>(){}.getType());
                // A response flagged as needing login opens the sign-in screen. Otherwise the list
                // reloads and the server message is shown, even when the post did not succeed. An
                // empty body gives a null bean, which still triggers the reload but shows no
                // message.
                if (bean!=null&&bean.isLogin()){
                    UIHelper.showSigninActivity(mContext);
                }else{
                    getDate();
                    if (bean!=null) Toast.makeText(mContext,bean.getMessage(),Toast.LENGTH_SHORT).show();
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
                Toast.makeText(mContext,"评论失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches ten replies per request: page one when isRefreshing is true, otherwise the page
     * named by mBean's next-page token.
     */
    private void getDate() {
        MyProgressDialog dialog= DialogHelper.getProgressDialog(mContext,"正在加载...");
        XRCanteenApi.get_comment_report_list_app(id,parent_id,isRefreshing?null:mBean.getNext_page(), "10",new TextHttpResponseHandler(){
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Gson gson= AppOperator.createGson();
                ResultBean<PageBean<SubComment>> bean=gson.fromJson(responseString,new TypeToken<ResultBean<PageBean<SubComment>>>(){}.getType());
                if (bean!=null&&bean.isLogin()){
                    UIHelper.showSigninActivity(mContext);
                }else if (bean!=null&&bean.isSuccess()){
                    if (bean.getResult()!=null){
                        // mBean is updated before the branch so that the next load-more continues
                        // from this page.
                        mBean=bean.getResult();
                        // A refresh replaces the adapter's list and redraws it; a load-more
                        // appends the new items instead.
                        if (isRefreshing){
                            messageBeanList=bean.getResult().getItems();
                            adapter.setListBean(messageBeanList);
                            adapter.notifyDataSetChanged();
                        } else {
                            PageBean<SubComment> pageBean = bean.getResult();
                            if (pageBean!=null) {
                                List<SubComment> addList = pageBean.getItems();
                                adapter.appendAll(addList);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
                // Resetting the flag here makes later loads, including the reload after posting,
                // start at page one. onComplete stops the refresh or load-more indicator.
                isRefreshing =true;
                refreshLayout.onComplete();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                dialog.dismiss();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(mContext,"加载失败",Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Callback type taken by the setter; it is declared to receive comment text.
     */
    public interface OnDetailsrCommentsListener {
        /**
         * 评论
         * @param content 回调 评论数据
         */
        void onComments(String content);
    }
}
