/*
 * Shows five tabbed service lists, each a ServiceListFragment for one catalog, paged by a
 * ViewPager that is tied to a SlidingTabLayout. initWidget builds the fragments and the pager, and
 * both onClick and onActivityResult rely on the pager it assigns. Tapping the add control opens
 * AddServiceActivity with the current tab's title and index. When that screen returns with request
 * code 256 and RESULT_OK, the page named by its "type" extra is shown and refreshed.
 */
package net.belsalio.xrcanteen.app.service.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Calendar;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.service.fragment.ServiceListFragment;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.base.fragments.BaseRecyclerViewNoTitleFragment;
import net.belsalio.xrcanteen.widget.ControlScrollViewPager;

public class ServiceManageActivity extends BaseActivity implements OnTabSelectListener, View.OnClickListener {
    /**
     * Fragments in tab order; entries must stay at the same indexes as mTitles, since the adapter
     * takes titles from one and pages from the other.
     */
    private ArrayList<BaseRecyclerViewNoTitleFragment> mFragments = new ArrayList<>();
    private final String[] mTitles = {
            "精剪", "烫发", "洗护", "染发", "其他"
    };
    private MyPagerAdapter mAdapter;
    /**
     * Found by id in initWidget rather than through a binding annotation, so it is null until
     * initWidget has run.
     */
    ControlScrollViewPager vp;
    @BindView(R.id.iv_back)
    LinearLayout iv_back;
    @BindView(R.id.tv_recy_ser)
    TextView tv_recy_ser;
    @BindView(R.id.add_service)
    FrameLayout add_service;

    @Override
    protected void initWidget() {
        super.initWidget();
        // The order of these adds fixes which catalog each tab index means, and it must match the
        // order of the titles.
        mFragments.add(ServiceListFragment.newInstance(ServiceListFragment.CATALOG_FINAL_CUT));
        mFragments.add(ServiceListFragment.newInstance(ServiceListFragment.CATALOG_WAVE_HAIR));
        mFragments.add(ServiceListFragment.newInstance(ServiceListFragment.CATALOG_WASH_CARE));
        mFragments.add(ServiceListFragment.newInstance(ServiceListFragment.CATALOG_DYE_HAIR));
        mFragments.add(ServiceListFragment.newInstance(ServiceListFragment.CATALOG_OTHER));
        View decorView = getWindow().getDecorView();
        vp = decorView.findViewById(R.id.vp);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);
        SlidingTabLayout tabLayout_1 = decorView.findViewById(R.id.tl_4);
        tabLayout_1.setViewPager(vp);
        tabLayout_1.setOnTabSelectListener(this);
        vp.setCurrentItem(0);

    }

    @Override
    protected void initData() {
        super.initData();
        tv_recy_ser.setText("服务管理");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_recycler;
    }

    @Override
    public void onTabSelect(final int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    @OnClick({R.id.iv_back, R.id.tv_recy_ser, R.id.add_service})
    public void onClick(View v) {
        // A click counts only if more than MIN_CLICK_TIME ms have passed since the last accepted
        // one; lastTime is read through the forbidClickListener class, so the window is shared
        // with every other user of that class.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
            // 更新时间
            forbidClickListener.lastTime = currentTime;
            switch (v.getId()) {
                // Both the back control and the title text close the screen.
                case R.id.tv_recy_ser:
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.add_service:
                    // Index of the visible page, which also picks its title; for example, on the
                    // third tab it passes mTitles[2] and 2.
                    int currentItem = vp.getCurrentItem();
                    AddServiceActivity.show(ServiceManageActivity.this, mTitles[currentItem], currentItem);
                    break;
                default:
            }
        }
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 添加服务
        if (requestCode == 256 && RESULT_OK == resultCode) {
            if (data != null) {
                // The extra is offset by 7 from the page index, so 7 maps to the first page and 9
                // to the third; a missing extra defaults to 7, which is the first page.
                int type = data.getIntExtra("type", 7);
                type = type - 7;
                vp.setCurrentItem(type);
                // Refreshes only that page's list so the newly added service appears in it.
                mFragments.get(type).onRefreshing();
            }
        }
    }
}
