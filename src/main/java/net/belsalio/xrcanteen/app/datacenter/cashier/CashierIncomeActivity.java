/*
 * Shows one category of cashier figures for a shop as a horizontal grid of header cells above a
 * paged list, with a day/month switch and a pop-up for a single bill's details. The title passed
 * at launch chooses the mode: it sets how many of the passed cells are kept, which endpoint
 * refills the header when the tab changes, and which endpoint fills the list in requestData. The
 * selected cell's type and the date_type field are shared by both requests, so picking a cell or a
 * tab updates them and then refreshes. Bill details arrive as an EventBus event, load over HTTP
 * and open in a full-screen popup anchored under tv_popup.
 */
package net.belsalio.xrcanteen.app.datacenter.cashier;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.BossDataCenterApi;
import net.belsalio.xrcanteen.api.remote.CashierApi;
import net.belsalio.xrcanteen.api.remote.CashierDataCanterApi;
import net.belsalio.xrcanteen.app.datacenter.cashier.adapter.CashierCheckIncomeAdapter;
import net.belsalio.xrcanteen.app.datacenter.cashier.adapter.CashierPopupdetailAdapter;
import net.belsalio.xrcanteen.app.datacenter.cashier.adapter.CashierShopDataHeadAdapter;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.center.AnalysisItemBean;
import net.belsalio.xrcanteen.bean.center.CashierAnalysisItemBean;
import net.belsalio.xrcanteen.bean.center.CashierBillOrderDetailBean;
import net.belsalio.xrcanteen.bean.center.CashierTodayItemBean;
import net.belsalio.xrcanteen.bean.center.CheckPaymentItemBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.event.PopuBillDetainEvent;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyListView;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.utils.TDevice;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.utils.Util;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The generic parameter is the row bean that the base class parses with getType and shows through
 * CashierCheckIncomeAdapter.
 */
public class CashierIncomeActivity extends BaseRecyclerNoTitleViewActivity<CashierAnalysisItemBean> implements View.OnClickListener {

    @BindView(R.id.home_grid)
    GridView home_grid;
    @BindView(R.id.iv_back)
    IconView iv_back;
    @BindView(R.id.tv_popup)
    TextView tv_popup;
    @BindView(R.id.tl_1)
    SegmentTabLayout tl_1;

    @BindView(R.id.title_name)
    TextView title_nam;
    private MyListView my_lv_popup;

    private PopupWindow mPopupWindow;
    private View mPopupView;
    /**
     * Rows of the most recent page response; setListData stores them here and requestData empties
     * this list before the next request.
     */
    private List<CashierAnalysisItemBean> items;
    private TextView tv_popup_order_no;
    private TextView tv_popup_created_at;
    private TextView tv_popup_finish_time;
    private TextView tv_popup_payment;
    private TextView tv_popup_amount_price;
    private TextView tv_popup_receipts_price;
    private ImageView iv_popup_details;
    /**
     * Type key of the selected header cell, sent with every list request and used by initHeader to
     * mark the matching cell.
     */
    private String type;
    /**
     * Category from the last PopuBillDetainEvent; the same value is also passed to the detail
     * request.
     */
    private String category;
    private String category_name;

    private CashierShopDataHeadAdapter adapter;

    /**
     * 0 for the day tab and 2 for the month tab; initTab maps it to a tab position and the tab
     * listener maps the position back.
     */
    private int date_type = 0;
    private int payment = 1;
    /**
     * Selects the mode; initBundle, initGrid, requestData and getHeaderCells each compare it
     * against the same three titles.
     */
    private String title_name = "";

