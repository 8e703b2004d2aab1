/*
 * Builds a list of walk-in service items, shows their count and total, and submits them either as
 * an order (non-cashier roles) or as a paid cashier checkout (cashier role). Items come from the
 * launching intent and from activity results with request code 7777; each add or delete updates
 * the adapter and calls fireAccounting, and this activity is registered as the adapter's
 * accounting listener, so totals arrive in onAccounting. Choosing a coupon in UseCouponDialog
 * leads to computation, which asks the server for a discounted price and replaces total_price.
 * submit hands total_price to the payment sheet, and onSure then posts the JSON item list with the
 * chosen payment type and coupon code.
 */
package net.belsalio.xrcanteen.app.independent.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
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
import com.noober.menu.FloatMenu;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.CashierApi;
import net.belsalio.xrcanteen.api.remote.OrderApi;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.cashier.activity.CashierListActivity;
import net.belsalio.xrcanteen.app.cashier.dialog.UseCouponDialog;
import net.belsalio.xrcanteen.app.independent.adapter.IndependentItemAdapter;
import net.belsalio.xrcanteen.app.independent.bean.IndependentItemBean;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.CouponItemBean;
import net.belsalio.xrcanteen.bean.PriceBean;
import net.belsalio.xrcanteen.bean.User;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.ui.PaymentBottomSheet;
import net.belsalio.xrcanteen.ui.ToastView;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.MessageBox;
import net.belsalio.xrcanteen.utils.ToastUtils;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.utils.Utils;
import net.belsalio.xrcanteen.widget.PortraitView;

