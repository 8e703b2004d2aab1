/*
 * Shows reservation orders as a paged list with pull-to-refresh and load-more. getLayoutAdapter
 * installs the adapter first, then getDate fetches a page. Its response handler either replaces
 * the list or appends to it, depending on isRefreshing, which also chooses the page cursor sent.
 * mBean keeps the last page received, so load-more knows whether a next page exists. The listener
 * set in initData drives later fetches by setting isRefreshing before calling getDate.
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
import net.belsalio.xrcanteen.app.newreservationorder.adapter.Reservat4OrderAdapter;
import net.belsalio.xrcanteen.app.newreservationorder.bean.ReservatOrderBean;
import net.belsalio.xrcanteen.base.fragments.BaseFragment;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

public class Reservat4OrderFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout refreshLayout;
    @BindView(R.id.llt_order_no)
    LinearLayout lltOrderNo;

    private Reservat4OrderAdapter adapter;
    private List<ReservatOrderBean> listBeans;
    private PageBean<ReservatOrderBean> mBean;
    /**
     * True means the next fetch sends no cursor and replaces the list. False means it appends the
     * page named by mBean's next_page. A successful append and any failure both set it back to
     * true.
     */
    private boolean isRefreshing = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reservat4_order;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // The adapter must be attached before getDate runs, because the response handler writes
        // into it.
        getLayoutAdapter();
        getDate();
    }

    @Override
    protected void initData() {
        super.initData();
        // onLoadMore fetches only when the last page reported a next_page. With no page loaded
        // yet, or none left, it just shows the no-more toast.
        refreshLayout.setCanLoadMore(true);
        refreshLayout.setSuperRefreshLayoutListener(new RecyclerRefreshLayout.SuperRefreshLayoutListener() {
            @Override
            public void onRefreshing() {
                isRefreshing = true;
                getDate();
            }

            @Override
            public void onLoadMore() {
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

    private void getLayoutAdapter() {
        adapter = new Reservat4OrderAdapter(getContext());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    private void getDate() {
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        // With isRefreshing true the cursor is null, so the first page is requested; otherwise
        // mBean's next_page continues from the last page received.
        XRCanteenApi.get_appointment_app(3, NewReservationOrderActivity.is_barber, isRefreshing ? null : mBean.getNext_page(), new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean bean = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<PageBean<ReservatOrderBean>>>() {
                }.getType());
                // A login-required result opens the sign-in screen and leaves the list as it was.
                // Any other non-ok result with a bean shows the server message in a dialog.
                if (bean != null && bean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (bean != null && bean.isOk() && bean.getResult() != null) {
                    mBean = (PageBean<ReservatOrderBean>) bean.getResult();
                    // A refresh replaces the adapter's data wholesale and toggles the empty-state
                    // layout. For example, zero items show lltOrderNo and three items hide it.
                    if (isRefreshing) {
                        listBeans = ((PageBean<ReservatOrderBean>) bean.getResult()).getItems();
                        adapter.setListBean(listBeans);
                        adapter.notifyDataSetChanged();
                        if (listBeans.size() > 0) {
                            lltOrderNo.setVisibility(View.GONE);
                        } else {
                            lltOrderNo.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (bean != null) {
                            PageBean<ReservatOrderBean> pageBean = (PageBean<ReservatOrderBean>) bean.getResult();
                            if (pageBean != null) {
                                List<ReservatOrderBean> items = pageBean.getItems();
                                adapter.addAll(items);
                            }
                        }
                        // Resetting here makes the next plain getDate call, such as one through
                        // initDate, a full refresh rather than another append.
                        isRefreshing = true;
                    }
                } else if (bean != null) {
                    DialogHelper.getMessageDialog(mContext, bean.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Resetting on failure keeps a failed load-more from leaving later calls in append
                // mode.
                isRefreshing = true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
                // onComplete ends the refresh or load-more spinner after success and failure
                // alike.
                refreshLayout.onComplete();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                dialog.dismiss();
            }
        });
    }

    /**
     * Public entry for reloading from outside. It follows the current isRefreshing, which is
     * normally true, so it fetches the first page.
     */
    public void initDate() {
        getDate();
    }

}
