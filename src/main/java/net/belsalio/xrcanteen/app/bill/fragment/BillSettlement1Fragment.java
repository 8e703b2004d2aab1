/*
 * Lists unsettled bills with pull-to-refresh and paging, totals their prices, and lets the user
 * submit every loaded bill for settlement. getDate fetches either the first page or the page after
 * mBean, stores the items in listBeans, passes them to BillSettAdapter, and calls showTotal to
 * update the sum and the settle button style. The settle button opens a confirmation popup when an
 * Alipay account is set, and a prompt leading to BillAlipayActivity when it is not. Confirming
 * joins the ids of every loaded bill and posts them through applySettle, which reloads the list on
 * success. getDate runs from initWidget and again on every onResume.
 */
package net.belsalio.xrcanteen.app.bill.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.text.DecimalFormat;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.bill.PopAlipayView;
import net.belsalio.xrcanteen.app.bill.PopTextAlipayView;
import net.belsalio.xrcanteen.app.bill.activity.BillAlipayActivity;
import net.belsalio.xrcanteen.app.bill.adapter.BillSettAdapter;
import net.belsalio.xrcanteen.app.bill.bean.AlipayBean;
import net.belsalio.xrcanteen.app.bill.bean.UnsettleListBean;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.app.trialer.PopTextView;
import net.belsalio.xrcanteen.base.fragments.BaseFragment;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

/**
 * 账单结算 未结算
 */
