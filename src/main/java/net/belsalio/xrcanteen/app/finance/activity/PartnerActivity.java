/*
 * Shows the city-partner screen: a header of the partner's totals filled from one network request,
 * above a two-tab pager. initWidget builds the two fragments, wires the pager to the sliding tab
 * strip and sets up the top bar. initData then calls init, which fetches the partner info and
 * writes bonus, city, ranking and ratio into the bound text views while a progress dialog is
 * shown. Those text views and mTopBar are assigned by the view binding class, while the pager and
 * tab strip are looked up by id here.
 */
package net.belsalio.xrcanteen.app.finance.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.CityPartnerApi;
import net.belsalio.xrcanteen.app.finance.fragment.ConditionFragment;
import net.belsalio.xrcanteen.app.finance.fragment.ShareFragment;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.base.fragments.BaseFragment;
import net.belsalio.xrcanteen.bean.PartnerInfoBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.ControlScrollViewPager;

/**
 * 城市合伙人
 */
public class PartnerActivity extends BaseActivity implements OnTabSelectListener {

    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;

    @BindView(R.id.tv_sum)
    TextView tv_sum;       //累计所得金额
    @BindView(R.id.tv_city)
    TextView tv_city;     //城市
    @BindView(R.id.tv_ranking)
    TextView tv_ranking;
    @BindView(R.id.tv_ratio)
    TextView tv_ratio;


    /**
     * Not bound by annotation but assigned in initWidget, so it stays null until that has run, and
     * onActivityResult relies on it.
     */
    ControlScrollViewPager vp;

    /**
     * Page fragments in tab order; index i here must match mTitles[i], because the adapter reads
     * both lists by the same position.
     */
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    /**
     * Tab captions, one per fragment, in the same order as mFragments.
     */
    private final String[] mTitles = {
            "达标指数"
            , "提现记录"};
    private MyPagerAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // Order matters: position 0 is ConditionFragment and position 1 is ShareFragment, matching
        // the titles above.
        mFragments.add(new ConditionFragment());
        mFragments.add(new ShareFragment());


        vp = getWindow().getDecorView().findViewById(R.id.vp);

        // The adapter is set before setViewPager so that the tab strip can build its tabs from the
        // adapter's page count and titles.
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);

        SlidingTabLayout tl_4 = getWindow().getDecorView().findViewById(R.id.tl_4);
        tl_4.setViewPager(vp);
        tl_4.setOnTabSelectListener(this);

        // Starts on the first tab.
        vp.setCurrentItem(0);
        mTopBar.addLeftImageButton(R.mipmap.new_backbtn2, R.id.tv_id)
                .setOnClickListener(v -> finish());
        mTopBar.setTitleGravity(Gravity.LEFT);
        mTopBar.setTitle(R.string.city_partner);
    }

    /**
     * Starts the screen with no extras; none are needed, since all data is fetched in init.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, PartnerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 10011 resets the pager to the first tab; any
        // other request or result code does nothing beyond the superclass call.
        if (requestCode == 10011 && resultCode == RESULT_OK) {
            vp.setCurrentItem(0);
        }
    }


    @Override
    protected void initData() {
        super.initData();

        init();
    }

    /**
     * Tab clicks need no extra work here, because the strip already switches the pager page.
     */
    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Serves fragments straight from mFragments, so the page count is that list's size, two here;
     * getPageTitle indexes mTitles with the same position and would go out of range if more
     * fragments than titles were added.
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

    /**
     * The dialog is created here and shown in onStart, then dismissed in both onFinish and
     * onCancel, so it closes whether the request completes or is cancelled.
     */
    private void init() {

        MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");


        CityPartnerApi.getPartnerInfo(new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Parses the body with a TypeToken so Gson keeps the generic PartnerInfoBean type
                // for the result field.
                ResultBean<PartnerInfoBean> resultBean = AppOperator.createGson()
                        .fromJson(responseString, new TypeToken<ResultBean<PartnerInfoBean>>() {
                        }.getType());
                // A login response opens the sign-in screen and leaves the header untouched. Only
                // a successful response with a non-null result fills the views; any other outcome,
                // including a null parse, leaves them as laid out.
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                    PartnerInfoBean bean = resultBean.getResult();
                    tv_sum.setText(bean.getBonus());
                    tv_city.setText(bean.getCity());
                    // The ranking fills the format's %s, so a ranking of 3 shows as 第3位.
                    tv_ranking.setText(String.format("第%s位", bean.getRanking()));
                    tv_ratio.setText(bean.getRatio());
                }
            }


            // Failures show nothing, so the header keeps its layout defaults.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                dialog.dismiss();
            }
        });
    }


}
