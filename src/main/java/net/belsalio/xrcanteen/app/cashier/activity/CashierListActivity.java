/*
 * Lists orders in three tabs whose titles and contents depend on the role in the launch intent.
 * initBundle reads the role and an optional flag. initWidget builds the title, the tabs and three
 * CashierListFragments for that role. onStart moves to the second tab when the flag is present. An
 * OK result for request 20002 shows and refreshes the second tab and also refreshes the first.
 */
package net.belsalio.xrcanteen.app.cashier.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.tabs.TabLayout;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.cashier.fragment.CashierListFragment;
import net.belsalio.xrcanteen.app.order.adapter.OrderListAdapter;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.ui.IconTabLayout;

public class CashierListActivity extends BaseActivity implements OnTabSelectListener, View.OnClickListener {
    @BindView(R.id.ll_back)
    LinearLayout ll_back;//返回
    @BindView(R.id.icon_tab_layout)
    IconTabLayout mIconTabLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    private CashierListFragment[] fragments;
    private OrderListAdapter adapter;

    /**
     * Used when the activity gets no bundle; a bundle without a "role" key sets this to null
     * instead, which takes the my_order title branch.
     */
    private RoleState role = RoleState.BARBER;
    /**
     * For a cashier, initValue replaces these titles; the icons stay the same for every role, so
     * both arrays must keep three entries.
     */
    private int[] tabTitles = {R.string.order_accept, R.string.order_finish, R.string.order_cancel};
    private int[] tabIcons = {R.mipmap.daizhifu, R.mipmap.yifukuan, R.mipmap.yizuofei};
    /**
     * Only checked for null; any non-null string selects the second tab.
     */
    private String openFinishedTab;

    private void initValue() {
        // Example: CASHIER gets cashier_manage as its title and cashier_* tab labels; BOSS keeps
        // the order_* labels with order_manage; every other role, null included, shows my_order.
        if (role == RoleState.CASHIER) {//收银员
            tabTitles = new int[]{R.string.cashier_accept, R.string.cashier_finish, R.string.cashier_cancel};
            tv_title.setText(R.string.cashier_manage);
        } else if (role == RoleState.BOSS) {//老板
            tv_title.setText(R.string.order_manage);
        } else {
            tv_title.setText(R.string.my_order);
        }

        // Indexes 0, 1 and 2 match the tab positions, and onActivityResult refreshes fragments by
        // these indexes.
        fragments = new CashierListFragment[]{CashierListFragment.newInstance(0, role),
                CashierListFragment.newInstance(1, role),
                CashierListFragment.newInstance(2, role)};
        for (int i = 0; i < tabTitles.length; i++) {
            mIconTabLayout.addTab(tabIcons[i], getResources().getText(tabTitles[i]).toString());
        }
        adapter = new OrderListAdapter(mContext, getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mIconTabLayout.getTabLayout()));
        mIconTabLayout.setupWithViewPager(viewPager);

    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            role = (RoleState) bundle.get("role");
            // A non-String value under "it" makes this cast throw ClassCastException.
            openFinishedTab = (String) bundle.get("it");
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initValue();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * This runs on every start, so a screen opened through showFinishedTab returns to tab 1 each
     * time it comes back to the foreground.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (openFinishedTab != null) {
            viewPager.setCurrentItem(1);
        }
    }

    @OnClick({R.id.ll_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20002 && resultCode == Activity.RESULT_OK) {
            // The pager switches first so the second tab is on screen, then both lists reload.
            viewPager.setCurrentItem(1);
            fragments[1].onRefreshing();
            fragments[0].onRefreshing();
        }

    }

    public static void show(Context context, RoleState role) {
        Intent intent = new Intent(context, CashierListActivity.class);
        intent.putExtra("role", role);
        context.startActivity(intent);
    }

    /**
     * Same as show but adds the flag; for example, any string passed here makes onStart open tab
     * 1.
     */
    public static void showFinishedTab(Context context, RoleState role, String openFinishedTab) {
        Intent intent = new Intent(context, CashierListActivity.class);
        intent.putExtra("role", role);
        intent.putExtra("it", openFinishedTab);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cashier_recycler;
    }


}
