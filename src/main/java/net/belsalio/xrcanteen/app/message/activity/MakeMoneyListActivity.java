/*
 * Shows the user's coin balance above two paged lists on one screen: a bill list in recyclerView
 * and a withdrawal list in recyclerView2, with currentTab choosing which list is visible and which
 * endpoint getDate calls. Every load goes through getDate, which runs from onStart, from a
 * pull-down refresh or load-more in refreshLayout, or from a tab click in onViewClicked.
 * isRefreshing decides whether a response replaces the visible adapter's items and the balance
 * text or appends a further page, and mBean carries the next-page key from one call to the next. A
 * tab click must clear mBean and set isRefreshing before calling getDate so that the new tab
 * starts from its first page.
 */
package net.belsalio.xrcanteen.app.message.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.MyWorkApi;
import net.belsalio.xrcanteen.app.message.adapter.MessageCoin2Adapter;
import net.belsalio.xrcanteen.app.message.adapter.MessageCoinAdapter;
import net.belsalio.xrcanteen.app.message.bean.BarberCoinBean;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

public class MakeMoneyListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    IconView ivBack;
    @BindView(R.id.tv_coin_num)
    TextView tvCoinNum;
    @BindView(R.id.iv_coin)
    TextView ivCoin;
    @BindView(R.id.btn_message_coin_withdrawal)
    Button btnMessageCoinWithdrawal;
    @BindView(R.id.tv_message_coin_closed)
    TextView tvMessageCoinClosed;
    @BindView(R.id.tv_message_coin_closed2)
    TextView tvMessageCoinClosed2;
    @BindView(R.id.tv_message_coin_withdrawal)
    TextView tvMessageCoinWithdrawal;
    @BindView(R.id.tv_message_coin_withdrawal2)
    TextView tvMessageCoinWithdrawal2;
    @BindView(R.id.img_error_layout)
    ImageView imgErrorLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Adapter for the bill tab (currentTab 1); a refresh replaces its list and each load-more page
     * is appended to it.
     */
    private MessageCoinAdapter adapter;
    /**
     * Adapter for the withdrawal tab (currentTab 2), filled the same way from getWithdrawalList
     * responses.
     */
    private MessageCoin2Adapter adapter2;
    /**
     * Items of the latest first page on whichever tab refreshed last; both tabs share this field,
     * and it is the list passed to setListBean.
     */
    private List<BarberCoinBean> beanList;
    /**
     * Any value other than 1 or 2 makes getDate send no request.
     */
    private int currentTab = 1;//账单 = 1， 提现 =2
    /**
     * Last page that came back with at least one item for the current tab. It is null until such a
     * page arrives and is cleared on a tab switch, and an empty page never replaces it, so its
     * next-page key survives empty responses.
     */
    private PageBean<BarberCoinBean> mBean;
    /**
     * When true, the next getDate asks for the first page with a null page key and replaces the
     * balance and list. When false, it asks for mBean's next page and appends. A load-more
     * response or failure sets it back to true.
     */
    private boolean isRefreshing = true;


    /**
     * Sets up both lists and shows the bill tab's views while hiding the withdrawal ones; no data
     * is requested here.
     */
    @Override
    protected void initWidget() {
        super.initWidget();

        getLayoutAdapter();
        // Start on the bill tab to match the initial currentTab value of 1.
        tvMessageCoinClosed2.setVisibility(View.VISIBLE);
        tvMessageCoinWithdrawal2.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView2.setVisibility(View.GONE);
    }

    /**
     * Each RecyclerView gets its own vertical LinearLayoutManager because a layout manager can be
     * attached to only one RecyclerView.
     */
    private void getLayoutAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MessageCoinAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter2 = new MessageCoin2Adapter(this);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView2.setLayoutManager(layoutManager2);
        recyclerView2.setAdapter(adapter2);
        // Only adapter2 is handed beanList here; adapter gets its list on the first bill-tab
        // refresh.
        adapter2.setListBean(beanList);
    }

    /**
     * Registers the refresh listener, which maps pull-down, pull-up and reaching the end onto
     * getDate or a "no more" toast.
     */
    @Override
    protected void initData() {
        super.initData();
        // Load-more stays enabled for the whole screen; onLoadMore decides whether a page is
        // actually fetched.
        refreshLayout.setCanLoadMore(true);
        refreshLayout.setSuperRefreshLayoutListener(new RecyclerRefreshLayout.SuperRefreshLayoutListener() {
            @Override
            public void onRefreshing() {
                // Relies on isRefreshing already being true, which every finished load-more
                // restores, so this reloads the first page of the current tab.
                getDate();
            }

            @Override
            public void onLoadMore() {
                // Example: the first bill page returns next_page k, so mBean holds that page. A
                // pull-up here sees k, sets isRefreshing to false, and getDate requests page k,
                // whose items are appended. If that page's next_page is null, the next pull-up
                // only shows the toast. Until a non-empty page arrives, mBean is null and nothing
                // is requested.
                if (mBean != null && mBean.getNext_page() != null) {
                    isRefreshing = false;
                    getDate();
                } else {
                    Toast.makeText(mContext, "没有更多了！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onScrollToBottom() {
                // Shows the same toast every time, without looking at mBean.
                Toast.makeText(mContext, "没有更多了！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_money_list;
    }

    /**
     * Reloads on every start, including a return from CashWithdrawalActivity, so the balance and
     * the list of the current tab are fetched again.
     */
    @Override
    protected void onStart() {
        super.onStart();

        getDate();

    }

    /**
     * The annotated fields and the click handler are bound only after super.onCreate has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Handles the five clicks wired by the binding class. The withdrawal button opens
     * CashWithdrawalActivity, the back icon and the title both close the screen, and the two tab
     * labels switch tabs. Clicking the tab that is already selected still reloads its first page.
     */
    @OnClick({R.id.btn_message_coin_withdrawal, R.id.iv_back, R.id.tv_message_coin_closed, R.id.tv_message_coin_withdrawal, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_message_coin_withdrawal:
                startActivity(new Intent(this, CashWithdrawalActivity.class));
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title:
                finish();
                break;
            case R.id.tv_message_coin_closed:
                //账单
                currentTab = 1;
                tvMessageCoinClosed2.setVisibility(View.VISIBLE);
                tvMessageCoinWithdrawal2.setVisibility(View.INVISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView2.setVisibility(View.GONE);
                // Clearing mBean stops a later load-more from sending the other tab's next-page
                // key; while it is null, onLoadMore fetches nothing until this tab's first page
                // arrives.
                mBean = null;
                // Makes the reload below fetch page one and replace the list, even if a load-more
                // had left the flag false.
                isRefreshing = true;

                getDate();

                break;
            case R.id.tv_message_coin_withdrawal:
                //提现
                currentTab = 2;
                tvMessageCoinClosed2.setVisibility(View.INVISIBLE);
                tvMessageCoinWithdrawal2.setVisibility(View.VISIBLE);
                recyclerView2.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                // Same reset as for the bill tab, so this tab's paging starts fresh.
                mBean = null;
                isRefreshing = true;
                getDate();

                break;
        }
    }

    /**
     * Sends one request for the current tab. The page key is null when isRefreshing is true;
     * otherwise it is mBean's next-page key, which onLoadMore has already checked is present. The
     * label of the tab being loaded turns bold and the other returns to normal.
     */
    private void getDate() {
        // A new dialog is created for each request. The start callback shows it, and the finish
        // and cancel callbacks dismiss it.
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        if (currentTab == 1) {
            tvMessageCoinClosed.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvMessageCoinWithdrawal.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // The bill list is requested for the signed-in user's id.
            MyWorkApi.getBarberCoinList(AccountHelper.getUserId(), isRefreshing ? null : mBean.getNext_page(), new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                    dialog.show();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    ResultBean<PageBean<BarberCoinBean>> resultBean = AppOperator.createGson().fromJson(responseString,
                            new TypeToken<ResultBean<PageBean<BarberCoinBean>>>() {
                            }.getType());
                    // A response that asks for login opens the sign-in screen and leaves the list,
                    // the balance and isRefreshing as they were.
                    if (resultBean != null && resultBean.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                        return;
                    }
                    // A response that fails to parse, reports failure or carries no result changes
                    // nothing on screen.
                    if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                        // An empty page shows the error image but keeps the previous mBean and
                        // adapter items, so pages loaded earlier stay listed.
                        if (resultBean.getResult().getItems().size() > 0) {
                            imgErrorLayout.setVisibility(View.GONE);
                            mBean = resultBean.getResult();
                            if (isRefreshing) {
                                // Only a first page updates the balance text; appended pages leave
                                // it unchanged.
                                tvCoinNum.setText(resultBean.getResult().getTotal_coin());
                                beanList = resultBean.getResult().getItems();
                                adapter.setListBean(beanList);
                                adapter.notifyDataSetChanged();
                            } else {
                                List<BarberCoinBean> beans = null;
                                if (resultBean != null) {
                                    PageBean<BarberCoinBean> pageBean = resultBean.getResult();
                                    if (pageBean != null) {
                                        beans = pageBean.getItems();
                                        adapter.addAll(beans);
                                    }
                                }
                                // Returns to first-page mode so the next pull-down replaces the
                                // list instead of asking for another page.
                                isRefreshing = true;

                                //加载更多
                            }
                        } else {
                            imgErrorLayout.setVisibility(View.VISIBLE);
                            isRefreshing = true;
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    isRefreshing = true;
                    Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dialog.dismiss();
                    refreshLayout.onComplete();
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    dialog.dismiss();
                }
            });
        } else if (currentTab == 2) {
            tvMessageCoinClosed.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvMessageCoinWithdrawal.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // Mirrors the bill branch but calls getWithdrawalList and fills adapter2; its first
            // page also replaces the balance text.
            MyWorkApi.getWithdrawalList(1, isRefreshing ? null : mBean.getNext_page(), new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                    dialog.show();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    ResultBean<PageBean<BarberCoinBean>> resultBean = AppOperator.createGson().fromJson(responseString,
                            new TypeToken<ResultBean<PageBean<BarberCoinBean>>>() {
                            }.getType());
                    if (resultBean != null && resultBean.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                        return;
                    }
                    if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                        if (resultBean.getResult().getItems().size() > 0) {
                            imgErrorLayout.setVisibility(View.GONE);
                            mBean = resultBean.getResult();
                            if (isRefreshing) {
                                tvCoinNum.setText(resultBean.getResult().getTotal_coin());
                                beanList = resultBean.getResult().getItems();
                                adapter2.setListBean(beanList);
                                adapter2.notifyDataSetChanged();
                            } else {
                                List<BarberCoinBean> beans = null;
                                if (resultBean != null) {
                                    PageBean<BarberCoinBean> pageBean = resultBean.getResult();
                                    if (pageBean != null) {
                                        beans = pageBean.getItems();
                                        adapter2.addAll(beans);
                                    }
                                }
                                isRefreshing = true;

                                //加载更多
                            }
                        } else {
                            imgErrorLayout.setVisibility(View.VISIBLE);
                            isRefreshing = true;
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    isRefreshing = true;
                    Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dialog.dismiss();
                    refreshLayout.onComplete();
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    dialog.dismiss();
                }
            });
        }

    }

}
