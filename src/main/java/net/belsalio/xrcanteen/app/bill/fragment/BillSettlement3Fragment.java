/*
 * Shows a paged, pull-to-refresh list of UnsettList2Bean rows loaded through
 * XRCanteenApi.apply_settle_list with kind 1 and laid out by fragment_bill_settlement3. initWidget
 * sets up the adapter and fetches the first page, and initData wires refresh and load-more
 * callbacks that call getDate again. isRefreshing, shared between those callbacks and the response
 * handler, chooses between reloading from the first page and replacing the rows, or requesting
 * mBean's next page and appending it. mBean keeps the last good page so its cursor feeds the next
 * load-more.
 */
package net.belsalio.xrcanteen.app.bill.fragment;

import android.view.View;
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
import net.belsalio.xrcanteen.app.bill.adapter.BillSett2Adapter;
import net.belsalio.xrcanteen.app.bill.bean.UnsettList2Bean;
import net.belsalio.xrcanteen.base.fragments.BaseFragment;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

public class BillSettlement3Fragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout refreshLayout;


    /**
     * Rows given to the adapter; replaced wholesale on refresh and extended in place on load-more.
     */
    private List<UnsettList2Bean> listBeans;
    /**
     * Most recent successful page, null until one arrives; its next page decides whether load-more
     * may run and what it requests.
     */
    private PageBean<UnsettList2Bean> mBean;
    private BillSett2Adapter adapter;
    //初始化数据跟刷新数据
    private boolean isRefreshing = true;

    /**
     * getLayoutAdapter has to run before getDate, since the handler calls adapter methods on the
     * first response.
     */
    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        getLayoutAdapter();
        getDate();
    }


    @Override
    protected void initData() {
        super.initData();
        // Without this the load-more callback below is never triggered.
        refreshLayout.setCanLoadMore(true);
        refreshLayout.setSuperRefreshLayoutListener(new RecyclerRefreshLayout.SuperRefreshLayoutListener() {
            @Override
            public void onRefreshing() {
                isRefreshing = true;
                getDate();

            }

            @Override
            public void onLoadMore() {
                // With no page loaded yet, or no next page reported, load-more only shows the
                // toast; otherwise clearing the flag makes getDate append the next page.
                if (mBean != null && mBean.getNext_page() != null) {
                    isRefreshing = false;
                    getDate();
                } else {
                    Toast.makeText(mContext, "没有更多了！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onScrollToBottom() {
                // The bottom-reached callback sends no request, only the message.
                Toast.makeText(mContext, "没有更多了！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getLayoutAdapter() {
        // Adapter kind 1 matches the kind used in the API call below.
        adapter = new BillSett2Adapter(getContext(), 1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Each call creates its own progress dialog, shown on start and dismissed on finish or cancel.
     */
    private void getDate() {
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        // The page argument is null in refresh mode; load-more mode reads mBean's next page,
        // relying on the non-null check in onLoadMore.
        XRCanteenApi.apply_settle_list(1, (isRefreshing) ? null : mBean.getNext_page(), new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Failure puts the fragment back in refresh mode so a retry loads the first page.
                isRefreshing = true;
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<PageBean<UnsettList2Bean>> resultBean = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<PageBean<UnsettList2Bean>>>() {
                }.getType());
                // A login-required response opens sign-in and skips the list update, while
                // onFinish still cleans up.
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                    return;
                }
                if (resultBean != null && resultBean.isOk() && resultBean.getResult() != null) {
                    mBean = resultBean.getResult();
                    if (isRefreshing) {
                        listBeans = resultBean.getResult().getItems();
                        adapter.setListBean(listBeans, mBean.getTotal_data());
                        // A refresh redraws every row because the whole list reference was
                        // swapped.
                        adapter.notifyDataSetChanged();
                    } else {
                        if (resultBean != null) {
                            PageBean<UnsettList2Bean> pageBean = resultBean.getResult();
                            if (pageBean != null) {
                                List<UnsettList2Bean> items = pageBean.getItems();
                                // The new items go onto the existing list, and the adapter
                                // receives it again with the latest total.
                                listBeans.addAll(items);
                                adapter.setListBean(listBeans, mBean.getTotal_data());
                                // The start index skips the header: for 20 rows plus a page of 10
                                // the size is 30, so the insert starts at 21 with count 10.
                                adapter.notifyItemRangeInserted(listBeans.size() - items.size() + 1, items.size());
                            }
                        }
                        // Resetting after an append means a plain call such as ininDate reloads
                        // from the first page.
                        isRefreshing = true;
                    }
                } else if (resultBean != null) {
                    // A response that is not ok or lacks a result shows its message and leaves
                    // mBean and the rows as they were.
                    DialogHelper.getMessageDialog(mContext, resultBean.getMessage());

                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
                // Called for both success and failure, stopping the layout's refresh or load-more
                // indicator.
                refreshLayout.onComplete();

            }

            @Override
            public void onCancel() {
                super.onCancel();
                // Cancellation dismisses the dialog only.
                dialog.dismiss();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bill_settlement3;
    }


    /**
     * Public reload entry; it follows the current flag, which is true after any refresh, failure
     * or successful append.
     */
    public void ininDate() {
        getDate();
    }

}
