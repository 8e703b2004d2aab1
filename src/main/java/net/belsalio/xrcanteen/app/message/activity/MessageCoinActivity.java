/*
 * Shows a user's coin balance and two paged lists, coin records and withdrawal records, on one
 * screen with a tab header, a pull-to-refresh layout and a details popup. onStart and the tab
 * clicks call getDate, which reads current_tab to pick the endpoint and adapter. It reads
 * isRefreshing to choose between the first page and mBean's next page. The refresh layout's
 * listener also drives getDate: refresh reloads, and load-more sets isRefreshing false first. Both
 * tabs share mBean, beanList and isRefreshing, so a tab switch resets mBean and isRefreshing
 * before it loads.
 */
package net.belsalio.xrcanteen.app.message.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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

/**
 * @describe：金币
 */

public class MessageCoinActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    IconView ivBack;
    @BindView(R.id.tv_coin_num)
    TextView tvCoinNum;
    @BindView(R.id.iv_coin)
    TextView ivCoin;
    @BindView(R.id.tv_popup)
    TextView tvPopup;
    @BindView(R.id.img_error_layout)
    ImageView imgErrorLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout refreshLayout;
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
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Backs recyclerView, the coin records list; only responses for tab 1 fill it.
     */
    private MessageCoinAdapter adapter;
    /**
     * Reassigned to the items of each refreshed page that has items, from whichever tab loaded it.
     */
    private List<BarberCoinBean> beanList;

    /**
     * When true, the next getDate asks for the first page and replaces the list; when false, it
     * asks for mBean's next page and appends. Appends, empty pages and failures all set it back to
     * true, so one load-more does not carry over to later calls.
     */
    private boolean isRefreshing = true;
    /**
     * Last non-empty page of the current tab; its next page cursor drives load-more. It is null
     * before any non-empty page has loaded and again after each tab switch.
     */
    private PageBean<BarberCoinBean> mBean;

    // 1 = coin records tab, 2 = withdrawal records tab
    private int current_tab = 1;

    /**
     * Popup fields are reassigned each time showPopupWindow runs.
     */
    private View mPopupView;
    private PopupWindow mPopupWindow;
    private ImageView iv_popup_back;
    private RelativeLayout re_popup;
    private LinearLayout llt_popup_barber;


    /**
     * Backs recyclerView2, the withdrawal records list.
     */
    private MessageCoin2Adapter adapter2;

    /**
     * Starts on the coin tab to match current_tab's initial value of 1, so the marker and the
     * visible list agree with what getDate loads first.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        getLayoutAdapter();

        tvMessageCoinClosed2.setVisibility(View.VISIBLE);
        tvMessageCoinWithdrawal2.setVisibility(View.INVISIBLE);

        recyclerView.setVisibility(View.VISIBLE);
        recyclerView2.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_coin;
    }

    /**
     * Each RecyclerView gets its own LinearLayoutManager, because a layout manager can be attached
     * to only one RecyclerView at a time.
     */
    private void getLayoutAdapter() {

        //流水
        adapter = new MessageCoinAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setListBean(beanList);


        //提现
        adapter2 = new MessageCoin2Adapter(this);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView2.setLayoutManager(linearLayoutManager2);
        recyclerView2.setAdapter(adapter2);
        adapter2.setListBean(beanList);
    }

    @Override
    protected void initData() {
        super.initData();

        // Turns on the load-more callback; onLoadMore itself checks whether a next page exists.
        refreshLayout.setCanLoadMore(true);

        refreshLayout.setSuperRefreshLayoutListener(new RecyclerRefreshLayout.SuperRefreshLayoutListener() {
            @Override
            public void onRefreshing() {

                // isRefreshing is usually already true here, because each load-more outcome resets
                // it, so this reloads the first page.
                getDate();//刷新数据
            }

            @Override
            public void onLoadMore() {//加载更多

                // Asks for another page only when a page has loaded and the server returned a next
                // page cursor. Setting isRefreshing false before getDate makes getDate pass
                // mBean.getNext_page() and append.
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

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every return to the foreground, not only on first creation, so the balance and
        // list reload after coming back from WithdrawalActivity.
        getDate();
    }

    /**
     * Loads one page for the current tab: current_tab 1 loads coin records plus the total balance,
     * and 2 loads withdrawal records. A login-required result opens sign-in. A successful result
     * with items replaces or appends according to isRefreshing. A successful result with zero items
     * shows the empty image and keeps the current list and mBean. refreshLayout.onComplete runs in
     * onFinish, after both success and failure.
     */
    private void getDate() {

        // Hides the empty image before each request, so it reflects only the latest response.
        imgErrorLayout.setVisibility(View.GONE);
        // A new progress dialog is made on each call; the handler's onStart shows it, and onFinish
        // or onCancel dismisses it.
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");

        if (current_tab == 1) {
            // Bolds the active tab title and un-bolds the other.
            tvMessageCoinClosed.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvMessageCoinWithdrawal.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            // The page argument is null for a refresh and mBean's next page cursor for a
            // load-more, so mBean is read only when isRefreshing is false.
            MyWorkApi.getBarberCoinList(AccountHelper.getUserId(),  isRefreshing ? null : mBean.getNext_page(),
                    new TextHttpResponseHandler() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            dialog.show();
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dialog.dismiss();


                            // Stops the refresh or load-more indicator whatever the outcome.
                            refreshLayout.onComplete();
                        }

                        @Override
                        public void onSuccess(int i, Header[] headers, String s) {

                            ResultBean<PageBean<BarberCoinBean>> bean = AppOperator.createGson().fromJson(s, new TypeToken<ResultBean<PageBean<BarberCoinBean>>>() {
                            }.getType());

                            // A login-required result is checked before success and leaves the
                            // list, mBean and isRefreshing unchanged.
                            if (bean != null && bean.isLogin()) {
                                UIHelper.showSigninActivity(mContext);
                            } else {
                                if (bean != null && bean.isSuccess() && bean.getResult() != null) {

                                    // Example: a load-more that returns 0 items keeps the earlier
                                    // mBean and its cursor, shows the empty image and resets
                                    // isRefreshing to true.
                                    if (bean.getResult().getItems().size() > 0) {
                                        imgErrorLayout.setVisibility(View.GONE);
                                        mBean = bean.getResult();
                                        if (isRefreshing) {
                                            // Only a refresh of the coin tab updates the balance
                                            // text; appended pages leave it unchanged.
                                            tvCoinNum.setText(bean.getResult().getTotal_coin());
                                            // Replaces beanList, hands it to the adapter, then
                                            // notifies so the whole list redraws.
                                            beanList = bean.getResult().getItems();
                                            adapter.setListBean(beanList);
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            if (bean != null) {
                                                PageBean<BarberCoinBean> pageBean = bean.getResult();
                                                if (pageBean != null) {
                                                    List<BarberCoinBean> listBean = pageBean.getItems();
                                                    // Appends the next page after the rows already
                                                    // shown.
                                                    adapter.addAll(listBean);
                                                }
                                            }
                                            // Resets so the next refresh asks for the first page
                                            // again.
                                            isRefreshing = true;
                                        }
                                    } else {
                                        imgErrorLayout.setVisibility(View.VISIBLE);
                                        isRefreshing = true;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                            // Resets after a failure so that a failed load-more does not make the
                            // next refresh ask for a next page.
                            isRefreshing = true;
                            Toast.makeText(mContext, "加载失败！", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();
                            dialog.dismiss();
                        }
                    });

        } else if (current_tab == 2) {

            // Same flow as the coin tab, but against the withdrawal endpoint and adapter2, and
            // without touching the balance text.
            tvMessageCoinClosed.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvMessageCoinWithdrawal.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            // mBean here can only be a withdrawal page, since switching to this tab cleared
            // whatever the coin tab had stored.
            MyWorkApi.getWithdrawalList(0, isRefreshing ? null : mBean.getNext_page(),  new TextHttpResponseHandler() {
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
                }

                @Override
                public void onSuccess(int i, Header[] headers, String s) {

                    ResultBean<PageBean<BarberCoinBean>> bean = AppOperator.createGson().fromJson(s, new TypeToken<ResultBean<PageBean<BarberCoinBean>>>() {
                    }.getType());

                    if (bean != null && bean.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                    } else {
                        if (bean != null && bean.isSuccess() && bean.getResult() != null) {

                            if (bean.getResult().getItems().size() > 0) {
                                imgErrorLayout.setVisibility(View.GONE);
                                mBean = bean.getResult();
                                if (isRefreshing) {
                                    beanList = bean.getResult().getItems();
                                    adapter2.setListBean(beanList);
                                    adapter2.notifyDataSetChanged();
                                } else {
                                    if (bean != null) {
                                        PageBean<BarberCoinBean> pageBean = bean.getResult();
                                        if (pageBean != null) {
                                            List<BarberCoinBean> listBean = pageBean.getItems();
                                            adapter2.addAll(listBean);
                                        }
                                    }
                                    isRefreshing = true;
                                }
                            } else {
                                imgErrorLayout.setVisibility(View.VISIBLE);
                                isRefreshing = true;
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    isRefreshing = true;
                    Toast.makeText(mContext, "加载失败！", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    dialog.dismiss();
                }
            });
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the onViewClicked handler to the views of the content
        // view.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.iv_back, R.id.tv_title, R.id.iv_coin, R.id.btn_message_coin_withdrawal,
            R.id.tv_message_coin_closed, R.id.tv_message_coin_withdrawal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The back icon and the title both close the screen.
                finish();
                break;
            case R.id.tv_title:
                finish();
                break;
            case R.id.iv_coin:

                showPopupWindow();
                break;
            case R.id.tv_message_coin_closed:
                // current_tab must be set before getDate, because getDate reads it to pick the
                // endpoint, the adapter and the bold title.
                current_tab = 1;
                // Clearing mBean and forcing a refresh makes the new tab load its first page
                // instead of using the other tab's next page cursor.
                mBean = null;
                isRefreshing = true;

                // The second text view under each title serves as the tab marker; INVISIBLE keeps
                // its space, so the header does not shift.
                tvMessageCoinClosed2.setVisibility(View.VISIBLE);
                tvMessageCoinWithdrawal2.setVisibility(View.INVISIBLE);

                // The hidden list is GONE, so only one list takes space.
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView2.setVisibility(View.GONE);

                getDate();
                break;
            case R.id.tv_message_coin_withdrawal:
                current_tab = 2;
                // Same reset as for the coin tab, applied to the withdrawal tab.
                mBean = null;
                isRefreshing = true;
                tvMessageCoinClosed2.setVisibility(View.INVISIBLE);
                tvMessageCoinWithdrawal2.setVisibility(View.VISIBLE);

                recyclerView2.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);

                getDate();
                break;
            case R.id.btn_message_coin_withdrawal://提现

                // Opens the withdrawal screen; when the user returns, onStart reloads the current
                // tab.
                Intent intent = new Intent(MessageCoinActivity.this, WithdrawalActivity.class);
                startActivity(intent);
                break;
        }
    }


    private void showPopupWindow() {
        // Inflates a fresh popup view on every click, so nothing carries over between showings.
        mPopupView = View.inflate(this, R.layout.popup_coin_details, null);
        re_popup = mPopupView.findViewById(R.id.re_popup);
        llt_popup_barber = mPopupView.findViewById(R.id.llt_popup_barber);
        iv_popup_back = mPopupView.findViewById(R.id.iv_popup_back);

        // Full screen and focusable, so the popup takes touches and back presses until it is
        // dismissed.
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Dismissing on an outside touch relies on a background drawable being set, hence the
        // empty BitmapDrawable.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);

        // Anchored just below tvPopup with no offset.
        mPopupWindow.showAsDropDown(tvPopup, 0, 0);

        // The back icon inside the popup is its own close control.
        iv_popup_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });

    }

}
