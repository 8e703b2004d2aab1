/*
 * Shows a user's profile page: a header holding either a background image or a looping video, the
 * portrait, nick, introduction, phone, WeChat, four counters, and a paged list of the user's own
 * dynamic posts. initWidget sizes the header, looks up the static views, builds the list adapter
 * and creates the video player. initData loads the first page of posts and turns the adapter's
 * trailer click into a "load next page" trigger. Those steps rely on the adapter from initWidget,
 * so initWidget has to run first. Profile fields are drawn by gitDateMy whenever setDate supplies
 * a MyUserBean, and mIsRefreshTopics with mmBean decides whether a post load replaces the list or
 * appends to it.
 */
package net.belsalio.xrcanteen.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.GlideEngine;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.BossMainActivity;
import net.belsalio.xrcanteen.activity.TakePhotoActivity;
import net.belsalio.xrcanteen.activity.info.EditPersonMobileActivity;
import net.belsalio.xrcanteen.activity.info.EditPersonNickActivity;
import net.belsalio.xrcanteen.activity.info.EditPersonWechatActivity;
import net.belsalio.xrcanteen.api.remote.DynamicApi;
import net.belsalio.xrcanteen.app.cashier.activity.CashierListActivity;
import net.belsalio.xrcanteen.app.message.activity.MessageCoinActivity;
import net.belsalio.xrcanteen.app.message.activity.MessageFansActivity;
import net.belsalio.xrcanteen.app.message.activity.MessagePraiseActivity;
import net.belsalio.xrcanteen.app.message.adapter.ReleaseTopicAdapter;
import net.belsalio.xrcanteen.app.message.bean.MyUserBean;
import net.belsalio.xrcanteen.app.release.activity.EditIntroductionActivity;
import net.belsalio.xrcanteen.base.fragments.BaseFragment;
import net.belsalio.xrcanteen.bean.DynamicBean;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.ActionSheetDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.DialogUtils;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.PortraitView;

public class MyList2Fragment extends BaseFragment {

    /**
     * Public and static, so code outside the fragment can reach the portrait view without an
     * instance; each initWidget call overwrites it with the newest view.
     */
    public static PortraitView ivMyName;
    @BindView(R.id.tv_my_name)
    TextView tvMyName;
    @BindView(R.id.tv_editor_background)
    TextView tvEditorBackground;
    @BindView(R.id.tv_my_wx)
    TextView tvMyWx;
    @BindView(R.id.tv_my_phone)
    TextView tvMyPhone;
    @BindView(R.id.tv_my_introduction)
    TextView tvMyIntroduction;

    @BindView(R.id.tv_my_raise_num)
    TextView tvMyRaiseNum;
    @BindView(R.id.tv_my_fans_num)
    TextView tvMyFansNum;
    @BindView(R.id.tv_my_order_num)
    TextView tvMyOrderNum;
    @BindView(R.id.tv_my_coin_num)
    TextView tvMyCoinNum;
    @BindView(R.id.llt_my_raise)
    LinearLayout lltMyRaise;
    @BindView(R.id.llt_my_fans)
    LinearLayout lltMyFans;
    @BindView(R.id.llt_my_order)
    LinearLayout lltMyOrder;
    @BindView(R.id.llt_my_coin)
    LinearLayout lltMyCoin;

    /**
     * Static like ivMyName and set the same way in initWidget; gitDateMy shows it only when the
     * profile has no background video.
     */
    public static SimpleDraweeView imMyBackground;
    @BindView(R.id.cvv_video_my)
    TXCloudVideoView cvvVideoMy;
    /**
     * Created in initWidget and tied to cvvVideoMy; gitDateMy starts it on a video URL, the
     * iv_no_video_my click toggles it, and onDestroy stops it.
     */
    public static TXVodPlayer mVodPlayer;//腾讯视频云播放器
    /**
     * Play/pause button over the header video; its icon is swapped by the click handler and it is
     * hidden when there is no video.
     */
    public static ImageView ivNoVideoMy;
    /**
     * Holds the last background video URL handed to mVodPlayer by gitDateMy.
     */
    public static String compressUrl;//视频地址

    /**
     * Kept so the action sheet's own onCancel callback can dismiss it.
     */
    private Dialog mShowDialog;//对话框

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;//动态 list
    @BindView(R.id.rlt_img)
    RelativeLayout rltImg;

    /**
     * True means the next getDate replaces the list with the first page. Only the trailer click
     * sets it false, for one append, and both the append branch and onFailure set it back to true.
     */
    private boolean mIsRefreshTopics = true;//刷新列表

