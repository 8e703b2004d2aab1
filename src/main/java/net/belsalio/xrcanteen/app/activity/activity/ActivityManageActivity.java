/*
 * Hosts two list pages, built from ActivityListFragment and ActivityEnrollFragment, in a pager
 * that is linked to a sliding tab strip. initWidget builds both fragments, attaches the pager
 * adapter and tab strip, and adds a back button to the top bar. Selecting a tab tells that page to
 * refresh. The adapter, the tab listener and onActivityResult all share mFragments by index, and a
 * successful result for request 10011 sends the user back to the first page and reloads it.
 */
package net.belsalio.xrcanteen.app.activity.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.activity.fragment.ActivityEnrollFragment;
import net.belsalio.xrcanteen.app.activity.fragment.ActivityListFragment;
import net.belsalio.xrcanteen.base.activities.BaseNoTitleActivity;
import net.belsalio.xrcanteen.base.fragments.BaseRecyclerViewNoTitleFragment;
import net.belsalio.xrcanteen.widget.ControlScrollViewPager;

public class ActivityManageActivity extends BaseNoTitleActivity implements OnTabSelectListener {
    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;

    private MyPagerAdapter mAdapter;
    ControlScrollViewPager vp;

    /**
     * Entries pair with mTitles by position. getCount uses this list's size, so a fragment added
     * without a matching title would make getPageTitle go out of bounds.
     */
    private ArrayList<BaseRecyclerViewNoTitleFragment> mFragments = new ArrayList<>();

    private final String[] mTitles = {
          "正在进行的活动", "活动报名"
    };

    @Override
    protected void initWidget() {
        super.initWidget();
        // The fragments are added before the adapter is set, so getCount already reports 2 when
        // the pager first asks for it.
        mFragments.add(new ActivityListFragment());
        mFragments.add(new ActivityEnrollFragment());
        View decoreView = getWindow().getDecorView();
        vp = decoreView.findViewById(R.id.vp);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);
        // The tab strip builds its tabs from the titles of the pager's adapter, so the adapter is
        // attached before this.
        SlidingTabLayout tabLayout4 = decoreView.findViewById(R.id.tl_4);
        tabLayout4.setViewPager(vp);
        tabLayout4.setOnTabSelectListener(this);
        vp.setCurrentItem(0);

        mTopBar.addLeftImageButton(R.mipmap.new_backbtn2, R.id.tv_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTopBar.setTitleGravity(Gravity.LEFT);
        mTopBar.setTitle(R.string.coupon_manage);
    }

    @Override
    public void onTabSelect(int position) {
        // The position matches the pager index, so tapping the second tab calls onRefreshing on
        // mFragments.get(1).
        mFragments.get(position).onRefreshing();
    }

    @Override
    public void onTabReselect(int position) {

    }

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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 10011 combined with RESULT_OK switches to page 0 and reloads it. Any other
        // request or result is ignored here.
        if (requestCode == 10011 && resultCode == RESULT_OK) {
            vp.setCurrentItem(0);
            mFragments.get(0).onRefreshing();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_activity_recycler;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_blue;
    }
}
