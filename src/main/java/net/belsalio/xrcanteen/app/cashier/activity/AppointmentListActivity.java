/*
 * Shows appointments in four tabs, each backed by its own list fragment inside a ViewPager.
 * initValue builds the tabs from the parallel tabTitles and tabIcons arrays and hands the
 * fragments array to an OrderListAdapter. The opening tab comes from the "it" extra read in
 * initBundle and is applied in initData. OK results for request codes 20001 or 7777 move the pager
 * and refresh fragments by index, so the order of the fragments array must stay the same.
 */
package net.belsalio.xrcanteen.app.cashier.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import java.util.Calendar;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.appointment.activity.AddAppointmentActivity;
import net.belsalio.xrcanteen.app.cashier.fragment.AppointmentsListFragment;
import net.belsalio.xrcanteen.app.cashier.fragment.CashierListAppointmentFragment;
import net.belsalio.xrcanteen.app.order.adapter.OrderListAdapter;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.base.fragments.BaseRecyclerViewNoTitleFragment;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.ui.IconTabLayout;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.widget.FunctionControllerView;

public class AppointmentListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.add_appointment)
    FrameLayout addAppointment;//添加预约
    @BindView(R.id.iv_back)
    IconView ivBack;//返回
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.icon_tab_layout)
    IconTabLayout mIconTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;


    /**
     * Kept so onActivityResult can reach, by index, the same fragment instances the pager shows.
     */
    private Fragment[] fragments;

    /**
     * tabTitles and tabIcons are read together in initValue's loop, so both must keep the same
     * length as fragments; a shorter array throws ArrayIndexOutOfBoundsException there.
     */
    private int[] tabTitles = {R.string.appointment_accept, R.string.appointment_finish, R.string.appointment_cancel, R.string.appointment_over_time};
    private int[] tabIcons = {R.mipmap.image_reserved, R.mipmap.image_billed, R.mipmap.image_cancelled, R.mipmap.image_overdue};
    /**
     * Zero-based tab to open with; stays 0 when the bundle is null or has no "it" key, since
     * Bundle.getInt falls back to 0.
     */
    private int tabIndex = 0;

    private void initValue() {
        // Indexes 0, 2 and 3 use AppointmentsListFragment with the matching tab number; index 1
        // uses CashierListAppointmentFragment instead.
        fragments = new Fragment[]{AppointmentsListFragment.newInstance(0, ""),
                CashierListAppointmentFragment.newInstance("0"), AppointmentsListFragment.newInstance(2, ""), AppointmentsListFragment.newInstance(3, "")};
        for (int i = 0; i < tabTitles.length; i++) {
            mIconTabLayout.addTab(tabIcons[i], getResources().getText(tabTitles[i]).toString());
        }
        OrderListAdapter adapter = new OrderListAdapter(mContext, getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mIconTabLayout.getTabLayout()));
        mIconTabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // When the shared role value is 1, the add button is taken out of the layout entirely
        // (GONE), not just hidden.
        if (FunctionControllerView.role == 1) {
            addAppointment.setVisibility(View.GONE);
        }
        initValue();

    }

    @OnClick({R.id.add_appointment, R.id.iv_back, R.id.tv_title})
    @Override
    public void onClick(View v) {
        // forbidClickListener.lastTime is read through the class, so it is shared by every caller;
        // a recent click on another screen can also swallow this one.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // ignore clicks within one second of the previous one
        if (currentTime - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
            forbidClickListener.lastTime = currentTime;
            switch (v.getId()) {
                case R.id.iv_back://返回
                case R.id.tv_title:
                    finish();
                    break;

                case R.id.add_appointment://添加预约
                    AddAppointmentActivity.show(this);
                    break;
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On OK for 20001, the pager jumps to the first tab and then that list reloads; the cast
        // requires fragments[0] to be a BaseRecyclerViewNoTitleFragment.
        if (requestCode == 20001 && resultCode == Activity.RESULT_OK) {
            viewPager.setCurrentItem(0);
            ((BaseRecyclerViewNoTitleFragment) fragments[0]).onRefreshing();
        } else if (requestCode == 7777 && resultCode == Activity.RESULT_OK) {
            //更新接单列表 更新已结单列表
            ((BaseRecyclerViewNoTitleFragment) fragments[0]).onRefreshing();
            // For 7777 both lists reload and the second tab is shown; the cast on fragments[1]
            // throws ClassCastException unless its type extends BaseRecyclerViewNoTitleFragment.
            viewPager.setCurrentItem(1);
            ((BaseRecyclerViewNoTitleFragment) fragments[1]).onRefreshing();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Example: show(context, role, 2) stores 2 under "it", initBundle copies it into tabIndex,
        // and this call opens the third tab.
        viewPager.setCurrentItem(tabIndex);
    }

    /**
     * Puts the role under "role" and the zero-based starting tab under "it".
     */
    public static void show(Context context, RoleState role, int tabIndex) {
        Intent intent = new Intent(context, AppointmentListActivity.class);
        intent.putExtra("role", role);
        intent.putExtra("it", tabIndex);
        context.startActivity(intent);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            tabIndex = bundle.getInt("it");
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife finds AppointmentListActivity_ViewBinding for this class and runs it on the
        // window's decor view, filling the @BindView fields and wiring onClick.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cashier_appointment_list;
    }
}
