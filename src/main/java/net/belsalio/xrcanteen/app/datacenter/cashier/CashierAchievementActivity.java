/*
 * Shows one staff member's achievement detail for the current shop, with a day/month switch.
 * show() puts barber_id, type and date_type into the launch intent, and initBundle reads them
 * back; initData relies on them to set the heading label and call getHeader. getHeader sends the
 * shop id, barber_id, date_type and type to the remote API and, on success, fills the header views
 * and three lists from the parsed response. Picking a tab in initWidget's listener updates
 * date_type and reruns initData, which refetches everything.
 */
package net.belsalio.xrcanteen.app.datacenter.cashier;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.adapter.ServiceRateAdapter;
import net.belsalio.xrcanteen.api.remote.CashierDataCanterApi;
import net.belsalio.xrcanteen.app.datacenter.cashier.adapter.AchievementMemberSourceAdapter;
import net.belsalio.xrcanteen.app.datacenter.cashier.adapter.CashierAchievementItemAdapter;
import net.belsalio.xrcanteen.app.datacenter.cashier.adapter.CashierAchievementRoyaltyAdapter;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.center.AchievementHeaderBean;
import net.belsalio.xrcanteen.bean.center.AchievementItemsBean;
import net.belsalio.xrcanteen.bean.center.AchievementRoyaltyBean;
import net.belsalio.xrcanteen.bean.center.CashierDataAchievementBean;
import net.belsalio.xrcanteen.bean.center.MemberSourceItemBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyListView;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.utils.Utils;
import net.belsalio.xrcanteen.widget.PortraitView;

public class CashierAchievementActivity extends BaseActivity implements View.OnClickListener, OnTabSelectListener {

