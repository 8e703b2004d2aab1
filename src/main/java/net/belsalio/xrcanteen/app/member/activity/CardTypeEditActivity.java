/*
 * Hosts a two-page tabbed screen for creating or editing a card type, with one count-based page
 * and one recharge page. A caller launches it through show, passing either a page index or an
 * existing card type. initBundle reads those extras. initWidget then builds both fragments, giving
 * the card type only to the page that matches its category, wires the pager to the tab strip and
 * opens that page.
 */
package net.belsalio.xrcanteen.app.member.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.member.fragment.CardTypeRechargeFragment;
import net.belsalio.xrcanteen.app.member.fragment.CardTypeTimeFragment;
import net.belsalio.xrcanteen.base.activities.BaseNoTitleActivity;
import net.belsalio.xrcanteen.base.fragments.BaseFragment;
import net.belsalio.xrcanteen.bean.member.CardTypeBean;

public class CardTypeEditActivity extends BaseNoTitleActivity implements OnTabSelectListener, View.OnClickListener {
    private MyPagerAdapter mAdapter;
    /**
     * Filled once in initWidget with two entries, in the same order as mTitles, because the
     * adapter reads both arrays by the same position.
     */
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    private final String[] mTitles = {"次数卡", "充值卡"};
    /**
     * Index of the page to open, 0 for the first page and 1 for the second. It comes from the
     * catalog extra, or from the card type's category when a card type is passed.
     */
    public int mReqCatalog = 0;
    /**
     * Card type being edited. It is null when the screen opens for a new entry, and then both
     * fragments are created empty.
     */
    public CardTypeBean bean;

    @Override
    protected int getContentView() {
        return R.layout.activity_card_type_edit;
    }


    @Override
    protected void initWidget() {
        super.initWidget();
        // Only the page matching mReqCatalog receives the bean, and any value other than 0 sends
        // it to the recharge page.
        if (bean != null) {
            if (mReqCatalog == 0) {
                mFragments.add(CardTypeTimeFragment.newInstance(bean));
                mFragments.add(CardTypeRechargeFragment.newInstance());
            } else {
                mFragments.add(CardTypeTimeFragment.newInstance());
                mFragments.add(CardTypeRechargeFragment.newInstance(bean));
            }
        } else {
            mFragments.add(CardTypeTimeFragment.newInstance());
            mFragments.add(CardTypeRechargeFragment.newInstance());
        }

        View view = getWindow().getDecorView();
        ViewPager mVpPager = (ViewPager) view.findViewById(R.id.vp);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mVpPager.setAdapter(mAdapter);
        SlidingTabLayout mTabLayout = (SlidingTabLayout) view.findViewById(R.id.tl_4);
        mTabLayout.setViewPager(mVpPager);
        mTabLayout.setOnTabSelectListener(this);
        // Values other than 0 or 1 leave the pager on its default first page.
        switch (mReqCatalog) {
            case 0:
                mVpPager.setCurrentItem(0);
                break;
            case 1:
                mVpPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_blue;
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
            // Positions are limited to 0 and 1, since getCount returns the two fragments added in
            // initWidget.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    public void onTabSelect(int position) {

    }


    @Override
    public void onTabReselect(int position) {

    }

    /**
     * 启动当前对象
     */
    public static void show(Activity context, int catlog) {
        // Opens the screen for a new card type on the given page, and the result returns to the
        // caller under request code 10019.
        Intent intent = new Intent(context, CardTypeEditActivity.class);
        intent.putExtra("catalog", catlog);
        context.startActivityForResult(intent, 10019);
    }

    public static void show(Activity context, CardTypeBean bean) {
        // Opens the screen to edit an existing card type, passing the bean as a Serializable
        // extra. The result returns under request code 10029, so the caller can tell it apart from
        // the create flow.
        Intent intent = new Intent(context, CardTypeEditActivity.class);
        intent.putExtra("bean", bean);
        context.startActivityForResult(intent, 10029);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            mReqCatalog = bundle.getInt("catalog", 0);
            bean = (CardTypeBean) bundle.getSerializable("bean");
            if (bean != null) {
                // Category is one-based and page indexes are zero-based, so category 2 gives
                // mReqCatalog 1 and opens the recharge page with the bean. This overrides any
                // catalog extra.
                mReqCatalog = bean.getCategory() - 1;
            }

        }
        return super.initBundle(bundle);
    }

    @OnClick({R.id.tv_title, R.id.iv_back})
    @Override
    public void onClick(View v) {
        // Both the title text and the back arrow just close the screen.
        switch (v.getId()) {
            case R.id.tv_title:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
