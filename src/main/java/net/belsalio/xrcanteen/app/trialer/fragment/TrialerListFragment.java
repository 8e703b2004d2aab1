/*
 * Shows a paged, vertical list of TrialerBean entries fetched through get_recruit_list. initWidget
 * creates the adapter and layout manager, and initData registers the refresh and load-more
 * callbacks. Each of these, like onResume, calls getDate, which requests a page and then replaces
 * or extends the adapter's data. The isRefreshing flag and the last page, mBean, are shared
 * between the callbacks and the response handler and select both the requested page and the merge
 * mode.
 */
package net.belsalio.xrcanteen.app.trialer.fragment;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.trialer.adapter.TrialerReleaseViewHolder;
import net.belsalio.xrcanteen.app.trialer.bean.TrialerBean;
import net.belsalio.xrcanteen.base.fragments.BaseFragment;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

public class TrialerListFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_list)
    TextView tvNoList;

    /**
     * Set up in initWidget; initData uses it right away, so initWidget has to run first.
     */
    private TrialerReleaseViewHolder adapter;
    private List<TrialerBean> trialerBeanList;
    /**
     * Most recent page from the server, null until a request succeeds; its next-page value is the
     * cursor sent by load-more.
     */
    private PageBean<TrialerBean> mBean;
    /**
     * True sends a first-page request whose items replace the list, and false requests mBean's
     * next page and appends. onLoadMore alone clears it, and onFinish restores it.
     */
    private boolean isRefreshing = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trialer_list;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        getLayoutAdapter();
    }

    private void getLayoutAdapter() {
        adapter = new TrialerReleaseViewHolder(getContext());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume refetches the first page, so returning to this screen shows fresh data.
        getDate();
    }

    @Override
    protected void initData() {
        super.initData();
        adapter.setOnTrialerClickListener(new TrialerReleaseViewHolder.OnTrialerClickListener() {
            @Override
            public void onTrialerClick(int position, int flag) {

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
                // Without a known next page, load-more shows a toast and sends no request, which
                // also prevents getDate from reading a null mBean in append mode.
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
    }

    private void getDate() {
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        // The page argument is null for a refresh. Example: the first response carries a next
        // page, load-more clears isRefreshing, and this call passes that next-page value so the
        // reply is added to the list.
        XRCanteenApi.get_recruit_list(1, isRefreshing ? null : mBean.getNext_page(), new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
                refreshLayout.onComplete();
                // Restored whether the request succeeded or failed, so one failed load-more does
                // not turn the next refresh into an append; the dialog and the refresh spinner
                // close here too.
                isRefreshing = true;
            }

            @Override
            public void onCancel() {
                super.onCancel();
                dialog.dismiss();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(mContext, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<PageBean<TrialerBean>> bean = AppOperator.createGson().fromJson(
                        responseString,
                        new TypeToken<ResultBean<PageBean<TrialerBean>>>() {
                        }.getType());

                // When the login flag is set, the sign-in screen is opened and the list stays as
                // it was; an ok result with a payload updates the list; other parsed results show
                // the server message; a null parse result does nothing.
                if (bean != null && bean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (bean != null && bean.isOk() && bean.getResult() != null) {
                    // The placeholder shows only when a refreshed first page comes back with no
                    // items.
                    if (isRefreshing && bean.getResult().getItems().size() == 0) {
                        tvNoList.setVisibility(View.VISIBLE);
                    } else {
                        tvNoList.setVisibility(View.GONE);
                    }
                    // Saved before the merge so that the next load-more uses this response's
                    // cursor.
                    mBean = bean.getResult();
                    if (isRefreshing) {
                        trialerBeanList = bean.getResult().getItems();
                        adapter.setListBean(trialerBeanList);
                        adapter.notifyDataSetChanged();
                    } else {
                        if (bean != null) {
                            PageBean<TrialerBean> pageBean = bean.getResult();
                            if (pageBean != null) {
                                List<TrialerBean> items = pageBean.getItems();
                                // The new page's items are added after those already shown.
                                adapter.addAll(items);
                            }
                        }
                        isRefreshing = true;
                    }
                } else if (bean != null) {
                    DialogHelper.getMessageDialog(mContext, bean.getMessage());
                }
            }
        });
    }
}
