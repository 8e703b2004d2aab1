/*
 * Shared dashboard fragment that shows one of two panels, ll_boss or ll_barber, chosen by the
 * RoleState passed in the "role" bundle entry. On creation and on every resume it checks the
 * account, fetches user details for the current store_id through XRCanteenApi.getUserInfo and
 * fills the visible panel's header, status text and store spinner. Taps on the many tiles go
 * through one debounced onClick that opens the matching activity. The role can be switched by the
 * goto labels or by a horizontal swipe reported by the host BossMainActivity; each switch animates
 * the panels and fetches the data again.
 */
package net.belsalio.xrcanteen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.belsalio.xrcanteen.AppContext;
import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.BossMainActivity;
import net.belsalio.xrcanteen.activity.SigninActivity;
import net.belsalio.xrcanteen.activity.article.ArticleCategoryActivity;
import net.belsalio.xrcanteen.adapter.ImageTitleListAdapter;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.activity.activity.ActivityManageActivity;
import net.belsalio.xrcanteen.app.barber.activity.BarberManageActivity;
import net.belsalio.xrcanteen.app.barber.activity.MyInfoActivity;
import net.belsalio.xrcanteen.app.calendar.activity.PlanManageActivity;
import net.belsalio.xrcanteen.app.datacenter.BarberDataCenterActivity;
import net.belsalio.xrcanteen.app.datacenter.DataCenterActivity;
import net.belsalio.xrcanteen.app.dynamic.activity.MyDynamicActivity;
import net.belsalio.xrcanteen.app.independent.activity.IndependentActivity;
import net.belsalio.xrcanteen.app.inventory.activity.GoodsBuyActivity;
import net.belsalio.xrcanteen.app.inventory.activity.GoodsCategoryActivity;
import net.belsalio.xrcanteen.app.member.activity.MemberCardConsumeActivity;
import net.belsalio.xrcanteen.app.member.activity.MemberCardListActivity;
import net.belsalio.xrcanteen.app.member.activity.MyStoreMemberActivity;
import net.belsalio.xrcanteen.app.order.activity.MyOrderListActivity;
import net.belsalio.xrcanteen.app.order.activity.OrderListActivity;
import net.belsalio.xrcanteen.app.service.activity.ServiceManageActivity;
import net.belsalio.xrcanteen.app.store.activity.StoreInfoActivity;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.app.works.activity.MyWorksActivity;
import net.belsalio.xrcanteen.base.fragments.BaseFragment;
import net.belsalio.xrcanteen.bean.ImageTitleListBean;
import net.belsalio.xrcanteen.bean.StoreBean;
import net.belsalio.xrcanteen.bean.UserDetail;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.dialog.ShowNoConditionDialog;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.TDevice;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.PortraitView;
import net.belsalio.xrcanteen.widget.nicespinner.NiceSpinner;

/**
 * 主界面-老板/老板理发师 共用页面
 */
public class BossControlFragment extends BaseFragment implements View.OnClickListener, GestureDetector.OnGestureListener {
    @BindView(R.id.spinner_simple)
    NiceSpinner mSpinnerSimple;
    @BindView(R.id.tv_goto_barber)
    TextView tv_goto_barber;
    @BindView(R.id.tv_goto_boss)
    TextView tv_goto_boss;

    //老板界面使用
    @BindView(R.id.goods_manage)
    FrameLayout goods_manage;//进销存管理
    @BindView(R.id.profile_order_manage)
    FrameLayout profile_order_manage;//订单管理
    @BindView(R.id.profile_my_works)
    FrameLayout profile_my_works;//我的作品
    @BindView(R.id.profile_store_info)
    FrameLayout profile_store_info;//门店管理
    @BindView(R.id.profile_barber_manage)
    FrameLayout profile_barber_manage;//理发师管理
    @BindView(R.id.profile_person_info)
    FrameLayout profile_person_info;//个人信息
    @BindView(R.id.profile_coupon_manage)
    FrameLayout profile_coupon_manage;//优惠券管理
    @BindView(R.id.profile_data_center)
    FrameLayout profile_data_center;//数据中心
    @BindView(R.id.iv_myebuy_header)
    PortraitView mPortrait;
    @BindView(R.id.txt_user_name)
    TextView txt_user_name;
    @BindView(R.id.ll_barber)
    LinearLayout ll_barber;
    @BindView(R.id.ll_boss)
    LinearLayout ll_boss;
    @BindView(R.id.vip_rl_content)
    RelativeLayout vip_rl_content;
    @BindView(R.id.profile_apply_card)
    FrameLayout profile_apply_card;//开通会员
    @BindView(R.id.vip_tv_cms)
    TextView vip_tv_cms;
    @BindView(R.id.iv_scanf)
    IconView iv_scanf;
    @BindView(R.id.profile_card)
    FrameLayout profile_card;//会员卡管理
    @BindView(R.id.profile_consume_card)
    FrameLayout profile_consume_card;
    @BindView(R.id.profile_boss_service)
    FrameLayout profile_boss_service;
    @BindView(R.id.profile_picking_goods)
    FrameLayout profile_picking_goods;

