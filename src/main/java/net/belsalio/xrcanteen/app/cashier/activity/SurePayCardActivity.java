/*
 * Shows a bill for payment by member card, lets the cashier add service items, and submits the
 * settlement to the server. The Bill arrives as the "bean" intent extra. initWidget creates the
 * list adapter and registers this activity as its accounting listener, and initData fills the
 * header, card and item list from the bill. A service added in AddServiceItemActivity comes back
 * through onActivityResult, which appends it to the item list and asks the adapter to recompute
 * totals, reported back through onAccounting. Submit turns the items into JSON, posts them with
 * the card id, and on success finishes with RESULT_OK.
 */
package net.belsalio.xrcanteen.app.cashier.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.CashierApi;
import net.belsalio.xrcanteen.app.cashier.adapter.ServiceItemAdapter;
import net.belsalio.xrcanteen.app.independent.bean.IndependentItemBean;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.base.activities.BaseNoTitleActivity;
import net.belsalio.xrcanteen.bean.Bill;
import net.belsalio.xrcanteen.bean.BillItem;
import net.belsalio.xrcanteen.bean.MemberCardBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.ui.ToastView;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.ToastUtils;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.utils.Utils;
import net.belsalio.xrcanteen.widget.PortraitView;

public class SurePayCardActivity extends BaseNoTitleActivity
        implements View.OnClickListener, ServiceItemAdapter.OnAccountingListener {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    //头像部分
    @BindView(R.id.portrait)
    PortraitView portrait;
    @BindView(R.id.tv_order_user_name)
    TextView tv_order_user_name;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.iv_add_service)
    RelativeLayout iv_add_service;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_card_name)
    TextView tv_card_name;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_cart_price)
    TextView tv_cart_price;

    /**
     * Created in initWidget, and bindData calls it without a null check, so it must exist before
     * initData runs.
     */
    private ServiceItemAdapter adapter;
    private Bill bill;

    /**
     * Formatted total for the summary line, set from the bill amount in bindData and replaced on
     * each onAccounting callback.
     */
    private String total_price = "0.0";

    /**
     * Replaced in bindData by what bill.getItems() returns; add appends to it and submit sends it,
     * so it holds the items being paid for.
     */
    private List<BillItem> list = new ArrayList<>();

    @Override
    protected boolean initBundle(Bundle bundle) {
        // The bill is read only when a bundle is present, and then a missing bill returns false
        // instead of the base result. With a null bundle the base result is returned and bill
        // stays null, and bindData then returns early.
        if (bundle != null) {//解析传进来的数据
            bill = (Bill) getIntent().getSerializableExtra("bean");

            if (bill == null) {//如果传递过来的数据为空,则返回页面
                return false;
            }
        }
        return super.initBundle(bundle);
    }

    /**
     * Starts this screen for a result with request code 20002, passing the bill as the
     * serializable "bean" extra that initBundle reads back.
     */
    public static void show(Activity context, Bill bill) {
        Intent intent = new Intent(context, SurePayCardActivity.class);
        intent.putExtra("bean", bill);
        context.startActivityForResult(intent, 20002);
    }

    @Override
    protected void initData() {
        super.initData();
        bindData();
    }

    private void bindData() {
        if (bill == null) {
            return;
        }
        if (!TextUtils.isEmpty(bill.getPortrait())) {
            portrait.setup(0L, "", bill.getPortrait());
        } else {
            portrait.setup(0L, "", "");
        }
        tv_order_user_name.setText(String.format("开单人：%s", bill.getBarber_name()));
        // The item count is the sum of each item's count, so counts 2 and 1 give "3件". The total
        // comes from the bill amount, not from the items.
        int num = 0;
        for (BillItem billItem : bill.getItems()) {
            num += billItem.getCount();
        }
        tv_total_price.setText(
                String.format("%s件  合计：￥%s", num, Utils.formatPrice(bill.getAmount(), 1)));
        total_price = Utils.formatPrice(bill.getAmount(), 1);

        //绑定支付会员卡部分
        if (bill.getMember_card() != null) {//card is not null
            MemberCardBean cardBean = bill.getMember_card();
            if (cardBean.getCard_type() != null) {
                tv_card_name.setText(cardBean.getCard_type().getName());
                tv_cart_price.setText(String.format("金额：%s元", cardBean.getCard_type().getPrice()));
            }
            //手机号段部分
            String mobile = cardBean.getMobile();
            // Only 11-character numbers are masked, keeping the first 3 and last 4, so 13812345678
            // shows as 138****5678 after the holder's name. Any other length is shown unchanged.
            if (mobile.length() == 11) {
                String start3 = mobile.substring(0, 3);
                String last4 =
                        mobile.substring(mobile.length() - 4, mobile.length());
                tv_mobile.setText(String.format("%s | %s", cardBean.getName(), start3 + "****" + last4));
            } else {
                tv_mobile.setText(String.format("%s | %s", cardBean.getName(), cardBean.getMobile()));
            }
        }
        //绑定服务列表的选项
        list = bill.getItems();
        // The totals shown above stay until the adapter reports new ones through onAccounting.
        adapter.setDataSoource(list);
    }

    @Override
    @OnClick({R.id.ll_back, R.id.tv_submit,R.id.iv_add_service})
    public void onClick(View v) {
        // A click is accepted only if more than MIN_CLICK_TIME ms have passed since the last
        // accepted one. The timestamp is held on forbidClickListener, not on this instance.
        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        if (currentTimeMillis - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
            forbidClickListener.lastTime = currentTimeMillis;
        } else {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_add_service:
                //跳转服务列表
                AddServiceItemActivity.show(this);
                break;
            case R.id.tv_submit:
                //提交结算
                submit();
                break;
        }
    }

    private void submit() {
        // Submission needs at least one item and a member card. Each failed check shows a toast
        // and stops.
        if (list.size() < 1) {
            ToastUtils.show(mContext, "请选择服务");
            return;
        }
        if (bill.getMember_card() == null) {
            ToastUtils.show(mContext, "请选择会员卡");
            return;
        }
        //构造完结列表的params
        List<IndependentItemBean> beans = new ArrayList<>();
        for (BillItem billItem : list) {
            IndependentItemBean itemBean = new IndependentItemBean();
            itemBean.setPrice(billItem.getPrice());
            itemBean.setCount(billItem.getCount());
            itemBean.setIs_appoint(billItem.getIs_appoint());
            itemBean.setService_id(billItem.getId());
            itemBean.setService_name(billItem.getName());
            itemBean.setSex(billItem.getSex());
            //id为0时使用user_id
            if (billItem.getMain_recommend() != null) {
                if (billItem.getMain_recommend().getId() == 0) {
                    itemBean.setBarber_id(billItem.getMain_recommend().getUser_id());
                } else {
                    itemBean.setBarber_id(billItem.getMain_recommend().getId());
                }
                itemBean.setBarber_name(billItem.getMain_recommend().getNick());
            }
            if (billItem.getAssist_recommend() != null) {
                if (billItem.getAssist_recommend().getId() == 0) {
                    itemBean.setAssistant_id(billItem.getAssist_recommend().getUser_id());
                } else {
                    itemBean.setAssistant_id(billItem.getAssist_recommend().getId());
                }
                itemBean.setAssistant_name(billItem.getAssist_recommend().getNick());
            }
            beans.add(itemBean);
        }
        // The items go to the server as one JSON array string.
        String items = new Gson().toJson(beans);
        MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        // Sends the shop, the bill id, the JSON items, the fixed value 3 and the member card id.
        // The remaining arguments are sent empty.
        CashierApi.orderFinished(AccountHelper.getShopId(), bill.getId(), items, 3, "",
                bill.getMember_card().getId(), "", "", new TextHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The progress dialog opens when the request starts and closes in onFinish
                        // or onCancel.
                        dialog.show();
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                        DialogHelper.getMessageDialog(mContext, "操作失败").show();
                    }

                    @Override
                    public void onSuccess(int i, Header[] headers, String body) {
                        ResultBean resultBean = AppOperator.createGson().fromJson(body, ResultBean.class);
                        // A login response comes first and opens sign-in. Otherwise an ok response
                        // confirms, returns RESULT_OK to the caller and closes. Anything else,
                        // including a null parse result, shows the server message or a generic
                        // failure.
                        if (resultBean != null && resultBean.isLogin()) {
                            UIHelper.showSigninActivity(mContext);
                        } else if (resultBean != null && resultBean.isOk()) {
                            ToastView toast = new ToastView(mContext, R.string.success_post);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);

                            finish();
                        } else {
                            DialogHelper.getMessageDialog(mContext,
                                    resultBean != null ? resultBean.getMessage() : "操作失败").show();
                        }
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 8888 and RESULT_OK are handled, and the new BillItem is
        // read from the "item" extra.
        if (requestCode == 8888 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            BillItem item = (BillItem) bundle.getSerializable("item");
            add(item);
        }
    }

    private void add(BillItem item) {
        // list may be null if bill.getItems() returned null. After appending, the adapter is
        // refreshed and asked to recompute, and its totals arrive in onAccounting because this
        // activity is its registered listener.
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(item);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            adapter.fireAccounting();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_surepay_card;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_blue;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The adapter is built here, and this activity is registered so that the adapter's totals
        // come back through onAccounting.
        adapter = new ServiceItemAdapter(this);
        //设置价格计算的回调
        adapter.setOnAccountingListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onAccounting(String accounting) {
        // accounting is expected as "price,count", and empty input falls back to "0.0,0". For
        // example, "120.5,3" sets total_price from formatPrice("120.5", 1) and pricenum to "3".
        String price = TextUtils.isEmpty(accounting) ? "0.0,0" : accounting;
        String[] _prices = price.split(",");
        total_price = Utils.formatPrice(_prices[0], 1);
        pricenum = _prices[1];
        tv_total_price.setText(String.format("%s件  合计：￥%s", pricenum, total_price));
    }

    /**
     * Holds the item count from the latest onAccounting call. bindData writes its own count
     * straight to the view instead.
     */
    private String pricenum = "0";
}
