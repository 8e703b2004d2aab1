/*
 * Shows a searchable, paged list of visit records for the item given by the id extra, with today's
 * views, total views and a coin sum in the header. show() starts the screen and initBundle reads
 * the id. initWidget builds the adapter and fires the first request. initData wires
 * pull-to-refresh, load-more and the keyboard search. Every request goes through getDate(). The
 * isRefreshing flag, shared by the listeners and the response handler, decides whether a response
 * replaces the list or is appended. mBean holds the last page so that load-more can request the
 * page after it.
 */
package net.belsalio.xrcanteen.app.release.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import net.belsalio.xrcanteen.api.remote.DynamicApi;
import net.belsalio.xrcanteen.app.release.adapter.WorksVisitAdapter;
import net.belsalio.xrcanteen.app.release.bean.WorksVisitBean;
import net.belsalio.xrcanteen.base.activities.BaseNoTitleActivity;
import net.belsalio.xrcanteen.base.smart.InputHelper;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

public class WorksVisitActivity extends BaseNoTitleActivity {
    @BindView(R.id.iv_back)
    IconView ivBack;
    @BindView(R.id.rlt_visitors)
    RelativeLayout rltVisitors;
    @BindView(R.id.ev_visitors)
    EditText evVisitors;
    @BindView(R.id.llt_order_no)
    LinearLayout lltOrderNo;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout refreshLayout;
    @BindView(R.id.tv_works_day_num)
    TextView tvWorksDayNum;
    @BindView(R.id.tv_works_num)
    TextView tvWorksNum;
    @BindView(R.id.tv_works_coin)
    TextView tvWorksCoin;
    private WorksVisitAdapter adapter;
    /**
     * When true, the next request replaces the list from the first page. When false, it appends
     * the next page, and is set back to true after a successful append or a failed request.
     */
    private boolean isRefreshing = true;
    private PageBean<WorksVisitBean> mBean;
    private List<WorksVisitBean> listBeans;
    private String keywords = null;
    private String id;

    /**
     * Passes the id under the "id" key, the same key initBundle reads back.
     */
    public static void show(Context context , String id) {
        Intent intent = new Intent(context , WorksVisitActivity.class);
        intent.putExtra("id" , id);
        context.startActivity(intent);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            id = bundle.getString("id");

        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWindow() {
        // Set before calling super so the base window setup sees the new value.
        dark = false;
        super.initWindow();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_white;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_works_visit;
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // Binds after super.onCreate so the views exist to be found. The @BindView fields stay
        // null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        refreshLayout.setCanLoadMore(true);
        refreshLayout.setSuperRefreshLayoutListener(new RecyclerRefreshLayout.SuperRefreshLayoutListener() {
            @Override
            public void onRefreshing() {
                // A pull refresh leaves isRefreshing untouched and relies on it being true, so the
                // first page is requested.
                getDate();
            }

            @Override
            public void onLoadMore() {
                    // Pages only while the last response named a next page. For example, when page
                    // one arrives with a next page, this sets the flag to false, getDate()
                    // requests that page, and a successful response appends its items and sets the
                    // flag back to true. Without a next page, only the notice is shown.
                    if (mBean != null && mBean.getNext_page() != null) {
                        isRefreshing = false;
                        getDate();

                    } else {
                        Toast.makeText(mContext, "没有更多了！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onScrollToBottom() {
                // Shows the same end-of-list notice on every call, whether or not more pages
                // exist.
                Toast.makeText(mContext, "没有更多了！", Toast.LENGTH_SHORT).show();
            }

        });

        evVisitors.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Search on the keyboard's send action or the Enter key
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Blank input becomes an empty keyword, which also lets a successful response
                    // rewrite the header totals.
                    final String content = evVisitors.getText().toString().trim();
                    InputHelper.hideSoftInput(evVisitors);
                    keywords = content;
                    getDate();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });


    }

    /**
     * Must run before the first request, because onSuccess writes into adapter.
     */
    private void getLayoutAdapter() {
        adapter = new WorksVisitAdapter(WorksVisitActivity.this);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(WorksVisitActivity.this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(adapter);


    }


    @Override
    protected void initWidget() {
        super.initWidget();
        getLayoutAdapter();
        // First load: isRefreshing starts as true, so page one is requested.
        getDate();

    }

    private void getDate() {
        // A new dialog is created for each request and held by that request's handler, so each
        // request shows and dismisses its own dialog.
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        // The page argument is null for a refresh and the last page's next page for an append.
        // mBean is read only when isRefreshing is false, and onLoadMore sets that only after
        // checking that mBean is non-null.
        DynamicApi.app_dynamic_history_coin(keywords,id,isRefreshing ? null : mBean.getNext_page(),new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onFinish() {
                // Ends both the dialog and the refresh layout's loading state, whether the request
                // succeeded or failed.
                super.onFinish();
                dialog.dismiss();
                refreshLayout.onComplete();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                dialog.dismiss();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                ResultBean<PageBean<WorksVisitBean>> bean;
                bean = AppOperator.createGson().fromJson(s, new TypeToken<ResultBean<PageBean<WorksVisitBean>>>() {

                }.getType());
                // A response that asks for login opens sign-in and leaves the list, mBean and the
                // flag unchanged.
                if (bean != null && bean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (bean != null && bean.isOk() && bean.getResult() != null) {
                    // Replaced on both refresh and append, so the next load-more asks for the
                    // newest page's next page.
                    mBean = bean.getResult();
                    if (isRefreshing) {
                        // The header is written only on an unfiltered refresh, so a keyword search
                        // keeps the totals from the last unfiltered load.
                        if (TextUtils.isEmpty(keywords)){
                            tvWorksDayNum.setText("今日浏览量："+mBean.getCount_day());
                            tvWorksNum.setText("累计浏览量："+mBean.getTotal());
                            tvWorksCoin.setText("+"+mBean.getSum_coin());

                        }
                        listBeans = bean.getResult().getItems();
                        adapter.setListBean(listBeans);
                        adapter.notifyDataSetChanged();
                        // The empty-state layout is shown when the refreshed page has no items and
                        // hidden otherwise.
                        if (listBeans.size() > 0) {
                            lltOrderNo.setVisibility(View.GONE);
                        } else {
                            lltOrderNo.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (bean != null) {
                            PageBean<WorksVisitBean> result = bean.getResult();
                            if (result != null) {
                                List<WorksVisitBean> items = result.getItems();
                                // Appends through the adapter and leaves listBeans as it was.
                                adapter.addAll(items);
                            }
                        }
                        isRefreshing = true;
                    }
                } else if (bean != null) {
                    // Any other response that is not ok shows the server's message.
                    Toast.makeText(WorksVisitActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // The reset means a later refresh or search starts from the first page instead of
                // reusing a failed append's state.
                isRefreshing = true;
            }
        });


    }

    @OnClick({R.id.iv_back, R.id.rlt_visitors})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rlt_visitors:
                // Takes the same path as the keyboard search: trim the text, hide the keyboard,
                // store it as the keyword and reload.
                final String content = evVisitors.getText().toString().trim();
                InputHelper.hideSoftInput(evVisitors);
                keywords = content;
                getDate();
                break;
        }
    }
}
