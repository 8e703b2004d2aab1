/*
 * Shows a vertical, paged list of TrialerBean items loaded through XRCanteenApi.get_recruit_list.
 * The ButterKnife binding fills the three view fields, initWidget builds the adapter, and initData
 * routes pull-to-refresh and load-more to the one loader, getDate. The isRefreshing flag picks the
 * mode of each request: true asks for the first page and replaces the list, and false asks for the
 * page token kept in mBean and appends. Every resume reloads from the first page, and each request
 * is framed by a progress dialog and the refresh layout's completion call.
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
import net.belsalio.xrcanteen.app.trialer.adapter.TrialerBaseViewHolder;
import net.belsalio.xrcanteen.app.trialer.bean.TrialerBean;
import net.belsalio.xrcanteen.base.fragments.BaseFragment;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

public class Trialer1Fragment extends BaseFragment {

    /**
     * Trialer1Fragment_ViewBinding fills these from the ids in fragment_trialer1 and sets them
     * back to null on unbind.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_list)
    TextView tvNoList;

    /**
     * Holds the first-page item list last given to the adapter, while appended pages go straight
     * to the adapter.
     */
    private List<TrialerBean> trialerBeanList;
    private TrialerBaseViewHolder adapter;
    /**
     * Sets getDate's mode: true fetches the first page and replaces the list, false fetches
     * mBean's next page and appends. It starts true so the first load is a full one.
     */
    private boolean isRefreshing = true;
    /**
     * Holds the newest page received, so load-more can read its next-page token, and stays null
     * until the first successful response.
     */
    private PageBean<TrialerBean> mBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trialer1;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        getLayoutAdapter();
    }

    /**
     * The adapter is created here, so initData, which registers a listener on it, needs initWidget
     * to have run first.
     */
    private void getLayoutAdapter() {
        adapter = new TrialerBaseViewHolder(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting the flag makes each return to the screen reload from the first page, even if
        // an earlier load-more left it false.
        isRefreshing = true;
        getDate();
    }

    @Override
    protected void initData() {
        super.initData();
        adapter.setOnTrialerClickListener(new TrialerBaseViewHolder.OnTrialerClickListener() {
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
                // A next page is requested only once a page has arrived and names a next page. If
                // mBean or its next_page is null, only the "no more" toast appears and no request
                // is sent.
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
     * Sends one page request and applies its response. Callers set isRefreshing first, and when it
     * is false mBean must be non-null, which onLoadMore checks.
     */
    private void getDate() {
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        // The page argument is null for a refresh and mBean's next-page token otherwise, and the
        // first argument, 4, is passed through unchanged.
        XRCanteenApi.get_recruit_list(4, isRefreshing ? null : mBean.getNext_page(), new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The anonymous TypeToken subclass keeps the full nested generic type, so Gson
                // builds ResultBean, PageBean and TrialerBean in one pass.
                Type type = new TypeToken<ResultBean<PageBean<TrialerBean>>>() {
                }.getType();
                final ResultBean<PageBean<TrialerBean>> bean = (ResultBean<PageBean<TrialerBean>>) AppOperator
                        .createGson().fromJson(responseString, type);

                // When isLogin() is true, the sign-in screen opens and the list is left untouched.
                // Each branch checks bean for null because Gson returns null for an empty body.
                if (bean != null && bean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (bean != null && bean.isOk() && bean.getResult() != null) {
                    // The empty-list text shows only when a refresh returns zero items, and an
                    // appended page, even an empty one, hides it.
                    if (isRefreshing && bean.getResult().getItems().size() == 0) {
                        tvNoList.setVisibility(View.VISIBLE);
                    } else {
                        tvNoList.setVisibility(View.GONE);
                    }
                    // The page is stored before the mode split, so the next load-more reads its
                    // token from this newest page.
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
                                adapter.addAll(items);
                            }
                        }
                        // The flag returns to refresh mode only after a successful append. A
                        // failed load-more leaves it false until onRefreshing or onResume sets it
                        // again.
                        isRefreshing = true;
                    }
                } else if (bean != null) {
                    // Any other parsed response shows its message in a dialog, and a null bean
                    // gets no feedback at all.
                    DialogHelper.getMessageDialog(mContext, bean.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(mContext, "加载失败！", Toast.LENGTH_SHORT).show();
            }

            // This runs after both success and failure, so the dialog closes and the refresh
            // layout stops its loading state either way.
            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
                refreshLayout.onComplete();
            }

            @Override
            public void onCancel() {
                // A cancelled request only closes the dialog and does not call onComplete on the
                // refresh layout.
                super.onCancel();
                dialog.dismiss();
            }
        });
    }
}
