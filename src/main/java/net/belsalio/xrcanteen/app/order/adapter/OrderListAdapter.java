/*
 * Serves a fixed array of fragments to a ViewPager, with page titles looked up as string resources
 * through the stored context. Fragments and title ids are paired by index, so titles needs at
 * least as many entries as fragments, or getPageTitle throws out of bounds.
 */
package net.belsalio.xrcanteen.app.order.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * 订单/预约/账单列表的分页：每页一个 fragment，标题取 titles 同一下标的字符串资源
 */
public class OrderListAdapter extends FragmentPagerAdapter {
    private final Context mContext;
    private final Fragment[] mFragments;
    private final int[] mTitles;

    public OrderListAdapter(Context context, FragmentManager fm, Fragment[] fragments, int[] titles) {
        super(fm);
        this.mContext = context;
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    @Override
    public int getCount() {
        return mFragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title id is resolved on every call; for example, titles[1] gives the title of page
        // 1.
        return mContext.getString(mTitles[position]);
    }
}
