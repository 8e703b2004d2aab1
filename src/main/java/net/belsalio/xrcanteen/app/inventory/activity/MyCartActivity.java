/*
 * Shows the cart rows stored in the local database in a multi-select CheckRecyclerView and
 * displays in tv_count the summed count of the checked rows. Each row's on-screen check
 * (leftCheck) and its stored selected flag (1 or 0) are kept in step. initWidget builds the list
 * and registers with EventBus. initData runs on every onResume: it reloads the rows, rebuilds
 * leftCheck from selected and binds the adapter. Delete and pay both query the database for rows
 * with selected='1', so they act on the stored state rather than on datalist.
 */
package net.belsalio.xrcanteen.app.inventory.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.inventory.model.CartMyEvent;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.db.Cart;
import net.belsalio.xrcanteen.db.DBManager;
import net.belsalio.xrcanteen.ui.CheckRecyclerView;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.utils.MessageBox;
import net.belsalio.xrcanteen.utils.ToastUtils;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCartActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    IconView iv_back;
    @BindView(R.id.tv_count)
    TextView tv_count;

    @BindView(R.id.confirm_register)
    QMUIRoundButton confirm_register;
    @BindView(R.id.confirm_delete)
    QMUIRoundButton confirm_delete;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout refreshLayout;
    @BindView(R.id.cb_all)
    CheckBox cb_all;
    @BindView(R.id.ll_use_log)
    LinearLayout ll_use_log;
    /**
     * Not bound from the layout: built in initWidget, with its content view then added into
     * refreshLayout.
     */
    CheckRecyclerView checkRecyclerView;
    @BindView(R.id.tv_no_commodity)
    TextView
            tv_no_commodity;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    /**
     * Read from the "role" extra in initBundle and passed on to the cashier screen in gotoPay;
     * stays null when no bundle arrives.
     */
    RoleState role;

    /**
     * Runs on the main thread for each posted CartMyEvent and recomputes the total from datalist
     * without reading the event. Example: checked rows with counts 2 and 3 and an unchecked row
     * with 4 show 5.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartMyEvent(CartMyEvent event) {

        int checkedCount = 0;
        for (Cart i : datalist) {
            if (i.leftCheck) {
                checkedCount += i.getCount();
            }
        }

        tv_count.setText(String.format("%s", checkedCount));

    }


    @Override
    protected void initWidget() {
        super.initWidget();
        EventBus.getDefault().register(this);
        Integer.parseInt(String.valueOf(AccountHelper.getShopId()));
        // The multi observer receives the row index each time a row's check changes and reads
        // datalist, which initData fills before the adapter can show any row.
        checkRecyclerView = new CheckRecyclerView.Builder<>(mContext, "net.belsalio.xrcanteen.app.inventory.model.GoodsInfoViewModel")
                .setMultiObserver((index, state) -> {
                    List<Cart> list = checkRecyclerView.getLeftMulti();
                    int length = list.size();
                    int checkedCount = 0;
                    for (Cart i : datalist) {
                        if (i.leftCheck) {
                            checkedCount += i.getCount();
                        }
                    }

                    tv_count.setText(String.format("%s", checkedCount));

                    // Writes the new check state back as selected 1 or 0, matched on the row id,
                    // so it survives the reload in initData and is seen by deleteCart and gotoPay.
                    if (datalist.get(index).leftCheck) {
                        datalist.get(index).setSelected(1);
                        DBManager.getInstance().update(datalist.get(index), "id=?", new String[]{String.format("%s", datalist.get(index).getId())});
                    } else if (!datalist.get(index).leftCheck) {
                        datalist.get(index).setSelected(0);
                        DBManager.getInstance().update(datalist.get(index), "id=?", new String[]{String.format("%s", datalist.get(index).getId())});
                    }
                })
                .setIsRadio(false)
                .builder();
        refreshLayout.addView(checkRecyclerView.getContentView());
    }

    @Override
    protected void initData() {
        super.initData();
        tv_no_commodity.setVisibility(View.GONE);
        // Replaces datalist on every call, so leftCheck values held only in memory are lost and
        // rebuilt from selected below.
        datalist = DBManager.getInstance().get(Cart.class);
        if (datalist != null && datalist.size() > 0) {
            tv_no_commodity.setVisibility(View.GONE);
        } else {
            tv_no_commodity.setVisibility(View.VISIBLE);
        }

        if (datalist!=null&&datalist.size() > 0) {
            for (Cart i : datalist) {
                // Only selected == 1 counts as checked; any other stored value leaves the row
                // unchecked.
                if (i.getSelected() == 1) {
                    i.leftCheck = true;
                } else {
                    i.leftCheck = false;
                }
            }
        }else {
            // A null result becomes an empty list so the adapter and the observers always get a
            // list; the total is then shown as 0.
            if (datalist == null) {
                datalist = new ArrayList<>();
            }
            checkRecyclerView.setAdapter(datalist);
            tv_count.setText(String.format("%s", 0));
            return;
        }

        checkRecyclerView.setAdapter(datalist);
        List<Cart> list = checkRecyclerView.getLeftMulti();
        int length = list.size();

        int checkedCount = 0;
        for (Cart i : datalist) {
            if (i.leftCheck) {
                checkedCount += i.getCount();
            }
        }

        tv_count.setText(String.format("%s", checkedCount));


    }

    /**
     * The list bound to checkRecyclerView and read by the observer, the event handler and the
     * select-all branch.
     */
    List<Cart> datalist;

    /**
     * Re-queries the database for selected rows and shows a toast when there are none. On
     * confirmation it deletes every selected row, reloads, returns RESULT_OK to the caller and
     * closes the screen.
     */
    private void deleteCart() {
        List<Cart> a_list = DBManager.getInstance().get(Cart.class, "where selected='1'");
        if (a_list == null) {
            ToastUtils.show(mContext, "未选商品");
            return;
        }
        if (a_list != null && a_list.size() == 0) {
            ToastUtils.show(mContext, "未选商品");
            return;
        }
        MessageBox.getConfirmDialog(mContext, "确认删除吗?", (dialog) -> {
            DBManager.getInstance().delete(Cart.class, "selected='1'", new String[0]);
            initData();
            ToastUtils.show(mContext, "删除成功!");
            setResult(RESULT_OK, new Intent());
            finish();
        }).show();
    }

    /**
     * Uses the same stored-selection check as deleteCart before opening the cashier screen with
     * role.
     */
    private void gotoPay() {
        List<Cart> a_list = DBManager.getInstance().get(Cart.class, "where selected='1'");
        if (a_list == null) {
            ToastUtils.show(mContext, "未选商品");
            return;
        }
        if (a_list != null && a_list.size() == 0) {
            ToastUtils.show(mContext, "未选商品");
            return;
        }
        GoodsCashierOrderActivity.show(this, role);
    }

    @Override
    @OnClick({R.id.iv_back, R.id.confirm_register, R.id.confirm_delete, R.id.cb_all, R.id.ll_use_log, R.id.tv_title})
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // lastTime is a static field shared by every screen that checks it. Any click other than
        // cb_all within 1000 ms of the last accepted one is dropped, including one accepted on
        // another screen.
        if (v.getId() == R.id.cb_all || currentTime - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
            // Accepted cb_all clicks also refresh lastTime, so a select-all toggle blocks the
            // other buttons for the next interval.
            forbidClickListener.lastTime = currentTime;

            switch (v.getId()) {

                case R.id.ll_use_log:
                    GoodsSaleLogActivity.show(MyCartActivity.this, GoodsSaleLogActivity.CATALOG_MY);
                    break;
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.tv_title:
                    finish();
                    break;
                case R.id.cb_all:
                    // Sets every row's check, then the total is recomputed from leftCheck in
                    // datalist.
                    checkRecyclerView.setAllMulti(cb_all.isChecked());

                    List<Cart> list = checkRecyclerView.getLeftMulti();
                    int length2 = list.size();

                    int checkedCount = 0;
                    for (Cart i : datalist) {
                        if (i.leftCheck) {
                            checkedCount += i.getCount();
                        }
                    }
                    tv_count.setText(String.format("%s", checkedCount));

                    // Persists the select-all choice by reading every row afresh and writing
                    // selected 1 or 0 for each, matched by id. An empty table returns early, after
                    // the total has already been updated.
                    List<Cart> a_list = DBManager.getInstance().get(Cart.class);
                    if (a_list == null || a_list.size() == 0) {
                        return;
                    }

                    if (cb_all.isChecked()) {
                        for (int i = 0; i < a_list.size(); i++) {
                            a_list.get(i).setSelected(1);
                            DBManager.getInstance().update(a_list.get(i), "id=?", new String[]{String.format("%s", a_list.get(i).getId())});
                        }
                    } else {
                        for (int i = 0; i < a_list.size(); i++) {
                            a_list.get(i).setSelected(0);
                            DBManager.getInstance().update(a_list.get(i), "id=?", new String[]{String.format("%s", a_list.get(i).getId())});
                        }
                    }
                    break;

                case R.id.confirm_delete:
                    deleteCart();
                    break;
                case R.id.confirm_register:
                    gotoPay();
                    break;

            }
        }

    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            role = (RoleState) bundle.getSerializable("role");
        }
        return super.initBundle(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_cart;
    }

    /**
     * Casts context to Activity, so callers must pass an Activity. Starts this screen for a result
     * with request code 4568.
     */
    public static void show(Context context, RoleState role) {
        Intent intent = new Intent(context, MyCartActivity.class);
        intent.putExtra("role", role);
        ((Activity) context).startActivityForResult(intent, 4568);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads from the database on each resume, so changes made while another screen was in
        // front show up here.
        initData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initWidget.
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the child with request code 4567 reports RESULT_OK, this screen passes RESULT_OK up
        // and closes.
        if (requestCode == 4567 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the annotated fields and click handlers through MyCartActivity_ViewBinding, which
        // throws if a required view is missing.
        ButterKnife.bind(this);
    }
}
