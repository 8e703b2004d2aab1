/*
 * Shows the store's member cards on two swipeable tabs, card types and issued cards. initWidget
 * builds the fragment list, then shows it through a pager adapter and a sliding tab strip. A
 * search switches to the card tab and reloads it with the keyword. The add button opens the card
 * type editor, and a successful create or edit reloads the type tab through onActivityResult.
 */
package net.belsalio.xrcanteen.app.member.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.member.fragment.CardTypeListFragment;
import net.belsalio.xrcanteen.app.member.fragment.MemberCardListFragment;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.base.fragments.BaseRecyclerViewNoTitleFragment;
import net.belsalio.xrcanteen.ui.SearchBox;
import net.belsalio.xrcanteen.widget.ControlScrollViewPager;

/**
 * The store's member cards (boss): tab 0 lists the card types, tab 1 the cards issued. The add
 * button opens a new card type; a search looks up cards in tab 1.
 */
public class MemberCardListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Order matters: index 0 is the card-type fragment and index 1 the card fragment, and the
     * search and result handlers reach them by those indexes.
     */
    private final ArrayList<BaseRecyclerViewNoTitleFragment> mFragments = new ArrayList<>();
    /**
     * One title per fragment, in the same order as mFragments.
     */
    private final String[] mTitles = {"会员卡类型", "会员卡"};
    private ControlScrollViewPager vp;

    public static void show(Context context) {
        context.startActivity(new Intent(context, MemberCardListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_card_list;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mFragments.add(new CardTypeListFragment());
        mFragments.add(new MemberCardListFragment());
        vp = findViewById(R.id.vp);
        // FragmentPagerAdapter calls getItem only when its FragmentManager holds no fragment for
        // that position.
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
        });
        ((SlidingTabLayout) findViewById(R.id.tl_4)).setViewPager(vp);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_add).setOnClickListener(this);
        ((SearchBox) findViewById(R.id.sb_search)).setOnSearchClickListener((v, keyword) -> {
            // Switches to the card tab first, so the user sees the list the search reloads.
            vp.setCurrentItem(1);
            // The keyword is set before onRefreshing, so the reload uses it.
            mFragments.get(1).setKeyword(keyword);
            mFragments.get(1).onRefreshing();
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_add) {
            CardTypeEditActivity.show(this, 0);
        } else {
            // Only iv_back and tv_add use this listener, so this branch is the back icon.
            finish();
        }
    }

    /** A card type created (10019) or changed (10031) reloads the type list. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled editor, leaves the type list as it
        // is.
        if (resultCode == RESULT_OK && (requestCode == 10019 || requestCode == 10031)) {
            mFragments.get(0).onRefreshing();
        }
    }
}
