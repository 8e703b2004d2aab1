/*
 * Shows the details of one member card type above two tabbed pages for issuing the card. It also
 * polls the server every ten seconds for the count of pending member cards and shows that count on
 * a badge. show() passes the card type and role as extras; initBundle reads them, initWidget
 * builds the pager and the shared CheckHandler, and initData fills the labels and starts
 * WorkThread. On each tick the thread posts a message to the handler, which calls check() on the
 * main thread. check() changes the badge only when the count differs from sum. onStop stops the
 * thread and closes the screen.
 */
package net.belsalio.xrcanteen.app.member.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.MemberApi;
import net.belsalio.xrcanteen.app.member.fragment.AddMemberFragment;
import net.belsalio.xrcanteen.app.member.fragment.ViewQrCodeFragment;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.base.fragments.BaseFragment;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.member.CardTypeBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.buiness.skin.SkinManage;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.utils.UIHelper;

public class TakeCardActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_vipcard)
    ImageView iv_vipcard;
    @BindView(R.id.iv_back)
    IconView iv_back;
    @BindView(R.id.ll_take_card)
    LinearLayout ll_take_card;
    @BindView(R.id.ll_suit_service)
    LinearLayout ll_suit_service;
    @BindView(R.id.tv_name)
    TextView  tv_name ;
    @BindView(R.id.tv_car_type)
    TextView tv_car_type;
    @BindView(R.id.tv_pubdate)
    TextView  tv_pubdate;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tab_layout;
    @BindView(R.id.nav_tv_dot)
    TextView nav_tv_dot;

    private CardTypeBean bean;
    private RoleState role;
    private static final String TAG = "TakeCardActivity";
    /**
     * Created and started in initData; stop() ends it. It posts to handler, so handler must
     * already exist before the thread's first tick.
     */
    private WorkThread thread;

    public static void show(Activity activity, CardTypeBean bean, RoleState role) {

        Intent intent = new Intent(activity, TakeCardActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("role", role);
        // The caller receives the result under request code 20018.
        activity.startActivityForResult(intent, 20018);
    }

    /**
     * Holds the last pending count received. Example: sum is 0 and the server returns 3, so the
     * badge shows "3" and sum becomes 3. Another 3 leaves the badge as it is. A later 0 hides the
     * badge.
     */
    private int sum=0;

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            // The extras are read from getIntent(), not from the bundle argument. If no card type
            // arrived, the method returns false and does not call super.
            bean = (CardTypeBean) getIntent().getSerializableExtra("bean");
            role = (RoleState) getIntent().getSerializableExtra("role");
            if (bean == null)
                return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    @OnClick({R.id.tv_title, R.id.iv_back, R.id.ll_take_card, R.id.ll_suit_service})
    public void onClick(View view) {
        // A click counts only if more than MIN_CLICK_TIME ms have passed since the last accepted
        // click. lastTime lives in forbidClickListener, so every user of that class shares the
        // same gap.
        long curTime = Calendar.getInstance().getTimeInMillis();
        if(curTime - forbidClickListener.lastTime >forbidClickListener.MIN_CLICK_TIME){
            forbidClickListener.lastTime = curTime;
            switch (view.getId()) {
                case R.id.tv_title:
                    finish();
                    break;
                case R.id.ll_suit_service:
                    UIHelper.showSuitServiceDialog(mContext, bean.getId());
                    break;
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.ll_take_card:
                    // Only a cashier opens the card check screen; for other roles this click does
                    // nothing, and initWidget also hides the row.
                    if (role == RoleState.CASHIER) {
                        MemberCardCheckActivity.show(mContext, role);
                    }
                    break;
            }
        }

    }

    @Override
    protected void initData() {
        super.initData();
        tv_name.setText( bean.getName());
        // Category 1 shows the count-card label; every other value shows the recharge-card label.
        tv_car_type.setText(bean.getCategory() == 1?"次数卡":"充值卡");
        tv_pubdate.setText(DateUtils.format(bean.getCreated_at(), "yy/MM/dd"));
        iv_vipcard.setImageResource(SkinManage.getVipcardSkin(bean.getSkin()));
        thread = new WorkThread();
        thread.start();
    }

    /**
     * The handler is static, so one instance serves every TakeCardActivity. Each initWidget
     * replaces it with a handler that points to the newest activity.
     */
    private static CheckHandler handler;
    @Override
    protected void initWidget() {
        super.initWidget();
        if (role == RoleState.CASHIER) {
            ll_take_card.setVisibility(View.VISIBLE);
        } else
            ll_take_card.setVisibility(View.GONE);
        // The fragment order must match mTitles: index 0 is the QR code page and index 1 is the
        // add-member page.
        mFragments.add(ViewQrCodeFragment.show(bean.getId()));
        mFragments.add(AddMemberFragment.show(bean, role));
        View contentView = getWindow().getDecorView();
        ViewPager mViewPager = (ViewPager) contentView.findViewById(R.id.vp);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        SlidingTabLayout  tabLayout = (SlidingTabLayout) contentView.findViewById(R.id.tab_layout);
        tabLayout.setViewPager(mViewPager);
        tab_layout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        handler = new CheckHandler(this);
    }

    private MyPagerAdapter mAdapter;
    /**
     * getPageTitle looks up titles by pager position, so this array needs one entry for each
     * fragment in mFragments.
     */
    private final String[] mTitles = {"消费者扫码办理", "我替消费者办理"};
    private ArrayList<BaseFragment> mFragments = new ArrayList<BaseFragment>();

    /**
     * The adapter reads the outer mFragments list on every call, so the page count always equals
     * the list size.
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
        return R.layout.activity_take_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this); //绑定ButterKnife
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("scan_", "onStop");
        // The thread is stopped and the screen finished whenever the activity stops, so polling
        // never resumes on the same instance.
        stop();
        finish();
    }

    private void stop() {
        try {
            thread.shutdown();
            // join blocks until run() returns. shutdown's interrupt cuts the ten-second sleep
            // short, so the wait is short.
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    class WorkThread extends Thread {
        /**
         * The flag is volatile so the loop sees the false that shutdown writes from the main
         * thread.
         */
        private volatile boolean isPoll = false;

        public WorkThread() {
            isPoll = true;
        }

        @Override
        public void run() {
            try {
                // Each pass posts a message with arg1 0 and then sleeps 10000 ms. The network call
                // runs through the handler on the main thread, not on this thread.
                while (isPoll) {
                    //发送消息到消息队列中去
                    Message message = handler.obtainMessage();
                    message.arg1 = 0;
                    handler.sendMessage(message);
                    Log.d("TAG", "check");
                    Thread.sleep(10000);
                }
            } catch (InterruptedException e) {
            }
        }

        public final void shutdown() {
            isPoll = false;
            // Clearing the flag alone would only take effect after the current sleep, up to ten
            // seconds later. The interrupt ends the sleep, and the catch block leaves run().
            this.interrupt();
        }
    }

    public void check() {
        MemberApi.checkPendingMemberCardCount(AccountHelper.getShopId(),new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String respString) {
                ResultBean<Integer> result = AppOperator.createGson().fromJson(respString, new TypeToken<ResultBean<Integer>>() {
                }.getType());
                // A reply that reports the login state opens the sign-in screen. Only a reply that
                // is ok and has a non-null count updates the badge.
                if (result != null && result.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (result != null && result.isOk() && result.getResult() != null) {
                    if (sum != result.getResult()){
                        if (result.getResult()>0){
                            nav_tv_dot.setText(String.format("%s", result.getResult()));
                            nav_tv_dot.setVisibility(View.VISIBLE);
                        }else
                            nav_tv_dot.setVisibility(View.GONE);
                    }
                    // sum is updated after every good reply, so the next tick compares against the
                    // newest count.
                    sum= result.getResult();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String respString, Throwable error) {
            }


            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onCancel() {

                super.onCancel();
            }
        });
    }
    /**
     * The handler is a static nested class holding only a WeakReference, so queued messages do not
     * keep the activity strongly reachable.
     */
    private static class CheckHandler extends Handler {

        private WeakReference<TakeCardActivity> activityReference;

        CheckHandler(TakeCardActivity activity) {
            activityReference = new WeakReference<TakeCardActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // arg1 0 is the only message kind WorkThread posts.
            if (msg.arg1 == 0) {
                activityReference.get().check();
            }
        }
    }
}