    //理发师界面使用
    @BindView(R.id.iv_barber_myebuy_header)
    PortraitView mBarberPortrait;
    @BindView(R.id.barber_vip_rl_content)
    RelativeLayout barber_vip_rl_content;
    @BindView(R.id.barber_vip_tv_cms)
    TextView barber_vip_tv_cms;
    @BindView(R.id.txt_barber_user_name)
    TextView txt_barber_user_name;
    @BindView(R.id.txt_barber_store_name)
    TextView txt_barber_store_name;
    @BindView(R.id.profile_input_individual)
    FrameLayout profile_input_individual;// 独立入驻
    @BindView(R.id.profile_dynamic)
    FrameLayout profile_dynamic;//发布动态
    @BindView(R.id.profile_my_order)
    FrameLayout profile_my_order;//我的订单
    @BindView(R.id.iv_schedule)
    IconView iv_schedule;//行程管理

    /**
     * Store whose details are requested; requestUserCache sets it from AccountHelper.getShopId()
     * and a spinner pick overwrites it until the next requestUserCache.
     */
    private long store_id;
    /**
     * Latest details from a successful response; stays null until the first one arrives and is
     * passed to the rules dialog opened from vip_rl_content.
     */
    private UserDetail mUserInfo;
    /**
     * Replaced by the user's store list on each initStoreSpinner call.
     */
    private List<StoreBean> storeBeanList = new ArrayList<>();

    //理发师
    @BindView(R.id.fl_barber_turnover)
    FrameLayout fl_barber_turnover;//今日营业额
    @BindView(R.id.fl_barber_finish_order)
    FrameLayout fl_barber_finish_order;//完成订单
    @BindView(R.id.fl_barber_appointment)
    FrameLayout fl_barber_appointment;//预约单
    @BindView(R.id.tv_barber_turnover)
    TextView tv_barber_turnover;
    @BindView(R.id.tv_barber_wait_time)
    TextView tv_barber_wait_time;
    @BindView(R.id.tv_barber_appointment)
    TextView tv_barber_appointment;
    @BindView(R.id.profile_barber_data_center)
    FrameLayout profile_barber_data_center;//数据中心

    //老板
    @BindView(R.id.fl_turnover)
    FrameLayout fl_turnover;//今日营业额
    @BindView(R.id.fl_finish_order)
    FrameLayout fl_finish_order;//完成订单
    @BindView(R.id.fl_appointment)
    FrameLayout fl_appointment;//预约单
    @BindView(R.id.tv_turnover)
    TextView tv_turnover;
    @BindView(R.id.tv_wait_time)
    TextView tv_wait_time;
    @BindView(R.id.tv_appointment)
    TextView tv_appointment;

    @BindView(R.id.fl_video)
    FrameLayout fl_video;//发布视频
    /**
     * Selected panel; read from the bundle in initBundle, changed only by resTag, and passed on to
     * the member-card and schedule screens.
     */
    private RoleState currentRole;

