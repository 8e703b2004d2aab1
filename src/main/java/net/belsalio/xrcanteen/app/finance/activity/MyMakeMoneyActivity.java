/*
 * Shows a screen with two pages of finished withdrawal records, one for share earnings and one for
 * bonus earnings, linked to a tab strip. It also shows the combined earnings total. initWidget
 * builds the two fragments and wires the pager, tabs and top bar, and initData loads the total
 * from the server. Selecting a tab reloads that page. The city partner and invite rows open their
 * own screens. The totals request shows a progress dialog until it finishes or is cancelled, and a
 * login-required reply opens sign-in.
 */
package net.belsalio.xrcanteen.app.finance.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import cz.msebera.android.httpclient.Header;

import java.math.BigDecimal;
import java.util.ArrayList;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.finance.fragment.WithdrawFragment;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.base.fragments.BaseRecyclerViewNoTitleFragment;
import net.belsalio.xrcanteen.bean.MakeMoneyTotalBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.ControlScrollViewPager;

public class MyMakeMoneyActivity extends BaseActivity implements OnTabSelectListener, View.OnClickListener {

    /**
     * Not bound by ButterKnife, so it stays null until initWidget looks it up.
     */
    ControlScrollViewPager vp;

    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.ll_city_partner)
    LinearLayout ll_city_partner;
    @BindView(R.id.ll_invite)
    LinearLayout ll_invite;

    private MyPagerAdapter mAdapter;

    /**
     * Page 0 is the share list and page 1 is the bonus list. onActivityResult and onTabSelect rely
     * on this order.
     */
    private ArrayList<BaseRecyclerViewNoTitleFragment> mFragments = new ArrayList<>();
    /**
     * The titles are matched to pages by index, so there must be one title per fragment.
     */
    private final String[] mTitles = {
            "邀请商家提现记录", "年度分红提现记录"
    };

    @Override
    protected void initWidget() {
        super.initWidget();
        super.initWidget();
        // Both pages are WithdrawFragment and differ only in the catalog: CATALOG_SHARE for page 0,
        // CATALOG_BONUS for page 1.
        mFragments.add(WithdrawFragment.newInstance(WithdrawFragment.CATALOG_SHARE, WithdrawFragment.STATUS_FINISH));
        mFragments.add(WithdrawFragment.newInstance(WithdrawFragment.CATALOG_BONUS, WithdrawFragment.STATUS_FINISH));
        // Looked up from the decor view, so the layout must hold a ControlScrollViewPager under
        // this id.
        vp = (ControlScrollViewPager) getWindow().getDecorView().findViewById(R.id.vp);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);
        SlidingTabLayout tabLayout_4 = (SlidingTabLayout) getWindow().getDecorView().findViewById(R.id.tl_4);
        // The tabs take their labels from the adapter's getPageTitle.
        tabLayout_4.setViewPager(vp);
        tabLayout_4.setOnTabSelectListener(this);
        vp.setCurrentItem(0);
        // The back button only finishes this screen.
        mTopBar.addLeftImageButton(R.mipmap.new_backbtn2, R.id.tv_id).setOnClickListener(v -> finish());
        mTopBar.setTitleGravity(Gravity.LEFT);
        mTopBar.setTitle(R.string.my_make_money);
    }

    public static void show(Context context) {
        Intent intent = new Intent(context, MyMakeMoneyActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.ll_city_partner, R.id.ll_invite})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_city_partner:
                PartnerActivity.show(mContext);
                break;
            case R.id.ll_invite:
                InviteActivity.show(mContext);
                break;
        }
    }

    @Override
    public void onTabSelect(int position) {
        // Only reloads the selected page, because this screen's rows do not depend on the selected
        // tab.
        mFragments.get(position).onRefreshing();
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 10011 with RESULT_OK, the pager returns to the share page and reloads
        // it.
        if (requestCode == 10011 && resultCode == RESULT_OK) {
            vp.setCurrentItem(0);
            mFragments.get(0).onRefreshing();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        init();
    }

    /**
     * Fetches the shop's share and bonus totals and shows their sum. A failed request shows a
     * toast, and a reply that is neither login-required nor a non-null success changes nothing.
     */
    private void init() {
        MyProgressDialog progressDialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        XRCanteenApi.getWithdrawMoneyAll(AccountHelper.getShopId(), new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                progressDialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Gson gson = AppOperator.createGson();
                ResultBean<MakeMoneyTotalBean> resultBean = gson.fromJson(responseString, new TypeToken<ResultBean<MakeMoneyTotalBean>>() {
                }.getType());
                // The login check runs before the success check, so a login-flagged reply never
                // updates the total.
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                    // The sum keeps the larger decimal scale of the two values: 8.25 + 1.75 gives
                    // 10.00, shown as "10.00" by toPlainString.
                    BigDecimal v = new BigDecimal(String.valueOf(resultBean.getResult().getShare_amount()))
                            .add(new BigDecimal(String.valueOf(resultBean.getResult().getBonus_amount())));
                    tv_total.setText(v.toPlainString());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Dismissing in onFinish covers both success and failure, and onCancel covers a
                // cancelled request.
                progressDialog.dismiss();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                progressDialog.dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_make_money;
    }

    /**
     * Returns the fragment and title at the same index, with the page count taken from mFragments.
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
