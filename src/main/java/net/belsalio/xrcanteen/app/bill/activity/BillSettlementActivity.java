/*
 * Shows the settlement screen as three fixed pager tabs, one settlement fragment per tab, and
 * loads the user's Alipay account details. initWidget builds the pager and reuses any fragments
 * the FragmentManager restored. initData starts the account request, whose reply goes to the first
 * fragment, to the sign-in screen, or to a prompt that leads to BillAlipayActivity. The alipay
 * field is shared by the reply handler, that prompt, the top-right button and onActivityResult.
 */
package net.belsalio.xrcanteen.app.bill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.bill.PopAlipayView;
import net.belsalio.xrcanteen.app.bill.bean.AlipayBean;
import net.belsalio.xrcanteen.app.bill.fragment.BillSettlement1Fragment;
import net.belsalio.xrcanteen.app.bill.fragment.BillSettlement2Fragment;
import net.belsalio.xrcanteen.app.bill.fragment.BillSettlement3Fragment;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.app.trialer.PopTextView;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.ControlScrollViewPager;

/**
 * 结算
 */
public class BillSettlementActivity extends BaseActivity implements OnTabSelectListener {


    @BindView(R.id.tv_back)
    IconView tvBack;
    @BindView(R.id.tv_trialer_bill)
    TextView tvTrialerBill;

    @BindView(R.id.tl_bill)
    SlidingTabLayout tlBill;
    @BindView(R.id.vp_bill)
    ControlScrollViewPager vpBill;

    /**
     * Pages in tab order; its size is the page count, so it must stay aligned with mTitles, three
     * entries each.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private final String[] mTitles = {
            "待结算", "审核中", "已结算"
    };
    private MyPagerAdapter mAdapter;
    private BillSettlement1Fragment billSettlement1Fragment;
    private BillSettlement2Fragment billSettlement2Fragment;
    private BillSettlement3Fragment billSettlement3Fragment;
    /**
     * Last account read from the server; null until a load succeeds, and passed as is to
     * BillAlipayActivity.
     */
    private AlipayBean alipay = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initWindow() {
        dark = false;
        super.initWindow();
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // After the activity is recreated, the FragmentManager brings back pager fragments under
        // their adapter tags. FragmentPagerAdapter reuses those and ignores what getItem returns,
        // so without this lookup these fields would hold fresh instances that are never shown, and
        // setAlipay or ininDate would reach the wrong objects. A missing fragment, or one of
        // another class, falls back to a new instance.
        Fragment restored1 = findPagerFragment(0);
        Fragment restored2 = findPagerFragment(1);
        Fragment restored3 = findPagerFragment(2);
        billSettlement1Fragment = restored1 instanceof BillSettlement1Fragment
                ? (BillSettlement1Fragment) restored1 : new BillSettlement1Fragment();
        billSettlement2Fragment = restored2 instanceof BillSettlement2Fragment
                ? (BillSettlement2Fragment) restored2 : new BillSettlement2Fragment();
        billSettlement3Fragment = restored3 instanceof BillSettlement3Fragment
                ? (BillSettlement3Fragment) restored3 : new BillSettlement3Fragment();

        mFragments.add(billSettlement1Fragment);
        mFragments.add(billSettlement2Fragment);
        mFragments.add(billSettlement3Fragment);

        View decorView = getWindow().getDecorView();
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vpBill.setAdapter(mAdapter);
        SlidingTabLayout tabLayout = decorView.findViewById(R.id.tl_bill);
        tabLayout.setViewPager(vpBill);
        tabLayout.setOnTabSelectListener(this);
        vpBill.setCurrentItem(0);

    }

    /**
     * Calls ininDate on the fragment at the selected tab index; indexes outside 0 to 2 do nothing,
     * and the cases must follow the order of mFragments.
     */
    @Override
    public void onTabSelect(int position) {
        switch (position) {
            case 0:
                billSettlement1Fragment.ininDate();
                break;
            case 1:
                billSettlement2Fragment.ininDate();
                break;
            case 2:
                billSettlement3Fragment.ininDate();
                break;
        }
    }

    @Override
    public void onTabReselect(int position) {
    }

    /**
     * Rebuilds the tag FragmentPagerAdapter gives its fragments, so vpBill must already be bound;
     * for a pager whose id is 42, position 1 looks up "android:switcher:42:1".
     */
    private Fragment findPagerFragment(int position) {
        return getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + vpBill.getId() + ":" + position);
    }

    /**
     * Pages come from mFragments and titles from mTitles by the same index, so the pager and the
     * tab strip show the same three entries.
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
    protected void initData() {
        super.initData();
        getDate();
    }

    /**
     * Routes the parsed reply. A login result opens the sign-in screen, and an OK result stores
     * the account and hands it to the first tab's fragment. Anything else, including a null parse
     * result, shows the missing-account prompt.
     */
    private void getDate() {
        XRCanteenApi.get_financel_account_detail(new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                // The TypeToken keeps the generic AlipayBean type, which erasure would otherwise
                // lose, so getResult yields an AlipayBean.
                ResultBean<AlipayBean> resultBean = AppOperator.createGson().fromJson(s,
                        new TypeToken<ResultBean<AlipayBean>>() {
                        }.getType());
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isOk()) {
                    alipay = resultBean.getResult();
                    billSettlement1Fragment.setAlipay(alipay);
                } else {
                    showNoAlipayPop();
                }
            }

            // A transport failure shows nothing and leaves alipay as it was.
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
            }
        });
    }

    /**
     * Choosing the prompt closes it and opens BillAlipayActivity with the current alipay, which is
     * still null unless an earlier load succeeded.
     */
    private void showNoAlipayPop() {
        PopAlipayView popTextView = new PopAlipayView(this,
                "您尚未填写支付宝账号信息", "本平台暂时仅支持支付宝转账收款");
        popTextView.show();
        popTextView.setOnPopTextListener(new PopTextView.OnPopTextListener() {
            @Override
            public void onSelected(String text) {
                popTextView.dismiss();
                BillAlipayActivity.show(BillSettlementActivity.this, alipay);
            }
        });
    }


    /**
     * Both buttons share one throttle. A click counts only when more than MIN_CLICK_TIME
     * milliseconds have passed since forbidClickListener.lastTime. That timestamp is static, so it
     * is shared with any other code that reads or writes it.
     */
    @OnClick({R.id.tv_back, R.id.tv_trialer_bill})
    public void onViewClicked(View view) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
            forbidClickListener.lastTime = currentTime;
            switch (view.getId()) {
                case R.id.tv_back:
                    finish();
                    break;
                case R.id.tv_trialer_bill:
                    BillAlipayActivity.show(this, alipay);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result for request 1222 reloads the account. Other results leave
        // alipay unchanged.
        if (requestCode == 1222 && resultCode == RESULT_OK) {
            getDate();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_settlement;
    }
}
