/*
 * Shows a bottom sheet that lists the comments for one item id, pages through them, and lets the
 * user post a new comment or a reply to an existing one. init builds the views, wires the input
 * bar and list, and starts the first load through getDate. getDate either replaces the list or
 * appends to it, depending on isRefreshing. A successful post from getDateComment raises the shown
 * count, reloads every loaded row through getComments, and sets commentPosted. onStop then reports
 * that flag to the listener once.
 */
package net.belsalio.xrcanteen.app.trialer;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import net.belsalio.xrcanteen.app.trialer.bean.DetailsrCommentsAdapter;
import net.belsalio.xrcanteen.base.smart.InputHelper;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;
import net.belsalio.xrcanteen.widget.SimplexToast;

/**
 * 评论
 */
public class DetailsrCommentsView extends QMUIBottomSheet {

    /**
     * Used for toasts, dialogs, the sign-in screen and the adapter; it is fixed at construction.
     */
    private final Context mContext;
    //是否是刷新
    private boolean isRefreshing;
    private RecyclerView mListView;
    private DetailsrCommentsAdapter adapter;
    private List<CommentBean> messageBeanList;
    private RecyclerRefreshLayout refreshLayout;
    /**
     * Last page returned by the server. Its next-page token decides whether load-more may run, and
     * its current page sizes the reload in getComments. It stays null until the first successful
     * load.
     */
    private PageBean<CommentBean> mBean;
    private TextView tv_comments_num;
    private int parent_id = 0;

    /**
     * Callbacks to the host: onComments forwards a row's action to it, and onComment2Bean signals
     * that at least one comment was posted while the sheet was open.
     */
    public interface OnDetailsrCommentsListener {
        void onComments(int id, int num, CommentBean bean);

        void onComment2Bean();
    }

    private OnDetailsrCommentsListener onDetailsrCommentsListener;

    /**
     * Must be called before the sheet is shown. onStop and the row callback call the listener
     * without a null check.
     */
    public void setOnSelectServiceListener(OnDetailsrCommentsListener onDetailsrCommentsListener) {
        this.onDetailsrCommentsListener = onDetailsrCommentsListener;
    }

    /**
     * id selects whose comments are loaded and posted, and num is the starting count shown in the
     * header. isRefreshing is set before init, so the first getDate replaces the list instead of
     * appending.
     */
    public DetailsrCommentsView(Context context, int id, int num) {
        super(context);
        isRefreshing = true;
        mContext = context;
        this.id = id;
        this.num = num;
        init();
    }

    /**
     * Reply target sent with the next post. It stays 0 for a top-level comment and is set from a
     * tapped row.
     */
    private int parentid = 0;

    private int position = 0;
    private int id = 0;
    private int num = 0;

    /**
     * Extra reply-target ids passed to the add-comment call. Like parentid, they are reset after
     * each post and whenever the input box is opened from the collapsed bar.
     */
    private int member_id = 0;
    private int user_id = 0;

    /**
     * Set after a comment is accepted, so onComment2Bean fires at most once per close.
     */
    private boolean commentPosted = false;

    /**
     * Fires onComment2Bean only if a post succeeded, and clears the flag first so the next close
     * does not repeat it.
     */
    @Override
    protected void onStop() {
        if (commentPosted) {
            commentPosted = false;
            onDetailsrCommentsListener.onComment2Bean();
        }
        super.onStop();

    }

