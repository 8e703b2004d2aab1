/*
 * Shows appointments in four tabbed pages inside a ViewPager, with an icon tab layout kept in step
 * with the pager. initWidget builds the page fragments and tabs, initBundle reads the starting tab
 * from the launch extras, and initData moves the pager to it. The add button opens
 * AddAppointmentActivity and the back icon or title closes the screen, with all three clicks
 * passing a shared time gate first. When certain requests come back with RESULT_OK,
 * onActivityResult reloads pages and reselects one.
 */
package net.belsalio.xrcanteen.app.appointment.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import java.util.Calendar;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.appointment.fragment.AppointmentsListFragment;
import net.belsalio.xrcanteen.app.appointment.fragment.CashierListFragment;
import net.belsalio.xrcanteen.app.order.adapter.OrderListAdapter;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.base.fragments.BaseRecyclerViewNoTitleFragment;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.ui.IconTabLayout;
import net.belsalio.xrcanteen.ui.IconView;

/**
 * 预约列表
 */
public class AppointmentListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    IconView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.icon_tab_layout)
    IconTabLayout mIconTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * tabTitles, tabIcons and fragments are matched by index, so all three must stay four long and
     * in the same order. The loop in initValue indexes tabIcons by the length of tabTitles.
     */
    private int[] tabTitles = {R.string.appointment_accept, R.string.appointment_finish, R.string.appointment_cancel, R.string.appointment_over_time};
    private int[] tabIcons = {R.mipmap.image_reserved, R.mipmap.image_billed, R.mipmap.image_cancelled, R.mipmap.image_overdue};
    /**
     * Set from the launch bundle in initBundle and read by initData.
     */
    private int tabIndex = 0;
    /**
     * Kept so onActivityResult can reach the page fragments directly; filled only by initValue.
     */
    private Fragment[] fragments;


    private void initValue() {
        fragments = new Fragment[4];
        // Pages 0, 2 and 3 reuse one list fragment, told apart by the index passed in; page 1 uses
        // a cashier list instead.
        fragments[0] = AppointmentsListFragment.newInstance(0, "");
        fragments[1] = CashierListFragment.newInstance("");
        fragments[2] = AppointmentsListFragment.newInstance(2, "");
        fragments[3] = AppointmentsListFragment.newInstance(3, "");

        for (int i = 0; i < tabTitles.length; i++) {
            mIconTabLayout.addTab(tabIcons[i], getResources().getText(tabTitles[i]).toString());
        }

        OrderListAdapter pagerAdapter = new OrderListAdapter(mContext, getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // Swiping the pager updates the tab selection through this listener, and
        // setupWithViewPager ties tab taps back to the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mIconTabLayout.getTabLayout()));
        mIconTabLayout.setupWithViewPager(viewPager);
    }


    @Override
    protected void initWidget() {
        super.initWidget();
        initValue();
    }


    @Override
    @OnClick({R.id.add_appointment, R.id.iv_back, R.id.tv_title})
    public void onClick(View view) {
        // A click is accepted only when more than MIN_CLICK_TIME has passed since the last
        // accepted one. Because the check is strictly greater, a click at exactly lastTime plus
        // MIN_CLICK_TIME is dropped. lastTime is static, so any other code that updates it also
        // gates these clicks.
        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        if (currentTimeMillis - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
            forbidClickListener.lastTime = currentTimeMillis;
        } else {
            return;
        }
        switch (view.getId()) {
            case R.id.add_appointment://新增预约
                AddAppointmentActivity.show(this);
                break;
            case R.id.iv_back:
            // The back icon and the title both close the screen.
            case R.id.tv_title:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 20001 with RESULT_OK returns to the first page and reloads it. These casts need
        // the fragments to be BaseRecyclerViewNoTitleFragment subclasses, or they throw
        // ClassCastException.
        if (requestCode == 20001 && resultCode == RESULT_OK) {
            viewPager.setCurrentItem(0);
            ((BaseRecyclerViewNoTitleFragment) fragments[0]).onRefreshing();
        } else if (requestCode == 7777 && resultCode == RESULT_OK) {
            ((BaseRecyclerViewNoTitleFragment) fragments[0]).onRefreshing();
            // For 7777, both the first page and page 1 are reloaded, and the pager moves to page
            // 1.
            viewPager.setCurrentItem(1);
            ((BaseRecyclerViewNoTitleFragment) fragments[1]).onRefreshing();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // tabIndex comes from initBundle. Without a bundle or an "it" key, the value is 0 and
        // the first page is shown.
        viewPager.setCurrentItem(tabIndex);
    }

    /**
     * @param tabIndex 展示哪个tab页
     */
    public static void show(Context context, RoleState role, int tabIndex) {
        // The tab index travels as the "it" extra that initBundle reads back.
        Intent intent = new Intent(context, AppointmentListActivity.class);
        intent.putExtra("role", role);
        intent.putExtra("it", tabIndex);
        context.startActivity(intent);
    }


    /**
     * 初始化相关Bundle
     *
     * @param bundle bundle
     * @return boolean
     */
    @Override
    protected boolean initBundle(Bundle bundle) {
        if (null != bundle) {
            tabIndex = bundle.getInt("it");
        }
        // The base class result is returned unchanged, so this override only records the tab.
        return super.initBundle(bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler; those fields are null until this
        // runs.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appointment_list;
    }
}
