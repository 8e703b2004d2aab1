/*
 * Lists a store's orders in four tabs, each backed by an OrderListFragment for one catalog value.
 * show() passes store_id, catalog and keyword as extras. initBundle() must fill those fields
 * before initWidget() builds the fragments, because each fragment is created with them. The search
 * box applies a new keyword only to the fragment on screen and refreshes it. The requested catalog
 * picks which tab opens first.
 */
package net.belsalio.xrcanteen.app.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.tabs.TabLayout;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.order.adapter.OrderListAdapter;
import net.belsalio.xrcanteen.app.order.fragment.OrderListFragment;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.IconTabLayout;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.SearchBox;

/**
 * 订单列表界面
 */
public class OrderListActivity extends BaseActivity implements OnTabSelectListener, View.OnClickListener {
    @BindView(R.id.icon_tab_layout)
    IconTabLayout mIconTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.sb_search)
    SearchBox searchBox;

    @BindView(R.id.iv_back)
    IconView iv_back;
    /**
     * Indexed in the same order as tabTitles and tabIcons, so page i, tab i and fragment i all
     * describe the same catalog.
     */
    private Fragment[] fragments;
    private String keyword = "";
    private long store_id = 0;
    /**
     * The catalog that was asked for, which chooses the first visible page. It defaults to 1 when
     * the extra is missing.
     */
    public int mReqCatalog = 0;

    public static void show(Context context, long store_id, int catalog, String keyword) {
        Intent intent = new Intent(context, OrderListActivity.class);
        intent.putExtra("store_id", store_id);
        intent.putExtra("catalog", catalog);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }

    /**
     * Opens the list with an empty keyword.
     */
    public static void show(Context context, long store_id, int catalog) {
        show(context, store_id, catalog, "");
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initValue();
    }

    /**
     * The titles and icons are parallel arrays. Their order (accept, finish, cancel, expire)
     * matches fragments built for catalogs 1, 2, 0 and 4.
     */
    private int[] tabTitles = {R.string.order_accept, R.string.order_finish, R.string.order_cancel, R.string.order_expire};

    private int[] tabIcons = {R.string.icon_order_wait, R.string.icon_order_finish, R.string.icon_order_cancel,
            R.string.icon_order_expire};

    private void initValue() {
        fragments = new Fragment[]{

                OrderListFragment.newInstance(store_id, 1, keyword),
                OrderListFragment.newInstance(store_id, 2, keyword),
                OrderListFragment.newInstance(store_id, 0, keyword),
                OrderListFragment.newInstance(store_id, 4, keyword),
        };

        for (int i = 0; i < tabTitles.length; i++) {
            mIconTabLayout.addTab(tabIcons[i],
                    getResources().getText(tabTitles[i]).toString());
        }

        // 创建ViewPager适配器
        OrderListAdapter   mAdapter = new OrderListAdapter(mContext, getSupportFragmentManager(), fragments, tabTitles);

        // Links the pager and the tab layout both ways, so swiping changes the tab and tapping a
        // tab changes the page.
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mIconTabLayout.getTabLayout()));
        mIconTabLayout.setupWithViewPager(viewPager);


        // Only the fragment currently shown gets the new keyword and refreshes. The other
        // fragments keep the keyword they already had until they are searched while visible.
        searchBox.setOnSearchClickListener((v, keyword) -> {
            OrderListActivity.this.keyword = keyword;
            int currentItem = viewPager.getCurrentItem();

            OrderListFragment fragment;
            fragment = (OrderListFragment) fragments[currentItem];
            fragment.setKeyword(OrderListActivity.this.keyword);
            fragment.onRefreshing();
        });
        searchBox.setText(keyword);

        // Maps the catalog to its page: 1 goes to 0, 2 to 1, 0 to 2 and 4 to 3. For example,
        // catalog 4 opens the expire tab at index 3. Any other value leaves the pager on its first
        // page.
        switch (mReqCatalog) {
            case 1:
                viewPager.setCurrentItem(0);

                break;
            case 4:

                viewPager.setCurrentItem(3);
                break;
            case 2:

                viewPager.setCurrentItem(1);
                break;
            case 0:
                viewPager.setCurrentItem(2);
                break;
        }

    }

    /**
     * Reads the extras that show() puts. Missing keys fall back to catalog 1, the current shop id
     * and an empty keyword, and a null bundle leaves the field defaults in place.
     */
    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            mReqCatalog = bundle.getInt("catalog", 1);
            store_id = bundle.getLong("store_id", AccountHelper.getShopId());
            keyword = bundle.getString("keyword", "");
        }
        return super.initBundle(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    public void onTabSelect(int position) {
    }

    @Override
    public void onTabReselect(int position) {
    }

    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