    private void init() {

        addContentView(R.layout.detailsr_comments_view);
        tv_comments_num = findViewById(R.id.tv_comments_num);

        refreshLayout = findViewById(R.id.refreshLayout);
        mListView = findViewById(R.id.mListView);

        RelativeLayout rlt_comments_speak = findViewById(R.id.rlt_comments_speak);
        RelativeLayout rlt_comments_speak_no = findViewById(R.id.rlt_comments_speak_no);
        EditText et_comments_speak = findViewById(R.id.et_comments_speak);

        // Header text is the count followed by the Chinese word for comments. getDateComment
        // rewrites it as num grows.
        tv_comments_num.setText(num + "条评论");


        findViewById(R.id.view_no).setOnClickListener(view -> {
            dismiss();
        });
        // The send button rejects blank or whitespace-only text. Otherwise it collapses the input
        // back to the bar, posts the trimmed text, and clears the box.
        findViewById(R.id.btn_comments_speak).setOnClickListener(view -> {
            if (TextUtils.isEmpty(et_comments_speak.getText().toString().trim())) {
                SimplexToast.show(mContext, "评论内容为空");
            } else {
                InputHelper.hideSoftInput(et_comments_speak);
                rlt_comments_speak.setVisibility(View.GONE);
                rlt_comments_speak_no.setVisibility(View.VISIBLE);

                getDateComment(et_comments_speak.getText().toString().trim());
                // Clearing happens after getDateComment has already read the text, so the post is
                // not affected.
                et_comments_speak.setText("");
            }
        });

        findViewById(R.id.iv_comments_back).setOnClickListener(view -> {
            dismiss();
        });

        // Opening the box this way clears parentid, member_id and user_id, so an earlier reply
        // target is not carried over.
        rlt_comments_speak_no.setOnClickListener(new forbidClickListener() {
            @Override
            protected void forbidClick(View view) {
                rlt_comments_speak.setVisibility(View.VISIBLE);
                rlt_comments_speak_no.setVisibility(View.GONE);
                et_comments_speak.setFocusable(true);
                et_comments_speak.setFocusableInTouchMode(true);
                et_comments_speak.requestFocus();

                InputHelper.showSoftInput(et_comments_speak);
                parentid = 0;
                member_id = 0;
                user_id = 0;
            }
        });
        // Tapping the open input bar closes it and throws away the draft. The reply target is left
        // alone here; it is cleared on the next open from the collapsed bar.
        rlt_comments_speak.setOnClickListener(new forbidClickListener() {
            @Override
            protected void forbidClick(View view) {
                rlt_comments_speak.setVisibility(View.GONE);
                rlt_comments_speak_no.setVisibility(View.VISIBLE);
                et_comments_speak.setText("");
                InputHelper.hideSoftInput(et_comments_speak);
            }
        });


        // First load. isRefreshing is still true from the constructor, so the result replaces the
        // list.
        getDate();

        refreshLayout.setCanLoadMore(true);
        refreshLayout.setSuperRefreshLayoutListener(new RecyclerRefreshLayout.SuperRefreshLayoutListener() {
            @Override
            public void onRefreshing() {
                // Pull-to-refresh leaves isRefreshing at its default true, so page one is fetched
                // again and replaces the rows.
                getDate();
            }

            @Override
            public void onLoadMore() {
                // Load-more runs only after a page has been loaded and that page reports a next
                // page. isRefreshing is cleared so getDate appends, and onFinish sets it back.
                if (mBean != null && mBean.getNext_page() != null) {
                    isRefreshing = false;
                    getDate();
                } else {
                    Toast.makeText(mContext, "没有更多了！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onScrollToBottom() {
                Toast.makeText(mContext, "没有更多了！", Toast.LENGTH_SHORT).show();
            }
        });

        // The adapter gets the same item id this sheet uses for its requests.
        adapter = new DetailsrCommentsAdapter(mContext, id);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(linearLayoutManager);

        mListView.setAdapter(adapter);
        adapter.setOnExperClickListener(new DetailsrCommentsAdapter.OnExperClickListener() {
            @Override
            public void onExperClick(int position, int parent_id, int parentid, int member_id, int user_id) {
                DetailsrCommentsView.this.parentid = parentid;

                DetailsrCommentsView.this.position = position;
                DetailsrCommentsView.this.member_id = member_id;
                DetailsrCommentsView.this.user_id = user_id;


                rlt_comments_speak.setVisibility(View.VISIBLE);
                rlt_comments_speak_no.setVisibility(View.GONE);
                et_comments_speak.setFocusable(true);
                et_comments_speak.setFocusableInTouchMode(true);
                et_comments_speak.requestFocus();

                InputHelper.showSoftInput(et_comments_speak);
            }

            @Override
            public void onQreClick(int position, int parent_id, CommentBean bean) {
                // Passes this sheet's item id, the row's parent_id and the row bean straight to
                // the host listener.
                onDetailsrCommentsListener.onComments(DetailsrCommentsView.this.id, parent_id, bean);
            }
        });
    }

    /**
     * Sends the comment with the current reply target, shows a progress dialog for the life of the
     * request, and on success updates the count and reloads the list.
     */
    private void getDateComment(String content) {
        MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在添加评论...");

        XRCanteenApi.add_comment_report_app(id, parentid, content, member_id, user_id, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Parsed with a raw ResultBean type because only the login flag, success flag and
                // message are read.
                ResultBean<Object> bean = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean>() {
                }.getType());
                // A login-required reply sends the user to sign-in; nothing is counted and no
                // message is shown.
                if (bean != null && bean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else {
                    if (bean != null && bean.isSuccess()) {
                        // Marks that onStop must notify the host, then bumps the local count by
                        // one. For example, 5 becomes 6 and the header reads 6 with the comments
                        // label.
                        commentPosted = true;
                        num = num + 1;
                        tv_comments_num.setText(num + "条评论");

                        getComments();
                    }

                    // The server message is shown for both accepted and rejected posts.
                    if (bean != null) {
                        Toast.makeText(mContext, bean.getMessage(), Toast.LENGTH_SHORT).show();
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
                Toast.makeText(mContext, "评论失败", Toast.LENGTH_SHORT).show();
            }
        });

        // Runs right after the request is queued. The ids were already passed as arguments, so
        // this only resets the target for the next post.
        parentid = 0;
        member_id = 0;
        user_id = 0;
    }

    /**
     * Reloads every row loaded so far in one request, so a new comment appears without losing
     * pages already fetched.
     */
    private void getComments() {


        // With no page loaded yet there is no size to reuse, so it falls back to a normal
        // first-page load.
        if (mBean == null) {
            getDate();
            return;
        }
        // Sent in the slot where getDate sends 10, with no page token. For example, after three
        // pages current_page is 3, 30 is requested, and all thirty rows come back at once.
        int current_page = mBean.getCurrent_page() * 10;

        XRCanteenApi.get_comment_report_list_app(id, 0, null, current_page + "", new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<PageBean<CommentBean>> bean = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<PageBean<CommentBean>>>() {
                }.getType());
                if (bean != null && bean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (bean != null && bean.isSuccess() && bean.getResult() != null) {

                    // Replaces the adapter's rows outright; mBean is not updated, so load-more
                    // keeps using the earlier next-page token.
                    List<CommentBean> commentBeans = bean.getResult().getItems();
                    adapter.setListBean(commentBeans);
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
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });
    }


    /**
     * Loads one page of 10: page one when isRefreshing is true, otherwise the page named by
     * mBean's next-page token. The progress dialog and refresh spinner cover the whole request.
     */
    private void getDate() {

        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        // The non-refresh branch reads mBean. The load-more listener only clears isRefreshing when
        // mBean and its next page are non-null.
        XRCanteenApi.get_comment_report_list_app(id, 0, isRefreshing ? null : mBean.getNext_page(), "10", new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<PageBean<CommentBean>> bean = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<PageBean<CommentBean>>>() {
                }.getType());
                if (bean != null && bean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (bean != null && bean.isSuccess() && bean.getResult() != null) {

                    // Stored on refresh and on append alike, so each load-more advances to the
                    // following page token.
                    mBean = bean.getResult();

                    if (isRefreshing) {
                        messageBeanList = bean.getResult().getItems();
                        adapter.setListBean(messageBeanList);
                        adapter.notifyDataSetChanged();
                    } else {
                        // This local shadows the field; it holds the same page just stored above.
                        PageBean<CommentBean> mBean = bean.getResult();
                        if (mBean != null) {
                            List<CommentBean> messageBeans = mBean.getItems();
                            // Appends the new page's items after the existing rows instead of
                            // replacing them.
                            adapter.addAll(messageBeans);
                        }
                    }
                }
            }

            // Runs after success or failure. It resets isRefreshing so that any later call is a
            // refresh unless load-more clears it again, and it stops the refresh or load-more
            // indicator.
            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
                isRefreshing = true;
                refreshLayout.onComplete();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                dialog.dismiss();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });

    }


}
