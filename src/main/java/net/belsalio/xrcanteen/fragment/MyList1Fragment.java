/*
 * Shows the current shop's own profile together with a paged list of its posts. initWidget sizes
 * the banner area, creates a looping video player and wires four RecyclerViews to their adapters.
 * initData then requests the store info and the post list. The store-info response fills the
 * banner, level icons, address, hours, contact lines and three counters. Post pages are tracked
 * through mmBean and the mIsRefreshTopics flag, which decide whether a response replaces the list
 * or is appended to it. The player is stopped when the fragment is destroyed.
 */
package net.belsalio.xrcanteen.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.tencent.rtmp.TXVodPlayer;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.DynamicApi;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.message.adapter.ReleaseTopicAdapter;
import net.belsalio.xrcanteen.app.message.bean.StoreUserBean;
import net.belsalio.xrcanteen.app.release.adapter.DouYinLayoutManager;
import net.belsalio.xrcanteen.app.release.adapter.MyBannerAdapter;
import net.belsalio.xrcanteen.app.release.adapter.RVBannerdapter;
import net.belsalio.xrcanteen.app.release.adapter.TopicDetailsAdvertisingScoreAdapter;
import net.belsalio.xrcanteen.base.fragments.BaseFragment;
import net.belsalio.xrcanteen.bean.DynamicBean;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.MultiImagePickerView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.PortraitView;

/**
 * 我的动态
 */
public class MyList1Fragment extends BaseFragment {

