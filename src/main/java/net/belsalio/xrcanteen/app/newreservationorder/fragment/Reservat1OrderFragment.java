/*
 * Shows one tab of reservation orders as a paged, pull-to-refresh list and lets the user cancel an
 * order from it. getDate asks XRCanteenApi.get_appointment_app for a page. Depending on the shared
 * isRefreshing flag, which the refresh layout's listener sets before each call, it either replaces
 * the adapter's list or appends to it. mBean keeps the last page so that load-more can send its
 * next-page value. A cancel tap in the adapter opens a confirmation popup, and
 * CancelAppointmentDate then posts the cancel and removes the row locally when the server accepts
 * it.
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
import net.belsalio.xrcanteen.app.newreservationorder.adapter.Reservat1OrderAdapter;
import net.belsalio.xrcanteen.app.newreservationorder.bean.ReservatOrderBean;
import net.belsalio.xrcanteen.app.trialer.PopTextView;
import net.belsalio.xrcanteen.base.fragments.BaseFragment;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

public class Reservat1OrderFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout refreshLayout;
    @BindView(R.id.llt_order_no)
    LinearLayout lltOrderNo;

    /**
     * Last page received. Load-more sends its getNext_page value, and a null value stops
     * load-more.
     */
    private PageBean<ReservatOrderBean> mBean;
    private List<ReservatOrderBean> listBeans;
    private Reservat1OrderAdapter adapter;
    /**
     * Set to false only by onLoadMore, and set back to true after an appended page or a failed
     * request, so that later calls start again from the first page.
     */
    private boolean isRefreshing = true;/**标记是刷新还是加载更多*/

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reservat1_order;
    }

    @Override
    public void onResume() {
        // Runs getDate on every resume, in addition to the call from initWidget, so the list is
        // fetched again whenever the fragment returns; the current isRefreshing value decides
        // between replace and append.
        super.onResume();
        //重新获取数据
        getDate();
    }
    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        // The adapter must exist before getDate runs, because the response handler writes into it.
        getLayoutAdapter();
        getDate();
    }

    @Override
    protected void initData() {
        super.initData();
        // Load-more is switched on once here; whether a page is actually requested is decided in
        // onLoadMore from mBean.
        refreshLayout.setCanLoadMore(true);
        refreshLayout.setSuperRefreshLayoutListener(new RecyclerRefreshLayout.SuperRefreshLayoutListener() {
            @Override
            public void onRefreshing() {
                isRefreshing = true;
                getDate();
            }
            @Override
            public void onLoadMore() {
                // Sends a request only when an earlier page exists and reported a next page;
                // before the first response, or on the last page, it only shows a toast.
                if(mBean != null && mBean.getNext_page() != null){
                    isRefreshing = false;
                    getDate();
                }else {
                    Toast.makeText(mContext, "没有更多了！", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onScrollToBottom() {
                // Reaching the bottom only shows the same toast and never requests data.
                Toast.makeText(mContext, "没有更多了！", Toast.LENGTH_SHORT).show();
            }
        });

        adapter.setOnTrialerClickListener(new Reservat1OrderAdapter.OnTrialerClickListener() {
            @Override
            public void onTrialerClick(int position,int id,String reason) {
                // The cancel request is sent only from the popup's onSelected callback.
                PopTextView popTextView = new PopTextView(getContext(),"确定取消预约吗？","将通知对方临时有急事处理取消预约");
                popTextView.show();
                popTextView.setOnPopTextListener(new PopTextView.OnPopTextListener() {
                    @Override
                    public void onSelected(String name) {
                        popTextView.dismiss();
                        // position, id and reason pass through unchanged from the adapter's click
                        // callback; position is later used to drop the row.
                        CancelAppointmentDate(position,id,reason);
                    }
                });
            }
        });
    }

    /**
     * 取消预约请求*/
    private void CancelAppointmentDate(int position,int id,String reason) {
        // Sends the cancel for order id with the given reason; the progress dialog is shown in
        // onStart and closed in onFinish or onCancel.
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        XRCanteenApi.cancel_appointment_app(id, reason, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The reply is parsed as a plain ResultBean. isLogin is tested first, so a
                // login-required reply opens sign-in and shows no message.
                ResultBean resultBean = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean>() {
                }.getType());
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isOk()) {
                    // On success the row position goes to adapter.removeItem; the whole list is not
                    // refetched.
                    Toast.makeText(getContext(), resultBean.getMessage(), Toast.LENGTH_SHORT).show();
                    //刷新列表
                    adapter.removeItem(position);
                } else if (resultBean != null) {
                    // Any other parsed reply, for example a refused cancel, shows the server
                    // message and leaves the list as it is; a reply that parses to null shows
                    // nothing.
                    Toast.makeText(getContext(), resultBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On a network or HTTP failure the row stays in the list.
                Toast.makeText(getContext(), "取消预约失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                dialog.dismiss();
            }
        });
    }

    /**
     * 配置一些RecyclerView的属性
     */
    private void getLayoutAdapter() {
        // Creates the adapter shared by getDate and the cancel flow.
        adapter = new Reservat1OrderAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);/**设置垂直*/
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }
    /**
     * 请求数据
     */
    private void getDate() {
        // The dialog is created on each call, shown in onStart and dismissed in onFinish or
        // onCancel.
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        // Passes 0 as the first argument, where the sibling fragments pass 1 and 2. is_barber is
        // read from NewReservationOrderActivity at call time. The third argument is null for a
        // refresh (first page), otherwise the last page's next-page value. mBean is non-null in
        // that case because onLoadMore checks it before clearing isRefreshing.
        XRCanteenApi.get_appointment_app(0, NewReservationOrderActivity.is_barber,isRefreshing ? null : mBean.getNext_page(), new TextHttpResponseHandler() {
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
                    // mBean is replaced on every successful page, refresh or append, so the
                    // next-page value always follows the newest page.
                    mBean = resultBean.getResult();
                    if (isRefreshing){
                        listBeans = resultBean.getResult().getItems();
                        adapter.setListBean(listBeans);
                        adapter.notifyDataSetChanged();
                        // Toggles the empty view after a refresh: 0 items shows lltOrderNo, 3
                        // items hides it.
                        if (listBeans.size()>0){
                            lltOrderNo.setVisibility(View.GONE);
                        }else {
                            lltOrderNo.setVisibility(View.VISIBLE);
                        }
                    }else {
                        if (resultBean != null ){
                            // Append path: the page's items are added after the existing rows, and
                            // the empty view is left as it was.
                            PageBean<ReservatOrderBean> pageBean = resultBean.getResult();
                            if (pageBean!= null ){
                                List<ReservatOrderBean> items = pageBean.getItems();
                                adapter.addAll(items);
                            }
                        }
                        // Switches back to refresh mode, so a later onResume or initDate call
                        // fetches the first page again.
                        isRefreshing = true;
                    }
                } else if (resultBean != null) {
                    // Shows the server message in a dialog when a reply is neither a login prompt
                    // nor usable data; an ok reply with a null result also lands here.
                    DialogHelper.getMessageDialog(mContext, resultBean.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Resetting the flag means a failed load-more does not leave the fragment in
                // append mode.
                isRefreshing = true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
                // Ends the refresh or load-more indicator after success and failure alike.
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
        // Public entry for other callers; it fetches using the current isRefreshing value, which
        // is false only while a load-more is pending.
        getDate();
    }
}
