/*
 * Shows a paged, vertical list of Trialer2Bean entries loaded from the server, above a text field
 * whose keyboard is hidden by tapping the surrounding layout. initWidget builds the adapter and
 * layout manager, and initData wires the refresh and load-more callbacks. Every entry point ends
 * in getDate, which requests one page and either replaces or extends the adapter's list. The
 * isRefreshing flag and the last received page, mBean, are shared by the load-more callback and
 * the response handler, and together they decide which page is requested and how its items are
 * merged.
 */
package net.belsalio.xrcanteen.app.trialer.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.trialer.adapter.TrialerCompleteViewHolder;
import net.belsalio.xrcanteen.app.trialer.bean.Trialer2Bean;
import net.belsalio.xrcanteen.base.fragments.BaseFragment;
import net.belsalio.xrcanteen.base.smart.InputHelper;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

public class TrialerList2Fragment extends BaseFragment {

    @BindView(R.id.ev_visitors)
    EditText evVisitors;
    @BindView(R.id.rlt_visitors)
    RelativeLayout rltVisitors;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_list)
    TextView tvNoList;

    /**
     * Created in getLayoutAdapter from initWidget; initData dereferences it, so initWidget must
     * run before initData.
     */
    private TrialerCompleteViewHolder adapter;
    private List<Trialer2Bean> trialerBeanList;
    /**
     * Last page returned by the server. Its next-page value is the cursor that load-more sends,
     * and it stays null until the first successful response.
     */
    private PageBean<Trialer2Bean> mBean;
    /**
     * When true, the next request fetches the first page and replaces the list; when false, it
     * fetches mBean's next page and appends. Only onLoadMore sets it false, and finishing a
     * request sets it back to true.
     */
    private boolean isRefreshing = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trialer_list2;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        getLayoutAdapter();
    }

    private void getLayoutAdapter() {
        adapter = new TrialerCompleteViewHolder(getContext());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.rlt_visitors)
    public void onViewClicked() {
        InputHelper.hideSoftInput(evVisitors);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume keeps the list current after returning from another screen;
        // with isRefreshing in its usual true state, this fetches the first page.
        getDate();
    }

    @Override
    protected void initData() {
        super.initData();
        adapter.setOnTrialerClickListener(new TrialerCompleteViewHolder.OnTrialerClickListener() {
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
                // Load-more sends a request only when a previous page exists and reports a next
                // page; otherwise a toast appears and nothing is fetched. This guard also keeps
                // getDate from dereferencing a null mBean when isRefreshing is false.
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
        // A null page argument requests the first page. Example: the first load returns a page
        // with a next-page value, scrolling down sets isRefreshing false, and this call then
        // passes that value so the reply is appended.
        XRCanteenApi.get_recruit_member_list(3, isRefreshing ? null : mBean.getNext_page(), new TextHttpResponseHandler() {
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
                // Reset after both success and failure, so a failed load-more does not leave the
                // next resume or pull-to-refresh in append mode; the progress dialog and the
                // refresh spinner are closed here as well.
                isRefreshing = true;
            }

            @Override
            public void onCancel() {
                super.onCancel();
                dialog.dismiss();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(mContext, "加载失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<PageBean<Trialer2Bean>> bean = AppOperator.createGson().fromJson(
                        responseString,
                        new TypeToken<ResultBean<PageBean<Trialer2Bean>>>() {
                        }.getType());

                // When the result's login flag is set, the sign-in screen opens and the list is
                // left untouched; an ok result with a payload updates the list; any other parsed
                // result shows its message in a dialog; a null parse result changes nothing.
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
                    // Stored before merging so the next load-more uses the cursor from this
                    // response.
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
                                // Appending keeps the rows from earlier pages in place below which
                                // the new items are added.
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
