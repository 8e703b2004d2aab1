/*
 * Hosts four order-list tabs for one store in a ViewPager, plus a search box and an
 * add-appointment button. Each tab is a MyOrderListFragment built for one status code. Launch
 * extras set the store, keyword and status. initWidget then builds the fragments, tabs and adapter
 * and selects the tab that matches the status. Search and returning results refresh fragments
 * through onRefreshing, so the fragments array must stay in step with the tab order.
 */
package net.belsalio.xrcanteen.app.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.tabs.TabLayout;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.appointment.activity.AddAppointmentActivity;
import net.belsalio.xrcanteen.app.order.adapter.OrderListAdapter;
import net.belsalio.xrcanteen.app.order.fragment.MyOrderListFragment;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.IconTabLayout;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.SearchBox;

public class MyOrderListActivity extends BaseActivity implements OnTabSelectListener, View.OnClickListener {
    @BindView(R.id.icon_tab_layout)
    IconTabLayout mIconTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.iv_back)
    IconView iv_back;
    @BindView(R.id.sb_search)
    SearchBox searchBox;
    @BindView(R.id.add_appointment)
    FrameLayout add_appointment;

    /**
     * Status codes 1, 2, 0 and 4 map to tabs 0 to 3. These defaults apply when the activity starts
     * with no extras bundle.
     */
    private int status = 1;
    private String keyword = "";
    private long store_id = 0;
    private Fragment[] fragments;
    /**
     * tabTitles and tabIcons are read by the same index, so both arrays must keep the length and
     * order of fragments.
     */
    private int[] tabTitles = {R.string.order_accept, R.string.order_finish, R.string.order_cancel, R.string.order_expire};
    private int[] tabIcons = {R.string.icon_order_wait, R.string.icon_order_finish, R.string.icon_order_cancel, R.string.icon_order_expire};

    public static void show(Context context, long store_id, String keyword, int status) {
        Intent intent = new Intent(context, MyOrderListActivity.class);
        intent.putExtra("store_id", store_id);
        intent.putExtra("keyword", keyword);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    public static void show(Context context, long store_id) {
        // Opens on status 1, which is the first tab, with an empty search keyword.
        show(context, store_id, "", 1);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            // A missing store_id extra falls back to the account's shop id, while a null bundle
            // keeps store_id at 0.
            this.store_id = bundle.getLong("store_id", AccountHelper.getShopId());
            this.keyword = bundle.getString("keyword", "");
            this.status = bundle.getInt("status", 1);
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initValue();
    }

    private void initValue() {
        // The order 1, 2, 0, 4 fixes each tab's position. The status switch below and the result
        // handling both depend on it.
        fragments = new Fragment[]{
                MyOrderListFragment.newInstance(store_id, 1, keyword),
                MyOrderListFragment.newInstance(store_id, 2, keyword),
                MyOrderListFragment.newInstance(store_id, 0, keyword),
                MyOrderListFragment.newInstance(store_id, 4, keyword),
        };
        for (int i = 0; i < tabTitles.length; i++) {
            mIconTabLayout.addTab(tabIcons[i], getResources().getText(tabTitles[i]).toString());
        }

        OrderListAdapter adapter = new OrderListAdapter(mContext, getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mIconTabLayout.getTabLayout()));
        mIconTabLayout.setupWithViewPager(viewPager);

        // A search refreshes only the tab currently shown. Other tabs keep their old keyword until
        // they are searched themselves.
        searchBox.setOnSearchClickListener((v, keyword1) -> {
            int currentItem = viewPager.getCurrentItem();
            MyOrderListFragment fragment = (MyOrderListFragment) fragments[currentItem];
            fragment.setKeyword(keyword1);
            fragment.onRefreshing();
        });

        searchBox.setText(keyword);
        // Translates the launch status to its tab. For example, status 0 opens index 2, the third
        // tab. Any other value leaves the pager on its first page.
        switch (status) {
            case 0:
                viewPager.setCurrentItem(2);
                break;
            case 1:
                viewPager.setCurrentItem(0);
                break;
            case 2:
                viewPager.setCurrentItem(1);
                break;
            case 4:
                viewPager.setCurrentItem(3);
                break;
        }
    }

    @Override
    @OnClick({R.id.iv_back, R.id.add_appointment})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.add_appointment:
                AddAppointmentActivity.show(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 20001 with RESULT_OK shows the first tab and reloads it.
        if (requestCode == 20001 && resultCode == RESULT_OK) {
            viewPager.setCurrentItem(0);
            MyOrderListFragment fragment = (MyOrderListFragment) fragments[0];
            fragment.onRefreshing();
        } else if (requestCode == 30001 && resultCode == RESULT_OK) {
            viewPager.setCurrentItem(1);
            final MyOrderListFragment fragment0 = (MyOrderListFragment) fragments[0];
            fragment0.onRefreshing();
            MyOrderListFragment fragment1 = (MyOrderListFragment) fragments[1];
            fragment1.onRefreshing();
        }
    }

    /**
     * Both tab callbacks are empty. Tab switching works through the pager and tab layout links set
     * up in initValue.
     */
    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order_list;
    }
}
