/*
 * Shows a profile screen for either a store or a single user, picked in onResume from
 * FunctionControllerView.role: role 1 loads store data through gitDateBoss and fills the boss
 * header, other roles load the user's data through gitDateMy and fill the personal header. Both
 * loaders then call getDate, which reads the shared static BossMainActivity.is_show to decide
 * whether the works grid, the dynamics list or the photo album is fetched and shown. Paging state
 * lives in mBean and mmBean plus the mIsRefresh flags, which the EventBus load-more events clear
 * for one request. Several views and the video player sit in public static fields shared by every
 * instance of the class.
 */
package net.belsalio.xrcanteen.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.stx.xhb.xbanner.XBanner;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.GlideEngine;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.BossMainActivity;
import net.belsalio.xrcanteen.activity.TakePhotoActivity;
import net.belsalio.xrcanteen.activity.info.EditPersonMobileActivity;
import net.belsalio.xrcanteen.activity.info.EditPersonNickActivity;
import net.belsalio.xrcanteen.activity.info.EditPersonWechatActivity;
import net.belsalio.xrcanteen.activity.store.EditMobileActivity;
import net.belsalio.xrcanteen.activity.store.EditWeixinActivity;
import net.belsalio.xrcanteen.activity.store.StoreAddressActivity;
import net.belsalio.xrcanteen.api.remote.DynamicApi;
import net.belsalio.xrcanteen.api.remote.MyWorkApi;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.message.activity.MessageCoinActivity;
import net.belsalio.xrcanteen.app.message.activity.MessageDialogueActivity;
import net.belsalio.xrcanteen.app.message.activity.MessageFansActivity;
import net.belsalio.xrcanteen.app.message.activity.MessagePraiseActivity;
import net.belsalio.xrcanteen.app.message.adapter.ReleaseTopicAdapter;
import net.belsalio.xrcanteen.app.message.adapter.ReleaseWorksAdapter;
import net.belsalio.xrcanteen.app.message.bean.MyUserBean;
import net.belsalio.xrcanteen.app.message.bean.StoreUserBean;
import net.belsalio.xrcanteen.app.newreservationorder.activity.NewReservationOrderActivity;
import net.belsalio.xrcanteen.app.release.activity.EditIntroductionActivity;
import net.belsalio.xrcanteen.app.release.adapter.DouYinLayoutManager;
import net.belsalio.xrcanteen.app.release.adapter.MyBannerAdapter;
import net.belsalio.xrcanteen.app.release.adapter.OnViewPagerListener;
import net.belsalio.xrcanteen.app.release.adapter.RVBannerdapter;
import net.belsalio.xrcanteen.app.release.adapter.TopicDetailsAdvertisingScoreAdapter;
import net.belsalio.xrcanteen.app.release.bean.DYWorksEvent;
import net.belsalio.xrcanteen.app.store.activity.StoreProfileActivity;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.base.fragments.BaseFragment;
import net.belsalio.xrcanteen.bean.DynamicBean;
import net.belsalio.xrcanteen.bean.StoreBean;
import net.belsalio.xrcanteen.bean.WorkPhotoBean;
import net.belsalio.xrcanteen.bean.WorksBean;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.ui.MultiImagePickerView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.ui.TimeRangePickerDialog;
import net.belsalio.xrcanteen.utils.ActionSheetDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.DialogUtils;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.FunctionControllerView;
import net.belsalio.xrcanteen.widget.PortraitView;
import net.belsalio.xrcanteen.widget.SimplexToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment {


    @BindView(R.id.rlt_img)
    RelativeLayout rltImg;
    @BindView(R.id.rlt_my)
    RelativeLayout rltMy;
    @BindView(R.id.rlt_boss)
    LinearLayout rltBoss;
    @BindView(R.id.llt_photo)
    RelativeLayout lltPhoto;
    @BindView(R.id.v1_my)
    View v1My;
    @BindView(R.id.v2_my)
    View v2My;
    @BindView(R.id.v3_my)
    View v3My;
    @BindView(R.id.iv_my_phone2)
    ImageView ivMyPhone2;
    @BindView(R.id.tv_my_phone2)
    TextView tvMyPhone2;
    @BindView(R.id.iv_my_wx2)
    ImageView ivMyWx2;
    @BindView(R.id.tv_my_wx2)
    TextView tvMyWx2;
    @BindView(R.id.tv_address2)
    TextView tvAddress2;
    @BindView(R.id.tv_time2)
    TextView tvTime2;

    @BindView(R.id.recyclerView_banner)
    RecyclerView recyclerViewBanner;
    /**
     * Static handle on the fragment's own rv_view_banner list, set in initWidget; playVideo
     * toggles it against a list with the same id inside each pager page.
     */
    public static RecyclerView rvViewBanner;

    /**
     * One player shared through a static field; each initWidget stops the player left by an
     * earlier view before replacing it with a new looping one.
     */
    public static TXVodPlayer mVodPlayer;     //播放器实例
    /**
     * Album tab button; onResume shows it for role 1 and hides it for other roles.
     */
    public static RadioButton rbMyPhoto;

    //是否显示我或店铺
    private String is_self = "0";
    public static ImageView iv_no_video_my;
    private TXCloudVideoView cvv_video_my;
    /**
     * URL handed to the player when iv_no_video_my is tapped. initViewMy first sets it to the
     * background image URL and then, if a background video exists, overwrites it with the video
     * URL.
     */
    public static String compressUrl = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mess_my;
    }


    /**
     * Set from FunctionControllerView.role when the fragment animates in; null until then, and a
     * role code outside 1 to 4 leaves the previous value.
     */
    private RoleState roleState = null;

    /**
     * Only the entering transition changes state: ControlFragment.console is cleared and the role
     * code is mapped 1 to BOSS, 2 to BARBER, 3 to ASSISTANT, 4 to CASHIER. The animation from
     * super is returned unchanged.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (enter) {
            ControlFragment.console = false;
            switch (FunctionControllerView.role) {
                case 1:
                    roleState = RoleState.BOSS;
                    break;
                case 2:
                    roleState = RoleState.BARBER;
                    break;
                case 3:
                    roleState = RoleState.ASSISTANT;
                    break;
                case 4:
                    roleState = RoleState.CASHIER;
                    break;
            }
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Registration is paired with the unregister in onDestroy; without it onDYWorksEvent
        // receives no load-more events.
        EventBus.getDefault().register(this);
        imagePicker = root.findViewById(R.id.imagePicker);
        ivMyName2 = root.findViewById(R.id.iv_my_name2);
        ivMyName = root.findViewById(R.id.iv_my_name);

        rbMyPhoto = root.findViewById(R.id.rb_my_photo);
        imMyBackground = root.findViewById(R.id.im_my_background);
        rvViewBanner = root.findViewById(R.id.rv_view_banner);
        iv_no_video_my = root.findViewById(R.id.iv_no_video_my);
        cvv_video_my = root.findViewById(R.id.cvv_video_my);
        // stopPlay(true) runs on the old player before the static reference is overwritten, so the
        // earlier player is stopped rather than left playing.
        if (mVodPlayer != null) mVodPlayer.stopPlay(true);
        mVodPlayer = new TXVodPlayer(mContext);
        mVodPlayer.setLoop(true);
    }

    /**
     * Role 1 shows the store header with the album tab and sends is_self "0" to the list requests;
     * other roles show the personal header without the album and send is_self "1". The header
     * loaders also start getDate for the current tab.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (FunctionControllerView.role == 1) {
            rgpNo2.setVisibility(View.VISIBLE);
            lltNo3.setVisibility(View.VISIBLE);

            is_self = "0";
            rltMy.setVisibility(View.GONE);
            rltBoss.setVisibility(View.VISIBLE);
            rbMyPhoto.setVisibility(View.VISIBLE);
            lltV3My.setVisibility(View.VISIBLE);
            gitDateBoss();
        } else {
            rgpNo2.setVisibility(View.GONE);
            lltNo3.setVisibility(View.GONE);

            // The album tab is hidden for these roles, so a remembered is_show of 2 is moved to 1;
            // getDate, called from gitDateMy, then sets the tab views again for is_show 1.
            if (BossMainActivity.is_show == 2) {
                BossMainActivity.is_show = 1;
                v1My.setVisibility(View.VISIBLE);
                v2My.setVisibility(View.GONE);
                v3My.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView2.setVisibility(View.GONE);
                lltPhoto.setVisibility(View.GONE);
            }
            is_self = "1";
            rltMy.setVisibility(View.VISIBLE);
            rltBoss.setVisibility(View.GONE);
            rbMyPhoto.setVisibility(View.GONE);
            lltV3My.setVisibility(View.GONE);
            lltPhoto.setVisibility(View.GONE);
            gitDateMy();
        }
        // Scrolls the banner pager back to its first page on each resume once it has items.
        // mydyAdapter is created in initData, so this needs initData to have run before the first
        // resume.
        if (rvViewBanner != null && mydyAdapter.getItemCount() != 0)
            MessageDialogueActivity.MoveToPosition(
                    douYinLayoutManager,
                    recyclerViewBanner,
                    0);
    }

    @BindView(R.id.recy_level)
    RecyclerView recyLevel;
    @BindView(R.id.xbanner)
    XBanner xbanner;
    /**
     * Row of level icons, filled in initViewBoss with an icon resource and the level count.
     */
    private TopicDetailsAdvertisingScoreAdapter adapterLevel; //等级

    /**
     * Works grid adapter; it receives a whole list on refresh and extra items through addAll on
     * load-more.
     */
    private ReleaseWorksAdapter adapter1;
    /**
     * Works list from the last refresh load; null until the first works response arrives.
     */
    private List<WorksBean> worksBeanList;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Dynamics list adapter, handled like adapter1 but with its own flag and page bean.
     */
    private ReleaseTopicAdapter adapter2;
    private List<DynamicBean> topicBeanList;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;

    /**
     * Static adapter for the strip under the banner, sized in initViewBoss through addList with
     * the resource count, or 1 when the store has no resources.
     */
    public static RVBannerdapter adapterBanner;
    /**
     * Pages through the store's images and videos in recyclerViewBanner.
     */
    private MyBannerAdapter mydyAdapter;
    /**
     * Horizontal pager layout that reports page release and selection to the listener set in
     * getLayoutAdapter.
     */
    private DouYinLayoutManager douYinLayoutManager;

    @BindView(R.id.llt_banner)
    LinearLayout lltBanner;
    @BindView(R.id.tv_my_introduction2)
    TextView tvMyIntroduction2;
    @BindView(R.id.tv_level_num2)
    TextView tvLevelNum2;
    @BindView(R.id.tv_my_raise_num2)
    TextView tvMyRaiseNum2;
    @BindView(R.id.tv_my_fans_num2)
    TextView tvMyFansNum2;
    @BindView(R.id.tv_my_order_num2)
    TextView tvMyOrderNum2;

    @BindView(R.id.tv_my_order_num)
    TextView tvMyOrderNum;
    @BindView(R.id.tv_my_fans_num)
    TextView tvMyFansNum;
    @BindView(R.id.tv_my_raise_num)
    TextView tvMyRaiseNum;

    @BindView(R.id.rb_my_works)
    RadioButton rbMyWorks;
    @BindView(R.id.rb_my_topic)
    RadioButton rbMyTopic;

    @BindView(R.id.rgp_no2)
    RadioGroup rgpNo2;
    @BindView(R.id.llt_no3)
    LinearLayout lltNo3;

    /**
     * Builds the five list setups once, from initData. It needs rvViewBanner from initWidget and
     * the bound views; getDate, onResume and initViewBoss all use the adapters created here, so
     * none of them can run before it.
     */
    private void getLayoutAdapter() {
        adapterLevel = new TopicDetailsAdvertisingScoreAdapter(mContext);
        LinearLayoutManager levelLayoutManager = new LinearLayoutManager(mContext);
        levelLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyLevel.setLayoutManager(levelLayoutManager);
        recyLevel.setAdapter(adapterLevel);

        adapter1 = new ReleaseWorksAdapter(getContext());
        // Works show three per row in a vertical grid.
        GridLayoutManager worksLayoutManager = new GridLayoutManager(getContext(), 3);
        worksLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(worksLayoutManager);
        recyclerView.setAdapter(adapter1);
        // worksBeanList is still null on this first call; the first works response replaces it.
        adapter1.setListBean(worksBeanList);

        adapter2 = new ReleaseTopicAdapter(getContext());
        LinearLayoutManager topicLayoutManager = new LinearLayoutManager(getContext());
        topicLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView2.setLayoutManager(topicLayoutManager);
        recyclerView2.setAdapter(adapter2);
        adapter2.setListBean(topicBeanList);

        /**
         * 底部图片视频展示
         * */

        adapterBanner = new RVBannerdapter(getContext());
        LinearLayoutManager bannerLayoutManager = new LinearLayoutManager(getContext());
        bannerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvViewBanner.setLayoutManager(bannerLayoutManager);
        rvViewBanner.setAdapter(adapterBanner);


        mydyAdapter = new MyBannerAdapter(getContext());
        // Horizontal and not reversed, so page 0 is the first resource.
        douYinLayoutManager = new DouYinLayoutManager(getContext(), DouYinLayoutManager.HORIZONTAL, false);
        recyclerViewBanner.setLayoutManager(douYinLayoutManager);
        recyclerViewBanner.setAdapter(mydyAdapter);

        // On every page change the old page's view goes to releaseVideo and the new one to
        // playVideo.
        douYinLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onPageRelease(boolean isNext, View view) {
                releaseVideo(isNext, view);
            }

            @Override
            public void onPageSelected(boolean isNext, View view) {
                playVideo(isNext, view);
            }
        });
    }

    /**
     * Swaps visibility between two lists that share the id rv_view_banner: the static one held by
     * the fragment and the local one found inside the page view. The local variable shadows the
     * static field, which is why the static one is reached through MyFragment.
     */
    private void playVideo(boolean isNext, View view) {
        //播放的时候,隐藏底下的部分
        RecyclerView rvViewBanner = view.findViewById(R.id.rv_view_banner);
        // Moving forward shows the fragment's list and hides the page's; moving back does the
        // reverse.
        if (isNext) {
            MyFragment.rvViewBanner.setVisibility(View.VISIBLE);
            rvViewBanner.setVisibility(View.INVISIBLE);
        } else {
            rvViewBanner.setVisibility(View.VISIBLE);
            MyFragment.rvViewBanner.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fades the page's iv_view_banner image back to full opacity when the pager leaves that page.
     */
    private void releaseVideo(boolean isNext, View view) {
        RecyclerView rvViewBanner = view.findViewById(R.id.rv_view_banner);
        ImageView ivViewBanner = view.findViewById(R.id.iv_view_banner);
        ivViewBanner.animate().
                alpha(1).
                start();
    }

    /**
     * Requests the user's profile for the current shop id. A session response (isLogin) is checked
     * before the success flag and opens the sign-in screen; a successful result is kept in
     * myUserBean and drawn by initViewMy; other responses open a message dialog. onFailure does
     * nothing, and the progress dialog is closed in onFinish or onCancel.
     */
    private void gitDateMy() {
        MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        XRCanteenApi.getBarberInfoApp(AccountHelper.getShopId(), new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<MyUserBean> bean = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<MyUserBean>>() {
                }.getType());
                if (bean != null && bean.isLogin()) {
                    // 顶号了, 提示界面
                    UIHelper.showSigninActivity(mContext);
                } else if (bean != null && bean.isSuccess() && bean.getResult() != null) {
                    myUserBean = bean.getResult();
                    if (myUserBean != null) {
                        //渲染UI
                        initViewMy(myUserBean);
                    }
                } else {//数据加载失败
                    DialogHelper.getMessageDialog(mContext, "加载失败");
                }
            }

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
        // getDate runs as soon as the profile request is sent, not after it answers, so both
        // requests are in flight together, each with its own progress dialog.
        getDate();
    }

    /**
     * Store counterpart of gitDateMy: same response handling, with the result kept in storeBean
     * for the store click handlers and drawn by initViewBoss.
     */
    private void gitDateBoss() {
        MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        XRCanteenApi.getStoreInfoNewApp(AccountHelper.getShopId(), new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<StoreUserBean> bean = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<StoreUserBean>>() {
                }.getType());
                if (bean != null && bean.isLogin()) {
                    // 顶号了, 提示界面
                    UIHelper.showSigninActivity(mContext);
                } else if (bean != null && bean.isSuccess() && bean.getResult() != null) {
                    storeBean = bean.getResult();
                    if (storeBean != null)
                        initViewBoss(storeBean);
                } else {//数据加载失败
                    DialogHelper.getMessageDialog(mContext, "加载失败");
                }
            }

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
        // As in gitDateMy, the tab request starts without waiting for the store response.
        getDate();
    }


    /**
     * Latest loaded profiles. Click handlers test them for null, so taps before the first response
     * do nothing.
     */
    private MyUserBean myUserBean;
    private StoreUserBean storeBean;

    /**
     * True requests page 1 and replaces the works list; a load-more event clears it for one
     * request.
     */
    private boolean mIsRefresh = true;//上拉下拉

    /**
     * Load-more events from the lists. ty 9 pages works and ty 8 pages dynamics. Each one first
     * selects its tab through is_show and clears the refresh flag, then calls getDate. When
     * next_page is null, or no page has loaded yet, a toast is shown and no request is made.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDYWorksEvent(DYWorksEvent event) {
        if (event.getTy() == 9) {//作品加载更多
            if (mBean != null && mBean.getNext_page() != null) {
                BossMainActivity.is_show = 0;
                // getDate's onFinish sets the flag back to true whatever the outcome, so after a
                // failed load-more the next works request starts again at page 1.
                mIsRefresh = false;
                getDate();
            } else
                Toast.makeText(mContext, "没有更多了！", Toast.LENGTH_SHORT).show();
        } else if (event.getTy() == 8) {//动态加载更多
            if (mmBean != null && mmBean.getNext_page() != null) {
                BossMainActivity.is_show = 1;
                mIsRefreshTopics = false;
                getDate();
            } else
                Toast.makeText(mContext, "没有更多了！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Last works page received; its next_page is the page asked for on the next load-more. For
     * example, if page 1 reports next_page "2", the next load-more requests "2".
     */
    private PageBean<WorksBean> mBean;
    /**
     * Last dynamics page received, used the same way as mBean.
     */
    private PageBean<DynamicBean> mmBean;
    /**
     * Album image grid, filled by the photo request in getDate.
     */
    public static MultiImagePickerView imagePicker;
    private boolean mIsRefreshTopics = true;//上拉下拉
    /**
     * Set before the first album request and never cleared inside this class, so the album is
     * fetched once per fragment instance and later visits to tab 2 only switch the views.
     */
    private boolean gePicker = false;
    public static PortraitView ivMyName2;
    public static SimpleDraweeView imMyBackground;
    public static PortraitView ivMyName;

    /**
     * Loads the tab chosen by BossMainActivity.is_show and switches the tab views to match. Page
     * numbers come from mIsRefresh and mIsRefreshTopics: when the flag is true, page "1" is
     * requested and the list is replaced; when false, mBean or mmBean next_page is requested and
     * the items are appended. A false flag therefore needs an earlier successful load of that tab,
     * or reading next_page fails.
     */
    public void getDate() {
        // One progress dialog is created per call and used by whichever branch runs; an is_show
        // outside 0 to 2 sends no request and leaves the tab views as they were.
        MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        if (BossMainActivity.is_show == 0) {//作品
            v1My.setVisibility(View.VISIBLE);
            v2My.setVisibility(View.GONE);
            v3My.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView2.setVisibility(View.GONE);
            lltPhoto.setVisibility(View.GONE);
            // Works pages hold 15 items; page and size are sent as strings.
            MyWorkApi.getPortfolioisSelfList(AccountHelper.getShopId(), is_self, mIsRefresh ? "1" : mBean.getNext_page(),
                    "15", new TextHttpResponseHandler() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            dialog.show();
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            ResultBean<PageBean<WorksBean>> bean = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<PageBean<WorksBean>>>() {
                            }.getType());
                            if (bean != null && bean.isLogin()) {
                                // 顶号了, 提示界面
                                UIHelper.showSigninActivity(mContext);
                            } else if (bean != null && bean.isSuccess() && bean.getResult() != null) {
                                // The field is updated on both refresh and append, so next_page
                                // moves forward with each page loaded.
                                mBean = bean.getResult();
                                if (mIsRefresh) {
                                    worksBeanList = bean.getResult().getItems();
                                    adapter1.setListBean(worksBeanList);
                                    adapter1.notifyDataSetChanged();
                                } else {
                                    if (bean != null) {
                                        // This local mBean shadows the field of the same name and
                                        // uses the raw PageBean type.
                                        PageBean mBean = bean.getResult();
                                        if (mBean != null) {
                                            List<WorksBean> beanList = mBean.getItems();
                                            adapter1.addAll(beanList);
                                        }
                                    }
                                    // Set back here and again in onFinish, so any following
                                    // request is a refresh unless an event clears the flag again.
                                    mIsRefresh = true;
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dialog.dismiss();
                            // onFinish also runs after a failure, which resets the flag even when
                            // no page arrived.
                            mIsRefresh = true;
                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();
                            dialog.dismiss();
                        }
                    });
        } else if (BossMainActivity.is_show == 1) {//动态
            v1My.setVisibility(View.GONE);
            v2My.setVisibility(View.VISIBLE);
            v3My.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            recyclerView2.setVisibility(View.VISIBLE);
            lltPhoto.setVisibility(View.GONE);
            // Dynamics pages hold 10 items, one page size fewer than works uses.
            DynamicApi.getDynamicisSelfList(AccountHelper.getShopId(), is_self, mIsRefreshTopics ? "1" : mmBean.getNext_page(),
                    "10", new TextHttpResponseHandler() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            dialog.show();
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            ResultBean<PageBean<DynamicBean>> bean = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<PageBean<DynamicBean>>>() {
                            }.getType());
                            if (bean != null && bean.isLogin()) {
                                // 顶号了, 提示界面
                                UIHelper.showSigninActivity(mContext);
                            } else if (bean != null && bean.isSuccess() && bean.getResult() != null) {
                                // Kept for load-more, as mBean is in the works branch.
                                mmBean = bean.getResult();
                                if (mIsRefreshTopics) {
                                    topicBeanList = bean.getResult().getItems();
                                    adapter2.setListBean(topicBeanList);
                                    adapter2.notifyDataSetChanged();
                                } else {
                                    if (bean != null) {
                                        PageBean mBean = bean.getResult();
                                        if (mBean != null) {
                                            List<DynamicBean> beanList = mBean.getItems();
                                            adapter2.addAll(beanList);
                                        }
                                    }
                                    mIsRefreshTopics = true;
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dialog.dismiss();
                            mIsRefreshTopics = true;
                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();
                            dialog.dismiss();
                        }
                    });
        } else if (BossMainActivity.is_show == 2) {
            v1My.setVisibility(View.GONE);
            v2My.setVisibility(View.GONE);
            v3My.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            recyclerView2.setVisibility(View.GONE);
            lltPhoto.setVisibility(View.VISIBLE);
            // The tab views switch first, so a repeat visit shows the album already filled without
            // a new request.
            if (gePicker) return;
            gePicker = true;
            XRCanteenApi.getStorePhoto(AccountHelper.getShopId(), new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                    dialog.show();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    ResultBean<PageBean<WorkPhotoBean>> bean = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<PageBean<WorkPhotoBean>>>() {
                    }.getType());
                    if (bean != null && bean.isLogin()) {
                        // 顶号了, 提示界面
                        UIHelper.showSigninActivity(mContext);
                    } else if (bean != null && bean.isSuccess() && bean.getResult().getItems() != null) {
                        List<WorkPhotoBean> items = bean.getResult().getItems();
                        // The button label is replaced with the number of photos actually
                        // received, in place of the count from initViewBoss.
                        imagePicker.setImages(items);
                        rbMyPhoto.setText("相册" + items.size());
                    }
                }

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
        // Runs for every branch, so the bold tab follows is_show even when no request was sent.
        boldSelectedTab();
    }


    /**
     * Sizes the header areas from the screen width and wires the tab buttons. For a 1080 px wide
     * display the banner becomes 1080×810 (0.75 of the width) and the image header 1080×648 (0.6
     * of the width).
     */
    @Override
    public void initData() {
        super.initData();
        WindowManager wm = getActivity().getWindowManager();
        int widthLayout = wm.getDefaultDisplay().getWidth();

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lltBanner.getLayoutParams();
        params.width = widthLayout;
        params.height = (int) (widthLayout * 0.75);
        lltBanner.setLayoutParams(params);

        ViewGroup.MarginLayoutParams paramsImg = (ViewGroup.MarginLayoutParams) rltImg.getLayoutParams();
        paramsImg.width = widthLayout;
        paramsImg.height = (int) (widthLayout * 0.6);
        rltImg.setLayoutParams(paramsImg);


        v1My.setVisibility(View.VISIBLE);
        v2My.setVisibility(View.GONE);
        v3My.setVisibility(View.GONE);
        // With nested scrolling turned off, these lists move with the outer scrolling container
        // rather than scrolling on their own.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView2.setHasFixedSize(true);
        recyclerView2.setNestedScrollingEnabled(false);
        // Must come before any getDate, since the adapters used in the response handlers are
        // created here.
        getLayoutAdapter();
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView2.setVisibility(View.GONE);
        lltPhoto.setVisibility(View.GONE);

        /**
         * 点击地图跳转页面
         * */
        lltBanner.setOnClickListener(new forbidClickListener() {
            @Override
            protected void forbidClick(View v) {
                StoreProfileActivity.show(getActivity());
            }
        });
        /**
         * RadioButton的点击事件
         * */

        rbMyWorks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching tabs normally reloads page 1 of the chosen list, because the refresh
                // flags are true except during a pending load-more.
                BossMainActivity.is_show = 0;
                getDate();
            }
        });
        rbMyTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BossMainActivity.is_show = 1;
                getDate();
            }
        });
        rbMyPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab 2 hits the gePicker guard in getDate after its first visit.
                BossMainActivity.is_show = 2;
                getDate();
                boldSelectedTab();
            }
        });
    }

    /**
     * Fills the boss header from the store response. The banner list is changed in place: a store
     * whose single resource is a video (type 2) gets an extra entry of type 9 appended, so the
     * pager has two pages. With no resources, the map image becomes the background, the pager is
     * hidden and the strip is sized to 1.
     */
    private void initViewBoss(StoreUserBean storeBean) {
        if (storeBean.getStore_resource().size() > 0) {//有数据
            if (storeBean.getStore_resource().size() == 1) {
                if (storeBean.getStore_resource().get(0).getType() == 2) {//是视频
                    StoreUserBean.StoreResourceBean bean = new StoreUserBean.StoreResourceBean();
                    bean.setType(9);
                    storeBean.getStore_resource().add(storeBean.getStore_resource().size(), bean);
                }
            }
            // With resources present, a white background replaces the map image used in the empty
            // case.
            lltBanner.setBackgroundColor(Color.WHITE);
            recyclerViewBanner.setVisibility(View.VISIBLE);
            mydyAdapter.setListBean(storeBean.getStore_resource());
            // The strip is sized from the list after the type 9 entry is added, so a single video
            // counts as 2.
            adapterBanner.addList(storeBean.getStore_resource().size(), 0);

            adapterBanner.notifyDataSetChanged();
            mydyAdapter.notifyDataSetChanged();
        } else {
            lltBanner.setBackgroundResource(R.mipmap.store_introduction_to_the_map);
            recyclerViewBanner.setVisibility(View.GONE);
            adapterBanner.addList(1, 0);
            adapterBanner.notifyDataSetChanged();
        }

        if (!TextUtils.isEmpty(storeBean.getLogo())) {
            ivMyName2.setup(1, "", storeBean.getLogo());
        }
        if (!TextUtils.isEmpty(storeBean.getName())) {
            tvMyName2.setText(storeBean.getName());
        } else {
            tvMyName2.setText("点击输入");
        }
        // Level type 1 to 4 picks the icon and text suffix; another type leaves both unchanged. A
        // missing level shows "1心" and leaves adapterLevel as it was.
        if (storeBean.getLevel() != null) {
            int type = storeBean.getLevel().getType();
            int num = storeBean.getLevel().getNum();
            switch (type) {
                case 1:
                    adapterLevel.setListBean(R.mipmap.gray_level_heart, num);
                    adapterLevel.notifyDataSetChanged();
                    tvLevelNum2.setText(String.format("%s心", num));
                    break;
                case 2:
                    adapterLevel.setListBean(R.mipmap.gray_level_drill, num);
                    adapterLevel.notifyDataSetChanged();
                    tvLevelNum2.setText(String.format("%s钻", num));
                    break;
                case 3:
                    adapterLevel.setListBean(R.mipmap.gray_level_crown, num);
                    adapterLevel.notifyDataSetChanged();
                    tvLevelNum2.setText(String.format("%s蓝冠", num));
                    break;
                case 4:
                    adapterLevel.setListBean(R.mipmap.gray_level_crested, num);
                    adapterLevel.notifyDataSetChanged();
                    tvLevelNum2.setText(String.format("%s黄冠", num));
                    break;
            }
        } else {
            tvLevelNum2.setText("1心");
        }
        if (!TextUtils.isEmpty(storeBean.getAddress())) {
            tvAddress2.setText(storeBean.getAddress());
        } else {
            tvAddress2.setText(String.format("%s %s %s", storeBean.getProvince(), storeBean.getCity(),
                    storeBean.getDistrict()));
        }
        // Hours are shown only when both the open and close times are present; otherwise the
        // placeholder text is used.
        if (!TextUtils.isEmpty(storeBean.getOpen_time())) {
            if (!TextUtils.isEmpty(storeBean.getClose_time())) {
                tvTime2.setText("营业时间：" + storeBean.getOpen_time() + "--" + storeBean.getClose_time());
            } else {
                tvTime2.setText("营业时间：待定");
            }
        } else {
            tvTime2.setText("营业时间：待定");
        }

        if (!TextUtils.isEmpty(storeBean.getProfile())) {
            tvMyIntroduction2.setText("介绍：" + storeBean.getProfile());
        } else {
            tvMyIntroduction2.setText("介绍：点击输入");
        }

        if (!TextUtils.isEmpty(storeBean.getPhone())) {
            tvMyPhone2.setText("手机：" + storeBean.getPhone());
        } else {
            tvMyPhone2.setText("手机：点击输入");
        }

        if (!TextUtils.isEmpty(storeBean.getWechat())) {
            tvMyWx2.setText("微信：" + storeBean.getWechat());
        } else {
            tvMyWx2.setText("微信：点击输入");
        }

        // Counts above 10000 drop their last four digits and add "W": 23456 becomes "2W", 123456
        // becomes "12W", and 10000 itself stays "10000". The next two counts use the same rule.
        int like_heart_count = storeBean.getLike_heart_count();
        if (like_heart_count > 10000) {
            String o = "" + like_heart_count;
            o = o.substring(0, o.length() - 4);
            tvMyRaiseNum2.setText(o + "W");
        } else {
            tvMyRaiseNum2.setText(like_heart_count + "");
        }

        int store_like_count = storeBean.getStore_like_count();
        if (store_like_count > 10000) {
            String o = "" + store_like_count;
            o = o.substring(0, o.length() - 4);
            tvMyFansNum2.setText(o + "W");
        } else {
            tvMyFansNum2.setText(store_like_count + "");
        }

        int bill_count = storeBean.getBill_count();
        if (bill_count > 10000) {
            String o = "" + bill_count;
            o = o.substring(0, o.length() - 4);
            tvMyOrderNum2.setText(o + "W");
        } else {
            tvMyOrderNum2.setText(bill_count + "");
        }
        // Tab labels carry the counts from the profile; the album label is later replaced with the
        // loaded photo count.
        rbMyWorks.setText("作品" + storeBean.getPortfolio_count());
        rbMyTopic.setText("话题" + storeBean.getDynamic_count());
        rbMyPhoto.setText("相册" + storeBean.getPhoto_count());
    }

    /**
     * 刷新界面
     *
     * @param myUserBean
     */
    private void initViewMy(MyUserBean myUserBean) {
        // Fills the personal header. A background video takes priority over the background image:
        // its thumbnail replaces the image and its URL replaces compressUrl.
        if (!TextUtils.isEmpty(myUserBean.getPortrait())) {
            ivMyName.setup(1, "", myUserBean.getPortrait());
        }
        if (!TextUtils.isEmpty(myUserBean.getBackground_img())) {
            compressUrl = myUserBean.getBackground_img();
            if (!TextUtils.isEmpty(compressUrl)) {
                // setAutoPlayAnimations lets animated images play as soon as they load.
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(Uri.parse(compressUrl))
                        .setAutoPlayAnimations(true)
                        .build();
                imMyBackground.setController(controller);
            }
        }
        // With no video, the play icon is hidden, so compressUrl is not used for playback.
        if (TextUtils.isEmpty(myUserBean.getBackgroud_video())) {
            iv_no_video_my.setVisibility(View.GONE);
        } else {
            iv_no_video_my.setVisibility(View.VISIBLE);
            compressUrl = myUserBean.getBackgroud_video();
            if (!TextUtils.isEmpty(myUserBean.getBackgroud_video_thumb())) {
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(myUserBean.getBackgroud_video_thumb())
                        .setAutoPlayAnimations(true)
                        .build();
                imMyBackground.setController(controller);
            }
        }

        // The nick is tested with isEmpty on the value itself rather than TextUtils.isEmpty,
        // unlike the other fields.
        if (!myUserBean.getNick().isEmpty()) {
            tvMyName.setText(myUserBean.getNick());
        } else {
            tvMyName.setText("点击输入");
        }
        if (!TextUtils.isEmpty(myUserBean.getIntroduction())) {
            tvMyIntroduction.setText("介绍：" + myUserBean.getIntroduction());
        } else {
            tvMyIntroduction.setText("介绍：点击输入");
        }
        if (!TextUtils.isEmpty(myUserBean.getMobile())) {
            tvMyPhone.setText("手机：" + myUserBean.getMobile());
        } else {
            tvMyPhone.setText("手机：点击输入");
        }
        if (!TextUtils.isEmpty(myUserBean.getWechat())) {
            tvMyWx.setText("微信：" + myUserBean.getWechat());
        } else {
            tvMyWx.setText("微信：点击输入");
        }
        int like_count = myUserBean.getLike_count();
        if (like_count > 10000) {
            String o = "" + like_count;
            o = o.substring(0, o.length() - 4);
            tvMyRaiseNum.setText(o + "W");
        } else {
            tvMyRaiseNum.setText(like_count + "");
        }

        int user_like_count = myUserBean.getUser_like_count();
        if (user_like_count > 10000) {
            String o = "" + user_like_count;
            o = o.substring(0, o.length() - 4);
            tvMyFansNum.setText(o + "W");
        } else {
            tvMyFansNum.setText(user_like_count + "");
        }

        int bill_count = myUserBean.getBill_count();
        if (bill_count > 10000) {
            String o = "" + bill_count;
            o = o.substring(0, o.length() - 4);
            tvMyOrderNum.setText(o + "W");
        } else {
            tvMyOrderNum.setText(bill_count + "");
        }

        // Coin is a string trimmed by length: "123456" shows as "12W" and "10000" as "1W", while
        // the integer counts above keep 10000 unchanged.
        String coin = myUserBean.getCoin();
        if (coin.length() > 4) {
            String o = coin.substring(0, coin.length() - 4);
            tvMyCoinNum.setText(o + "W");
        } else {
            tvMyCoinNum.setText(coin + "");
        }
        // The coin row follows the shared BossMainActivity.ios_is_show_coin flag.
        if (BossMainActivity.ios_is_show_coin) {
            lltMyCoin.setVisibility(View.VISIBLE);
        } else {
            lltMyCoin.setVisibility(View.GONE);
        }
        // No album label here, since the album tab is hidden for non-boss roles.
        rbMyWorks.setText("作品" + myUserBean.getPortfolio_count());
        rbMyTopic.setText("话题" + myUserBean.getDynamic_count());
    }

    /**
     * Action sheet for choosing the background type; its onCancel dismisses it through this field.
     */
    private Dialog mShowDialog;
    /**
     * Progress dialog for the hours change, shared by the request's success and failure callbacks.
     */
    private MyProgressDialog mWaitDialog;

    /**
     * Set in onDestroy; the hours-change callback checks it before touching the UI.
     */
    private boolean isDestroy = false;

    /**
     * Stops the shared player and unregisters from EventBus, matching the registration in
     * initWidget.
     */
    @Override
    public void onDestroy() {
        isDestroy = true;
        if (mVodPlayer != null) mVodPlayer.stopPlay(true);
        GlideEngine.destroy(getContext());
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @BindView(R.id.tv_my_coin_num)
    TextView tvMyCoinNum;

    @BindView(R.id.llt_my_coin)
    LinearLayout lltMyCoin;
    @BindView(R.id.llt_my_order)
    LinearLayout lltMyOrder;
    @BindView(R.id.llt_my_order2)
    LinearLayout lltMyOrder2;
    @BindView(R.id.llt_my_fans)
    LinearLayout lltMyFans;
    @BindView(R.id.llt_my_fans2)
    LinearLayout lltMyFans2;
    @BindView(R.id.llt_my_raise)
    LinearLayout lltMyRaise;
    @BindView(R.id.llt_my_raise2)
    LinearLayout lltMyRaise2;

    @BindView(R.id.llt_v3_my)
    LinearLayout lltV3My;

    /**
     * Handles the TakePhotoActivity launches, which all use request code 1001. The first selected
     * item is read, and the current tab reloads through getDate when BossMainActivity.what_type is
     * 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                    LocalMedia localMedia = selectList.get(0);
                    if (localMedia.isCompressed()) {
                        localMedia.getCompressPath();
                    } else {
                        localMedia.getPath();
                    }
                    if (BossMainActivity.what_type == 1) {
                        getDate();
                    }
                    break;
            }
        }
    }

    /**
     * Pauses the shared player; if the user has a background video, the cover image and play icon
     * return over the paused video, as after a tap on the video.
     */
    @Override
    public void onPause() {
        super.onPause();
        mVodPlayer.pause();
        if (myUserBean != null) {
            if (!TextUtils.isEmpty(myUserBean.getBackgroud_video())) {
                imMyBackground.setVisibility(View.VISIBLE);
                iv_no_video_my.setVisibility(View.VISIBLE);
            }
        }
    }


    @BindView(R.id.tv_my_name2)
    TextView tvMyName2;
    @BindView(R.id.tv_my_name)
    TextView tvMyName;
    @BindView(R.id.tv_my_introduction)
    TextView tvMyIntroduction;
    @BindView(R.id.tv_my_phone)
    TextView tvMyPhone;
    @BindView(R.id.tv_my_wx)
    TextView tvMyWx;

    @OnClick({R.id.cvv_video_my, R.id.iv_no_video_my, R.id.tv_editor_background, R.id.tv_my_phone, R.id.tv_my_wx,
            R.id.iv_my_name, R.id.tv_my_name, R.id.tv_my_introduction, R.id.llt_my_raise, R.id.llt_my_fans,
            R.id.llt_my_order, R.id.llt_my_coin, R.id.iv_my_name2, R.id.tv_my_name2, R.id.tv_my_introduction2,
            R.id.tv_my_phone2, R.id.tv_my_wx2, R.id.llt_my_raise2, R.id.llt_my_fans2, R.id.llt_my_order2,
            R.id.tv_address2, R.id.tv_time2, R.id.iv_my_phone2, R.id.iv_my_wx2
    })
    public void onViewClicked(View view) {
        // Taps are debounced through the static forbidClickListener.lastTime shared with other
        // listeners: a tap is acted on when more than MIN_CLICK_TIME has passed since the last
        // accepted one, so a tap exactly MIN_CLICK_TIME later is still dropped.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
            forbidClickListener.lastTime = currentTime;
            switch (view.getId()) {
                // what_type records which picture is being replaced: 0 store avatar, 2 user
                // avatar, 3 background image. Every launch returns through onActivityResult with
                // code 1001.
                case R.id.iv_my_name2://头像
                    BossMainActivity.what_type = 0;
                    startActivityForResult(new Intent(getContext(), TakePhotoActivity.class), 1001);
                    break;
                case R.id.iv_my_name://头像
                    BossMainActivity.what_type = 2;
                    startActivityForResult(new Intent(getContext(), TakePhotoActivity.class), 1001);
                    break;
                case R.id.tv_editor_background://视频图片背景
                    mShowDialog = DialogUtils.showActionSheet(getContext(),
                            new String[]{"视频", "图片"},
                            new ActionSheetDialog.MenuListener() {
                                @Override
                                public void onItemSelected(int position, String item) {
                                    // The choice is matched by label text, so changing the labels
                                    // in the array above requires changing these equals checks as
                                    // well.
                                    if (item.equals("视频")) {//视频
                                        GlideEngine.creat_video(getContext());
                                    } else if (item.equals("图片")) {//图片
                                        BossMainActivity.what_type = 3;
                                        Intent intent = new Intent(getContext(), TakePhotoActivity.class);
                                        // cropType 3 goes with what_type 3 for the background
                                        // image.
                                        intent.putExtra("cropType", 3);
                                        startActivityForResult(intent, 1001);
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    mShowDialog.dismiss();
                                }
                            });
                    break;
                case R.id.tv_my_introduction://介绍
                    if (myUserBean != null)
                        EditIntroductionActivity.show(getActivity(), myUserBean.getIntroduction(), 1);
                    break;
                case R.id.tv_my_introduction2:
                    if (storeBean != null)
                        EditIntroductionActivity.show(getActivity(), storeBean.getProfile(), 0);
                    break;
                // The store name has no edit action here.
                case R.id.tv_my_name2:
                    break;
                case R.id.tv_my_name:
                    if (myUserBean != null)
                        EditPersonNickActivity.show(getActivity(), myUserBean.getNick());
                    break;
                case R.id.tv_my_phone:
                    if (myUserBean != null)
                        EditPersonMobileActivity.show(getActivity(), myUserBean.getMobile());
                    break;
                case R.id.iv_my_phone2:
                    // Confirmation leads to the permission check, which dials only once CALL_PHONE
                    // is granted.
                    DialogHelper.getConfirmDialog(mContext, "是否拨打电话?", dialog -> checkReadPermission()).show();
                    break;
                case R.id.tv_my_phone2:
                    if (storeBean != null)
                        EditMobileActivity.show(getActivity(), storeBean.getPhone());
                    break;

                case R.id.iv_my_wx2:
                    if (storeBean != null) {
                        String text = storeBean.getWechat();
                        ClipboardManager mClipboardManager = (ClipboardManager) getActivity().
                                getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies the store's WeChat id as plain text under the label "Label".
                        ClipData mClipData = ClipData.newPlainText("Label", text);
                        mClipboardManager.setPrimaryClip(mClipData);
                        Toast.makeText(mContext, "已添加到粘贴板", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.tv_my_wx2:
                    if (storeBean != null)
                        EditWeixinActivity.show(getActivity(), storeBean.getWechat());
                    break;
                case R.id.tv_my_wx:
                    if (myUserBean != null)
                        EditPersonWechatActivity.show(getActivity(), myUserBean.getWechat());
                    break;

                case R.id.llt_my_order:
                    // Both order tiles open the same screen with argument 1.
                    NewReservationOrderActivity.show(getContext(), 1);
                    break;
                case R.id.llt_my_order2:
                    NewReservationOrderActivity.show(getContext(), 1);
                    break;
                case R.id.llt_my_coin:
                    startActivity(new Intent(getActivity(), MessageCoinActivity.class));
                    break;
                case R.id.llt_my_fans:
                    startActivity(new Intent(getActivity(), MessageFansActivity.class));
                    break;
                case R.id.llt_my_fans2:
                    startActivity(new Intent(getActivity(), MessageFansActivity.class));
                    break;
                case R.id.llt_my_raise:
                    startActivity(new Intent(getActivity(), MessagePraiseActivity.class));
                    break;
                case R.id.llt_my_raise2:
                    startActivity(new Intent(getActivity(), MessagePraiseActivity.class));
                    break;
                case R.id.tv_address2:
                    if (storeBean != null) {
                        // The store's location fields are copied into a StoreBean for the address
                        // screen, with address carried as store_address.
                        StoreBean store = new StoreBean();
                        store.setAdcode(storeBean.getAdcode());
                        store.setLongitude(storeBean.getLongitude());
                        store.setLatitude(storeBean.getLatitude());
                        store.setProvince(storeBean.getProvince());
                        store.setCity(storeBean.getCity());
                        store.setDistrict(storeBean.getDistrict());
                        store.setStore_address(storeBean.getAddress());
                        StoreAddressActivity.show(getActivity(), store);
                    }
                    break;
                case R.id.tv_time2:
                    if (storeBean != null)
                        showTimeDialog();
                    break;
                case R.id.iv_no_video_my:
                    if (TextUtils.isEmpty(compressUrl)) {
                        Toast.makeText(mContext, "视频丢失", Toast.LENGTH_SHORT).show();
                    } else {
                        // The player view is attached on each play, then the cover image and play
                        // icon are hidden; an empty compressUrl shows a toast and plays nothing.
                        mVodPlayer.setPlayerView(cvv_video_my);
                        mVodPlayer.startPlay(compressUrl);
                        imMyBackground.setVisibility(View.GONE);
                        iv_no_video_my.setVisibility(View.GONE);
                    }
                    break;
                case R.id.cvv_video_my:
                    // A tap on the playing video pauses it and brings the cover back, as onPause
                    // does.
                    mVodPlayer.pause();
                    imMyBackground.setVisibility(View.VISIBLE);
                    iv_no_video_my.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 检测打电话权限
     */
    private void checkReadPermission() {
        // CALL_PHONE is a runtime permission from API 23; when it is not yet granted, a request
        // with code 10111 is made and nothing is dialed in this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(
                    getContext(), Manifest.permission.CALL_PHONE);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE},
                        10111);
            } else {
                callPhone();
            }
        } else {
            callPhone();
        }
    }

    /**
     * 拨打电话
     */
    private void callPhone() {
        // ACTION_CALL dials directly rather than opening the dialer; without a storeBean the URI
        // is just "tel:".
        String phone = storeBean != null ? storeBean.getPhone() : "";
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Preset for the time picker. It keeps its last value, starting as "", when the store has no
     * usable open time.
     */
    private String startAndEndTime = "";

    /**
     * 时间选择器
     */
    private void showTimeDialog() {
        tvTime2.getText().toString().trim();

        String open_time = storeBean.getOpen_time();
        String close_time = storeBean.getClose_time();
        // An open time A and close time B become "A-B" with a single hyphen, while the label shows
        // them joined by "--".
        if (!TextUtils.isEmpty(open_time) && !"未设置".equals(open_time)) {
            startAndEndTime = open_time + "-" + close_time;
        }

        TimeRangePickerDialog mChoiceTime = new TimeRangePickerDialog(getActivity(), startAndEndTime, new TimeRangePickerDialog.ConfirmAction() {


            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick(String start_time, String end_time) {
                mWaitDialog = DialogHelper.getProgressDialog(getContext(), true);
                mWaitDialog.setMessage("正在修改营业时间...");
                mWaitDialog.show();
                XRCanteenApi.modifyTime(AccountHelper.getShopId(), start_time, end_time, new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        // A response arriving after onDestroy is dropped before the dialog or
                        // views are touched.
                        if (isDestroy) return;
                        mWaitDialog.dismiss();
                        try {
                            Type type = new TypeToken<ResultBean>() {
                            }.getType();
                            // The hours label is updated locally on isOk, but storeBean keeps the
                            // old times, so the next picker opens with them until gitDateBoss
                            // reloads the store.
                            ResultBean bean = new Gson().fromJson(responseString, type);
                            if (bean != null && bean.isLogin()) {
                                // 顶号了, 提示界面
                                UIHelper.showSigninActivity(mContext);
                            } else if (bean != null && bean.isOk()) {
                                tvTime2.setText("营业时间：" + start_time + "--" + end_time);
                            } else {
                                // A null bean throws on getMessage and ends in the catch below,
                                // which shows the failure toast.
                                SimplexToast.show(getContext(), bean.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (isDestroy) return;
                            SimplexToast.show(getContext(), "修改失败");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // Failure closes the dialog without a message.
                        mWaitDialog.dismiss();
                    }
                });
            }


        });
        mChoiceTime.show();
    }

    /**
     * BOSS 切换
     */
    private void boldSelectedTab() {
        if (BossMainActivity.is_show == 0) {
            rbMyWorks.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            rbMyTopic.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            rbMyPhoto.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (BossMainActivity.is_show == 1) {
            rbMyWorks.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            rbMyTopic.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            rbMyPhoto.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (BossMainActivity.is_show == 2) {
            rbMyWorks.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            rbMyTopic.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            rbMyPhoto.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }
}