    private MyUserBean myUserBean;
    /**
     * Last page response from getDate; its next_page cursor feeds the next append. It stays null
     * until the first successful load, which the load-more check relies on.
     */
    private PageBean<DynamicBean> mmBean;
    /**
     * Items of the most recent first-page load, handed to the adapter as its whole list.
     */
    private List<DynamicBean> topicBeanList;
    private ReleaseTopicAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_list2;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        //设置头部图片的比例 0.6
        int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // The header height is 0.6 of the screen width; for a 1080 px wide screen, f is 648.0, so
        // rltImg becomes 1080 by 648.
        double f = (double) screenWidth * 0.6;
        ViewGroup.MarginLayoutParams linearParams = (ViewGroup.MarginLayoutParams) rltImg.getLayoutParams(); //取控件rltImg当前的布局参数
        linearParams.width = screenWidth;// 控件的宽设为屏幕宽度
        linearParams.height = (int) f;// 控件的高设为宽度的 0.6
        rltImg.setLayoutParams(linearParams); //使设置好的布局参数应用到控件rltImg

        // These three views are looked up by hand rather than bound, because they are stored in
        // static fields.
        ivNoVideoMy = root.findViewById(R.id.iv_no_video_my);//操作按钮背景
        imMyBackground = root.findViewById(R.id.im_my_background);

        ivMyName = (PortraitView) root.findViewById(R.id.iv_my_name);

        /*初始化 recyclerView*/
        getLayoutAdapter();

        //视频播放
        mVodPlayer = new TXVodPlayer(mContext); //创建player对象
        mVodPlayer.setPlayerView(cvvVideoMy);//关联视频控件
        mVodPlayer.setLoop(true);//循环播放

    }


