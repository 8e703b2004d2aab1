/*
 * Shows a bill passed in through show() so its payment can be confirmed. The bill's items fill a
 * ServiceItemAdapter list, a coupon can be applied through UseCouponDialog, and a
 * PaymentBottomSheet picks the payment method before the order is closed on the server. initWidget
 * creates the dialog, adapter and sheet and registers this activity as the listener of each;
 * bindData then fills the header and totals from the bill. The list, total_price and coupon fields
 * are the shared state: adding an item or clearing a coupon calls the adapter's fireAccounting,
 * and onAccounting reads the comma-joined totals it delivers. A coupon is kept only after the
 * server's price calculation accepts it, and onSure sends the items as JSON with the coupon code
 * and chosen method, returning RESULT_OK on success.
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
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.CashierApi;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.cashier.adapter.ServiceItemAdapter;
import net.belsalio.xrcanteen.app.cashier.dialog.UseCouponDialog;
import net.belsalio.xrcanteen.app.independent.bean.IndependentItemBean;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.base.activities.BaseNoTitleActivity;
import net.belsalio.xrcanteen.bean.Bill;
import net.belsalio.xrcanteen.bean.BillItem;
import net.belsalio.xrcanteen.bean.CouponItemBean;
import net.belsalio.xrcanteen.bean.PriceBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.ui.PaymentBottomSheet;
import net.belsalio.xrcanteen.ui.ToastView;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.ToastUtils;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.utils.Utils;
import net.belsalio.xrcanteen.widget.PortraitView;

/**
 * 确认支付
 */
public class SurePayIndependentActivity extends BaseNoTitleActivity implements View.OnClickListener, ServiceItemAdapter.OnAccountingListener, PaymentBottomSheet.OnPaymentSureListener, UseCouponDialog.OnConfirmDialogListener {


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

    @BindView(R.id.ll_use_coupon)
    LinearLayout ll_use_coupon;

    @BindView(R.id.tv_source_price)
    TextView tv_source_price;

    @BindView(R.id.tv_coupon)
    TextView tv_coupon;

    @BindView(R.id.tv_use_coupon)
    TextView tv_use_coupon;

    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    @BindView(R.id.icon_closed)
    IconView icon_closed;

    /**
     * Displayed total as text. It starts at "0.0" and is replaced by bindData, by onAccounting or
     * by a confirmed coupon price. It is the value submit hands to the payment sheet.
     */
    private String total_price = "0.0";
    private Bill bill;
    private ServiceItemAdapter adapter;
    /**
     * After bindData this is the same list object the bill returned from getItems, so add()
     * appends to the bill's own item list as well.
     */
    private List<BillItem> list=new ArrayList<>();
    private PaymentBottomSheet sheet;
    private UseCouponDialog dialog;
    /**
     * Set only in computation, after the server accepts the coupon. Null means no coupon, and
     * onSure then sends an empty coupon code.
     */
    private CouponItemBean coupon = null;
    /**
     * Item count text from the last onAccounting call, used in the total label.
     */
    private String pricenum="0";

    @Override
    protected boolean initBundle(Bundle bundle) {
        // The bill is read from the activity's intent, not from bundle, and is only checked when
        // bundle is non-null. In that case a missing "bean" extra returns false instead of calling
        // the base method.
        if (bundle != null) {
            bill = (Bill) getIntent().getSerializableExtra("bean");
            if (bill == null) {
                return false;
            }

        }
        return super.initBundle(bundle);
    }

    /**
     * Puts the bill under the "bean" key that initBundle reads and starts for result with request
     * code 20002. The caller gets RESULT_OK when onSure's request succeeds.
     */
    public static void show(Activity activity, Bill bill) {
        Intent intent = new Intent(activity, SurePayIndependentActivity.class);
        intent.putExtra("bean", bill);
        activity.startActivityForResult(intent, 20002);
    }
    @Override
    protected void initData() {
        super.initData();
        bindData();
    }

    /**
     * Depends on the adapter already created in initWidget, since it ends by handing the list to
     * it.
     */
    private void bindData() {
        if(bill==null){
            return;
        }
        if(!TextUtils.isEmpty(bill.getPortrait())){
            portrait.setup(0, "", bill.getPortrait());
        }else{
            portrait.setup(0, "", "");
        }

        tv_order_user_name.setText(String.format("开单人：%s", bill.getBarber_name()));

        // Sums item quantities, not the number of lines: items with counts 2 and 1 give 3 in the
        // label.
        int count=0;
        for(BillItem item:bill.getItems()){
            count+=item.getCount();
        }
        tv_total_price.setText(String.format("%s件  合计：￥%s", count,Utils.formatPrice(bill.getAmount(),1)));
        total_price=Utils.formatPrice(bill.getAmount(),1);
        list=bill.getItems();
        adapter.setDataSoource(list);

    }