    private GestureDetector detector;
    private QMUIListPopup mListPopup;
    /**
     * Slide animations loaded once in initWidget and replayed by resTag on each role switch.
     */
    private Animation push_left_in;
    private Animation push_left_out;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_boss_control;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Loaded here rather than in resTag so each switch reuses the same two Animation objects.
        push_left_in = AnimationUtils.loadAnimation(mContext, R.anim.push_left_in);
        push_left_out = AnimationUtils.loadAnimation(mContext, R.anim.push_left_out);
    }

    /**
     * Builds the two-entry popup menu only on first use; later calls reuse the stored mListPopup.
     */
    private void initListPopupIfNeed() {
        if (mListPopup == null) {
            List<ImageTitleListBean> listItems = new ArrayList<>();
            listItems.add(new ImageTitleListBean("扫一扫", "\ue64b"));
            listItems.add(new ImageTitleListBean("退出账号", "\ue64e"));

            ImageTitleListAdapter adapter = new ImageTitleListAdapter(getActivity(), R.layout.item_image_title, listItems);
            mListPopup = new QMUIListPopup(getActivity(), 2, adapter);
            mListPopup.create(QMUIDisplayHelper.dp2px(getActivity(), 120), QMUIDisplayHelper.dp2px(getActivity(), 200), new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Position 0 is the scan entry; any other position is logout, which first asks
                    // for confirmation.
                    if (i == 0) {
                        UIHelper.showScanActivity(getActivity());
                        getActivity().overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                    } else {
                        String str = mContext.getResources().getString(R.string.ensure_exit);
                        DialogHelper.getConfirmDialog(
                                mContext,
                                str,
                                new MyDialog.OnClickListener() {
                                    @Override
                                    public void onClick(MyDialog dialog) {
                                        // ll_boss is passed to AccountHelper.logout as the view
                                        // argument; the callback below runs only on a successful
                                        // logout.
                                        AccountHelper.logout(ll_boss, new AccountHelper.Callback() {
                                            @Override
                                            public void onSuccess() {
                                                AppContext.showToastShort(getString(R.string.logout_success_hint));
                                                // Hides the boss panel before leaving so the old
                                                // account's data is not shown during the transition.
                                                ll_boss.setVisibility(View.INVISIBLE);
                                                Intent intent = new Intent(mContext, SigninActivity.class);
                                                // NEW_TASK together with CLEAR_TASK removes every
                                                // existing activity, so Back from the sign-in screen
                                                // cannot return to this dashboard.
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                                getActivity().overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                                                getActivity().finish();
                                            }
                                        });
                                    }
                                }).show();
                    }
                    // Dismisses the popup for both entries; the confirm dialog is already showing
                    // when this runs.
                    mListPopup.dismiss();
                }
            });
            mListPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
        }
    }

    /*
     * 保证一秒内点击一次
     */
    @Override
    @OnClick({R.id.tv_goto_barber, R.id.tv_goto_boss, R.id.profile_store_info, R.id.profile_order_manage,
            R.id.profile_my_works, R.id.profile_data_center, R.id.profile_barber_manage, R.id.iv_myebuy_header, R.id.vip_rl_content,
            R.id.goods_manage, R.id.profile_person_info, R.id.profile_coupon_manage, R.id.profile_apply_card, R.id.iv_barber_myebuy_header,
            R.id.profile_dynamic, R.id.profile_input_individual, R.id.profile_my_order, R.id.iv_scanf,
            R.id.profile_card, R.id.profile_consume_card, R.id.profile_boss_service, R.id.iv_schedule,
            R.id.fl_appointment, R.id.fl_finish_order, R.id.fl_barber_appointment,
            R.id.fl_turnover, R.id.fl_barber_finish_order, R.id.fl_barber_turnover, R.id.fl_video, R.id.profile_picking_goods,
            R.id.profile_barber_data_center})
    public void onClick(View v) {
        // forbidClickListener.lastTime is read through the class, so one timestamp is shared with
        // every other user of it. A click counts only if more than MIN_CLICK_TIME ms have passed
        // since the last accepted click. A rejected click returns without updating lastTime, so
        // the wait is measured from the last click that went through.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
            forbidClickListener.lastTime = currentTime;
        } else {
            return;
        }
        switch (v.getId()) {
            // The today-turnover tile and profile_data_center both open DataCenterActivity; the
            // barber tiles open BarberDataCenterActivity.
            case R.id.fl_turnover:
                startActivity(new Intent(getActivity(), DataCenterActivity.class));
                break;
            case R.id.fl_barber_turnover:
                startActivity(new Intent(getActivity(), BarberDataCenterActivity.class));
                break;
            case R.id.fl_appointment:
                // Uses the shop id from AccountHelper, not store_id, so a store picked in the
                // spinner does not change which shop the order list shows. The same call with 1 is
                // used for profile_order_manage; fl_finish_order passes 2.
                OrderListActivity.show(mContext, AccountHelper.getShopId(), 1);
                break;
            case R.id.profile_picking_goods:
                GoodsBuyActivity.show(mContext);
                break;
            case R.id.fl_barber_appointment:
                // The barber appointment tile and profile_my_order make the same call; the
                // finished-order tile adds an empty string and 2.
                MyOrderListActivity.show(mContext, AccountHelper.getShopId());
                break;
            case R.id.fl_finish_order:
                OrderListActivity.show(mContext, AccountHelper.getShopId(), 2);
                break;
            case R.id.fl_barber_finish_order:
                MyOrderListActivity.show(mContext, AccountHelper.getShopId(), "", 2);
                break;
            case R.id.profile_card:
                MemberCardListActivity.show(mContext);
                break;
            case R.id.profile_consume_card:
                MemberCardConsumeActivity.show(mContext);
                break;
            case R.id.goods_manage:
                GoodsCategoryActivity.show(mContext);
                break;
            case R.id.profile_my_works:
                MyWorksActivity.show(mContext);
                break;
            case R.id.profile_data_center:
                startActivity(new Intent(getActivity(), DataCenterActivity.class));
                break;
            case R.id.profile_barber_data_center:
                startActivity(new Intent(getActivity(), BarberDataCenterActivity.class));
                break;
            case R.id.profile_order_manage:
                OrderListActivity.show(mContext, AccountHelper.getShopId(), 1);
                break;
            case R.id.profile_coupon_manage:
                startActivity(new Intent(getActivity(), ActivityManageActivity.class));
                break;
            case R.id.profile_barber_manage:
                startActivity(new Intent(getActivity(), BarberManageActivity.class));
                break;
            case R.id.profile_store_info:
                //门店管理
                StoreInfoActivity.show(getActivity());
                break;
            case R.id.profile_person_info:
                //个人信息
                MyInfoActivity.show(mContext);
                break;
            case R.id.profile_boss_service:
                //客服
                startActivity(new Intent(getActivity(), ServiceManageActivity.class));
                break;
            case R.id.iv_myebuy_header:
                StoreInfoActivity.show(getActivity());
                break;
            case R.id.iv_barber_myebuy_header:
                MyInfoActivity.show(mContext);
                break;
            case R.id.vip_rl_content:
                //显示会员规则
                new ShowNoConditionDialog(mContext).setDetail(mUserInfo).show();
                break;
            case R.id.profile_apply_card:
                //成长卡
                MyStoreMemberActivity.show(mContext, currentRole);
                break;
            case R.id.iv_scanf:
                UIHelper.showScanActivity(getActivity());
                getActivity().overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                break;
            case R.id.tv_goto_boss:
                // The goto labels call resTag directly, which also re-fetches data. updateView
                // shows each label only when the account holds the other role.
                resTag(RoleState.BOSS);
                break;
            case R.id.tv_goto_barber:
                resTag(RoleState.BARBER);
                break;
            case R.id.profile_input_individual:
                //独立入驻
                IndependentActivity.show(mContext);
                break;
            case R.id.profile_dynamic:
                //发布动态
                MyDynamicActivity.show(mContext);
                break;
            case R.id.profile_my_order:
                //我的订单
                MyOrderListActivity.show(mContext, AccountHelper.getShopId());
                break;
            case R.id.iv_schedule:
                //行程管理
                PlanManageActivity.show(mContext, currentRole);
                break;
            case R.id.fl_video:
                //发布视频教程
                ArticleCategoryActivity.show(mContext);
                break;
        }
    }


    @Override
    protected void initData() {
        super.initData();
        //初始化显示页面
        if (currentRole == RoleState.BOSS) {
            ll_boss.setVisibility(View.VISIBLE);
            ll_barber.setVisibility(View.GONE);
        } else {
            ll_boss.setVisibility(View.GONE);
            ll_barber.setVisibility(View.VISIBLE);
        }
        // Runs on first load; onResume calls it again, so data is refreshed each time the fragment
        // comes back into view.
        requestUserCache();
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Must run before initData, which reads currentRole to decide which panel to show.
        currentRole = (RoleState) bundle.get("role");
    }

    @Override
    public void onResume() {
        super.onResume();
        requestUserCache();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Decides the next step from the login state. A logged-in account with a store gets its shop
     * id as store_id, then a fetch. Without a store it goes to role selection, and without a login
     * it goes to sign-in; in both of those cases no request is sent.
     */
    private void requestUserCache() {
        if (AccountHelper.isLogin()) {
            if (AccountHelper.isHaveStore()) {
                store_id = AccountHelper.getShopId();
                sendRequestData();
            } else {
                //跳转到选择角色界面
                UIHelper.showSelectRoleActivity(mContext);
            }
        } else {
            //显示登录界面
            UIHelper.showSigninActivity(mContext);
        }
    }

    /**
     * Fills only the header of the panel matching currentRole and then rebuilds the store spinner;
     * the other panel's views keep their old contents.
     */
    private void updateView(UserDetail userDetail) {
        StoreBean storeBean = userDetail.getStore_info();
        mUserInfo = userDetail;
        if (currentRole == RoleState.BOSS) {
            // The switch-to-barber label is shown only if this account is also a barber, so a
            // boss-only account cannot swipe-tap into an empty barber panel through it.
            if (AccountHelper.isBarber()) {
                tv_goto_barber.setVisibility(View.VISIBLE);
            } else {
                tv_goto_barber.setVisibility(View.GONE);
            }
            // The boss header shows the store's logo and name, not the user's; storeBean must be
            // non-null here or this line throws.
            mPortrait.setup(1, storeBean.getStore_name(), storeBean.getStore_logo());
            mPortrait.setVisibility(View.VISIBLE);
            txt_user_name.setText(storeBean.getStore_name());//门店
            txt_user_name.setVisibility(View.VISIBLE);
            // is_open equal to 1 shows "已上线"; any other value, including 0, shows "未上线".
            vip_tv_cms.setText(userDetail.getIs_open() == 1 ? "已上线" : "未上线");
        } else {
            if (AccountHelper.isBoss()) {
                tv_goto_boss.setVisibility(View.VISIBLE);
            } else {
                tv_goto_boss.setVisibility(View.GONE);
            }
            mBarberPortrait.setup(1, userDetail.getNick(), userDetail.getPortrait());
            mBarberPortrait.setVisibility(View.VISIBLE);
            txt_barber_user_name.setText(userDetail.getNick());//理发师
            txt_barber_user_name.setVisibility(View.VISIBLE);
            // Only a non-empty store name replaces the text; otherwise the label keeps whatever it
            // showed before but is still made visible.
            if (storeBean != null && !TextUtils.isEmpty(storeBean.getStore_name())) {
                txt_barber_store_name.setText(storeBean.getStore_name());
            }
            txt_barber_store_name.setVisibility(View.VISIBLE);
            // is_barber_open equal to 1 shows "上班中"; every other value shows "休息中".
            barber_vip_tv_cms.setText(userDetail.getIs_barber_open() == 1 ? "上班中" : "休息中");
        }
        initStoreSpinner();
    }

    /**
     * Fills the spinner from mUserInfo.getStores(), keeping only stores whose trimmed name is
     * non-empty. The preselected index counts only the stores kept. For example, with stores A (id
     * 5), a blank name (id 6) and B (id 7) and store_id 7, the spinner shows "A  " and "B  " and
     * selects index 1.
     */
    private void initStoreSpinner() {
        storeBeanList = mUserInfo.getStores();
        List<String> dataset = new ArrayList<>();
        List<StoreBean> shownStores = new ArrayList<>();
        int selectPostion = 0;
        for (int i = 0; i < storeBeanList.size(); i++) {
            if (!TextUtils.isEmpty(storeBeanList.get(i).getStore_name().trim())) {
                if (storeBeanList.get(i).getStore_id() == store_id) {
                    // Taking dataset.size() before the add gives the index this store will have in
                    // the filtered list, not its index in storeBeanList.
                    selectPostion = dataset.size();
                }
                // Two trailing spaces are added to each label; the store itself is kept in
                // shownStores at the same index for the click handler.
                dataset.add(storeBeanList.get(i).getStore_name() + "  ");
                shownStores.add(storeBeanList.get(i));
            }
        }
        // The arrow is shown only when there is more than one store to choose from.
        if (dataset.size() > 1) {
            mSpinnerSimple.showArrow();
        } else {
            mSpinnerSimple.hideArrow();
        }
        mSpinnerSimple.attachDataSource(dataset);
        mSpinnerSimple.setSelectedIndex(selectPostion);
        mSpinnerSimple.addOnItemClickListener((parent, view1, position, id) -> {
            // Uses shownStores, not storeBeanList, so the position maps back to the right store
            // when blank-named stores were skipped.
            store_id = shownStores.get(position).getStore_id();
            sendRequestData();
        });
    }

    private void sendRequestData() {
        // Sends nothing when offline or logged out, so the panels keep their previous contents.
        if (TDevice.hasInternet() && AccountHelper.isLogin()) {
            // The first argument, 1, is passed as is; store_id selects which store's details come
            // back.
            XRCanteenApi.getUserInfo(1, store_id, new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        // An anonymous TypeToken subclass keeps the generic type
                        // ResultBean<UserDetail> so Gson can build the nested result object.
                        Type type = new TypeToken<ResultBean<UserDetail>>() {
                        }.getType();
                        ResultBean<UserDetail> resultBean = AppOperator.createGson().fromJson(responseString, type);
                        // A result that reports isLogin() is sent to the sign-in screen and
                        // nothing is updated; the success branch is checked only after that.
                        if (resultBean != null && resultBean.isLogin()) {
                            UIHelper.showSigninActivity(mContext);
                        } else if (resultBean != null && resultBean.isSuccess()) {
                            UserDetail userDetail = resultBean.getResult();
                            // Copies the store's is_show_activity flag onto the user object before
                            // AccountHelper.updateUser stores it.
                            userDetail.setIs_show_activity(userDetail.getStore_info().getIs_show_activity());
                            AccountHelper.updateUser(userDetail);
                            updateView(userDetail);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailure(statusCode, headers, responseString, e);
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        }
    }

    /**
     * Sets the new role, swaps which panel is visible, plays slide-in on the shown panel and
     * slide-out on the hidden one, then re-runs requestUserCache so updateView fills the newly
     * shown panel.
     */
    private synchronized void resTag(RoleState state) {
        currentRole = state;
        //显示隐藏页面
        if (currentRole == RoleState.BOSS) {
            ll_boss.setVisibility(View.VISIBLE);
            ll_barber.setVisibility(View.GONE);
            ll_boss.startAnimation(push_left_in);
            ll_barber.startAnimation(push_left_out);
        } else {
            ll_boss.setVisibility(View.GONE);
            ll_barber.setVisibility(View.VISIBLE);
            ll_boss.startAnimation(push_left_out);
            ll_barber.startAnimation(push_left_in);
        }

        // Needed because updateView writes only the current role's views; without this the newly
        // shown panel could show stale or empty values.
        requestUserCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A new detector is built on each onCreateView and registered with the host. The cast
        // means this fragment only works inside BossMainActivity, which forwards its touch events
        // through the listener.
        GestureDetector mGestureDetector = new GestureDetector(getActivity(), this);
        final BossMainActivity.MyOnTouchListener myOnTouchListener = new BossMainActivity.MyOnTouchListener() {
            @Override
            public boolean onTouch(MotionEvent ev) {
                return mGestureDetector.onTouchEvent(ev);
            }
        };
        ((BossMainActivity) getActivity()).registerMyOnTouchListener(myOnTouchListener);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            // The difference is start x minus end x. A drag of more than 89 pixels to the right
            // gives a negative value: from x=100 to x=250 gives -150, so flingLeft runs. A drag
            // more than 89 pixels to the left calls flingRight. Moves of 89 pixels or less are not
            // handled.
            if (e1.getX() - e2.getX() < -89) {
                flingLeft();
                return true;
            } else if (e1.getX() - e2.getX() > 89) {
                flingRight();
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * Both fling directions toggle the role the same way: BARBER becomes BOSS, and anything else,
     * including null, becomes BARBER.
     */
    public void flingLeft() {
        RoleState nextState = currentRole == RoleState.BARBER ? RoleState.BOSS : RoleState.BARBER;
        resTag(nextState);
    }

    public void flingRight() {
        RoleState nextState = currentRole == RoleState.BARBER ? RoleState.BOSS : RoleState.BARBER;
        resTag(nextState);
    }
}