/*初始化 recyclerView*/
    private void getLayoutAdapter() {
        // The adapter is created empty here; getDate fills it through setListBean or addAll.
        adapter = new ReleaseTopicAdapter(getContext());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected void initData() {
        super.initData();

        // myUserBean is still null at this point unless setDate ran earlier, in which case
        // gitDateMy draws nothing.
        gitDateMy();

        getDate();

        // The click's position and url are not used; the click only serves as the request for the
        // next page.
        adapter.setOnTrialerClickListener(new ReleaseTopicAdapter.OnTrialerClickListener() {
            @Override
            public void onTrialerClick(int position, String url) {
                // mmBean is only set after a successful load. A null next_page means the last
                // page was already appended.
                if (mmBean != null && mmBean.getNext_page() != null) {
                    mIsRefreshTopics = false;
                    getDate();
                } else {
                    Toast.makeText(mContext, "没有更多了！", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    @OnClick({R.id.iv_my_name, R.id.tv_my_name, R.id.tv_editor_background, R.id.tv_my_wx, R.id.tv_my_phone, R.id.tv_my_introduction, R.id.llt_my_raise, R.id.llt_my_fans, R.id.llt_my_order, R.id.llt_my_coin, R.id.iv_no_video_my})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_my_name:
                // A shared static flag on BossMainActivity records which picture TakePhotoActivity
                // is taking: 2 for the portrait here, 3 for the background image below. Both use
                // request code 1001.
                BossMainActivity.what_type = 2;
                startActivityForResult(new Intent(getContext(), TakePhotoActivity.class), 1001);
                break;
            case R.id.tv_my_name:
                // The editors only open once setDate has supplied a profile. Both branches pass
                // the current value, so a null field reaches the editor as null.
                if (myUserBean != null) {
                    if (myUserBean.getNick() != null) {
                        EditPersonNickActivity.show(getActivity(), myUserBean.getNick());
                    } else {
                        EditPersonNickActivity.show(getActivity(), null);
                    }
                }
                break;
            case R.id.tv_editor_background:
                // Two-item sheet; the choice is matched by its label text, so the labels and the
                // equals checks below must change together.
                mShowDialog = DialogUtils.showActionSheet(getContext(),
                        new String[]{"视频", "图片"}, new ActionSheetDialog.MenuListener() {
                            @Override
                            public void onItemSelected(int position, String item) {
                                if (item.equals("视频")) {
                                    // The video route goes through GlideEngine.creat_video, while
                                    // the image route opens TakePhotoActivity with cropType 3.
                                    GlideEngine.creat_video(getContext());
                                } else if (item.equals("图片")) {
                                    BossMainActivity.what_type = 3;
                                    Intent intent = new Intent(getContext(), TakePhotoActivity.class);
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
            case R.id.tv_my_wx:
                if (myUserBean != null) {
                    if (myUserBean.getWechat() != null) {
                        EditPersonWechatActivity.show(getActivity(), myUserBean.getWechat());
                    } else {
                        EditPersonWechatActivity.show(getActivity(), null);
                    }
                }
                break;
            case R.id.tv_my_phone:
                if (myUserBean != null) {
                    if (myUserBean.getMobile() != null) {
                        EditPersonMobileActivity.show(getActivity(), myUserBean.getMobile());
                    } else {
                        EditPersonMobileActivity.show(getActivity(), null);
                    }
                }
                break;
            case R.id.tv_my_introduction:
                if (myUserBean != null) {
                    if (myUserBean.getIntroduction() != null) {
                        // The trailing 1 is passed unchanged to EditIntroductionActivity for both
                        // an existing and a missing introduction.
                        EditIntroductionActivity.show(getActivity(), myUserBean.getIntroduction(), 1);
                    } else {
                        EditIntroductionActivity.show(getActivity(), null, 1);
                    }
                }

                break;
            case R.id.llt_my_raise:
                startActivity(new Intent(getActivity(), MessagePraiseActivity.class));
                break;
            case R.id.llt_my_fans:
                startActivity(new Intent(getActivity(), MessageFansActivity.class));
                break;
            case R.id.llt_my_order:
                // Opens the finished tab of the cashier list for the BARBER role, with "0" as the
                // last argument.
                CashierListActivity.showFinishedTab(getContext(), RoleState.BARBER,"0");
                break;
            case R.id.llt_my_coin:
                startActivity(new Intent(getActivity(), MessageCoinActivity.class));
                break;
            case R.id.iv_no_video_my:
                // Toggles playback. A stopped player resumes and shows the pause icon; a playing
                // one pauses and shows the run icon, so the icon always offers the opposite
                // action.
                if (!mVodPlayer.isPlaying()) {
                    mVodPlayer.resume();
                    Glide.with(getActivity()).load(R.mipmap.icon_pause).into(ivNoVideoMy);
                } else {
                    mVodPlayer.pause();
                    Glide.with(getActivity()).load(R.mipmap.icon_run).into(ivNoVideoMy);
                }
                break;

            default:
                break;
        }
    }

    private void getDate() {

        // A new progress dialog is made for each request; the handler shows it in onStart and
        // dismisses it in onFinish or onCancel.
        MyProgressDialog progressDialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        // With mIsRefreshTopics true the page argument is null, which loads the first page.
        // Otherwise the cursor comes from the last response. The page size is always "10".
        DynamicApi.getDynamicisSelfList(AccountHelper.getShopId(), "1", mIsRefreshTopics ? null : mmBean.getNext_page(), "10", new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                progressDialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {

                Gson gson = AppOperator.createGson();
                // The TypeToken keeps the nested generic type, so Gson builds a PageBean of
                // DynamicBean inside the ResultBean.
                ResultBean<PageBean<DynamicBean>> resultBean = gson.fromJson(responseString, new TypeToken<ResultBean<PageBean<DynamicBean>>>() {
                }.getType());
                // A response that asks for login opens the sign-in screen and leaves both the list
                // and mmBean untouched.
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                    // mmBean is replaced on every successful load, in refresh and append mode
                    // alike, so the cursor moves forward. A first load stores page one's
                    // next_page, a click fetches and appends that page, and once a response
                    // carries a null next_page the click listener only shows "没有更多了！".
                    mmBean = resultBean.getResult();//初始化分页条件
                    if (mIsRefreshTopics) {
                        topicBeanList = resultBean.getResult().getItems();
                        adapter.setListBean(topicBeanList);
                        adapter.notifyDataSetChanged();
                    } else {
                        // These null checks repeat what the enclosing condition already
                        // guarantees.
                        if (resultBean != null) {
                            PageBean<DynamicBean> result = resultBean.getResult();
                            if (result != null) {
                                List<DynamicBean> items = result.getItems();
                                adapter.addAll(items);
                            }
                        }
                        // Refresh mode is restored after one append, so only a new trailer click
                        // triggers another append.
                        mIsRefreshTopics = true;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failed load also restores refresh mode, leaving mmBean at the last good page.
                mIsRefreshTopics = true;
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


    /**
     * Draws every profile field from myUserBean and does nothing while it is null. It needs the
     * views and player from initWidget.
     */
    @SuppressLint("SetTextI18n")
    private void gitDateMy() {
        if (myUserBean != null) {

            if (!TextUtils.isEmpty(myUserBean.getPortrait())) {
                ivMyName.setup(1L, "", myUserBean.getPortrait());    //头像
            }
            // With an empty video URL the header shows the Fresco background image and hides the
            // play button; otherwise it shows the button and plays the video.
            if (TextUtils.isEmpty(myUserBean.getBackgroud_video())) {
                ivNoVideoMy.setVisibility(View.GONE);
                imMyBackground.setVisibility(View.VISIBLE);
                String background_img = myUserBean.getBackground_img();
                AbstractDraweeController controller1 = Fresco.newDraweeControllerBuilder()
                        //加载url
                        .setUri(background_img)
                        .setAutoPlayAnimations(true)
                        .build();
                imMyBackground.setController(controller1);
            } else {
                ivNoVideoMy.setVisibility(View.VISIBLE);
                imMyBackground.setVisibility(View.GONE);
                compressUrl = myUserBean.getBackgroud_video();//视频地址
                // Playback is started and paused at once, so the video loads but stays still until
                // the user taps iv_no_video_my.
                mVodPlayer.startPlay(compressUrl); //开始视频
                mVodPlayer.pause();
            }

            if (!TextUtils.isEmpty(myUserBean.getNick())) {
                tvMyName.setText(myUserBean.getNick());      //昵称
            } else {
                tvMyName.setText("点击输入");
            }
            if (!TextUtils.isEmpty(myUserBean.getIntroduction())) {
                tvMyIntroduction.setText("介绍：" + myUserBean.getIntroduction());      //介绍
            } else {
                tvMyIntroduction.setText("介绍：点击输入");
            }
            if (!TextUtils.isEmpty(myUserBean.getMobile())) {
                tvMyPhone.setText("手机：" + myUserBean.getMobile());      //手机
            } else {
                tvMyPhone.setText("手机：点击输入");
            }
            if (!TextUtils.isEmpty(myUserBean.getWechat())) {
                tvMyWx.setText("微信：" + myUserBean.getWechat());      //微信
            } else {
                tvMyWx.setText("微信：点击输入");
            }

            int like_count1 = myUserBean.getLike_count();
            // Counts above 10000 drop their last four digits and gain "W". For example, 123456
            // becomes "12W" and 10001 becomes "1W", while exactly 10000 is not greater and is
            // shown in full.
            if (like_count1 > 10000) {
                String s = like_count1 + "";
                String substring = s.substring(0, s.length() - 4);
                tvMyRaiseNum.setText(substring + "W");      //被赞
            } else {
                tvMyRaiseNum.setText(like_count1 + "");      //被赞
            }

            int user_like_count = myUserBean.getUser_like_count();
            if (user_like_count > 10000) {
                String s = user_like_count + "";
                String substring = s.substring(0, s.length() - 4);
                tvMyFansNum.setText(substring + "W");      //粉丝
            } else {
                tvMyFansNum.setText(user_like_count + "");      //粉丝
            }

            // Same abbreviation rule as the two counts above, applied to the order count.
            int bill_count = myUserBean.getBill_count();
            if (bill_count > 10000) {
                String s = bill_count + "";
                String substring = s.substring(0, s.length() - 4);
                tvMyOrderNum.setText(substring + "W");      //订单
            } else {
                tvMyOrderNum.setText(bill_count + "");      //订单
            }

            // The coin value is a String, so it is abbreviated by length instead: more than four
            // characters lose the last four, so "12345" becomes "1W". getCoin must not return null
            // here.
            String coin = myUserBean.getCoin();
            if (coin.length() > 4) {
                String substring = coin.substring(0, coin.length() - 4);
                tvMyCoinNum.setText(substring + "W");      //金币
            } else {
                tvMyCoinNum.setText(coin + "");      //金币
            }


            // The coin row follows a static flag on BossMainActivity, which is read again on every
            // render.
            if (BossMainActivity.ios_is_show_coin) {//是否显示金币
                lltMyCoin.setVisibility(View.VISIBLE);
            } else {
                lltMyCoin.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Stores the profile and redraws at once; it may be called repeatedly as the profile changes,
     * but only after initWidget has set up the views.
     */
    public void setDate(MyUserBean myUserBean) {
        this.myUserBean = myUserBean;
        gitDateMy();
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before initWidget created the player; the
        // player is stopped before the superclass teardown runs.
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true);
        }
        super.onDestroy();
    }
}