    @BindView(R.id.rb_my_photo)
    RadioButton rbMyPhoto;
    @BindView(R.id.rb_my_topic)
    RadioButton rbMyTopic;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView_banner)
    RecyclerView recyclerViewBanner;
    @BindView(R.id.llt_my_fans)
    LinearLayout lltMyFans;
    @BindView(R.id.llt_v3_my)
    LinearLayout lltV3My;
    @BindView(R.id.llt_my_raise)
    LinearLayout lltMyRaise;
    @BindView(R.id.llt_v2_my)
    LinearLayout lltV2My;
    @BindView(R.id.llt_banner)
    LinearLayout lltBanner;
    @BindView(R.id.llt_my_order)
    LinearLayout lltMyOrder;
    @BindView(R.id.rv_view_banner)
    RecyclerView rvViewBanner;
    @BindView(R.id.recy_level)
    RecyclerView recyLevel;
    @BindView(R.id.tv_my_name)
    TextView tvMyName;
    @BindView(R.id.tv_my_fans_num)
    TextView tvMyFansNum;
    @BindView(R.id.tv_my_raise_num)
    TextView tvMyRaiseNum;
    @BindView(R.id.tv_my_order_num)
    TextView tvMyOrderNum;
    @BindView(R.id.tv_level_num)
    TextView tvLevelNum;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_my_introduction)
    TextView tvMyIntroduction;
    @BindView(R.id.tv_my_phone)
    TextView tvMyPhone;
    @BindView(R.id.iv_my_phone)
    ImageView ivMyPhone;
    @BindView(R.id.tv_my_wx)
    TextView tvMyWx;
    @BindView(R.id.iv_my_wx)
    ImageView ivMyWx;
    /**
     * Looked up by hand with findViewById in initWidget rather than bound by annotation, so both
     * stay null until initWidget has run.
     */
    public MultiImagePickerView imagePicker;
    public PortraitView ivMyName;

    private ReleaseTopicAdapter adapter;                    //动态适配器
    private RVBannerdapter adapterBanner;                   //介绍适配器
    private MyBannerAdapter mydyAdapter;                    //中间横向RV适配器
    private TopicDetailsAdvertisingScoreAdapter adapterLevel;
    /**
     * Horizontal layout manager for recyclerViewBanner; kept as a field so it stays reachable
     * after setup.
     */
    private DouYinLayoutManager douYinLayoutManager;

    /**
     * Items of the first page from the latest refresh response; appended pages go straight into
     * the adapter and are not added here.
     */
    private List<DynamicBean> topicBeanList;
    /**
     * Latest store info from gitDateBoss, replaced on each successful response.
     */
    private StoreUserBean storeBean;

    /**
     * The next page index is read from this object, so paging needs it to be non-null.
     */
    private PageBean<DynamicBean> mmBean;                     //首页帖子分页实体类--包含帖子实体类集合
    /**
     * Created in initWidget and released in onDestroy.
     */
    private TXVodPlayer mVodPlayer;
    /**
     * When true, getDate requests the first page and replaces the list. When false, it requests
     * mmBean's next page and appends it.
     */
    private boolean mIsRefreshTopics = true;  //是否刷新


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_list1;
    }

    /**
     * Runs before the views are used. Besides layout work, it creates every adapter, which
     * initData later relies on.
     */
    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        //获取屏幕宽度
        Display mDk = getActivity().getWindowManager().getDefaultDisplay();
        int width = mDk.getWidth();
        double widthValue = (double) width;
        // The banner is sized from the screen so its shape matches the device. For example, a
        // 1080-pixel-wide screen gives a 1080×810 banner.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lltBanner.getLayoutParams();
        layoutParams.width = width;
        // The cast to int truncates, so for a width of 1081 the height is 810, not 810.75.
        layoutParams.height = (int) (widthValue * 0.75);//高度为宽的 百分之 75
        lltBanner.setLayoutParams(layoutParams);


        imagePicker = root.findViewById(R.id.imagePicker);              //选择图片
        ivMyName = root.findViewById(R.id.iv_my_name);
        //创建播放器对象
        mVodPlayer = new TXVodPlayer(mContext);
        // Looping makes a video replay until stopPlay is called.
        mVodPlayer.setLoop(true);

        getLayoutAdapter();     //动态话题的列表适配器
    }

    @Override
    public void onDestroy() {
        if (mVodPlayer != null) {
            // Passing true to stopPlay also clears the last frame. The null check covers the case
            // where initWidget never created the player.
            mVodPlayer.stopPlay(true);
        }
        super.onDestroy();
    }


    /**
     * Builds all four adapter and layout-manager pairs. initData registers a listener on adapter,
     * so this must run first or that call hits a null field.
     */
    private void getLayoutAdapter() {
        adapter = new ReleaseTopicAdapter(getContext());    //列表动态
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        // The level row is horizontal. gitDateBoss later fills it with an icon resource and a
        // count.
        adapterLevel = new TopicDetailsAdvertisingScoreAdapter(mContext);    //等级
        LinearLayoutManager linearLayoutManagerLevel = new LinearLayoutManager(mContext);
        linearLayoutManagerLevel.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyLevel.setLayoutManager(linearLayoutManagerLevel);
        recyLevel.setAdapter(adapterLevel);

        // The introduction strip gets its item count from gitDateBoss through addList, not from a
        // bean list.
        adapterBanner = new RVBannerdapter(getContext());   //介绍
        LinearLayoutManager managerBanner = new LinearLayoutManager(getContext());
        managerBanner.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvViewBanner.setLayoutManager(managerBanner);
        rvViewBanner.setAdapter(adapterBanner);

        mydyAdapter = new MyBannerAdapter(getContext());        // banner
        // The third constructor argument is the reverse-layout flag, passed as false so items run
        // left to right.
        douYinLayoutManager = new DouYinLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewBanner.setLayoutManager(douYinLayoutManager);
        recyclerViewBanner.setAdapter(mydyAdapter);
    }

    /**
     * 按钮点击事件
     *
     * @param view
     */
    @OnClick({2131297073, 2131298026, 2131298489, 2131298261, 2131298267, 2131297075, 2131298271, 2131297077,
            2131297417, 2131297413, 2131297415, 2131297680, 2131297679})
    public void onViewClicked(View view) {

        // Dispatches on the clicked view's id. Each listed id has its own case, and none of the
        // cases performs an action yet.
        switch (view.getId()) {
            case R.id.rb_my_photo:

                break;
            case R.id.rb_my_topic:

                break;
            case R.id.llt_my_fans:
                break;
            case R.id.llt_v3_my:
                break;

            case R.id.llt_my_raise:

                break;
            case R.id.llt_v2_my:

                break;
            case R.id.tv_my_name:
                break;
            case R.id.tv_my_phone:
                break;
            case R.id.iv_my_phone:
                break;
            case R.id.tv_my_wx:
                break;
            case R.id.iv_my_wx:
                break;
            case R.id.llt_my_order:
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Store info is requested first. The dynamics list request reads and resets
        // mIsRefreshTopics, which is true at this point, so it loads the first page.
        gitDateBoss();      //请求网络--包含banner数据
        getDate();          //请求网络--动态

        //加载更多
        adapter.setOnTrialerClickListener(new ReleaseTopicAdapter.OnTrialerClickListener() {
            @Override
            public void onTrialerClick(int position, String trailerUrl) {
                // A missing mmBean or a null next_page means no further page exists. Checking both
                // also keeps getDate from dereferencing a null mmBean once the flag is false.
                if (mmBean != null && mmBean.getNext_page() != null) {
                    // Clearing the flag makes getDate send mmBean's next_page and append the
                    // results instead of replacing them.
                    mIsRefreshTopics = false;
                    getDate();
                } else {
                    Toast.makeText(mContext, "没有更多了！", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    /**
     * 自己店铺动态列表
     * page：string	分页索引，下一页索引包含在接口返回值中
     * count：string	分页数量
     */
    private void getDate() {
        // One progress dialog is made per request. It is shown in onStart and dismissed in
        // onFinish or onCancel, so it stays up for the whole request.
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        // The page argument is null on a refresh and the server's next_page when loading more. The
        // "10" argument is the page size.
        DynamicApi.getDynamicisSelfList(AccountHelper.getShopId(), "0", (mIsRefreshTopics ? null : mmBean.getNext_page()), "10", new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();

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

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The response is parsed with a TypeToken so that Gson keeps the nested generic
                // types ResultBean, PageBean and DynamicBean.
                ResultBean<PageBean<DynamicBean>> bean = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<PageBean<DynamicBean>>>() {
                }.getType());
                // A login-required result opens the sign-in screen and leaves the list untouched.
                if (bean != null && bean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (bean != null && bean.isSuccess()) {
                    if (bean.getResult() != null) {
                        // Stored on every successful page, so mmBean always holds the next_page of
                        // the most recently loaded page.
                        mmBean = bean.getResult();
                        if (mIsRefreshTopics) {
                            topicBeanList = bean.getResult().getItems();
                            // A refresh swaps the adapter's whole list for the first page's items.
                            adapter.setListBean(topicBeanList);
                            adapter.notifyDataSetChanged();
                        } else {
                            if (bean != null) {
                                PageBean<DynamicBean> data = bean.getResult();
                                if (data != null) {
                                    List<DynamicBean> items = data.getItems();
                                    // Appends the new page to the end of the current items.
                                    adapter.addAll(items);
                                }
                            }
                            // The flag is restored after an append, so any later getDate call that
                            // does not clear it again loads the first page.
                            mIsRefreshTopics = true;
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Restoring the flag on network failure means the next call is a fresh first-page
                // load.
                mIsRefreshTopics = true;
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 自己店铺信息
     */
    private void gitDateBoss() {
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        // The shop id comes from AccountHelper, so the screen always shows the signed-in account's
        // store.
        XRCanteenApi.getStoreInfoNewApp(AccountHelper.getShopId(), new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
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

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<StoreUserBean> bean = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<StoreUserBean>>() {
                }.getType());
                // A login-required result redirects to sign-in. Any other unsuccessful or empty
                // result falls through to the failure dialog at the end.
                if (bean != null && bean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (bean != null && bean.isSuccess() && bean.getResult() != null) {

                    storeBean = bean.getResult();
                    if (storeBean != null) {
                        //1.banner推荐
                        if (storeBean.getStore_resource().size() > 0) {
                            // When the only resource has type 2, an extra entry with type 9 is
                            // appended, so the banner adapter receives two entries.
                            if (storeBean.getStore_resource().size() == 1 && storeBean.getStore_resource().get(0).getType() == 2) {
                                StoreUserBean.StoreResourceBean send9 = new StoreUserBean.StoreResourceBean();
                                send9.setType(9);
                                storeBean.getStore_resource().add(storeBean.getStore_resource().size(), send9);
                            }
                            lltBanner.setBackgroundColor(Color.WHITE);
                            recyclerViewBanner.setVisibility(View.VISIBLE);
                            mydyAdapter.setListBean(storeBean.getStore_resource());
                            // The introduction strip's count follows the resource list. One type-2
                            // resource becomes two entries, so addList is called with 2.
                            adapterBanner.addList(storeBean.getStore_resource().size(), 0);
                            adapterBanner.notifyDataSetChanged();
                            mydyAdapter.notifyDataSetChanged();
                        } else {
                            // With no resources, a static picture replaces the banner list and the
                            // introduction strip shows one item.
                            lltBanner.setBackgroundResource(R.mipmap.store_introduction_to_the_map);
                            recyclerViewBanner.setVisibility(View.GONE);
                            adapterBanner.addList(1, 0);
                            adapterBanner.notifyDataSetChanged();
                        }
                        //2.头像Name
                        if (!TextUtils.isEmpty(storeBean.getLogo())) {
                            // The logo is loaded only when present. Otherwise the portrait keeps
                            // whatever it showed before.
                            ivMyName.setup(1L, "", storeBean.getLogo());
                        }
                        //3.名称
                        if (!TextUtils.isEmpty(storeBean.getName())) {
                            tvMyName.setText(storeBean.getName());
                        } else {
                            // An empty name shows the tap-to-enter prompt instead of a blank.
                            tvMyName.setText("点击输入");
                        }
                        //4.等级
                        if (storeBean.getLevel() != null) {
                            // The type picks the icon and unit and num sets how many icons appear.
                            // For example, type 2 with num 3 shows three drill icons and the text
                            // "3钻".
                            int type = storeBean.getLevel().getType();
                            int num = storeBean.getLevel().getNum();
                            if (type == 1) {
                                adapterLevel.setListBean(R.mipmap.gray_level_heart, num);
                                adapterLevel.notifyDataSetChanged();
                                tvLevelNum.setText(String.format("%s心", num));
                            } else if (type == 2) {
                                adapterLevel.setListBean(R.mipmap.gray_level_drill, num);
                                adapterLevel.notifyDataSetChanged();
                                tvLevelNum.setText(String.format("%s钻", num));
                            } else if (type == 3) {
                                adapterLevel.setListBean(R.mipmap.gray_level_crown, num);
                                adapterLevel.notifyDataSetChanged();
                                tvLevelNum.setText(String.format("%s蓝冠", num));
                            } else if (type == 4) {
                                adapterLevel.setListBean(R.mipmap.gray_level_crested, num);
                                adapterLevel.notifyDataSetChanged();
                                // A type outside 1 to 4 changes neither the icons nor the text.
                                tvLevelNum.setText(String.format("%s黄冠", num));
                            }
                        } else {
                            // With no level object, only the text is set, to one heart, and the
                            // icon row is left as it was.
                            tvLevelNum.setText("1心");
                        }
                        //5.地址
                        if (!TextUtils.isEmpty(storeBean.getAddress())) {
                            tvAddress.setText(storeBean.getAddress());
                        } else {
                            // Without a street address, the province, city and district are joined
                            // with single spaces.
                            tvAddress.setText(String.format("%s %s %s", storeBean.getProvince(), storeBean.getCity(), storeBean.getDistrict()));
                        }
                        //6.营业时间
                        if (!TextUtils.isEmpty(storeBean.getOpen_time())) {
                            // Hours are shown only when both the open and close times are set.
                            // Otherwise the pending text is used.
                            if (!TextUtils.isEmpty(storeBean.getClose_time())) {
                                tvTime.setText("营业时间：" + storeBean.getOpen_time() + "--" + storeBean.getClose_time());
                            } else {
                                tvTime.setText("营业时间：" + "待定");
                            }
                        } else {
                            tvTime.setText("营业时间：" + "待定");
                        }
                        //7.个人介绍
                        if (!TextUtils.isEmpty(storeBean.getProfile())) {
                            tvMyIntroduction.setText(("介绍：") + storeBean.getProfile());
                        } else {
                            tvMyIntroduction.setText("介绍：点击输入");
                        }
                        //8.手机号
                        if (!TextUtils.isEmpty(storeBean.getPhone())) {
                            tvMyPhone.setText("手机：" + storeBean.getPhone());
                        } else {
                            tvMyPhone.setText("手机：点击输入");
                        }
                        //9.微信
                        if (!TextUtils.isEmpty(storeBean.getWechat())) {
                            tvMyWx.setText("微信：" + storeBean.getWechat());
                        } else {
                            tvMyWx.setText("微信：点击输入");
                        }
                        //10.跟着我吃:对店铺点赞的人数
                        int likeHeartCount = storeBean.getLike_heart_count();
                        // Counts above 10000 drop their last four digits and gain a "W" suffix,
                        // truncating rather than rounding. For example, 123456 shows "12W", 19999
                        // shows "1W", and exactly 10000 stays "10000".
                        if (likeHeartCount > 10000) {
                            String countText = "" + likeHeartCount;
                            String prefix = countText.substring(0, countText.length() - 4);
                            tvMyRaiseNum.setText((prefix + "W"));
                        } else {
                            tvMyRaiseNum.setText("" + likeHeartCount);
                        }
                        //11.粉丝:对店铺关注的人数
                        int storeLikeCount = storeBean.getStore_like_count();
                        // Uses the same over-10000 shortening as the like count above.
                        if (storeLikeCount > 10000) {
                            String countText = "" + storeLikeCount;
                            String prefix = countText.substring(0, countText.length() - 4);
                            tvMyFansNum.setText((prefix + "W"));
                        } else {
                            tvMyFansNum.setText("" + storeLikeCount);
                        }
                        //12.已点单数
                        int billCount = storeBean.getBill_count();
                        // Uses the same over-10000 shortening as the two counters above.
                        if (billCount > 10000) {
                            String countText = "" + billCount;
                            String prefix = countText.substring(0, countText.length() - 4);
                            tvMyOrderNum.setText((prefix + "W"));
                        } else {
                            tvMyOrderNum.setText("" + billCount);
                        }
                    }
                } else {
                    // Shown for an unparseable response, an unsuccessful result or a missing store
                    // object. Network failures show a toast instead.
                    DialogHelper.getMessageDialog(mContext, "加载失败").show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
        // This call is made as soon as the store request has been queued, not after its response
        // arrives. Together with the call in initData, it means two first-page post requests are
        // sent at startup.
        getDate();
    }


}