    @OnClick({R.id.icon_closed, R.id.ll_back, R.id.ll_use_coupon, R.id.iv_add_service, R.id.tv_submit})
    @Override
    public void onClick(View view) {
        // A click is dropped when less than forbidClickListener.MIN_CLICK_TIME has passed since
        // lastTime. That value is kept on that class rather than on this activity, so any other
        // code that updates it also blocks clicks here.
        long curentTime = Calendar.getInstance().getTimeInMillis();
        if (curentTime - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
            forbidClickListener.lastTime = curentTime;
            switch (view.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.ll_use_coupon:

                    // The dialog is created in initWidget, and choosing a coupon in it ends in
                    // onFinishConfirmDialog.
                    if (dialog != null) {
                        dialog.show();
                    }

                    break;
                case R.id.iv_add_service:
                    AddServiceItemActivity.show(this);
                    break;
                case R.id.tv_submit:

                    submit();

                    break;
                // Tapping the close icon drops the applied coupon and its price display.
                case R.id.icon_closed:
                    resetCoupon();
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * An empty list stops before the sheet appears. Otherwise the sheet shows the current
     * total_price, including any coupon discount, and its confirmation arrives in onSure.
     */
    private void submit() {
        if (list.size()<1) {
            ToastUtils.show(mContext, "请选择服务");
            return;
        }

        if (sheet != null) {
            sheet.setPrice(total_price);
            sheet.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The returned extras of a RESULT_OK answer must carry a serializable
        // "item".
        if (requestCode == 8888 && resultCode == Activity.RESULT_OK) {
            BillItem item = (BillItem) data.getExtras().getSerializable("item");
            add(item);
        } else if (requestCode == 10011) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("result");
                dialog.setCode(result);
            }
        }
    }

    /**
     * Recreates the list if it is null and appends the item. It then refreshes the rows and asks
     * the adapter to recount through fireAccounting so the totals follow the new item.
     */
    private void add(BillItem billItem) {
        if(list==null){
            list=new ArrayList<>();
        }

        list.add(billItem);
        if(adapter!=null){
            adapter.notifyDataSetChanged();
            adapter.fireAccounting();
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        dialog=new UseCouponDialog(this);
        dialog.setOnConfirmDialogListener(this);

        adapter=new ServiceItemAdapter(this);
        adapter.setOnAccountingListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        initPaymentView();
        sheet.setListener(this);
    }

    private void initPaymentView() {
        sheet = new PaymentBottomSheet(mContext);
    }

    /**
     * accounting is the total price and the item count joined by a comma, e.g. "58,2". An empty
     * value falls back to zero price and zero items.
     */
    @Override
    public void onAccounting(String accounting) {
        // An empty value becomes "0.0,0", which splits into "0.0" and "0". A non-empty value must
        // contain a comma, because index 1 is read.
        accounting=TextUtils.isEmpty(accounting)?"0.0,0":accounting;
        String[]totalAndCount=accounting.split(",");
        // With a coupon applied, any recount first clears it. resetCoupon hides the discount
        // views, sets coupon to null and calls fireAccounting again, so the totals come from the
        // next call instead of this one.
        if (coupon != null) {
            resetCoupon();
            return;
        }
        total_price = Utils.formatPrice(totalAndCount[0],1);
        pricenum=totalAndCount[1];
        tv_total_price.setText(String.format("%s件  合计：￥%s", pricenum,total_price));
    }

    @Override
    public void onSure(int code) {

        if (list.size()<1) {
            ToastUtils.show(mContext, "请选择服务");
            return;
        }
        // A code below 1 is treated as no payment method chosen.
        if (code < 1) {
            ToastUtils.show(mContext, "请选择支付方式");
            return;
        }
        String couponCode;
        if (coupon == null) {
            couponCode = "";
        } else {
            couponCode = coupon.getCode();
        }

        String text=getBillInfo();
        // This local progress dialog hides the coupon dialog field of the same name within this
        // method and the callbacks below. It is shown in onStart and dismissed in both onFinish
        // and onCancel.
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        // Sends the shop id, the bill id, the items as JSON from getBillInfo, the payment code and
        // the coupon code, followed by three empty strings.
        CashierApi.orderFinished(AccountHelper.getShopId(),bill.getId(), text, code, couponCode, "", "", "", new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();

                dialog.show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                DialogHelper.getMessageDialog(mContext, "操作失败").show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Gson gson = AppOperator.createGson();
                ResultBean resultBean = gson.fromJson(responseString, ResultBean.class);

                // The login check runs before isOk, so a response asking for sign-in opens the
                // sign-in screen instead of a result message.
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isOk()) {
                    ToastView toastView = new ToastView(mContext, R.string.success_post);
                    toastView.setGravity(Gravity.CENTER, 0, 0);
                    toastView.show();

                    Intent intent=new Intent();
                    // RESULT_OK with an empty intent tells the caller of show() that the order was
                    // completed.
                    setResult(Activity.RESULT_OK,intent);

                    finish();
                } else {
                    // Falls back to a fixed failure message when the body did not parse.
                    DialogHelper.getMessageDialog(mContext, resultBean != null ? resultBean.getMessage() : "操作失败").show();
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
    public void onFinishConfirmDialog(CouponItemBean couponItemBean) {
        // A null selection leaves the current state unchanged. A non-null one is applied only once
        // computation gets the server's price.
        if (couponItemBean != null) {
            computation(couponItemBean);
        }
    }

    private void resetCoupon() {
        tv_use_coupon.setVisibility(View.VISIBLE);
        tv_source_price.setVisibility(View.GONE);
        tv_coupon.setVisibility(View.GONE);
        icon_closed.setVisibility(View.GONE);
        coupon = null;

        adapter.fireAccounting();
    }

    /**
     * Builds one IndependentItemBean per list entry and returns them as a JSON array, using a
     * plain Gson instance.
     */
    private String getBillInfo(){
        List<IndependentItemBean> independentItems=new ArrayList<>();
        for(BillItem item:list){
            IndependentItemBean bean=new IndependentItemBean();
            bean.setPrice(item.getPrice());
            bean.setCount(item.getCount());
            bean.setIs_appoint(item.getIs_appoint());
            bean.setService_id(item.getId());
            bean.setService_name(item.getName());
            bean.setSex(item.getSex());
            // Staff ids fall back to user_id when the record's own id is 0. A main recommend with
            // id 0 and user_id 15 sends barber_id 15; one with id 7 sends 7. Assistants follow the
            // same rule.
            if(item.getMain_recommend()!=null) {
                if(item.getMain_recommend().getId()==0){
                    bean.setBarber_id(item.getMain_recommend().getUser_id());
                }else{
                    bean.setBarber_id(item.getMain_recommend().getId());
                }
                bean.setBarber_name(item.getMain_recommend().getNick());
            }
            if(item.getAssist_recommend()!=null){
                if(item.getAssist_recommend().getId()==0){
                    bean.setAssistant_id(item.getAssist_recommend().getUser_id());
                }else{
                    bean.setAssistant_id(item.getAssist_recommend().getId());
                }
                bean.setAssistant_name(item.getAssist_recommend().getNick());
            }
            independentItems.add(bean);
        }

        Gson gson = new Gson();

        return gson.toJson(independentItems);
    }

    /**
     * Asks the server to price the current items with the coupon's code. The coupon is stored and
     * the discounted total adopted only on success, so a rejected coupon leaves total_price
     * untouched.
     */
    private void computation(final CouponItemBean coupon) {
        String text=getBillInfo();
        XRCanteenApi.getBillOrderCalculatedPrice(AccountHelper.getShopId(), coupon.getCode(), text, new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();


            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {

                    Type type = new TypeToken<ResultBean<PriceBean>>() {
                    }.getType();
                    Gson gson = AppOperator.createGson();
                    ResultBean<PriceBean> resultBean = gson.fromJson(responseString, type);

                    if (resultBean != null && resultBean.isLogin()) {
                        UIHelper.showSigninActivity(SurePayIndependentActivity.this);
                    } else if (resultBean != null && resultBean.isSuccess()) {
                        tv_use_coupon.setVisibility(View.GONE);
                        tv_source_price.setVisibility(View.VISIBLE);
                        tv_coupon.setVisibility(View.VISIBLE);
                        icon_closed.setVisibility(View.VISIBLE);

                        tv_source_price.setText(String.format("原价：￥%s", resultBean.getResult().getOrigin_price()));
                        tv_coupon.setText(String.format("已使：%s", coupon.getCoupon().getName()));
                        // This label omits the item count shown by bindData and onAccounting. The
                        // count returns the next time onAccounting runs without a coupon.
                        tv_total_price.setText(String.format("合计：￥%s", resultBean.getResult().getDiscount_price()));
                        total_price = resultBean.getResult().getDiscount_price();
                        // Qualified to set the field, since the parameter of the same name shadows
                        // it.
                        SurePayIndependentActivity.this.coupon = coupon;
                    } else {
                        DialogHelper.getMessageDialog(SurePayIndependentActivity.this, resultBean.getMessage()).show();
                    }
                } catch (Exception e) {
                    // If the body does not fit ResultBean<PriceBean>, it is read again with a
                    // String result. Status 0 shows the server message; any other case goes to
                    // onFailure.
                    e.printStackTrace();

                    Type type = new TypeToken<ResultBean<String>>() {
                    }.getType();
                    Gson gson = AppOperator.createGson();
                    ResultBean<String> resultBean = gson.fromJson(responseString, type);

                    if (resultBean != null && resultBean.getStatus() == 0) {
                        DialogHelper.getMessageDialog(SurePayIndependentActivity.this, resultBean.getMessage()).show();
                    } else {
                        onFailure(statusCode, headers, responseString, e);
                    }
                }
            }

            // Left empty, so network failures and unparsed answers while pricing a coupon show
            // nothing and leave the coupon unapplied.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }


            @Override
            public void onFinish() {
                super.onFinish();

            }

            @Override
            public void onCancel() {
                super.onCancel();

            }
        });


    }

    @Override
    protected int getContentView() {
        return R.layout.activity_surepay_independent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_blue;
    }


}
