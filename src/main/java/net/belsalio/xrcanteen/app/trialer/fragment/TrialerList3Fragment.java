/*
 * Hosts two child fragments, Trialer1Fragment and Trialer2Fragment, in a swipeable pager
 * controlled by a sliding tab strip. initWidget fills mFragments, attaches an adapter that reads
 * pages and titles by index from mFragments and mTitles, links the tab strip to the pager and
 * selects the first page.
 */
package net.belsalio.xrcanteen.app.trialer.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.fragments.BaseFragment;
import net.belsalio.xrcanteen.widget.ControlScrollViewPager;

public class TrialerList3Fragment extends BaseFragment implements OnTabSelectListener {
    @BindView(R.id.tl_trialer3)
    SlidingTabLayout tlTrialer3;
    @BindView(R.id.vp_trialer3)
    ControlScrollViewPager vpTrialer3;

    private MyPagerAdapter mAdapter;
    /**
     * Indices here match mTitles, so both must have the same length; getCount follows this list,
     * so a fragment with no matching title would throw when its tab label is requested.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private final String[] mTitles = {"招募", "体验"};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trialer_list3;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        mFragments.add(new Trialer1Fragment());
        mFragments.add(new Trialer2Fragment());

        // The child fragment manager nests the pages inside this fragment, so they follow its
        // lifecycle.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        vpTrialer3.setAdapter(mAdapter);
        // The pager already has its adapter at this point, and the tab strip builds its tabs from
        // that adapter's count and titles.
        tlTrialer3.setViewPager(vpTrialer3);
        tlTrialer3.setOnTabSelectListener(this);
        vpTrialer3.setCurrentItem(0);
    }

    @Override
    public void onTabSelect(int position) {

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
}
