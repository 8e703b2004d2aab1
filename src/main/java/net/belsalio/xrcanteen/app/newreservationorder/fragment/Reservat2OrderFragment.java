/*
 * Shows a second tab of reservation orders as a paged, pull-to-refresh list with no per-row
 * actions. getDate requests a page with 1 as the first argument. The isRefreshing flag, set by the
 * refresh listener, decides whether the page replaces the adapter's list or is appended to it.
 * mBean holds the last page; its next-page value feeds load-more, and a null value ends it.
 */
package net.belsalio.xrcanteen.app.newreservationorder.fragment;

import android.view.View;
import android.widget.LinearLayout;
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
import net.belsalio.xrcanteen.app.newreservationorder.activity.NewReservationOrderActivity;
import net.belsalio.xrcanteen.app.newreservationorder.adapter.Reservat2OrderAdapter;
import net.belsalio.xrcanteen.app.newreservationorder.bean.ReservatOrderBean;
import net.belsalio.xrcanteen.base.fragments.BaseFragment;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

public class Reservat2OrderFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout refreshLayout;
    @BindView(R.id.llt_order_no)
    LinearLayout lltOrderNo;

    /**
     * Last page received; its getNext_page value is what load-more sends.
     */
    private PageBean<ReservatOrderBean> mBean;
    private List<ReservatOrderBean> listBeans;
    private Reservat2OrderAdapter adapter;
    /**
     * Set to false only by onLoadMore and back to true after an appended page; a failed request
     * leaves it unchanged.
     */
    private boolean isRefreshing = true;/**标记是刷新还是加载更多*/

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reservat2_order;
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        // The adapter must exist before getDate, because the response handler writes into it.
        getLayoutAdapter();
        getDate();
    }

    @Override
    protected void initData() {
        super.initData();
        // Load-more is switched on here; onLoadMore decides from mBean whether a request is sent.
        refreshLayout.setCanLoadMore(true);
        refreshLayout.setSuperRefreshLayoutListener(new RecyclerRefreshLayout.SuperRefreshLayoutListener() {
            @Override
            public void onRefreshing() {
                isRefreshing = true;
                getDate();
            }
            @Override
            public void onLoadMore() {
                // Requests a page only when an earlier page reported a next page; otherwise it
                // only shows a toast.
                if(mBean != null && mBean.getNext_page() != null){
                    isRefreshing = false;
                    getDate();
                }else {
                    Toast.makeText(mContext, "没有更多了！", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onScrollToBottom() {
                // Reaching the bottom only shows a toast and never requests data.
                Toast.makeText(mContext, "没有更多了！", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * 配置一些RecyclerView的属性
     */
    private void getLayoutAdapter() {
        adapter = new Reservat2OrderAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);/**设置垂直*/
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }
    /**
     * 请求数据
     */
    private void getDate() {
        // Progress dialog shown in onStart and dismissed in onFinish or onCancel.
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        // First argument 1 selects this tab's request, where the sibling fragments pass 0 and 2.
        // The third argument is null for a refresh, otherwise the last page's next-page value;
        // onLoadMore ensures mBean is non-null before isRefreshing becomes false.
        XRCanteenApi.get_appointment_app(1,NewReservationOrderActivity.is_barber,isRefreshing ? null : mBean.getNext_page(), new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<PageBean<ReservatOrderBean>> resultBean = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<PageBean<ReservatOrderBean>>>() {
                }.getType());
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isOk() && resultBean.getResult() != null) {
                    // mBean follows every successful page, so the next load-more continues from
                    // the newest one.
                    mBean = resultBean.getResult();
                    if (isRefreshing){
                        listBeans = resultBean.getResult().getItems();
                        adapter.setListBean(listBeans);
                        adapter.notifyDataSetChanged();
                        // Empty view after a refresh: 0 items shows lltOrderNo, 5 items hides it.
                        if (listBeans.size()>0){
                            lltOrderNo.setVisibility(View.GONE);
                        }else {
                            lltOrderNo.setVisibility(View.VISIBLE);
                        }
                    }else {
                        if (resultBean != null ){
                            PageBean<ReservatOrderBean> pageBean = resultBean.getResult();
                            if (pageBean!= null ){
                                List<ReservatOrderBean> items = pageBean.getItems();
                                // Append path: the new items go after the existing rows, and the
                                // empty view is not updated.
                                adapter.addAll(items);
                            }
                        }
                        // Returns to refresh mode, so the next call without load-more fetches the
                        // first page.
                        isRefreshing = true;
                    }
                } else if (resultBean != null) {
                    // A reply that is neither a login prompt nor usable data, including an ok
                    // reply with a null result, shows the server message in a dialog.
                    DialogHelper.getMessageDialog(mContext, resultBean.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
                // Stops the refresh or load-more indicator whether the request succeeded or
                // failed.
                refreshLayout.onComplete();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                dialog.dismiss();
            }
        });
    }
    public void initDate() {
        // Besides initWidget and the refresh listener, this public method is the only caller of
        // getDate; it uses the current isRefreshing value.
        getDate();
    }
}
