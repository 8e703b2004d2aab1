/*
 * Loads the shop's live history in pages from LiveApi.get_live_history_list into a two-column
 * grid. Two members steer every load: the mIsRefresh flag and mBean, the last page received. The
 * first load, pull-to-refresh and a RESULT_OK return ask for page 1 and replace the grid.
 * Load-more asks for mBean's next page and appends it. onFinish sets the flag back to refresh
 * after each request, so a load-more lasts exactly one request.
 */
package net.belsalio.xrcanteen.app.live;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.live.adapter.PlaybackGridAdapter;
import net.belsalio.xrcanteen.app.live.bean.PlaybackGridBean;
import net.belsalio.xrcanteen.app.live.http.LiveApi;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

/**
 * The store's live home: its past lives (replays) in a grid, paged, and the button that starts a
 * new live. A replay deleted in Video2Activity (request 7778) reloads the list.
 */
public class PlaybackActivity extends BaseActivity {

    private PlaybackGridAdapter adapter;
    private RecyclerRefreshLayout refreshLayout;
    private TextView tvNoLive;
    /**
     * The last page the server returned. It is null until the first successful reply, and its
     * next_page decides whether load-more requests anything.
     */
    private PageBean<PlaybackGridBean> mBean;
    /** True: the next load asks for page 1 and replaces the list; false: the next page, appended. */
    private boolean mIsRefresh = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_playback;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tvNoLive = findViewById(R.id.tv_no_live);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_start_live).setOnClickListener(
                v -> startActivity(new Intent(PlaybackActivity.this, PrepareLiveActivity.class)));
        RecyclerView recyclerView = findViewById(R.id.recy_playback);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new PlaybackGridAdapter(this);
        recyclerView.setAdapter(adapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Load-more is always enabled. Whether more pages exist is decided on each call from
        // mBean.
        refreshLayout.setCanLoadMore(true);
        refreshLayout.setSuperRefreshLayoutListener(new RecyclerRefreshLayout.SuperRefreshLayoutListener() {
            @Override
            public void onRefreshing() {
                // Relies on mIsRefresh being true, which it is initially and after every request's
                // onFinish.
                getDate();
            }

            @Override
            public void onLoadMore() {
                // If no page has loaded yet, or the last page had no next_page, nothing is
                // requested and a toast says there is nothing more.
                if (mBean != null && mBean.getNext_page() != null) {
                    mIsRefresh = false;
                    getDate();
                } else {
                    Toast.makeText(mContext, "没有更多了！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onScrollToBottom() {
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getDate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 7778 returning RESULT_OK reloads. The reload is a refresh, so the grid
        // restarts at page 1; any other result leaves it unchanged.
        if (requestCode == 7778 && resultCode == RESULT_OK) {
            getDate();
        }
    }

    private void getDate() {
        // The page goes as a string: "1" on refresh, otherwise the next_page text from the
        // previous reply. mBean is non-null here because load-more checked it before clearing the
        // flag.
        LiveApi.get_live_history_list(AccountHelper.getShopId(), mIsRefresh ? "1" : mBean.getNext_page(), new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<PageBean<PlaybackGridBean>> bean = AppOperator.createGson().fromJson(responseString,
                        new TypeToken<ResultBean<PageBean<PlaybackGridBean>>>() {
                        }.getType());
                // A login-required reply opens sign-in. A null, unsuccessful or result-less reply
                // changes neither the grid nor mBean, and onFinish still runs.
                if (bean != null && bean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (bean != null && bean.isSuccess() && bean.getResult() != null) {
                    mBean = bean.getResult();
                    List<PlaybackGridBean> items = mBean.getItems();
                    if (mIsRefresh) {
                        adapter.setListBean(items);
                        adapter.notifyDataSetChanged();
                        // The empty notice is only updated on a refresh. An appended page never
                        // shows or hides it, so an empty later page leaves the grid as it was.
                        tvNoLive.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        // Appended after the rows already shown. mBean now carries this page's
                        // next_page for the following load-more.
                        adapter.addAll(items);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // This runs after both success and failure. A failed load-more therefore does not
                // leave the next pull-to-refresh asking for a later page, and the spinner always
                // stops.
                mIsRefresh = true;
                refreshLayout.onComplete();
            }
        });
    }
}
