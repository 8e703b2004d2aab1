/*
 * Builds a list of service items for a member card and then either settles the bill or saves it as
 * an order. Items come in from the launch extras and from results returned to this screen. They
 * are kept in list, which OffineLineItemAdapter shows and totals; the adapter reports each new
 * count and total through onAccounting. A long press on an item opens a one-entry floating menu at
 * the last touch point so the item can be deleted. The submit button sends list as JSON: cashiers
 * confirm and go through CashierApi, other roles through OrderApi, and on success the screen
 * closes with RESULT_OK and opens the cashier list.
 */
package net.belsalio.xrcanteen.app.member.activity;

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
import com.loopj.android.http.TextHttpResponseHandler;
import com.noober.menu.FloatMenu;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.CashierApi;
import net.belsalio.xrcanteen.api.remote.OrderApi;
import net.belsalio.xrcanteen.app.cashier.activity.CashierListActivity;
import net.belsalio.xrcanteen.app.independent.bean.IndependentItemBean;
import net.belsalio.xrcanteen.app.member.adapter.OffineLineItemAdapter;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.MemberCardBean;
import net.belsalio.xrcanteen.bean.User;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.ui.ToastView;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.MessageBox;
import net.belsalio.xrcanteen.utils.ToastUtils;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.utils.Utils;
import net.belsalio.xrcanteen.widget.PortraitView;

