/*
 * Presents coupons as three tabs, with one CouponListFragment for each of coupon types 1, 2 and 3,
 * and a header button that opens AddCouponActivity. initWidget builds the pages and links the
 * pager to the tab strip, and initData sets the header title. onClick routes the header buttons
 * through a click throttle shared via a static field. onActivityResult jumps to the tab whose type
 * the returned intent names and refreshes it.
 */
package net.belsalio.xrcanteen.app.coupon.activity;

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
import net.belsalio.xrcanteen.app.coupon.fragment.CouponListFragment;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.base.fragments.BaseRecyclerViewNoTitleFragment;
import net.belsalio.xrcanteen.widget.ControlScrollViewPager;

public class CouponManageActivity extends BaseActivity implements OnTabSelectListener, View.OnClickListener {
    @BindView(R.id.add_service)
    FrameLayout add_service;
    @BindView(R.id.iv_back)
    LinearLayout iv_back;
    private MyPagerAdapter mAdapter;
    /**
     * Index i holds the list for type i + 1; onActivityResult relies on this when it maps a
     * returned type to a tab.
     */
    private ArrayList<BaseRecyclerViewNoTitleFragment> mFragments = new ArrayList();
    private final String[] mTitles = new String[]{"代金券", "打折券", "免费券"};
    @BindView(R.id.tv_recy_ser)
    TextView tv_recy_ser;
    /**
     * Looked up in initWidget rather than bound by ButterKnife.
     */
    ControlScrollViewPager vp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_recycler;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        this.mFragments.add(CouponListFragment.newInstance(1));
        this.mFragments.add(CouponListFragment.newInstance(2));
        this.mFragments.add(CouponListFragment.newInstance(3));
        View decorView = getWindow().getDecorView();
        this.vp = (ControlScrollViewPager) decorView.findViewById(R.id.vp);
        this.mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // Set before setViewPager because the tab strip reads its tab titles from this adapter.
        this.vp.setAdapter(this.mAdapter);
        SlidingTabLayout slidingTabLayout = (SlidingTabLayout) decorView.findViewById(R.id.tl_4);
        slidingTabLayout.setViewPager(this.vp);
        slidingTabLayout.setOnTabSelectListener(this);
        this.vp.setCurrentItem(0);
    }

    @OnClick({R.id.add_service, R.id.tv_recy_ser, R.id.iv_back})
    public void onClick(View view) {
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        // Ignore clicks arriving within one second of the previous one
        if (timeInMillis - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
            // lastTime is a static field on forbidClickListener, so a click here also blocks any
            // other code that checks the same field. It is updated before the id is examined, so
            // any click that passes the gate restarts the window.
            forbidClickListener.lastTime = timeInMillis;
            int id = view.getId();
            // add_service opens AddCouponActivity, iv_back falls through to finish below, and
            // tv_recy_ser also finishes. Any other id does nothing.
            if (id != R.id.add_service) {
                if (id != R.id.iv_back) {
                    if (id == R.id.tv_recy_ser) {
                        finish();
                        return;
                    }
                    return;
                }
            } else {
                AddCouponActivity.show(this);
                return;
            }
            finish();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        this.tv_recy_ser.setText("优惠券管理");
    }

    @Override
    public void onTabSelect(int i) {
    }

    @Override
    public void onTabReselect(int i) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 256 && RESULT_OK == resultCode && data != null) {
            // The "type" extra is a string; for example, "2" selects tab 1, which is the type 2
            // list. parseInt throws if the extra is missing or non-numeric, and a value outside 1
            // to 3 makes mFragments.get throw.
            int position = Integer.parseInt(data.getStringExtra("type")) - 1;
            this.vp.setCurrentItem(position);
            // Refreshing after the switch reloads the list that is now on screen.
            this.mFragments.get(position).onRefreshing();
        }
    }

    /**
     * Serves pages from mFragments and titles from mTitles by position, so both must have one
     * entry per tab.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return CouponManageActivity.this.mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return CouponManageActivity.this.mTitles[i];
        }

        @Override
        public Fragment getItem(int i) {
            return (Fragment) CouponManageActivity.this.mFragments.get(i);
        }
    }
}
