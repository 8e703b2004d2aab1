/*
 * Shows a screen with two swipeable pages, invite records and withdrawal records, linked to a tab
 * strip. It also shows a total earnings figure and a button whose action depends on the selected
 * tab. initWidget builds the fragment list and wires the pager, tabs and top bar, and initData
 * asks the server for the totals. onTabSelect sets the shared field type, which onClick reads to
 * choose between loading a share image and opening the payment screen. Both network calls show a
 * progress dialog from start until finish or cancel. A response flagged as needing login opens
 * sign-in instead.
 */
package net.belsalio.xrcanteen.app.finance.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import cz.msebera.android.httpclient.Header;

import java.math.BigDecimal;
import java.util.ArrayList;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.CityPartnerApi;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.finance.fragment.InviteFragment;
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

/**
 * The same object is the tab listener and the click target for the two ButterKnife-bound views.
 */
public class InviteActivity extends BaseActivity implements OnTabSelectListener, View.OnClickListener {

    /**
     * Not bound by ButterKnife, so it stays null until initWidget looks it up.
     */
    ControlScrollViewPager vp;

    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.btn_invite)
    QMUIRoundButton btn_invite;

    private MyPagerAdapter mAdapter;

    /**
     * Holds 1 while the first tab is selected and 2 after any other tab is selected. It starts at
     * 1 to match the pager opening on page 0.
     */
    private int type = 1;
    /**
     * Index order is the page order: 0 is the invite list and 1 is the withdrawal list.
     * onTabSelect, onActivityResult and the adapter all index into this list by page position.
     */
    private ArrayList<BaseRecyclerViewNoTitleFragment> mFragments = new ArrayList<>();
    /**
     * The titles are matched to pages by index, so this array needs one entry per fragment in
     * mFragments.
     */
    private final String[] mTitles = {
            "邀请记录", "提现记录"
    };

    @Override
    protected void initWidget() {
        super.initWidget();
        // The fragments must be in the list before the adapter is set, because getCount reads the
        // list size.
        mFragments.add(InviteFragment.newInstance());
        mFragments.add(WithdrawFragment.newInstance(WithdrawFragment.CATALOG_SHARE, WithdrawFragment.STATUS_ALL));
        // Looked up from the window's decor view rather than bound, so the cast fails if the
        // layout holds a different view type under this id.
        vp = (ControlScrollViewPager) getWindow().getDecorView().findViewById(R.id.vp);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);
        SlidingTabLayout tabLayout_4 = (SlidingTabLayout) getWindow().getDecorView().findViewById(R.id.tl_4);
        // Links the tabs to the pager so that each tab maps to one page and takes its label from
        // getPageTitle.
        tabLayout_4.setViewPager(vp);
        tabLayout_4.setOnTabSelectListener(this);
        vp.setCurrentItem(0);
        // The back button added to the top bar only finishes this screen.
        mTopBar.addLeftImageButton(R.mipmap.new_backbtn2, R.id.tv_id).setOnClickListener(v -> finish());
        mTopBar.setTitleGravity(Gravity.LEFT);
        mTopBar.setTitle(R.string.my_make_money);
    }

    public static void show(Context context) {
        Intent intent = new Intent(context, InviteActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.btn_invite,R.id.ll_city_partner})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_invite:
                // With type 1 (first tab) it shares an invite image. Any other value opens the
                // payment screen for share earnings.
                if (type == 1) {
                    toShare();
                } else {
                    PartnerPaymentActivity.show(mContext, PartnerPaymentActivity.CATALOG_SHARE);
                }
                break;
            // This row has no bound field and only opens the partner screen.
            case R.id.ll_city_partner:
                PartnerActivity.show(mContext);
                break;
        }
    }

    /**
     * Requests the invite image from the server and hands a successful, non-null result to
     * doShare. A login-required response opens sign-in, and any other reply shows nothing.
     */
    private void toShare() {
        // A new dialog is made for each call and captured by the handler below, which owns showing
        // and dismissing it.
        MyProgressDialog progressDialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        CityPartnerApi.getShareInviteImage(new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                progressDialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Gson gson = AppOperator.createGson();
                // The TypeToken keeps the generic type so Gson can build the result as a String.
                ResultBean<String> resultBean = gson.fromJson(responseString, new TypeToken<ResultBean<String>>() {
                }.getType());
                // The login check comes before the success check, so a login-flagged reply never
                // reaches doShare.
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                    doShare(resultBean.getResult());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(mContext, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish dismisses the dialog after success and after failure, and onCancel
                // covers a cancelled request.
                progressDialog.dismiss();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Builds an image from the server's result string and opens the share panel with only the two
     * WeChat targets listed.
     */
    private void doShare(String result) {
        UMImage image = new UMImage(this, result);
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
        // The later assignment replaces the one above, so QUALITY is the compression style in
        // effect.
        image.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩
        image.compressFormat = Bitmap.CompressFormat.PNG;
        new ShareAction(this).withMedia(image)
                .withText("邀请门店加入")
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .open();
    }

    /**
     * Refreshes the fragment for the selected page, then sets the button text and type. Position 0
     * gives type 1, and any other position gives type 2.
     */
    @Override
    public void onTabSelect(int position) {
        // position must be 0 or 1, the only indexes in mFragments.
        mFragments.get(position).onRefreshing();
        if (position == 0) {
            btn_invite.setText("邀请商家");
            type = 1;
        } else {
            btn_invite.setText("申请提现");
            type = 2;
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 10011 with RESULT_OK, the screen moves back to page 0 and reloads that
        // page's list.
        if (requestCode == 10011 && resultCode == RESULT_OK) {
            vp.setCurrentItem(0);
            mFragments.get(0).onRefreshing();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The total is loaded once each time initData runs.
        init();
    }

    /**
     * Fetches the share and bonus totals for the current shop id and writes their sum into
     * tv_total. A login-required reply opens sign-in, and a network failure shows a short toast.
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
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                    // The displayed total is share_amount plus bonus_amount. For example, 12.5 + 3.0
                    // shows "15.5" and 10 + 0 shows "10.0".
                    BigDecimal v = new BigDecimal(String.valueOf(resultBean.getResult().getShare_amount()))
                            .add(new BigDecimal(String.valueOf(resultBean.getResult().getBonus_amount())));
                    // toPlainString writes the sum without exponent notation.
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
        return R.layout.activity_invite;
    }

    /**
     * Serves pages from mFragments and titles from mTitles, using the same position for both.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count follows the list, so adding a fragment also needs a matching title.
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