    /**
     * Header cells currently shown in the grid; initHeader replaces the whole list.
     */
    private List<CashierTodayItemBean> listInce = new ArrayList<>();
    /**
     * Read from the launch extras; the show overload without a role leaves that extra absent, so
     * initBundle sets this to null and requestData then sends role_id 0.
     */
    private RoleState role = RoleState.BOSS;
    /**
     * Puts the cells into the extras as a Serializable, so the cast throws ClassCastException for
     * a list type that does not implement Serializable.
     */
    public static void show(Context context, List<CashierTodayItemBean> listInce, String type, String title_name, RoleState role, int date_type) {
        Intent ite = new Intent(context, CashierIncomeActivity.class);
        ite.putExtra("title_name", title_name);
        ite.putExtra("type", type);
        ite.putExtra("resource", (Serializable) listInce);
        ite.putExtra("role",role);
        ite.putExtra("date_type", date_type);
        context.startActivity(ite);
    }
    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            type = bundle.getString("type");
            title_name = bundle.getString("title_name");
            // Keeps the first six, five or six cells depending on the title; subList throws
            // IndexOutOfBoundsException when the list is shorter, and an unknown title keeps the
            // empty default list.
            List<CashierTodayItemBean> resource = (List<CashierTodayItemBean>) bundle.getSerializable("resource");
            if (bundle.getString("title_name").equals("店铺数据")) {
                listInce = resource.subList(0, 6);
            } else if (bundle.getString("title_name").equals("经营分析")) {
                listInce = resource.subList(0, 5);
            } else if (bundle.getString("title_name").equals("收款对账")) {
                listInce = resource.subList(0, 6);
            }
            if(role != null){
                role = (RoleState) bundle.getSerializable("role");
            }
            // Falls back to the day range when the caller gave no value.
            date_type = bundle.getInt("date_type", 0);
        }
        return super.initBundle(bundle);
    }

    /**
     * Same launch as the overload above, without a role extra.
     */
    public static void show(Context context, List<CashierTodayItemBean> listInce, String type, String title_name, int date_type) {
        Intent ite = new Intent(context, CashierIncomeActivity.class);
        ite.putExtra("title_name", title_name);
        ite.putExtra("type", type);
        ite.putExtra("resource", (Serializable) listInce);
        ite.putExtra("date_type", date_type);
        context.startActivity(ite);
    }

    @Override
    protected Type getType() {
        // Tells the base class to parse list responses as a ResultBean wrapping a page of
        // CashierAnalysisItemBean rows.
        return new TypeToken<ResultBean<PageBean<CashierAnalysisItemBean>>>() {
        }.getType();
    }
    @Override
    protected BaseRecyclerAdapter<CashierAnalysisItemBean> getRecyclerAdapter() {
        return new CashierCheckIncomeAdapter(this, 2);
    }

    @Override
    protected void initData() {
        super.initData();
        // Marks the launch type's cell as selected and shows the trimmed cells through the grid
        // adapter that initGrid created.
        initHeader(listInce);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while the screen is started, so bill events posted while it is stopped
        // do not reach this activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onScrollToBottom() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPopupEvent(PopuBillDetainEvent event) {
        // Stores the event's category fields, then requests that bill with its id turned into a
        // string.
        if (event != null) {
            category = event.category;
            category_name = event.category_name;
            getOrderDetail(event.id + "", category);

        }
    }

    // 订单详情弹窗
    private void showPopupWindow() {
        // A new popup view is inflated on each call, so the detail TextView fields point at the
        // popup shown most recently.
        mPopupView = View.inflate(this, R.layout.cashier_popup_bills_details, null);

        my_lv_popup = (MyListView) mPopupView.findViewById(R.id.my_lv_popup);
        iv_popup_details = (ImageView) mPopupView.findViewById(R.id.iv_popup_details);

        tv_popup_order_no = (TextView) mPopupView.findViewById(R.id.tv_popup_order_no);
        tv_popup_created_at = (TextView) mPopupView.findViewById(R.id.tv_popup_created_at);
        tv_popup_finish_time = (TextView) mPopupView.findViewById(R.id.tv_popup_finish_time);
        tv_popup_payment = (TextView) mPopupView.findViewById(R.id.tv_popup_payment);
        tv_popup_amount_price = (TextView) mPopupView.findViewById(R.id.tv_popup_amount_price);
        tv_popup_service_num = (TextView) mPopupView.findViewById(R.id.tv_popup_service_num);
        tv_popup_receipts_price = (TextView) mPopupView.findViewById(R.id.tv_popup_receipts_price);
        // Full-screen and focusable; a background drawable together with outside touch enabled
        // lets touches outside the content dismiss it.
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(tv_popup, 0, 0);
        iv_popup_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon inside the popup dismisses it.
                mPopupWindow.dismiss();
            }
        });

    }

    private TextView tv_popup_service_num;

    /**
     * Loads one bill and, on success, opens the popup and fills it; inside the handler, category
     * is this parameter, which is what the popup adapter receives.
     */
    private void getOrderDetail(String ordert_id, String category) {
        CashierDataCanterApi.getBillOrderDetailList(ordert_id, category, new TextHttpResponseHandler() {
            private CashierPopupdetailAdapter adapterpop;

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                final Type type = new TypeToken<ResultBean<CashierBillOrderDetailBean>>() {
                }.getType();
                ResultBean<CashierBillOrderDetailBean> res = AppOperator.createGson().fromJson(responseString, type);
                // A response flagged as needing login sends the user to the sign-in screen instead
                // of showing the bill.
                if (res != null && res.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (res != null && res.isSuccess() && res.getResult() != null) {
                    // Must run before the setText calls below, because it assigns the TextView and
                    // list fields they write to.
                    showPopupWindow();
                    CashierBillOrderDetailBean result = res.getResult();
                    List items = result.getItems();
                    tv_popup_order_no.setText("订单编号：" + result.getOrder_no());
                    // An empty order number hides that row.
                    if (result.getOrder_no().equals("")) {
                        tv_popup_order_no.setVisibility(View.GONE);
                    }
                    tv_popup_created_at.setText("开单时间：" + DateUtils.format(result.getCreated_at(), "yyyy-MM-dd HH:mm"));
                    tv_popup_finish_time.setText("收银时间：" + DateUtils.format(result.getFinish_time(), "yyyy-MM-dd HH:mm"));

                    int payment = result.getPayment();
                    String payment_str = "现金";
                    //1=微信 2=支付宝 3=会员卡 5=刷卡 6=团购，其余按现金显示
                    switch (payment) {
                        case 1:
                            payment_str = "微信";
                            break;
                        case 2:
                            payment_str = "支付宝";
                            break;
                        case 3:
                            payment_str = "会员卡";
                            break;
                        case 5:
                            payment_str = "刷卡";
                            break;
                        case 6:
                            payment_str = "团购";
                            break;
                    }
                    tv_popup_payment.setText("支付方式：" + payment_str);
                    tv_popup_amount_price.setText("原价合计：￥" + result.getAmount());
                    tv_popup_receipts_price.setText("￥" + result.getReceipts());
                    // Without items the service count is not set and no adapter is attached to the
                    // popup list.
                    if (items != null) {
                        tv_popup_service_num.setText("共计" + items.size() + "项服务，实付：");
                        // The adapter also receives the category, member-card name and original
                        // total, so each row can be shown according to them.
                        adapterpop = new CashierPopupdetailAdapter(mContext, R.layout.data_center_cashier_item_popup,
                                items, category, result.getMember_card_name(), result.getAmount());
                        my_lv_popup.setAdapter(adapterpop);
                        adapterpop.notifyDataSetChanged();
                    }
                }
            }
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
            }
        });
    }

    @Override
    protected void requestData() {
        // Removes every element, in place through the iterator, from the list the previous
        // setListData stored.
        if (items != null) {
            for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {
                iterator.next();
                iterator.remove();
            }
        }
        if (title_name.equals("店铺数据")) {
            // Each mode calls its own endpoint with the shop id, selected type and date_type, and
            // each delivers the reply to the base class's mHandler.
            CashierDataCanterApi.getCashierDataHeaderDetailList(AccountHelper.getShopId(), type, date_type, mHandler);
        } else if (title_name.equals("经营分析")) {
            // The analysis endpoint gets role_id 1 for a barber and 0 for any other role, null
            // included.
            int role_id = 0;
            if(role == RoleState.BARBER){
                role_id = 1;
            }
            CashierApi.getCenterstoreAmountListByType(AccountHelper.getShopId(), type, date_type,role_id, mHandler);
        } else if (title_name.equals("收款对账")) {
            CashierApi.getCenterStorePaymentListByType(AccountHelper.getShopId(), type, date_type, mHandler);
        }
    }

    /**
     * Marks each cell whose type equals the current type as selected, keeps the list and pushes it
     * to the grid adapter, which only initGrid creates.
     */
    private void initHeader(List<CashierTodayItemBean> listInce) {

        for (CashierTodayItemBean bean : listInce) {
            if (bean.getType().equals(type)) {
                bean.setSelected(true);
            }
        }
        this.listInce = listInce;
        adapter.upDataList(listInce);
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        initGrid();
        initTab();
        mErrorLayout.setBackground(Color.parseColor("#14193b"));//设置加载页面的背景色
    }

    private void initGrid() {
        int grid_size;
        // Five columns for the analysis mode and six otherwise, matching the trim counts in
        // initBundle.
        if (title_name.equals("经营分析")) {
            grid_size = 5;
        } else {
            grid_size = 6;
        }

        // 屏幕宽度
        Util.getScreenWidth(mContext);
        int itemWidth = TDevice.dip2px(mContext, 120);
        // Width covers every column plus 10dp each, e.g. six columns give (120 + 10) × 6 = 780dp
        // converted to pixels, so all cells sit in one row.
        int gridviewWidth = (itemWidth + TDevice.dip2px(mContext, 10)) * grid_size;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        home_grid.setLayoutParams(params);
        home_grid.setColumnWidth(itemWidth);
        home_grid.setNumColumns(grid_size);
        home_grid.setHorizontalSpacing(1); // 间隔

        title_nam.setText(title_name);

        adapter = new CashierShopDataHeadAdapter(mContext, listInce);
        // Picking a cell switches the type and reloads the list; the header cells themselves are
        // not fetched again.
        adapter.setOnItemSelectedIncome((i, item) -> {
            type = item.getType();
            onRefreshing();
        });
        home_grid.setAdapter(adapter);
    }

    private void initTab() {
        String[] mTitles = {"日", "月"};
        tl_1.setTabData(mTitles);
        int currentTab = 0;
        // date_type 0 selects the day tab; any other value, such as the 2 the month tab stores,
        // selects the month tab.
        if (date_type == 0) {
            currentTab = 0;
        } else {
            currentTab = 1;
        }
        tl_1.setCurrentTab(currentTab);
        tl_1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab position 1 is stored as 2, so the day tab sends 0 and the month tab sends 2;
                // both the header cells and the list then reload for the new range.
                date_type = position;
                if (date_type == 1) {
                    date_type = 2;
                }
                getHeaderCells();
                onRefreshing();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    private void getHeaderCells() {
        // Refetches header cells for the current date_type in the same mode as requestData; each
        // branch turns its reply into CashierTodayItemBean cells and passes them to initHeader,
        // which reselects the current type.
        if (title_name.equals("店铺数据")) {
            CashierDataCanterApi.getCashierDataHeader(AccountHelper.getShopId(), type, date_type, new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    final Type type = new TypeToken<ResultBean<List<CashierTodayItemBean>>>() {
                    }.getType();
                    ResultBean<List<CashierTodayItemBean>> res = AppOperator.createGson().fromJson(responseString, type);
                    if (res != null && res.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                    } else if (res != null && res.isSuccess() && res.getResult() != null) {
                        List<CashierTodayItemBean> result = res.getResult();
                        if (result != null) {
                            // Keeps the first six cells; a shorter list makes subList throw
                            // IndexOutOfBoundsException.
                            initHeader(result.subList(0, 6));
                        }
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                }
            });
        } else if (title_name.equals("经营分析")) {
            BossDataCenterApi.getCenterStoreOrderInfo(AccountHelper.getShopId(), date_type, new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                }
                @Override
                public void onFinish() {
                    super.onFinish();
                }
                @Override
                public void onCancel() {
                    super.onCancel();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    final Type type = new TypeToken<ResultBean<List<AnalysisItemBean>>>() {
                    }.getType();
                    ResultBean<List<AnalysisItemBean>> res = AppOperator.createGson().fromJson(responseString, type);
                    if (res != null && res.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                    } else if (res != null && res.isSuccess() && res.getResult() != null) {

                        List<AnalysisItemBean> result = res.getResult();
                        if (result != null) {

                            // Each analysis entry becomes a cell valued in yuan and keyed by its
                            // type, so initHeader can match it against the selected type.
                            List<CashierTodayItemBean> cells = new ArrayList<>();
                            for (int i = 0; i < result.size(); i++) {
                                CashierTodayItemBean bean = new CashierTodayItemBean();
                                bean.setUnit("元");
                                bean.setValue(result.get(i).getAmount());
                                bean.setType(result.get(i).getType());
                                bean.setTitle(result.get(i).getName());
                                cells.add(i, bean);
                            }
                            initHeader(cells);
                        }
                    }
                }
                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                }
            });
        } else if (title_name.equals("收款对账")) {
            BossDataCenterApi.getCenterStorePaymentInfo(AccountHelper.getShopId(), date_type, new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                }
                @Override
                public void onFinish() {
                    super.onFinish();
                }
                @Override
                public void onCancel() {
                    super.onCancel();
                }
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    final Type type = new TypeToken<ResultBean<List<CheckPaymentItemBean>>>() {
                    }.getType();
                    ResultBean<List<CheckPaymentItemBean>> res = AppOperator.createGson().fromJson(responseString, type);
                    if (res != null && res.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                    } else if (res != null && res.isSuccess() && res.getResult() != null) {

                        List<CheckPaymentItemBean> result = res.getResult();
                        if (result != null) {

                            List<CashierTodayItemBean> cells = new ArrayList<>();
                            for (int i = 0; i < result.size(); i++) {
                                CashierTodayItemBean bean = new CashierTodayItemBean();
                                bean.setUnit("元");
                                bean.setValue(result.get(i).getAmount());
                                // The payment code becomes the cell's type string, e.g. payment 2
                                // gives type "2", which later list requests send as the type.
                                bean.setType(result.get(i).getPayment() + "");
                                bean.setTitle(result.get(i).getName());
                                cells.add(i, bean);
                            }
                            initHeader(cells);
                        }
                    }
                }
                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                }
            });

        }
    }

    @Override
    @OnClick({R.id.iv_back, R.id.title_name})
    public void onClick(View v) {
        // Both the back icon and the title close the screen.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.title_name:
                finish();
                break;
        }
    }
    @Override
    protected void setListData(ResultBean<PageBean<CashierAnalysisItemBean>> resultBean) {
        if (resultBean != null) {
            PageBean<CashierAnalysisItemBean> pageBean = resultBean.getResult();
            if (pageBean != null) {
                // Kept in the field so requestData can empty it before the next request.
                items = pageBean.getItems();
                if (items != null && items.size() > 0) {
                    String prev_date = "";
                    // When appending a page rather than refreshing, the first new row is compared
                    // with the date of the last row already shown; on refresh it starts from an
                    // empty string.
                    if (mAdapter.getItems().size() > 0 && !mIsRefresh) {
                        CashierAnalysisItemBean lastData = mAdapter.getItem(mAdapter.getCount() - 1);
                        if (lastData != null) {
                            prev_date = DateUtils.format(lastData.getCreated_at(), "yyyy-MM-dd");
                        }
                    }
                    String cur_date;
                    // Each row receives the day of the row before it, e.g. rows on days A, A, B
                    // after a last shown row on day A get prev dates A, A, A; on refresh they get
                    // "", A, A.
                    for (CashierAnalysisItemBean item : items) {
                        item.setPrev_date(prev_date);
                        cur_date = DateUtils.format(item.getCreated_at(), "yyyy-MM-dd");
                        prev_date = cur_date;
                    }
                }
            }
        }
        // The response, now carrying the prev dates, goes to the base class, including when the
        // page is null or empty.
        super.setListData(resultBean);
    }
    @Override
    protected boolean getIsShowNoDataImage() {
        return false;
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_income_details;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_center;
    }
}
