/*
 * Hosts a ViewPager of cashier pages under a CommonTabLayout and keeps the two in step. initWidget
 * builds one tab entry per adapter page, then sends tab taps to the pager and page changes back to
 * the tab strip; initData does nothing.
 */
package net.belsalio.xrcanteen.app.cashier.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.cashier.TabEntityFactory;
import net.belsalio.xrcanteen.app.cashier.adapter.CashierAdapter;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.ui.IconView;

public class CashierActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.icon_tab_layout)
    CommonTabLayout mIconTabLayout;//操作
    @BindView(R.id.iv_back)
    IconView iv_back;//返回

    /**
     * Starts the screen with no extras.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, CashierActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View view) {
        // Only the back arrow is bound; any other view id is ignored.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }

    }


    @Override
    protected void initWidget() {
        CashierAdapter adapter = new CashierAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        List<CustomTabEntity> list = new ArrayList<>();
        // The tab count follows the adapter's page count, so TabEntityFactory.create must handle
        // every index from 0 to count - 1.
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            list.add(TabEntityFactory.create(i));
        }
        // The cast holds because list was created as an ArrayList.
        mIconTabLayout.setTabData((ArrayList<CustomTabEntity>) list);
        mIconTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap moves the pager; the page listener below then sets the same tab, which
                // is already shown.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update the tab strip so the highlighted tab matches the page.
                mIconTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.cashier_activity;
    }
}
