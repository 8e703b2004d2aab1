/*
 * Shows a vertical, paged list of Trialer2Bean items loaded through
 * XRCanteenApi.get_recruit_member_list, displayed by a TrialerCancelViewHolder. initWidget sets up
 * the adapter, and initData sends pull-to-refresh and load-more to getDate, the single loader. The
 * isRefreshing flag chooses between fetching the first page to replace the list and fetching
 * mBean's next-page token to append to it. Each resume starts again from the first page, with a
 * progress dialog shown for the request and the refresh layout completed when it ends.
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

import java.lang.reflect.Type;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.trialer.adapter.TrialerCancelViewHolder;
import net.belsalio.xrcanteen.app.trialer.bean.Trialer2Bean;
import net.belsalio.xrcanteen.base.fragments.BaseFragment;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

public class Trialer2Fragment extends BaseFragment {

    /**
     * Trialer2Fragment_ViewBinding assigns these from fragment_trialer2 and nulls them on unbind.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_list)
    TextView tvNoList;

    /**
     * Holds the first-page list last set on the adapter, while later pages are appended through
     * the adapter only.
     */
    private List<Trialer2Bean> trialerBeanList;
    private TrialerCancelViewHolder adapter;
    /**
     * true means the next getDate call replaces the list with the first page, and false means it
     * appends the page named by mBean. It starts true.
     */
    private boolean isRefreshing = true;
    /**
     * Holds the newest page, the source of the next-page token, and stays null until a request
     * succeeds.
     */
    private PageBean<Trialer2Bean> mBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trialer2;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        getLayoutAdapter();
    }

    /**
     * initData registers a listener on this adapter, so this step has to come first.
     */
    private void getLayoutAdapter() {
        adapter = new TrialerCancelViewHolder(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forces a first-page reload on every resume, whatever mode an earlier load-more left
        // behind.
        isRefreshing = true;
        getDate();
    }

    @Override
    protected void initData() {
        super.initData();
        adapter.setOnTrialerClickListener(new TrialerCancelViewHolder.OnTrialerClickListener() {
            @Override
            public void onTrialerClick(int position, int trialerId) {

            }

        });

        refreshLayout.setCanLoadMore(true);
        refreshLayout.setSuperRefreshLayoutListener(new RecyclerRefreshLayout.SuperRefreshLayoutListener() {

            @Override
            public void onRefreshing() {
                isRefreshing = true;
                getDate();
            }

            @Override
            public void onLoadMore() {
                // Load-more needs a stored page that names a next page. Otherwise only the "no
                // more" toast appears and nothing is requested.
                if (mBean != null && mBean.getNext_page() != null) {
                    isRefreshing = false;
                    getDate();
                }else {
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
     * Performs one request in the mode held by isRefreshing. When that is false, mBean is
     * dereferenced, so it must already be set, which onLoadMore ensures.
     */
    private void getDate() {
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        // The page token is null when refreshing, and the first argument, 4, is forwarded as
        // given.
        XRCanteenApi.get_recruit_member_list( 4, isRefreshing ? null : mBean.getNext_page(), new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The TypeToken subclass keeps the nested generic type, so Gson can create the
                // Trialer2Bean items inside the page.
                Type type = new TypeToken<ResultBean<PageBean<Trialer2Bean>>>() {
                }.getType();
                final ResultBean<PageBean<Trialer2Bean>> bean = (ResultBean<PageBean<Trialer2Bean>>) AppOperator
                        .createGson().fromJson(responseString, type);

                // A response with isLogin() set opens sign-in and skips the list update. bean is
                // checked for null because Gson returns null for an empty body.
                if (bean != null && bean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (bean != null && bean.isOk() && bean.getResult() != null) {
                    // The empty text is shown only for a refresh with zero items, and any appended
                    // page hides it.
                    if (isRefreshing && bean.getResult().getItems().size() == 0) {
                        tvNoList.setVisibility(View.VISIBLE);
                    } else {
                        tvNoList.setVisibility(View.GONE);
                    }
                    // Saved before branching, so the following load-more uses this page's token.
                    mBean = bean.getResult();
                    if (isRefreshing) {
                        trialerBeanList = bean.getResult().getItems();
                        adapter.setListBean(trialerBeanList);
                        adapter.notifyDataSetChanged();
                    } else {
                        if (bean != null) {
                            PageBean<Trialer2Bean> pageBean = bean.getResult();
                            if (pageBean != null) {
                                List<Trialer2Bean> items = pageBean.getItems();
                                adapter.addAll(items);
                            }
                        }
                        // The flag returns to refresh mode only after a successful append. After a
                        // failed load-more it stays false until onRefreshing or onResume resets
                        // it.
                        isRefreshing = true;
                    }
                } else if (bean != null) {
                    // A parsed response that is neither a login prompt nor OK with a result shows
                    // its message in a dialog.
                    DialogHelper.getMessageDialog(mContext, bean.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(mContext, "加载失败！", Toast.LENGTH_SHORT).show();
            }

            // This runs after either outcome, closing the dialog and ending the pull or load-more
            // animation.
            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
                refreshLayout.onComplete();
            }

            @Override
            public void onCancel() {
                // Cancellation closes the dialog only and leaves the refresh layout uncompleted.
                super.onCancel();
                dialog.dismiss();
            }
        });
    }
}
