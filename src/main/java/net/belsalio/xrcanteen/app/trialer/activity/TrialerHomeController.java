/*
 * Hosts four list fragments in a swipeable pager under a sliding tab strip, one tab per status
 * title, and opens on the first page. ButterKnife binds the layout views in onCreate, and
 * initWidget builds the fragments, gives them to MyPagerAdapter and links the tab strip to the
 * pager. The page can also be changed from outside: a TrialerEvent posted on the default EventBus
 * selects the page at its id, and a successful result for request 1001 returns to the first page.
 * The add, back and header buttons share one click handler that is guarded by a time check.
 */
package net.belsalio.xrcanteen.app.trialer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Calendar;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.app.trialer.bean.TrialerEvent;
import net.belsalio.xrcanteen.app.trialer.fragment.TrialerList1Fragment;
import net.belsalio.xrcanteen.app.trialer.fragment.TrialerList2Fragment;
import net.belsalio.xrcanteen.app.trialer.fragment.TrialerList3Fragment;
import net.belsalio.xrcanteen.app.trialer.fragment.TrialerListFragment;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.widget.ControlScrollViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 试工首页的控制器
 */

public class TrialerHomeController extends BaseActivity implements OnTabSelectListener {
    @BindView(R.id.tv_back)
    IconView tvBack;
    @BindView(R.id.tv_trialer_home)
    TextView tvTrialerHome;
    @BindView(R.id.tl_trialer)
    SlidingTabLayout tlTrialer;
    @BindView(R.id.vp_trialer)
    ControlScrollViewPager vpTrialer;
    @BindView(R.id.add_trialer)
    FrameLayout addTrialer;
    /**
     * Created in initWidget; serves pages straight from mFragments by position.
     */
    private MyPagerAdapter mAdapter;
    /**
     * List order is the tab order, and getCount uses this list's size while getPageTitle indexes
     * mTitles, so adding a fifth fragment without a fifth title throws
     * ArrayIndexOutOfBoundsException.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab captions for published, recruited, completed and cancelled, matched to pages by
     * position.
     */
    private final String[] mTitles = {
            "已发布", "已招募", "已完成", "已取消"
    };

    /**
     * Keeps the BOSS default unless initBundle receives a non-null bundle.
     */
    private RoleState role = net.belsalio.xrcanteen.common.RoleState.BOSS;

    @Override
    protected void initWindow() {
        // Set before the base call, so the base initWindow runs with the flag already false.
        dark = false;
        super.initWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler; those fields are null until
        // this returns.
        ButterKnife.bind(this);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // With a bundle present, a missing "role" key yields null and overwrites the BOSS default,
        // and a value of another type throws ClassCastException.
        if (bundle != null) {
            role = (RoleState) bundle.get("role");
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initWidget so the bus stops holding and calling this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it moves the pager, a view that may only be changed from the
     * UI thread; the event id is used as a page index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTrialerEvent(TrialerEvent event) {
        vpTrialer.setCurrentItem(event.getId());
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // From here until onDestroy, any TrialerEvent posted on the default bus switches the page.
        EventBus.getDefault().register(this);
        trialerListFragment = new TrialerListFragment();
        trialerList1Fragment = new TrialerList1Fragment();
        trialerList2Fragment = new TrialerList2Fragment();
        trialerList3Fragment = new TrialerList3Fragment();
        mFragments.add(trialerListFragment);
        mFragments.add(trialerList1Fragment);
        mFragments.add(trialerList2Fragment);
        mFragments.add(trialerList3Fragment);

        View decorView = getWindow().getDecorView();

        // Built on the support fragment manager, so pages it already holds are reused and getItem
        // is asked only for positions not yet added.
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vpTrialer.setAdapter(mAdapter);
        // Found through the decor view under the same id that tlTrialer is bound to.
        SlidingTabLayout tabLayout = decorView.findViewById(R.id.tl_trialer);
        // SlidingTabLayout reads the pager's adapter for the tab count and titles, so this call
        // must come after setAdapter.
        tabLayout.setViewPager(vpTrialer);
        tabLayout.setOnTabSelectListener(this);

        vpTrialer.setCurrentItem(0);

    }

    @OnClick({R.id.add_trialer, R.id.tv_back, R.id.tv_trialer_home})
    public void onViewClicked(View v) {
        // Example with a 1000 ms threshold: after an accepted click at 5000 ms, a click at 5800 is
        // dropped, and one at 6100 is handled and becomes the new lastTime. lastTime is a static
        // field on forbidClickListener, so the window is shared with any other code that reads or
        // writes it.
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        // ignore clicks that come within a second of the last one
        if ((timeInMillis - forbidClickListener.lastTime) > forbidClickListener.MIN_CLICK_TIME) {
            // Only accepted clicks move lastTime, so the window is measured from the last handled
            // click rather than the last tap.
            forbidClickListener.lastTime = timeInMillis;
            switch (v.getId()) {
                case R.id.add_trialer:
                    AddTrialerActivity.show(this);
                    break;
                case R.id.tv_back:
                    finish();
                    break;
                case R.id.tv_trialer_home:
                    ExperienceOfficer.show(TrialerHomeController.this);
                default:
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 with RESULT_OK returns to the first page; a cancelled or other
        // result leaves the current page as it is.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            vpTrialer.setCurrentItem(0);
        }
    }

    /**
     * Serves the fragments and titles built in this activity by position, taking the page count
     * from mFragments.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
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
    protected int getLayoutId() {
        return R.layout.activity_trialer_home_controller;
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Set in initWidget; each one is also the entry at the same index in mFragments.
     */
    private TrialerListFragment trialerListFragment;
    private TrialerList1Fragment trialerList1Fragment;
    private TrialerList2Fragment trialerList2Fragment;
    private TrialerList3Fragment trialerList3Fragment;
}
