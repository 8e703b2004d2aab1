/*
 * Shows a vertical, paged list of Trialer2Bean items from XRCanteenApi.get_recruit_member_list,
 * called with first argument 2 and displayed by a TrialerRecruitingViewHolder. initWidget builds
 * the adapter, and initData points pull-to-refresh and load-more at getDate. As in the other
 * trialer lists, isRefreshing decides between replacing the list with the first page and appending
 * mBean's next page. Here, onResume and onRefreshing leave the flag alone, and onFinish resets it
 * to true after every request.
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
import net.belsalio.xrcanteen.app.trialer.adapter.TrialerRecruitingViewHolder;
import net.belsalio.xrcanteen.app.trialer.bean.Trialer2Bean;
import net.belsalio.xrcanteen.base.fragments.BaseFragment;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

public class TrialerList1Fragment extends BaseFragment {

    /**
     * TrialerList1Fragment_ViewBinding sets these from fragment_trialer_list1 and clears them on
     * unbind.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_list)
    TextView tvNoList;

    /**
     * Holds the first-page list given to the adapter, while appended pages bypass this field.
     */
    private List<Trialer2Bean> trialerBeanList;
    private TrialerRecruitingViewHolder adapter;
    /**
     * true selects a first-page refresh and false selects an append of mBean's next page. Only
     * onLoadMore sets it false, and onFinish sets it back.
     */
    private boolean isRefreshing = true;
    /**
     * Holds the last page received, for its next-page token, and stays null until a successful
     * load.
     */
    private PageBean<Trialer2Bean> mBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trialer_list1;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        getLayoutAdapter();
    }

    /**
     * The adapter made here is what initData attaches its listener to, so initWidget has to run
     * before initData.
     */
    private void getLayoutAdapter() {
        adapter = new TrialerRecruitingViewHolder(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This relies on onFinish having reset isRefreshing after the previous request, so a
        // resume normally loads the first page.
        getDate();
    }

    @Override
    protected void initData() {
        super.initData();
        adapter.setOnTrialerClickListener(new TrialerRecruitingViewHolder.OnTrialerClickListener() {
            @Override
            public void onTrialerClick(int position, int trialerId) {
            }
        });

        refreshLayout.setCanLoadMore(true);
        refreshLayout.setSuperRefreshLayoutListener(new RecyclerRefreshLayout.SuperRefreshLayoutListener() {

            @Override
            public void onRefreshing() {
                // The flag is not set here. Its initial value and the reset in onFinish keep it
                // true, which makes this a first-page request.
                getDate();
            }

            @Override
            public void onLoadMore() {
                // Only a stored page with a next-page token starts an append, and otherwise the
                // "no more" toast is shown.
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

    /**
     * Requests one page in the current mode. In append mode it reads mBean, which onLoadMore has
     * checked is non-null.
     */
    private void getDate() {
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        // The first argument, 2, is passed as is, and the page is null when refreshing and mBean's
        // token when appending.
        XRCanteenApi.get_recruit_member_list(2, isRefreshing ? null : mBean.getNext_page(), new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The TypeToken keeps the nested generics, so Gson returns Trialer2Bean items
                // rather than untyped maps.
                Type type = new TypeToken<ResultBean<PageBean<Trialer2Bean>>>() {
                }.getType();
                final ResultBean<PageBean<Trialer2Bean>> bean = (ResultBean<PageBean<Trialer2Bean>>) AppOperator
                        .createGson().fromJson(responseString, type);

                // isLogin() leads to the sign-in screen with no list change. bean may be null
                // because Gson returns null for an empty body.
                if (bean != null && bean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (bean != null && bean.isOk() && bean.getResult() != null) {
                    // The empty-list text shows only when a refresh comes back with no items.
                    if (isRefreshing && bean.getResult().getItems().size() == 0) {
                        tvNoList.setVisibility(View.VISIBLE);
                    } else {
                        tvNoList.setVisibility(View.GONE);
                    }
                    // Kept before branching, so later load-mores follow this page's token.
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
                        // After a successful append the flag is true again, and onFinish repeats
                        // the reset for every request.
                        isRefreshing = true;
                    }
                } else if (bean != null) {
                    // Other parsed responses show their message, and a null bean is ignored.
                    DialogHelper.getMessageDialog(mContext, bean.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(mContext, "加载失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
                refreshLayout.onComplete();
                // Resetting the flag here puts the fragment back in first-page mode after failures
                // too. For example, a failed load-more still leaves the next pull-to-refresh
                // requesting page one.
                isRefreshing = true;
            }

            @Override
            public void onCancel() {
                // Cancellation dismisses the dialog only and neither completes the refresh layout
                // nor resets the flag.
                super.onCancel();
                dialog.dismiss();
            }
        });
    }
}