public class OffLineActivity extends net.belsalio.xrcanteen.base.activities.BaseActivity implements View.OnClickListener, OffineLineItemAdapter.OnAccountingListener, OffineLineItemAdapter.OnItemLongClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_add_service)
    RelativeLayout iv_add_service;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    private OffineLineItemAdapter adapter;
    /**
     * Stays 0 unless the launch extras or a returned item supply one, and is sent with both the
     * settle and the save request.
     */
    private int appointment_id = 0;
    private MemberCardBean memberCard;
    /**
     * Passed to the adapter, and decides whether submitting settles or saves and which cashier
     * list screen opens afterwards.
     */
    RoleState role;

    /**
     * The adapter gets this same list instance, so every add or remove here must be followed by
     * notifyDataSetChanged and fireAccounting to keep the rows and totals in step.
     */
    private List<IndependentItemBean> list = new ArrayList<>();
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_card_name)
    TextView tv_card_name;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_cart_price)
    TextView tv_cart_price;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_order_user_name)
    TextView tv_order_user_name;
    @BindView(R.id.portrait)
    PortraitView portrait;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offline;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            memberCard = (MemberCardBean) bundle.getSerializable("member");
            role = (RoleState) bundle.getSerializable("role");
            appointment_id = bundle.getInt("appointment_id");
            IndependentItemBean item = (IndependentItemBean) bundle.getSerializable("item");
            add(item);
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initData() {
        super.initData();
        bindData();
    }

    /**
     * Fills the header with the signed-in user's name and portrait and the member card's type,
     * price and holder.
     */
    private void bindData() {
        User account = AccountHelper.getUser();
        if (account != null) {
            tv_order_user_name.setText("开单人：" + account.getNick());
            portrait.setup(account.getId(), account.getNick(), account.getPortrait());
        }
        if (memberCard != null) {
            if (memberCard.getCard_type() != null) {
                tv_card_name.setText(memberCard.getCard_type().getName());
                tv_cart_price.setText(String.format("金额：%s元", Utils.formatPrice(memberCard.getCard_type().getPrice(), 1)));
            }
            String mobile = memberCard.getMobile();
            // Only 11-character numbers are masked to the first three and last four digits, so
            // 13812345678 shows as 138****5678; any other length is shown unchanged.
            if (mobile.length() == 11) {
                String start = mobile.substring(0, 3);
                String end = mobile.substring(mobile.length() - 4, mobile.length());
                tv_mobile.setText(String.format("%s | %s", memberCard.getName(), start + "****" + end));
            } else {
                tv_mobile.setText(String.format("%s | %s", memberCard.getName(), memberCard.getMobile()));
            }
        }
    }

    /**
     * The extra keys must match the ones initBundle reads. The screen is started for a result
     * under request code 7777, so the caller receives the RESULT_OK set after a successful
     * request.
     */
    public static void show(Activity activity, IndependentItemBean item, MemberCardBean memberCard, RoleState role, int appointment_id) {
        Intent intent = new Intent(activity, OffLineActivity.class);
        intent.putExtra("item", item);
        intent.putExtra("member", memberCard);
        intent.putExtra("role", role);
        intent.putExtra("appointment_id", appointment_id);
        activity.startActivityForResult(intent, 7777);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results under request code 8888 with RESULT_OK are taken. Each one overwrites
        // appointment_id, falling back to 0 when the key is absent, and appends the returned item.
        if (requestCode == 8888 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            IndependentItemBean item = (IndependentItemBean) bundle.getSerializable("item");
            appointment_id = bundle.getInt("appointment_id", 0);
            add(item);
        }
    }

    /**
     * Recreates list if it is null, appends the item, and, when the adapter exists, redraws the
     * rows and has the adapter recompute the totals, which arrive in onAccounting.
     */
    private void add(IndependentItemBean item) {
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
    protected void initWidget() {
        super.initWidget();
        // Calls fireAccounting right away so items added from the launch extras are counted before
        // the first redraw.
        adapter = new OffineLineItemAdapter(this, list, role);
        adapter.setOnItemLongClickListener(this);
        adapter.setOnAccountingListener(this);
        adapter.fireAccounting();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

    }

    @OnClick({R.id.iv_add_service, R.id.tv_submit, R.id.ll_back})
    @Override
    public void onClick(View v) {
        // Taps within forbidClickListener.MIN_CLICK_TIME of the last accepted tap are ignored.
        // lastTime is a static field, so any other code that updates it also counts toward this
        // limit.
        long nowtime = Calendar.getInstance().getTimeInMillis();
        if (nowtime - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
            forbidClickListener.lastTime = nowtime;
            switch (v.getId()) {
                case R.id.iv_add_service:
                    OffLineItemActivity.show(this, 1, memberCard, role, appointment_id);
                    break;
                case R.id.tv_submit:
                    // Cashiers must confirm before the order is settled; every other role saves
                    // the order without a prompt.
                    if (RoleState.CASHIER == role) {
                        MessageBox.getConfirmDialog(mContext, "是否确认消费！", dialog -> submit()).show();
                    } else {
                        save();
                    }
                    break;
                case R.id.ll_back:
                    finish();
                    break;
            }
        }
    }

    /**
     * Stops with a toast if no item is chosen or the card has no id. Otherwise it posts the items
     * as a JSON array with the shop id, card id and appointment_id, and shows a progress dialog
     * until the request finishes or is cancelled.
     */
    private void submit() {
        if (list.size() < 1) {
            ToastUtils.show(mContext, "请选择服务");
            return;
        }
        if (memberCard == null || TextUtils.isEmpty(memberCard.getId())) {
            ToastUtils.show(mContext, "请选择会员卡");
            return;
        }
        String items = new Gson().toJson(list);
        // terminal_id, operator and the two empty strings after the card id are passed as fixed
        // values.
        Integer terminal_id = 3;
        String operator = "";
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在处理...");
        CashierApi.orderFinishedCashier(AccountHelper.getShopId(), items, terminal_id, operator, memberCard.getId(), "", "", appointment_id, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean resultBean = AppOperator.createGson().fromJson(responseString, ResultBean.class);
                if (resultBean != null && resultBean.isSuccess()) {
                    ToastView toast = new ToastView(mContext, R.string.success_post);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    // setResult must come before finish() for the caller to receive RESULT_OK. The
                    // cashier list then opens on the tab selected by "1".
                    setResult(RESULT_OK, new Intent());
                    finish();
                    CashierListActivity.showFinishedTab(mContext, role, "1");
                } else if (resultBean != null) {
                    DialogHelper.getMessageDialog(mContext, resultBean.getMessage()).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Only a toast is shown here; the progress dialog is closed in onFinish.
                ToastUtils.show(mContext, "提交失败，请检查网络后重试");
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
     * Uses the same checks and JSON items as submit() but creates an order through OrderApi. It
     * also handles a login response before checking for success.
     */
    private void save() {
        if (list.size() < 1) {
            ToastUtils.show(mContext, "请选择服务");
            return;
        }
        if (memberCard == null || TextUtils.isEmpty(memberCard.getId())) {
            ToastUtils.show(mContext, "请选择会员卡");
            return;
        }
        String items = new Gson().toJson(list);
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在处理...");
        OrderApi.addOrderForServices(AccountHelper.getShopId(), appointment_id, memberCard.getId(), items, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean resultBean = AppOperator.createGson().fromJson(responseString, ResultBean.class);
                // A login response opens the sign-in screen and returns, leaving this screen and
                // its items in place.
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                    return;
                }
                if (resultBean != null && resultBean.isSuccess()) {
                    ToastView toast = new ToastView(mContext, R.string.success_post);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    setResult(RESULT_OK, new Intent());
                    finish();
                    // Unlike submit(), this opens the cashier list without choosing a tab.
                    CashierListActivity.show(mContext, role);
                } else if (resultBean != null) {
                    DialogHelper.getMessageDialog(mContext, resultBean.getMessage()).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ToastUtils.show(mContext, "保存失败，请检查网络后重试");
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

    //获取总金额及根据累计件数
    @Override
    public void onAccounting(String accountingText) {
        // The adapter's text is "total,count". For example, "12.5,3" shows 3 items and the price
        // formatted from 12.5; an empty text is treated as "0.0,0".
        String total = TextUtils.isEmpty(accountingText) ? "0.0,0" : accountingText;
        String info[] = total.split(",");
        tv_total_price.setText(String.format("%s件  合计：￥%s", info[1], Utils.formatPrice(info[0], 1)));
    }

    @Override
    public void onLongClick(IndependentItemBean item) {
        FloatMenu floatMenu = new FloatMenu(this);
        String[] titles = {"删除"};
        floatMenu.items(titles);
        floatMenu.show(point);
        floatMenu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                if (position == 0) {
                    // The item leaves list only after the confirm dialog's callback runs. remove()
                    // drops the first element equal to item, and then the rows and totals are
                    // refreshed.
                    MessageBox.getConfirmDialog(mContext, "是否确认删除?", dialog -> {
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        list.remove(item);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                            adapter.fireAccounting();
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * Overwritten on every ACTION_DOWN and read only by onLongClick.
     */
    private Point point = new Point();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The coordinates are recorded before the event reaches any child view, so they are
        // already in place when a long press fires.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            point.x = (int) ev.getRawX();
            point.y = (int) ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

}
