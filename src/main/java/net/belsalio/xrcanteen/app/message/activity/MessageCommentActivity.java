/*
 * Shows a paged, vertically scrolling list of message items fetched from the server and marks that
 * message category as read when the screen loads. initWidget creates the adapter and attaches it
 * to the RecyclerView, and initData then sends the mark-all-read request and the first page
 * request and hooks pull-to-refresh and load-more up to getDate. The isRefreshing flag is shared
 * between the refresh listener and the response handler and decides whether a response replaces
 * the list or is appended to it. mBean keeps the last page received so that its next_page cursor
 * can be sent with the following request.
 */
package net.belsalio.xrcanteen.app.message.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.MessageApi;
import net.belsalio.xrcanteen.app.message.adapter.MessageCommentAdapter;
import net.belsalio.xrcanteen.app.message.bean.TheerMessageBean;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

public class MessageCommentActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    IconView ivBack;
    @BindView(R.id.img_error_layout)
    ImageView imgErrorLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Holds the items of the most recent full refresh; the adapter receives this same list through
     * setListBean.
     */
    private List<TheerMessageBean> messageBeanList;
    /**
     * True means the next response replaces the whole list; onLoadMore sets it to false for one
     * append, and it is set back to true after the append and again in onFinish, so any later
     * request starts from the first page again.
     */
    private boolean isRefreshing = true;
    private Unbinder bind;
    private MessageCommentAdapter adapter;
    /**
     * Last page received; its next_page value both decides whether load-more may run and is sent
     * as the cursor for that request.
     */
    private PageBean<TheerMessageBean> mBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_comment;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getLayoutAdapter();
    }

    /**
     * Builds the adapter and a vertical linear layout; this has to run before any getDate response
     * arrives, because the handler calls methods on the adapter.
     */
    private void getLayoutAdapter() {
        adapter = new MessageCommentAdapter(MessageCommentActivity.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    //全部已读
    private void allRead() {
        TextHttpResponseHandler handler = new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    Type type = new TypeToken<ResultBean>() {
                    }.getType();
                    ResultBean bean = AppOperator.createGson().fromJson(responseString, type);
                    // A login-required result opens the sign-in screen, an ok result needs no
                    // action, and any other result shows the server's message in a dialog.
                    if (bean != null && bean.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                    } else if (bean != null && bean.isOk()) {
                    } else {
                        DialogHelper.getMessageDialog(mContext, bean.getMessage()).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A response that cannot be parsed is passed on to onFailure, which does
                    // nothing, so nothing is shown to the user.
                    onFailure(statusCode, headers, responseString, e);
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
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable e) {
            }
        };
        // The same value 22 is sent as deal_type in getDate, so both requests refer to one message
        // category.
        MessageApi.readAllMsg("22", handler);
    }

    @Override
    protected void initData() {
        super.initData();
        // The read request and the list request are sent one after the other, and neither waits
        // for the other's response.
        allRead();
        getDate();
        refreshLayout.setCanLoadMore(true);
        refreshLayout.setSuperRefreshLayoutListener(new RecyclerRefreshLayout.SuperRefreshLayoutListener() {
            @Override
            public void onRefreshing() {
                // Called with isRefreshing normally true, so the request carries a null cursor and
                // the reply replaces the list.
                getDate();
            }

            @Override
            public void onLoadMore() {
                // Appends only when the last page reported a next page: if next_page is "2",
                // isRefreshing becomes false and getDate sends "2"; if it is null, only a toast is
                // shown.
                if (mBean != null && mBean.getNext_page() != null) {
                    //继续加载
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
    }

    private void getDate() {
        // A new progress dialog is made for each request; it is shown in onStart and dismissed in
        // onFinish or onCancel.
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        long shopId = AccountHelper.getShopId();
        TextHttpResponseHandler responseHandler = new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Type type = new TypeToken<ResultBean<PageBean<TheerMessageBean>>>() {
                }.getType();
                ResultBean<PageBean<TheerMessageBean>> resultBean;
                try {
                    resultBean = AppOperator.createGson().fromJson(responseString, type);
                } catch (Exception e) {
                    e.printStackTrace();
                    // On a parse error the failure path runs and the method returns, so mBean and
                    // the list keep their earlier contents.
                    onFailure(statusCode, headers, responseString, e);
                    return;
                }
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                        // The error image is hidden only when the page has items and is never made
                        // visible again by this handler.
                        if(resultBean.getResult().getItems().size() > 0){
                            imgErrorLayout.setVisibility(View.GONE);
                        }
                        // mBean is stored before the replace-or-append branch, so the next
                        // load-more uses this page's cursor.
                        mBean =  (resultBean.getResult());
                    if (isRefreshing) {
                        messageBeanList = resultBean.getResult().getItems();
                        adapter.setListBean(messageBeanList);
                        adapter.notifyDataSetChanged();
                    } else {
                        if(resultBean != null){
                            PageBean<TheerMessageBean> bean = resultBean.getResult();
                            if(bean != null){
                                List<TheerMessageBean> theerMessageBeans = bean.getItems();
                                adapter.addAll(theerMessageBeans);
                            }
                        }
                        // Restores replace mode right after the append so that a later
                        // pull-to-refresh reloads from the first page.
                        isRefreshing = true;
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
                refreshLayout.onComplete();
                isRefreshing = true;
            }

            @Override
            public void onCancel() {
                super.onCancel();
                dialog.dismiss();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        };
        Integer deal_type = 22;
        // When refreshing, the cursor is null and the first page is requested; otherwise it comes
        // from mBean, which onLoadMore has already checked is non-null.
        String next_page = isRefreshing ? null : mBean.getNext_page();
        MessageApi.getListMessage(shopId, deal_type, next_page, responseHandler);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Unbinder is kept so that onDestroy can release the bound views and click listeners.
        bind = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    @OnClick({R.id.iv_back, R.id.tv_title})
    public void onViewClicked(View view) {
        // Both the back icon and the title close the screen.
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_title:
                finish();
                break;
        }
    }
}
