/*
 * Shows four reservation order lists as tabs of a ViewPager, each page its own fragment and each
 * title taken from mTitles. show starts the screen with a tab index in the "type" extra,
 * initBundle reads it, and initWidget opens that page after linking the pager to a
 * SlidingTabLayout. Selecting a tab calls that page's initDate, and the pager adapter keeps the
 * fragment fields pointing at the instances the FragmentManager actually attaches. initWidget also
 * sets the static is_barber flag from FunctionControllerView.role. getWeek is a separate static
 * helper that turns a date string into a weekday label.
 */
package net.belsalio.xrcanteen.app.newreservationorder.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.newreservationorder.fragment.Reservat1OrderFragment;
import net.belsalio.xrcanteen.app.newreservationorder.fragment.Reservat2OrderFragment;
import net.belsalio.xrcanteen.app.newreservationorder.fragment.Reservat3OrderFragment;
import net.belsalio.xrcanteen.app.newreservationorder.fragment.Reservat4OrderFragment;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.widget.ControlScrollViewPager;
import net.belsalio.xrcanteen.widget.FunctionControllerView;

/**
 * 新关于预约订单的列表页面
 */
public class NewReservationOrderActivity extends BaseActivity implements OnTabSelectListener {

    private ControlScrollViewPager vp_new_reservation;
    private MyPagerAdapter mAdapter;

    /**
     * Indexed by tab position and kept in the same order as mTitles; instantiateItem overwrites
     * entries with the instances actually attached.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * There are four titles for four fragments, and getPageTitle indexes this array by position,
     * so adding a fragment without a title would throw ArrayIndexOutOfBoundsException.
     */
    private final String[] mTitles = {
            "已预约", "已完成", "已取消", "已逾期"
    };
    private Reservat1OrderFragment reservat1OrderFragment;
    private Reservat2OrderFragment reservat2OrderFragment;
    private Reservat3OrderFragment reservat3OrderFragment;
    private Reservat4OrderFragment reservat4OrderFragment;

    /**
     * Index of the page shown first; it stays 0 when the bundle is null or has no "type" key,
     * because getInt returns 0 for a missing key.
     */
    private int type = 0;

    /**
     * type is the tab index passed through the "type" extra, so 2 opens the screen on the third
     * tab.
     */
    public static void show(Context context, int type) {
        Intent intent = new Intent(context, NewReservationOrderActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            type = bundle.getInt("type");
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWindow() {
        // dark is assigned before calling super.initWindow, so the value is already in place when
        // the base setup runs.
        dark = false;
        super.initWindow();
    }

    /**
     * Parses a yyyy-MM-dd string and maps Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is
     * Saturday, to a label. DAY_OF_WEEK is always 1 to 7, so exactly one check matches and the
     * result is a single label, with Sunday giving 周天.
     */
    public static String getWeek(String sdate) {
        // 再转换为时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(sdf.parse(sdate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 1=星期日 7=星期六，其他类推
        String week = "";
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            week += "周天";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            week += "周一";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            week += "周二";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            week += "周三";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            week += "周四";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            week += "周五";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            week += "周六";
        }
        return week;
    }


    @Override
    protected void initWidget() {
        super.initWidget();
        // is_barber becomes 0 when role is 1 and 1 for any other role. The field is static, so it
        // is rewritten each time an instance runs initWidget and is visible to other classes
        // through the class name.
        if (FunctionControllerView.role == 1) {
            is_barber = 0;
        } else {
            is_barber = 1;
        }
        vp_new_reservation = findViewById(R.id.vp_new_reservation);
        // New fragments are created here, but after the activity is recreated the FragmentManager
        // may hand back restored ones; instantiateItem then replaces these references.
        reservat1OrderFragment = new Reservat1OrderFragment();
        reservat2OrderFragment = new Reservat2OrderFragment();
        reservat3OrderFragment = new Reservat3OrderFragment();
        reservat4OrderFragment = new Reservat4OrderFragment();
        mFragments.add(reservat1OrderFragment);
        mFragments.add(reservat2OrderFragment);
        mFragments.add(reservat3OrderFragment);
        mFragments.add(reservat4OrderFragment);

        View decorView = getWindow().getDecorView();
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp_new_reservation.setAdapter(mAdapter);
        SlidingTabLayout tab_new_reservation = decorView.findViewById(R.id.tl_new_reservation);
        // The tab layout builds its tabs from the pager's adapter, so the adapter has to be set on
        // the pager before this call.
        tab_new_reservation.setViewPager(vp_new_reservation);
        tab_new_reservation.setOnTabSelectListener(this);
        // type is used as the page index without a range check.
        vp_new_reservation.setCurrentItem(type);
    }

    @Override
    public void onTabSelect(int position) {
        switch (position) {
            case 0:
                reservat1OrderFragment.initDate();
                break;
            case 1:
                reservat2OrderFragment.initDate();
                break;
            case 2:
                reservat3OrderFragment.initDate();
                break;
            case 3:
                reservat4OrderFragment.initDate();
                break;
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_reservation_order;
    }

    /**
     * Serves pages from mFragments and titles from mTitles, so the page count is the size of
     * mFragments.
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

        /**
         * When a fragment for this position is already attached, for example after the activity is
         * recreated, the FragmentManager returns it instead of calling getItem. Storing it back
         * into mFragments and the typed fields makes onTabSelect reach the fragment on screen. The
         * casts only hold while positions 0 to 3 keep the order set up in initWidget.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mFragments.set(position, fragment);
            switch (position) {
                case 0:
                    reservat1OrderFragment = (Reservat1OrderFragment) fragment;
                    break;
                case 1:
                    reservat2OrderFragment = (Reservat2OrderFragment) fragment;
                    break;
                case 2:
                    reservat3OrderFragment = (Reservat3OrderFragment) fragment;
                    break;
                case 3:
                    reservat4OrderFragment = (Reservat4OrderFragment) fragment;
                    break;
            }
            return fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding attaches the tv_back click to onViewClicked and runs after super.onCreate.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Static, so it outlives any single instance and holds the value from the latest initWidget;
     * this class only sets it to 0 or 1.
     */
    public static int is_barber;
}