public class BillSettlement1Fragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout refreshLayout;
    @BindView(R.id.tv_all_price_bill_sett1)
    TextView tvAllPriceBillSett1;
    @BindView(R.id.tv_bill_sett1)
    TextView tvBillSett1;

    /**
     * Created in getLayoutAdapter, which initWidget runs before its first getDate, so success
     * callbacks can use it.
     */
    private BillSettAdapter adapter;
    /**
     * Null until the first successful load. The adapter holds this same list object, and load-more
     * appends to it in place.
     */
    private List<UnsettleListBean> listBeans;
    /**
     * The last page received. getDate with isRefreshing false dereferences it, so it needs a prior
     * successful load.
     */
    private PageBean<UnsettleListBean> mBean;
    private AlipayBean alipay = null;
    /**
     * True makes the next getDate fetch the first page and replace the list. onLoadMore sets it to
     * false, and it goes back to true after a load-more success or after any failed load.
     */
    private boolean isRefreshing = true;
    /**
     * Comma-joined ids of all loaded bills, rebuilt on each confirmation.
     */
    private String ids = null;
    /**
     * Running total of the loaded prices, recomputed from zero by showTotal.
     */
    private double prices = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bill_settlement1;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads whenever the fragment returns to the foreground, for example after
        // BillAlipayActivity closes.
        getDate();

    }

    private void showSettleConfirmPop() {
        // The popup gets the total exactly as currently displayed, so it matches what showTotal
        // last wrote.
        final PopTextAlipayView popTextView = new PopTextAlipayView(getContext(), tvAllPriceBillSett1.getText().toString().trim(),alipay);
        //显示弹窗
        popTextView.show();
        popTextView.setOnPopTextListener(new PopTextView.OnPopTextListener() {
            @Override
            public void onSelected(String text) {
                popTextView.dismiss();
                // Reset first so ids from an earlier submission are not kept. For ids 7, 9 and 12
                // the loop builds "7,9,12", because isEmpty is true only for the first one.
                ids = null;
                for (int i = 0; i < listBeans.size(); i++) {
                    if (TextUtils.isEmpty(ids)) {
                        ids = listBeans.get(i).getId()+"";
                    } else {
                        ids = ids + "," + listBeans.get(i).getId();
                    }
                }
                    // Sends every bill loaded so far, across all fetched pages, not just the bills
                    // on screen.
                    applySettle(ids);
            }
        });

    }
    /**
     * A null account means the settle button opens showNoAlipayPop instead of the submit popup.
     */
    public void setAlipay(AlipayBean alipay) {
        this.alipay = alipay;
    }
    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        getLayoutAdapter();
        getDate();
    }

    @Override
    protected void initData() {
        super.initData();
        tvBillSett1.setOnClickListener(new forbidClickListener() {
            @Override
            protected void forbidClick(View v) {
                // The button does nothing until at least one bill has loaded, matching the grey
                // style showTotal gives it for an empty list.
                if (listBeans != null && listBeans.size() > 0) {
                    //判断是否有支付宝账号信息
                    if (alipay != null) {
                        showSettleConfirmPop();
                    } else {
                        showNoAlipayPop();
                    }
                }

            }
        });
        //加载更多监听
        refreshLayout.setCanLoadMore(true);
        refreshLayout.setSuperRefreshLayoutListener(new RecyclerRefreshLayout.SuperRefreshLayoutListener() {
            @Override
            public void onRefreshing() {
                isRefreshing = true;
                getDate();
            }
            @Override
            public void onLoadMore() {
                //加载更多
                if (mBean != null && mBean.getNext_page() != null) {
                    // Switching to load mode makes getDate request mBean's next page; the check
                    // above guarantees mBean is set.
                    isRefreshing = false;
                    getDate();
                } else {
                    Toast.makeText(BillSettlement1Fragment.this.mContext, "没有更多了！", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onScrollToBottom() {
                //达到底部
                Toast.makeText(BillSettlement1Fragment.this.mContext, "没有更多了！", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void showNoAlipayPop() {
        final PopAlipayView popTextView = new PopAlipayView(getContext(), "您尚未填写支付宝账号信息", "本平台暂时仅支持支付宝转账收款");
        //显示弹窗
        popTextView.show();
        popTextView.setOnPopTextListener(new PopTextView.OnPopTextListener() {
            @Override
            public void onSelected(String text) {
                popTextView.dismiss();
                // alipay is still null on this path, so the activity starts without existing
                // account data.
                BillAlipayActivity.show(BillSettlement1Fragment.this.getActivity(),alipay);
            }
        });

    }
    //结算
    private void applySettle(String joinedIds) {
        // joinedIds is the comma-joined id list. The dialog appears in onStart and is dismissed in
        // onFinish or onCancel.
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        // The progress dialog is created before the request, so every callback below can refer to
        // it.
        XRCanteenApi.handel_apply_settle(joinedIds, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Gson gson = AppOperator.createGson();
                ResultBean bean = gson.fromJson(responseString, new TypeToken<ResultBean>() {

                }.getType());
                // The login check comes first, so a sign-in response opens sign-in and shows no
                // message.
                if (bean != null && bean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (bean != null && bean.isOk()) {
                    DialogHelper.getMessageDialog(mContext, bean.getMessage());
                    // Reloads using the current isRefreshing flag, which is normally true, so the
                    // settled bills are replaced by a fresh first page.
                    getDate();
                } else if (bean != null) {
                    DialogHelper.getMessageDialog(mContext, bean.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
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
    private void showTotal() {
        // Summed from zero each time, so repeated calls never add the same bill twice.
        prices = 0;
        if (listBeans.size() > 0) {
            for (int i = 0; i < listBeans.size(); i++) {
                // parseDouble throws on a null or non-numeric price. Prices "12.5" and "3" sum to
                // 15.5, which is shown as "￥15.50".
                prices = prices + Double.parseDouble(listBeans.get(i).getPrice());
            }
            // "#.00" always prints two decimals but drops a leading zero, so 0.5 is shown as
            // ".50".
            DecimalFormat df = new DecimalFormat("#.00");
            tvAllPriceBillSett1.setText("￥" + df.format(prices));
            tvBillSett1.setBackgroundResource(R.drawable.shape_4_ed4957_90);
            tvBillSett1.setTextColor(Color.parseColor("#ffffff"));
        } else {
            // With no bills the raw double is printed, giving "￥0.0", and the button gets the grey
            // style.
            tvAllPriceBillSett1.setText("￥" + prices);
            tvBillSett1.setBackgroundResource(R.drawable.shape_4_e5e5e5_90);
            tvBillSett1.setTextColor(Color.parseColor("#000000"));
        }
    }
    private void getLayoutAdapter() {
        adapter = new BillSettAdapter(getContext());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // Lays the rows out in one vertical column.
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }
    private void getDate() {
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        // A null page asks for the first page, which is how a refresh starts over.
        XRCanteenApi.get_unsettle_list(isRefreshing ? null : mBean.getNext_page(), new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Gson gson = AppOperator.createGson();
                ResultBean<PageBean<UnsettleListBean>> bean = gson.fromJson(responseString, new TypeToken<ResultBean<PageBean<UnsettleListBean>>>() {

                }.getType());
                if (bean != null && bean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (bean != null && bean.isOk() && (bean.getResult() != null)) {
                    // Kept on every success so the next load-more uses this response's next page.
                    mBean = bean.getResult();

                    //判断是刷新还是加载 refresh -- 刷新  否 -- 加载
                    if (isRefreshing) {
                        // A refresh replaces the whole list, dropping any pages appended before.
                        listBeans = bean.getResult().getItems();
                        adapter.setListBean(listBeans,mBean.getTotal_data());
                        adapter.notifyDataSetChanged();
                    } else {
                        PageBean<UnsettleListBean> result = bean.getResult();
                        if (result != null) {
                            //把获取到的列表数据添加到原数据集后 并通知列表刷新
                            listBeans.addAll(result.getItems());
                            adapter.setListBean(listBeans,mBean.getTotal_data());
                            adapter.notifyDataSetChanged();
                        }
                        //加载结束后重置为刷新状态
                        isRefreshing = true;
                    }
                    // Recomputed over the full list after both a refresh and a load-more.
                    showTotal();
                } else if (bean != null) {
                    DialogHelper.getMessageDialog(mContext, bean.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Resets the mode so a failed load-more does not make the next pull-to-refresh ask
                // for a later page.
                isRefreshing = true;
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
                // Stops the refresh or load-more indicator whatever the result; onCancel below
                // only closes the dialog.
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
     * Lets other code start a reload; it behaves exactly like getDate with the current
     * isRefreshing mode.
     */
    public void ininDate() {
        getDate();
    }
}
