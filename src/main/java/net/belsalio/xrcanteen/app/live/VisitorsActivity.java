/*
 * Lists the visitors of one live session, with keyword search, pull-to-refresh and paged loading.
 * show puts the live id and name into the Intent, and initBundle reads them back. initWidget sets
 * the caption and attaches the adapter, and initData runs the first fetch and wires up the search
 * box and the refresh layout. Every fetch goes through getDate, which asks for page 1 while
 * mIsRefresh is true and for the stored next page otherwise, then replaces or appends adapter
 * rows. The keyword, the last page and the refresh flag are fields shared by all these callbacks.
 */
package net.belsalio.xrcanteen.app.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.live.adapter.VisitorsAdapter;
import net.belsalio.xrcanteen.app.live.bean.VisitorsBean;
import net.belsalio.xrcanteen.app.live.http.LiveApi;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.base.smart.InputHelper;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

public class VisitorsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    IconView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_visitors)
    ImageView ivVisitors;
    @BindView(R.id.ev_visitors)
    EditText evVisitors;
    @BindView(R.id.tv_visitors)
    TextView tvVisitors;
    @BindView(R.id.recy_visitors)
    RecyclerView recyVisitors;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout refreshLayout;
    private VisitorsAdapter adapter;
    /**
     * Last page returned by the server; its next page number drives load-more, and it stays null
     * until the first successful response.
     */
    private PageBean<VisitorsBean> mBean;
    /**
     * True means the next fetch asks for page 1 and replaces the list; onLoadMore clears it and
     * the fetch's onFinish sets it back, so only that one request is a load-more.
     */
    private boolean mIsRefresh = true;
    /**
     * Search text sent with every fetch; null until the first search, and an empty string after
     * searching with a blank box.
     */
    private String keywords = null;
    private String live_id;
    private String name;

    /**
     * Starts this screen for one live session; the extra keys must match the ones read in
     * initBundle.
     */
    public static void show(Activity mContext, String id, String name) {
        Intent intent = new Intent(mContext, VisitorsActivity.class);
        intent.putExtra("live_id", id);
        intent.putExtra("name", name);
        mContext.startActivity(intent);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            if (bundle == null) return false;
            live_id = getIntent().getStringExtra("live_id");
            name = getIntent().getStringExtra("name");
            if (TextUtils.isEmpty(live_id)) return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tvVisitors.setText("所属直播：" + name);
        // The adapter must exist before any response arrives, because onSuccess writes straight
        // into it.
        getLayoutAdapter();
    }

    @Override
    protected void initData() {
        super.initData();
        getDate();
        evVisitors.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the IME send action or a hardware Enter key starts a search; returning
                // false leaves the event to the default handling as well.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String s = evVisitors.getText().toString().trim();
                    InputHelper.hideSoftInput(evVisitors);
                    // A new keyword fetches page 1, because mIsRefresh is true whenever no
                    // load-more is in progress.
                    keywords = s;
                    getDate();
                }
                return false;
            }
        });
        refreshLayout.setCanLoadMore(true);
        refreshLayout.setSuperRefreshLayoutListener(new RecyclerRefreshLayout.SuperRefreshLayoutListener() {

            @Override
            public void onRefreshing() {
                getDate();
            }

            @Override
            public void onLoadMore() {
                // A null next page means the last page was reached, so no request is made and only
                // the toast shows.
                if (mBean != null && mBean.getNext_page() != null) {
                    mIsRefresh = false;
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

    /**
     * Sends one list request for the current shop, page, keyword and live id; the dialog is shown
     * from onStart and dismissed in onFinish, which runs after success or failure. Example: after
     * a first load whose next page is "2", a load-more sends "2" and appends, while a pull-down
     * sends "1" and replaces.
     */
    private void getDate() {
        MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        LiveApi.get_member_share_list(AccountHelper.getShopId(), mIsRefresh ? "1" : mBean.getNext_page(), keywords, live_id, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<PageBean<VisitorsBean>> bean = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<PageBean<VisitorsBean>>>() {
                }.getType());
                // A response flagged as needing login opens sign-in and leaves the list unchanged;
                // a null bean or an unsuccessful result also leaves it unchanged, with no toast.
                if (bean != null && bean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (bean != null && bean.isSuccess() && bean.getResult() != null) {
                    mBean = bean.getResult();
                    // Refresh replaces the whole list and redraws it; load-more appends the new
                    // page through addAll.
                    if (mIsRefresh) {
                        List<VisitorsBean> items = bean.getResult().getItems();
                        adapter.setListBean(items);
                        adapter.notifyDataSetChanged();
                    } else {
                        PageBean<VisitorsBean> result = bean.getResult();
                        if (result != null) {
                            List<VisitorsBean> items = result.getItems();
                            adapter.addAll(items);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(mContext, "加载失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
                // Resets to refresh mode after every outcome, so a failed load-more does not make
                // later searches append; onComplete then tells the refresh layout this request is
                // over.
                mIsRefresh = true;
                refreshLayout.onComplete();
            }

            @Override
            public void onCancel() {
                super.onCancel();

            }
        });
    }

    private void getLayoutAdapter() {
        adapter = new VisitorsAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyVisitors.setLayoutManager(manager);
        recyVisitors.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visitors;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The search icon does the same as the keyboard send action: it reads the trimmed text, hides
     * the keyboard and fetches page 1.
     */
    @OnClick({R.id.iv_back, R.id.iv_visitors})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_visitors:
                keywords = evVisitors.getText().toString().trim();
                InputHelper.hideSoftInput(evVisitors);
                getDate();
                break;
        }
    }
}
