/*
 * Shows the details of one coupon and, below them, a two-tab pager of SendCouponFragment lists for
 * that coupon. The coupon arrives serialized in the "bean" extra. initBundle stores it, initData
 * fills the header from it, and initWidget builds pages keyed by its id and links the pager to a
 * SlidingTabLayout. show starts this screen for a result, and onActivityResult switches to the
 * page that a returned result names and refreshes it.
 */
package net.belsalio.xrcanteen.app.coupon.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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

import java.util.ArrayList;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.coupon.fragment.SendCouponFragment;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.base.fragments.BaseRecyclerViewNoTitleFragment;
import net.belsalio.xrcanteen.bean.CouponBean;
import net.belsalio.xrcanteen.utils.Utils;
import net.belsalio.xrcanteen.widget.ControlScrollViewPager;

/**
 * Acts as its own tab-selection and click listener; both tab callbacks do nothing.
 */
public class CouponDetailActivity extends BaseActivity implements OnTabSelectListener, View.OnClickListener {
    /**
     * Stays null when the launching intent carried no "bean" extra, and initData then leaves the
     * header as laid out.
     */
    private CouponBean coupon;
    @BindView(R.id.iv_back)
    LinearLayout iv_back;
    @BindView(R.id.iv_coupon)
    ImageView iv_coupon;
    @BindView(R.id.ll_daijin)
    LinearLayout ll_daijin;
    @BindView(R.id.ll_dazhe)
    LinearLayout ll_dazhe;
    @BindView(R.id.ll_free)
    LinearLayout ll_free;
    private MyPagerAdapter mAdapter;
    /**
     * Pages in pager order. Index i is also the index into mTitles, so the two arrays must stay
     * the same length.
     */
    private ArrayList<BaseRecyclerViewNoTitleFragment> mFragments = new ArrayList();
    private final String[] mTitles = new String[]{"已领取", "已使用"};
    @BindView(R.id.tv_conditions)
    TextView tvConditions;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.tv_discount)
    TextView tv_discount;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Not bound by ButterKnife; initWidget looks it up from the decor view instead.
     */
    ControlScrollViewPager vp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_detail;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // ButterKnife.bind creates CouponDetailActivity_ViewBinding, which fills the @BindView
        // fields and the iv_back click handler. It must run after the layout is set, because every
        // required view is looked up at once.
        ButterKnife.bind(this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Uses the coupon that initBundle read from the "bean" extra. The claimed and used lists
        // follow the tab order of mTitles.
        this.mFragments.add(SendCouponFragment.newInstance(this.coupon.getId(), SendCouponFragment.CATALOG_CLAIMED));
        this.mFragments.add(SendCouponFragment.newInstance(this.coupon.getId(), SendCouponFragment.CATALOG_USED));
        View decorView = getWindow().getDecorView();
        this.vp = (ControlScrollViewPager) decorView.findViewById(R.id.vp);
        this.mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // The adapter is attached before setViewPager because the tab strip builds its tabs from
        // the adapter's page titles.
        this.vp.setAdapter(this.mAdapter);
        SlidingTabLayout slidingTabLayout = (SlidingTabLayout) decorView.findViewById(R.id.tl_4);
        slidingTabLayout.setViewPager(this.vp);
        slidingTabLayout.setOnTabSelectListener(this);
        this.vp.setCurrentItem(0);
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        // Only the back button finishes the screen; any other view passed in is ignored.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            // getSerializable returns null when the key is absent, which leaves coupon null.
            this.coupon = (CouponBean) bundle.getSerializable("bean");
        }
        return super.initBundle(bundle);
    }

    public static void show(Context context, CouponBean couponBean) {
        Intent intent = new Intent(context, CouponDetailActivity.class);
        // Stored as a Serializable, which matches the getSerializable read in initBundle.
        intent.putExtra("bean", couponBean);
        ((Activity) context).startActivityForResult(intent, 256);
    }

    @Override
    protected void initData() {
        super.initData();
        if (this.coupon != null) {
            this.tv_title.setText(this.coupon.getName());
            // createnum and send_num are numeric strings. For example, createnum "100" and
            // send_num "30" give 70 remaining. A non-numeric value makes parseInt throw.
            int remaining = Integer.parseInt(this.coupon.getCreatenum()) - Integer.parseInt(this.coupon.getSend_num());
            // The summary line shows the issued count, the remaining count and the used count, in
            // that order.
            this.tv_category.setText(String.format("共发布%s张，剩%s张,已使用%s张", this.coupon.getCreatenum(), Integer.valueOf(remaining), Integer.valueOf(this.coupon.getUse_num())));
            // Type 1 and type 2 each show their own header block and a minimum-spend line. Any
            // other type falls through to the free-coupon block.
            if (this.coupon.getType() == 1) {
                this.ll_daijin.setVisibility(View.VISIBLE);
                this.ll_dazhe.setVisibility(View.GONE);
                this.ll_free.setVisibility(View.GONE);
                this.tv_price.setText(Utils.formatPrice(this.coupon.getMoney(), 0));
                this.iv_coupon.setImageResource(R.mipmap.daijin);
                this.tvConditions.setText(String.format("满%s元使用", Utils.formatPrice(this.coupon.getUse_condition(), 1)));
            } else if (this.coupon.getType() == 2) {
                this.ll_daijin.setVisibility(View.GONE);
                this.ll_dazhe.setVisibility(View.VISIBLE);
                this.ll_free.setVisibility(View.GONE);
                // The discount string is shown as stored, with no formatting.
                this.tv_discount.setText(this.coupon.getDiscount());
                this.iv_coupon.setImageResource(R.mipmap.zhekou2);
                this.tvConditions.setText(String.format("满%s元使用", Utils.formatPrice(this.coupon.getUse_condition(), 1)));
            } else {
                this.ll_daijin.setVisibility(View.GONE);
                this.ll_dazhe.setVisibility(View.GONE);
                this.ll_free.setVisibility(View.VISIBLE);
                this.iv_coupon.setImageResource(R.mipmap.free);
                // Without a service or a service name, the conditions text keeps whatever the
                // layout gave it.
                if (!(this.coupon.getCoupon_service() == null || this.coupon.getCoupon_service().getService_name() == null)) {
                    this.tvConditions.setText(String.format("适用服务：%s", this.coupon.getCoupon_service().getService_name()));
                }
            }
        }
    }

    /**
     * Nothing is needed here because setViewPager already makes the pager follow the tab strip.
     */
    @Override
    public void onTabSelect(int i) {
    }

    @Override
    public void onTabReselect(int i) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on RESULT_OK with data. The "type" extra defaults to 7 and is offset by
        // 7, so type 7 selects tab 0 and type 8 selects tab 1.
        if (requestCode == 256 && RESULT_OK == resultCode && data != null) {
            int position = data.getIntExtra("type", 7) - 7;
            // Switches tabs before refreshing so that the refreshed list is the visible one. A
            // type other than 7 or 8 gives a position with no fragment, and mFragments.get then
            // throws.
            this.vp.setCurrentItem(position);
            this.mFragments.get(position).onRefreshing();
        }
    }

    /**
     * Pages come straight from mFragments. FragmentPagerAdapter keeps the fragments it creates in
     * the FragmentManager, so getItem runs only the first time each position is needed.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return CouponDetailActivity.this.mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int i) {
            // Indexes mTitles by position, so mTitles needs an entry for every fragment.
            return CouponDetailActivity.this.mTitles[i];
        }

        @Override
        public Fragment getItem(int i) {
            return (Fragment) CouponDetailActivity.this.mFragments.get(i);
        }
    }
}
