/*
 * Shows a member-card screen with two tabs in a ViewPager: card types at index 0 and the cards
 * this user handled at index 1. A search moves to tab 1 and reloads it with the keyword. Results
 * from screens opened for request codes 20018 or 20001 also refresh tab 1. For the CASHIER role, a
 * take-card entry opens the check screen, and a dot shows how many member cards are pending for
 * the shop. The role comes from intent extras through initBundle, and the dot is re-queried on
 * every resume.
 */
package net.belsalio.xrcanteen.app.member.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Calendar;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.MemberApi;
import net.belsalio.xrcanteen.app.member.fragment.MyMemberCardListFragment;
import net.belsalio.xrcanteen.app.member.fragment.MyStoreCardTypeListFragment;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.base.fragments.BaseRecyclerViewNoTitleFragment;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.SearchBox;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.ControlScrollViewPager;

public class MyStoreMemberActivity extends BaseActivity implements OnTabSelectListener, View.OnClickListener {


    @BindView(R.id.iv_back)
    IconView iv_back;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.nav_tv_dot)
    TextView nav_tv_dot;

    @BindView(R.id.ll_take_card)
    LinearLayout ll_take_card;
    @BindView(R.id.sb_search)
    SearchBox sb_search;
    /**
     * Stays BARBER only when initBundle gets a null bundle; a bundle without "role" sets it to
     * null.
     */
    private RoleState role = RoleState.BARBER;

    /**
     * Holds the last search keyword, which is passed to the tab-1 fragment.
     */
    private String keywords = "";
    private MyPagerAdapter mAdapter;

    /**
     * Order matters: the search handler and onActivityResult reach the second list through index
     * 1.
     */
    private ArrayList<BaseRecyclerViewNoTitleFragment> mFragments = new ArrayList<>();
    /**
     * getPageTitle reads this array by position, so it needs an entry for every fragment in
     * mFragments (two each).
     */
    private final String[] mTitles = {"办理会员卡", "我办理的会员卡"};
    ControlScrollViewPager vp;

    @OnClick({R.id.tv_title, R.id.iv_back, R.id.ll_take_card})
    @Override
    public void onClick(View v) {
        // The debounce timestamp is a static field on forbidClickListener, so any screen that
        // updates it also blocks clicks here for MIN_CLICK_TIME.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
            forbidClickListener.lastTime = currentTime;

            switch (v.getId()) {
                case R.id.iv_back:
                case R.id.tv_title:
                    finish();
                    break;
                case R.id.ll_take_card:
                    // Only cashiers open the card check screen; for other roles initData already
                    // hides this row.
                    if (role == RoleState.CASHIER) {
                        MemberCardCheckActivity.show(mContext, role);
                    }
                    break;

            }
        }
    }


    /**
     * The extra is read back in initBundle; this form leaves sty null.
     */
    public static void show(Context context, RoleState role) {
        Intent intent = new Intent(context, MyStoreMemberActivity.class);
        intent.putExtra("role", role);
        context.startActivity(intent);
    }

    private String sty = null;

    public static void show(Context context, RoleState role, String sty) {
        Intent intent = new Intent(context, MyStoreMemberActivity.class);
        intent.putExtra("role", role);
        intent.putExtra("sty", sty);

        context.startActivity(intent);
    }


    @Override
    protected boolean initBundle(Bundle bundle) {
        // A null bundle leaves role at its default and sty null.
        if (bundle != null) {
            role = (RoleState) bundle.get("role");
            sty = bundle.getString("sty");
        }
        return super.initBundle(bundle);
    }


    @Override
    protected void initData() {

        super.initData();

        // Cashiers fetch the pending-card count; other roles never see the take-card row.
        if (role == RoleState.CASHIER) {
            initStatistics();
        } else {
            ll_take_card.setVisibility(View.GONE);
        }


    }


    private void initStatistics() {
        // Asks for the pending member-card count of the current shop and shows it on nav_tv_dot.
        MemberApi.checkPendingMemberCardCount(AccountHelper.getShopId(), new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onSuccess(int code, Header[] headers, String responseString) {
                ResultBean<Integer> msg = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<Integer>>() {

                }.getType());

                // An expired login opens the sign-in screen and skips the badge update.
                if (msg != null && msg.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                    return;
                }

                if (msg != null && msg.isOk()) {
                    // A result of 3 shows "3" on the dot; a null or zero result hides it.
                    if (msg.getResult() != null && msg.getResult() > 0) {
                        nav_tv_dot.setText(String.format("%s", msg.getResult()));
                        nav_tv_dot.setVisibility(View.VISIBLE);
                    } else {
                        nav_tv_dot.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }

            @Override
            public void onCancel() {
                super.onCancel();

            }

            // A failed request leaves the dot as it was.
            @Override
            public void onFailure(int statusCode, Header[] headers, String bodys, Throwable error) {
            }
        });
    }

    @Override
    protected void initWidget() {
        super.initWidget();


        // Index 0 is the card-type list and index 1 is the member-card list, matching mTitles.
        mFragments.add(MyStoreCardTypeListFragment.newInstance(role));
        mFragments.add(new MyMemberCardListFragment(role));

        View root = getWindow().getDecorView();
        // The pager is looked up in the decor view rather than bound by annotation.
        vp = (ControlScrollViewPager) root.findViewById(R.id.vp);

        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // The adapter is set before setViewPager, which reads the pager's adapter to build the
        // tabs.
        vp.setAdapter(mAdapter);

        SlidingTabLayout tabLayout = (SlidingTabLayout) root.findViewById(R.id.tl_4);
        tabLayout.setViewPager(vp);
        tabLayout.setOnTabSelectListener(this);
        vp.setCurrentItem(0);

        // A search always switches to tab 1, stores the keyword on that fragment and reloads it.
        sb_search.setOnSearchClickListener((v, keyword) -> {
            keywords = keyword;
            vp.setCurrentItem(1);
            BaseRecyclerViewNoTitleFragment fragment = mFragments.get(1);
            fragment.setKeyword(keywords);
            fragment.onRefreshing();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Binds the annotated fields and the onClick handler through
        // MyStoreMemberActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume for every role, so the count reflects cards handled on other
        // screens.
        initStatistics();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On RESULT_OK from either request code, the handled-cards tab is shown and reloaded, so a
        // new card appears without a manual refresh.
        if (requestCode == 20018 || requestCode == 20001) {
            // The tab switch and reload happen only when the pager holds more than one child view.
            if (RESULT_OK == resultCode && vp.getChildCount() > 1) {
                vp.setCurrentItem(1);
                mFragments.get(1).onRefreshing();
            }

        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_store_member;
    }


    @Override
    public void onTabSelect(int position) {
    }

    @Override
    public void onTabReselect(int position) {
    }

    /**
     * Serves the fragment instances in mFragments, so getItem returns the same objects that the
     * search handler updates.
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
}
