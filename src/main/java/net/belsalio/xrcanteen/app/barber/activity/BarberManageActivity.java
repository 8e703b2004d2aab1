/*
 * Runs the shop-side barber management screen. It shows a ViewPager holding one barber list
 * fragment, kept in step with a tab strip, plus header buttons that close the screen, invite a
 * barber by shop QR code and open the royalty payment screen. show() passes a category in the
 * "catalog" extra, initBundle stores it, and initTabLayout uses it as the starting page.
 * mFragments, mTitles and mTabEntities are matched by index, so the adapter, the tabs and the
 * refresh call all rely on the three having the same order and length.
 */
package net.belsalio.xrcanteen.app.barber.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Calendar;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.barber.fragment.BarberListFragment;
import net.belsalio.xrcanteen.app.store.activity.PaymentRoyaltyActivity;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.base.activities.BaseNoTitleActivity;
import net.belsalio.xrcanteen.base.fragments.BaseRecyclerViewNoTitleFragment;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.fragment.TabEntity;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.ShopQRCodeDialog;
import net.belsalio.xrcanteen.widget.ControlScrollViewPager;

/**
 * 商家版发型师管理页面
 */
public class BarberManageActivity extends BaseNoTitleActivity implements View.OnClickListener, OnTabSelectListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.add_barber)
    FrameLayout add_barber;
    @BindView(R.id.iv_back)
    IconView iv_back;
    @BindView(R.id.tv_payment_royalty)
    TextView tv_payment_royalty;
    /**
     * Starting page index, read from the "catalog" extra; it stays 0 when no bundle is given.
     */
    private int category = 0;
    /**
     * Tab titles. The adapter's getPageTitle indexes this array by page position, so it needs one
     * entry for each fragment in mFragments.
     */
    private String[] mTitles = {
            "在职理发师"
    };

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Holds the fragment instances the pager shows. getItem returns these same objects, which is
     * why onClick can refresh the visible list through mFragments.get(0).
     */
    private ArrayList<BaseRecyclerViewNoTitleFragment> mFragments = new ArrayList<>();
    private ControlScrollViewPager mViewPager;
    private CommonTabLayout mTabLayout;
    private View mDecorView;


    //初始化组件
    @Override
    protected void initWidget() {
        super.initWidget();
        //Fragment集合
        mFragments.add(new BarberListFragment());

        //装载标签名
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        mDecorView = getWindow().getDecorView();
        mViewPager = mDecorView.findViewById(R.id.vp_2);
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        mTabLayout = mDecorView.findViewById(R.id.tl_7);
        // initTabLayout calls setOnTabSelectListener again right after this, and that listener
        // does the tab-to-page syncing; the activity's own onTabSelect stays empty.
        mTabLayout.setOnTabSelectListener(this);
        initTabLayout();

    }

    /**
     * 启動發型師管理頁面
     * @param context context
     */
    public static void show(Context context,int category) {
        Intent intent=new Intent(context, BarberManageActivity.class);
        intent.putExtra("catalog",category);
        context.startActivity(intent);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            category = bundle.getInt("catalog", 0);
        }
        return super.initBundle(bundle);
    }

    private void initTabLayout() {
        mTabLayout.setTabData(mTabEntities);
        // Tab taps move the pager, and pager swipes move the tab below, so each control keeps the
        // other in step.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Opens on the page given by category, which only has an effect if initBundle has already
        // stored it.
        mViewPager.setCurrentItem(category);
    }

    @Override
    @OnClick({R.id.tv_title, R.id.add_barber, R.id.iv_back, R.id.tv_payment_royalty})
    public void onClick(View view) {
        // 1 秒内的重复点击忽略
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        // lastTime is a static field on forbidClickListener, so the window is shared rather than
        // kept per button. For example, if MIN_CLICK_TIME is 1000, a tap at 10500 ms after a
        // handled tap at 10000 ms is dropped, whichever button it hits.
        if (timeInMillis - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
            forbidClickListener.lastTime = timeInMillis;
            switch (view.getId()) {
                case R.id.iv_back:
                case R.id.tv_title:
                    finish();
                    break;
                case R.id.add_barber:
                    ShopQRCodeDialog shopQRCodeDialog =new ShopQRCodeDialog(this);
                    // The list reloads whenever the dialog is dismissed, whether or not anyone
                    // scanned, so a new applicant appears without leaving the page.
                    shopQRCodeDialog.setOnDismissListener(dialogInterface ->{
                        //扫码后页面刷新
                        mFragments.get(0).onRefreshing();
                    });
                    // The dialog gets the current shop id as a string, together with the prompt
                    // text.
                    shopQRCodeDialog.init(String.valueOf(AccountHelper.getShopId()),"打开造型狮APP扫码申请成为理发师");
                    shopQRCodeDialog.show();
                    break;
                case R.id.tv_payment_royalty:
                    PaymentRoyaltyActivity.show(mContext);
                    break;
            }
        }

    }


    /**
     * Serves pages straight from mFragments: the count comes from that list, and each title comes
     * from mTitles at the same index.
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
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers through the generated
        // BarberManageActivity_ViewBinding after the base class has run its onCreate.
        ButterKnife.bind(this);
    }

    /**
     * Both layout ids go to the base class: activity_barber_manage for this screen's content, and
     * a shared blue no-title layout from getLayoutId.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_barber_manage;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_blue;
    }
}