public class AddIndependentActivity extends BaseActivity implements View.OnClickListener,
        IndependentItemAdapter.OnAccountingListener, PaymentBottomSheet.OnPaymentSureListener, IndependentItemAdapter.OnItemLongClickListener, UseCouponDialog.OnConfirmDialogListener {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_add_service)
    RelativeLayout iv_add_service;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_order_user_name)
    TextView tv_order_user_name;
    @BindView(R.id.portrait)
    PortraitView portrait;
    @BindView(R.id.ll_use_coupon)
    LinearLayout ll_use_coupon;
    @BindView(R.id.tv_source_price)
    TextView tv_source_price;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.tv_use_coupon)
    TextView tv_use_coupon;
    @BindView(R.id.icon_closed)
    IconView icon_closed;
    @BindView(R.id.tv_add_inde)
    TextView tv_add_inde;

    /**
     * Payment-method sheet created in initPaymentView; its confirm button calls back onSure.
     */
    private PaymentBottomSheet sheet;
    /**
     * Applied coupon, or null when none is active; it is set only after the server accepts it in
     * computation, and cleared by resetCoupon.
     */
    private CouponItemBean coupon = null;
    private UseCouponDialog dialog;
    /**
     * Amount passed to the payment sheet: the plain total from onAccounting, or the discounted
     * total once computation succeeds.
     */
    private String total_price = "0.0";

    /**
     * Replaced in initBundle by the "role" extra; CASHIER switches the screen to checkout mode,
     * any other role to order submission.
     */
    RoleState role = RoleState.BARBER;

    private IndependentItemAdapter adapter;
    private List<IndependentItemBean> list = new ArrayList<>();
    private int source = 0;
    /**
     * Zero means the bill is not tied to an appointment; save then also opens the cashier list
     * after success.
     */
    private int appointment_id = 0;
    private String pricenum = "0";
    /**
     * Raw screen position of the last touch-down, written by dispatchTouchEvent and used to place
     * the long-press menu.
     */
    private Point point = new Point();

    @Override
    protected boolean initBundle(Bundle bundle) {
        // With no extras nothing is added, and role, source and appointment_id keep their
        // defaults.
        if (bundle != null) {
            role = (RoleState) bundle.getSerializable("role");
            source = bundle.getInt("source", 0);
            appointment_id = bundle.getInt("appointment_id", 0);
            IndependentItemBean item = (IndependentItemBean) bundle.getSerializable("item");
            // The adapter may not exist yet, in which case add only stores the item; initWidget
            // later builds the adapter from this same list and fires accounting itself.
            add(item);
        }
        return super.initBundle(bundle);
    }

    public static void show(Activity activity, IndependentItemBean item, RoleState role) {
        show(activity, item, 0, 0, role);
    }

    /**
     * Request code 7777 is the one onActivityResult checks, so the caller receives RESULT_OK there
     * after a successful save or checkout.
     */
    public static void show(Activity activity, IndependentItemBean item, int source, int appointment_id, RoleState role) {
        Intent intent = new Intent(activity, AddIndependentActivity.class);
        intent.putExtra("item", item);
        intent.putExtra("source", source);
        intent.putExtra("appointment_id", appointment_id);
        intent.putExtra("role", role);
        activity.startActivityForResult(intent, 7777);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result with request 7777 carries one "item" extra that is appended to the bill.
        if (requestCode == 7777 && resultCode == RESULT_OK) {
            IndependentItemBean item = (IndependentItemBean) data.getExtras().getSerializable("item");
            add(item);
        } else if (requestCode == 10011 && resultCode == Activity.RESULT_OK) {
            String result = data.getStringExtra("result");
            dialog.setCode(result);
        }
    }

    private void add(IndependentItemBean item) {
        // list is recreated if null so add works even when called before the field was ever
        // filled.
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(item);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            // Recomputes the totals so the footer and any applied coupon follow the new item.
            adapter.fireAccounting();
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The sheet must exist before sheet.setListener below is reached.
        initPaymentView();
        adapter = new IndependentItemAdapter(this, list, role);
        adapter.setOnItemLongClickListener(this);
        adapter.setOnAccountingListener(this);
        // Fires once here to show totals for items added before the adapter existed.
        adapter.fireAccounting();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        sheet.setListener(this);

        dialog = new UseCouponDialog(this);
        dialog.setOnConfirmDialogListener(this);

        // Only cashiers can apply coupons, so the coupon row is hidden for every other role.
        if (role != RoleState.CASHIER) {
            ll_use_coupon.setVisibility(View.GONE);
        } else {
            ll_use_coupon.setVisibility(View.VISIBLE);
        }

    }


    @Override
    protected void initData() {
        super.initData();
        if (role == RoleState.CASHIER) {
            tv_add_inde.setText("散客收银");
            tv_submit.setText("收银");
        } else {
            tv_add_inde.setText("散客开单");
            tv_submit.setText("提交");
        }
        User user = AccountHelper.getUser();
        if (user != null) {
            tv_order_user_name.setText("开单人：" + user.getNick());
            portrait.setup(user.getId(), user.getNick(), user.getPortrait());
        }
    }

    @Override
    @OnClick({R.id.ll_back, R.id.tv_submit, R.id.ll_use_coupon, R.id.icon_closed, R.id.iv_add_service})
    public void onClick(View v) {
        // Shared static throttle: a click within MIN_CLICK_TIME of the last accepted click
        // recorded in forbidClickListener is dropped, on top of the debouncing in the view
        // binding.
        long timenow = Calendar.getInstance().getTimeInMillis();
        if (timenow - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
            forbidClickListener.lastTime = timenow;
        } else {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_add_service:
                AddIndependentItemActivity.show(this, AddIndependentItemActivity.FROM_APPEND, role);
                break;
            case R.id.tv_submit:
                // Cashiers go through the payment sheet and onSure; other roles post the order
                // directly with save.
                if (role == RoleState.CASHIER) {
                    submit();
                } else {
                    save();
                }

                break;
            case R.id.ll_use_coupon://使用优惠券
                if (dialog != null) {
                    dialog.show();
                }
                break;
            case R.id.icon_closed://取消优惠券
                resetCoupon();
                break;
        }
    }

    private void submit() {
        // An empty bill is refused with a toast and the sheet is not shown.
        if (list.size() < 1) {
            ToastUtils.show(mContext, "请选择服务");
            return;
        }
        if (sheet != null) {
            // Uses the latest total, which is the discounted price when a coupon has been applied.
            sheet.setPrice(total_price);
            sheet.show();
        }
    }

    private void initPaymentView() {
        sheet = new PaymentBottomSheet(mContext);
    }


    private void save() {
        if (list.size() < 1) {
            ToastUtils.show(mContext, "请选择服务");
            return;
        }
        // The whole item list is serialized with Gson and sent as the bill; the null argument
        // passed below is not set from this screen.
        final String billInfo = new Gson().toJson(list);
        // Progress dialog shown in onStart and dismissed in both onFinish and onCancel.
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        OrderApi.addOrderForServices(AccountHelper.getShopId(), appointment_id, null, billInfo, new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                DialogHelper.getMessageDialog(mContext, "操作失败").show();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                ResultBean resultBean = AppOperator.createGson().fromJson(s, ResultBean.class);
                // A response that reports a login requirement sends the user to sign in and skips
                // result handling.
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                    return;
                }
                if (resultBean != null && resultBean.isSuccess()) {
                    ToastView toast = new ToastView(mContext, R.string.success_post);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    Intent intent = new Intent();
                    // RESULT_OK lets the launcher, which used request code 7777, know the order
                    // was placed.
                    setResult(RESULT_OK, intent);
                    finish();
                    // Without an appointment the cashier list is opened after finishing, so the
                    // new order is shown next.
                    if (appointment_id == 0) {
                        CashierListActivity.show(mContext, role);
                    }
                } else {
                    DialogHelper.getMessageDialog(mContext, "服务加载失败，请重试").show();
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

    /**
     * accounting has the form "price,count", e.g. "25.5,3" shows "3件  合计：￥…", sets total_price
     * to "25.5" and pricenum to "3". An empty string counts as zero items at "0.0".
     */
    @Override
    public void onAccounting(String accounting) {
        if (TextUtils.isEmpty(accounting))
            accounting = "0.0,0";
        String price_num[] = accounting.split(",");

        tv_total_price.setText(String.format("%s件  合计：￥%s", price_num[1], Utils.formatPrice(price_num[0], 1)));
        pricenum = price_num[1];
        total_price = price_num[0];
        // When a coupon is active the plain total just written is superseded: the discount is
        // requested again for the changed list and its reply overwrites the footer and
        // total_price.
        if (coupon != null) {
            computation(coupon);
        }
    }

    @Override
    public void onSure(int type) {
        // Re-checked here because items can be deleted while the sheet is open.
        if (list.size() < 1) {
            ToastUtils.show(mContext, "请选择服务");
            return;
        }
        // A type below 1 means no payment method was picked in the sheet.
        if (type < 1) {
            ToastUtils.show(mContext, "请选择支付方式");
            return;
        }
        // An empty coupon code is sent when no coupon is applied.
        String coupon_code = coupon == null ? "" : coupon.getCode();
        final String billInfo = new Gson().toJson(list);
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        CashierApi.orderFinishedCashier(AccountHelper.getShopId(), billInfo, type, coupon_code, "", "", "", appointment_id, new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                DialogHelper.getMessageDialog(mContext, "操作失败").show();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                ResultBean resultBean = AppOperator.createGson().fromJson(s, ResultBean.class);
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                    return;
                }
                // Checkout success is judged by isOk, whereas save uses isSuccess; on failure the
                // server message is shown when the body parsed.
                if (resultBean != null && resultBean.isOk()) {
                    ToastView toast = new ToastView(mContext, R.string.success_post);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    // Opens the cashier list on its finished tab ("1") before closing this screen.
                    CashierListActivity.showFinishedTab(mContext, role, "1");
                    finish();
                } else {
                    DialogHelper.getMessageDialog(mContext, resultBean == null ? "操作失败" : resultBean.getMessage()).show();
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
    public void onLongClick(final IndependentItemBean itemBean) {
        FloatMenu menu = new FloatMenu(this);
        menu
                .items("删除");
        // Positioned at the touch-down point captured in dispatchTouchEvent, so the menu appears
        // where the item was pressed.
        menu.show(point);
        menu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {

            @Override
            public void onClick(View view, int position) {
                // Position 0 is the only entry, "删除"; deletion happens only after the confirm
                // dialog is accepted.
                if (position == 0) {
                    MessageBox.getConfirmDialog(mContext, "是否确认删除?", dialog -> {
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        // Removes by equality, then re-fires accounting so totals and any coupon
                        // discount are recomputed.
                        list.remove(itemBean);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                            adapter.fireAccounting();
                        }

                    }).show();
                }
            }
        });

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        /**通过触摸位置的判断，给menu赋坐标*/
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            point.x = (int) ev.getRawX();
            point.y = (int) ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * resultCoupon Listener
     */
    @Override
    public void onFinishConfirmDialog(CouponItemBean couponItem) {
        // The coupon is not stored here; computation stores it only once the server returns a
        // price for it.
        if (couponItem != null) {
            computation(couponItem);
        }
    }

    private void resetCoupon() {
        tv_use_coupon.setVisibility(View.VISIBLE);
        tv_source_price.setVisibility(View.GONE);
        tv_coupon.setVisibility(View.GONE);
        icon_closed.setVisibility(View.GONE);
        // Cleared before fireAccounting so onAccounting does not request the discount again and
        // the undiscounted total is restored.
        coupon = null;
        adapter.fireAccounting();
    }

    private String getBillInfo() {
        return new Gson().toJson(list);
    }

    /**
     * Asks the server for the bill price with this coupon, sending the current item list as JSON.
     */
    private void computation(final CouponItemBean couponItem) {
        final String billInfo = getBillInfo();
        XRCanteenApi.getBillOrderCalculatedPrice(AccountHelper.getShopId(), couponItem.getCode(), billInfo, new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                try {
                    Type type = new TypeToken<ResultBean<PriceBean>>() {
                    }.getType();
                    ResultBean<PriceBean> resultBean = AppOperator.createGson().fromJson(s, type);
                    if (resultBean != null && resultBean.isLogin()) {
                        UIHelper.showSigninActivity(AddIndependentActivity.this);
                        return;
                    }
                    // On success the footer shows original price, coupon name and discounted
                    // total, total_price becomes the discounted amount and the coupon becomes the
                    // active one.
                    if (resultBean != null && resultBean.isSuccess()) {
                        tv_use_coupon.setVisibility(View.GONE);
                        tv_source_price.setVisibility(View.VISIBLE);
                        tv_coupon.setVisibility(View.VISIBLE);
                        icon_closed.setVisibility(View.VISIBLE);
                        tv_source_price.setText(String.format("原价：￥%s", resultBean.getResult().getOrigin_price()));
                        tv_coupon.setText(String.format("已使：%s", couponItem.getCoupon().getName()));
                        tv_total_price.setText(String.format("合计：￥%s", resultBean.getResult().getDiscount_price()));
                        total_price = resultBean.getResult().getDiscount_price();
                        coupon = couponItem;
                    } else {
                        DialogHelper.getMessageDialog(AddIndependentActivity.this, resultBean.getMessage()).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Type type = new TypeToken<ResultBean<String>>() {
                    }.getType();
                    ResultBean<String> resultBean;
                    try {
                        resultBean = (ResultBean<String>) AppOperator.createGson().fromJson(s, type);
                    } catch (Exception ex) {
                        resultBean = null;
                    }
                    if (resultBean != null && resultBean.getStatus() == 0) {
                        DialogHelper.getMessageDialog(AddIndependentActivity.this, resultBean.getMessage()).show();
                    } else {
                        onFailure(i, headers, s, e);
                    }
                }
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
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                DialogHelper.getMessageDialog(AddIndependentActivity.this, "操作失败").show();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Layout whose ids the generated binding looks up.
        return R.layout.activity_add_independent;
    }
}