    @BindView(R.id.tv_name_type)
    TextView tvNameType;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    IconView iv_back;
    @BindView(R.id.iv_myebuy_header)
    PortraitView iv_myebuy_header;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_royalty)
    TextView tv_royalty;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tl_1)
    SegmentTabLayout tl_1;

    @BindView(R.id.listviewsimple)
    MyListView listView;
    @BindView(R.id.listview2)
    MyListView listView2;
    @BindView(R.id.listviewsimple2)
    MyListView mListView2;

    private ServiceRateAdapter adapter;

    /**
     * Staff id from the launch extras; it stays null if the bundle lacks it and is passed to the
     * API unchanged.
     */
    private String barber_id;
    /**
     * Period code sent to the API: 0 for the day tab and 2 for the month tab (see initWidget). The
     * launch extra can set any int, and initWidget treats every nonzero value as the month tab.
     */
    private int date_type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_center_cashier_achievement;
    }

    /**
     * Day label first, then month; a label's index is the position handed to the tab listener,
     * which maps it to date_type.
     */
    private String[] mTitles = {"日", "月",};


    @Override
    protected void initData() {
        // Only 0 gets the achievement label; any other type value, not just 1, gets the
        // per-customer label.
        if (type == 0) {
            tvNameType.setText("业绩");
        } else {
            tvNameType.setText("客单");
        }
        // Runs again on every tab change, so each period switch sends a fresh request.
        getHeader();
    }

    private void getHeader() {
        // The arguments are read when the call is made, so after a tab change the request carries
        // the new date_type.
        CashierDataCanterApi.getCenterSstoreUserAchievementDetail(AccountHelper.getShopId(), barber_id, date_type, type, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String res) {
                try {
                    // This local shadows the int field type inside onSuccess. It is the generic
                    // Type Gson needs to build ResultBean<CashierDataAchievementBean>, which a
                    // plain class literal cannot express.
                    java.lang.reflect.Type type = new TypeToken<ResultBean<CashierDataAchievementBean>>() {
                    }.getType();
                    ResultBean<CashierDataAchievementBean> resultBean = AppOperator.createGson().fromJson(res, type);

                    // The login-required case is checked first; it sends the user to sign in and
                    // leaves the views untouched.
                    if (resultBean != null && resultBean.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                    } else if (resultBean != null && resultBean.isOk() && resultBean.getResult() != null) {
                        CashierDataAchievementBean result = resultBean.getResult();
                        AchievementHeaderBean achievementHeaderBean = result.getHeader();
                        //设置头部数据
                        initHeader(achievementHeaderBean);

                        List<MemberSourceItemBean> memberSourceItemBeans = result.getMember_statistics();
                        // New adapters are built on every success and replace the previous ones,
                        // so reloading for another period does not append to the old rows.
                        AchievementMemberSourceAdapter adapter = new AchievementMemberSourceAdapter(mContext, R.layout.listview_item_member_source);
                        adapter.addAll(memberSourceItemBeans);
                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                        List<AchievementRoyaltyBean> royaltyBeans = result.getRoyalty();
                        CashierAchievementRoyaltyAdapter royaltyAdapter = new CashierAchievementRoyaltyAdapter(mContext);
                        royaltyAdapter.addAll(royaltyBeans);
                        listView2.setAdapter(royaltyAdapter);
                        royaltyAdapter.notifyDataSetChanged();

                        List<AchievementItemsBean> items = result.getItems();
                        CashierAchievementItemAdapter itemAdapter = new CashierAchievementItemAdapter(mContext);
                        itemAdapter.addAll(items);
                        mListView2.setAdapter(itemAdapter);
                        itemAdapter.notifyDataSetChanged();
                    } else {
                        // Covers a null parse result or a not-ok result; the server message is
                        // shown when the bean exists, otherwise the generic load-failure text.
                        DialogHelper.getMessageDialog(mContext, resultBean != null ? resultBean.getMessage() : "加载失败").show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse or view errors go through onFailure, so the user sees the same
                    // load-failure dialog as for a network error.
                    onFailure(statusCode, headers, res, e);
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

            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                // Shows only a fixed failure text; the status code, body and exception are
                // ignored.
                DialogHelper.getMessageDialog(mContext, "加载失败").show();
            }

        });
    }

    private void initHeader(AchievementHeaderBean achievementHeaderBean) {
        // A missing header leaves the previous header values on screen.
        if (achievementHeaderBean != null) {
            iv_myebuy_header.setup(0L, achievementHeaderBean.getBarber_name(), achievementHeaderBean.getBarber_face());
            tv_name.setText(achievementHeaderBean.getBarber_name());
            // The concatenation hands setText a CharSequence, so the count is never taken as a
            // string resource id.
            tv_count.setText("" + achievementHeaderBean.getCount());
            tv_royalty.setText(Utils.formatPrice(achievementHeaderBean.getRoyalty(), 1));
            tv_amount.setText(Utils.formatPrice(achievementHeaderBean.getAmount(), 1));
        }
    }

    @OnClick({R.id.tv_title, R.id.iv_back})
    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The back icon and the title both close the screen; clicks reach here through the
        // listeners set in the binding class.
        if (i == R.id.iv_back) {
            finish();

        } else if (i == R.id.tv_title) {
            finish();
        }
    }

    @Override
    protected void initWidget() {
        tl_1.setTabData(mTitles);
        // Any nonzero date_type from the extras selects the month tab; for example, 2 gives index
        // 1.
        int dateIdx = date_type == 0 ? 0 : 1;
        tl_1.setCurrentTab(dateIdx);
        tl_1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Maps the tab position to an API code: position 0 stays 0 and position 1 becomes
                // 2, so a month request never sends 1.
                date_type = position;
                if (date_type == 1) date_type = 2;
                initData();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private int type = 0; //0为业绩，1为拿客单


    @Override
    protected boolean initBundle(Bundle bundle) {

        if (bundle != null) {
            barber_id = bundle.getString("barber_id");
            // Missing keys fall back to 0, which means achievement mode and the day period.
            type = bundle.getInt("type", 0);
            date_type = bundle.getInt("date_type", 0);
        }
        return super.initBundle(bundle);
    }

    /**
     * Entry point for other screens; initBundle reads the three values back under the same keys.
     */
    public static void show(Context context, String barber_id, int type, int date_type) {
        Intent intent = new Intent(context, CashierAchievementActivity.class);
        intent.putExtra("barber_id", barber_id);
        intent.putExtra("type", type);
        intent.putExtra("date_type", date_type);
        context.startActivity(intent);
    }

    /**
     * tl_1 does not call this method, because initWidget gives it an anonymous listener; tab
     * handling changes belong there.
     */
    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }
}
