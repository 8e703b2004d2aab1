/*
 * Lists the shop's praise messages page by page, with pull-to-refresh and load-more driven by
 * RecyclerRefreshLayout. initData marks every message of type PRAISE_TYPE as read, ignoring the
 * reply, and loads the first page. load(null) restarts the list, and load with a page appends that
 * page. A login-required reply opens sign-in. A successful one keeps the page in mBean for the
 * next load-more, and the empty view shows whenever the adapter ends up with no rows.
 */
package net.belsalio.xrcanteen.app.message.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.MessageApi;
import net.belsalio.xrcanteen.app.message.adapter.MessagePraiseAdapter;
import net.belsalio.xrcanteen.app.message.bean.TheerMessageBean;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

/**
 * 收到的点赞消息，按页加载（与评论消息同一接口，类型 PRAISE_TYPE）；打开时全部标为已读
 */
public class MessagePraiseActivity extends BaseActivity {
    /**
     * The message type code sent to both readAllMsg and getListMessage.
     */
    public static final int PRAISE_TYPE = 21;
    private MessagePraiseAdapter adapter;
    private RecyclerRefreshLayout refreshLayout;
    /**
     * The last page received; its next_page drives onLoadMore.
     */
    private PageBean<TheerMessageBean> mBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_comment;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        ((TextView) findViewById(R.id.tv_title)).setText("点赞");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessagePraiseAdapter(this);
        adapter.setListBean(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setSuperRefreshLayoutListener(new RecyclerRefreshLayout.SuperRefreshLayoutListener() {
            @Override
            public void onRefreshing() {
                load(null);
            }

            @Override
            public void onLoadMore() {
                // Nothing loads before the first page arrives or once next_page is null, which
                // marks the last page.
                if (mBean != null && mBean.getNext_page() != null) load(mBean.getNext_page());
            }

            @Override
            public void onScrollToBottom() {
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Both callbacks are empty, so the read-all call neither waits for nor affects the list
        // load.
        MessageApi.readAllMsg(String.valueOf(PRAISE_TYPE), new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
        // Starts right after the read-all request, without waiting for its reply.
        load(null);
    }

    /** page 为 null 时重新从第一页加载 */
    private void load(final String page) {
        MessageApi.getListMessage(AccountHelper.getShopId(), PRAISE_TYPE, page, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The reply may arrive after the activity is gone; views are not touched then.
                if (isDestroy()) return;
                ResultBean<PageBean<TheerMessageBean>> bean = AppOperator.createGson().fromJson(responseString,
                        new TypeToken<ResultBean<PageBean<TheerMessageBean>>>() {
                        }.getType());
                // The login check comes before the success check, so an expired session sends the
                // user to sign in and leaves the list unchanged.
                if (bean != null && bean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (bean != null && bean.isSuccess() && bean.getResult() != null) {
                    mBean = bean.getResult();
                    // A first-page load (page null) replaces the rows and a later page is
                    // appended; for example, refreshing after two pages leaves only page one's
                    // items.
                    if (page == null) adapter.setListBean(new ArrayList<>());
                    adapter.addAll(mBean.getItems());
                    adapter.notifyDataSetChanged();
                    // The empty view appears only when no rows remain after this page is applied.
                    findViewById(R.id.img_error_layout).setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and failure, so the refresh or load-more
                // indicator stops either way.
                if (!isDestroy()) refreshLayout.onComplete();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (isDestroy()) return;
                Toast.makeText(MessagePraiseActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                // On failure the rows already shown stay, and the empty view appears only if there
                // are none.
                findViewById(R.id.img_error_layout).setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }
}
