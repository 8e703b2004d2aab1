/*
 * Runs the broadcaster side of a live room. It shows the local camera preview, applies beauty
 * settings and starts publishing through the inherited mLiveRoom. It then reacts to room events:
 * co-anchors entering or leaving, join requests, and audience join and quit messages. Co-anchors
 * are kept in two places, mPusherList and a video view per userID from mPlayerVideoViewList, and
 * onAnchorEnter and onDoAnchorExit update both together. A bottom bar opens bottom-anchored
 * dialogs for gifts, the audience list with follow toggling, red packets, coupons and a share
 * panel. The share panel loads a QR code over HTTP and sends images or mini program cards through
 * the WeChat SDK.
 */
package net.belsalio.xrcanteen.app.live;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import net.belsalio.xrcanteen.AppContext;
import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.GlideEngine;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.CashierApi;
import net.belsalio.xrcanteen.app.live.adapter.AuoduiceAdapter;
import net.belsalio.xrcanteen.app.live.adapter.GiftAdapter;
import net.belsalio.xrcanteen.app.live.bean.CouponsModel;
import net.belsalio.xrcanteen.app.live.bean.GiftModel;
import net.belsalio.xrcanteen.app.live.bean.PersonListModel;
import net.belsalio.xrcanteen.app.live.beauty.TCBeautyControl;
import net.belsalio.xrcanteen.app.live.beauty.TCBeautyDialogFragment;
import net.belsalio.xrcanteen.app.live.commondef.AnchorInfo;
import net.belsalio.xrcanteen.app.live.http.LiveApi;
import net.belsalio.xrcanteen.app.live.msg.TCSimpleUserInfo;
import net.belsalio.xrcanteen.app.live.video.TCVideoView;
import net.belsalio.xrcanteen.app.live.video.TCVideoViewMgr;
import net.belsalio.xrcanteen.bean.BmsgStatusBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.utils.OSCSharedPreference;

/**
 * Builds on TCBaseAnchorActivity. It overrides the base lifecycle hooks (initView, startPublish,
 * onCreateRoomSuccess, showErrorAndQuit) and chains each to super. It uses the base fields
 * mLiveRoom, mMainHandler, mTCSwipeAnimationController and the member, heart and time counters.
 */
public class LivePushActivity extends TCBaseAnchorActivity {
    public static final String TAG = LivePushActivity.class.getSimpleName();

    private TXCloudVideoView mTXCloudVideoView;                         //摄像头图像渲染View
    private RecyclerView mUserAvatarList;                               //观众头像列表
    private TCUserAvatarListAdapter mAvatarListAdapter;                 //用户头像列表适配器
    private Button mFlashView;                                          //闪光灯按钮
    private boolean mFlashOn;                                           //是否已经开启闪光灯
    private TextView mBroadcastTime;                                    //时间计数

    private TextView mMemberCount;
    private TCBeautyControl mBeautyControl;                             //美颜动态控制类

    private ObjectAnimator mObjAnim;
    private ImageView mRecordBall;
    private boolean mShowLog;
    private LinearLayout mAudioPluginLayout;
    /**
     * Co-anchors currently shown, matched on userID ignoring case. onAnchorEnter adds a userID
     * only if it is not already listed. Join requests are refused automatically once the list
     * holds three entries.
     */
    private List<AnchorInfo> mPusherList;
    /**
     * True while a join-request dialog is on screen, so a second request arriving meantime is
     * refused without a dialog. Accept, reject and the ten-second timeout in onRequestJoinAnchor
     * clear it.
     */
    private boolean mPendingRequest;
    /**
     * Hands out a TCVideoView per co-anchor userID and takes it back on exit. onDestroy recycles
     * all views and then sets this field to null.
     */
    private TCVideoViewMgr mPlayerVideoViewList;
    private ImageView mHeadIcon;
    /**
     * One-based page of the audience list. Refresh sets it to 1 and load-more adds 1. A failed
     * load in getPersonList rolls it back, and dismissing the list dialog resets it to 1.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //标记推流开始
        TCELKReportMgr.getInstance().reportELK("camera_push",
                "" + AccountHelper.getUser().getUser_id(), 0, "摄像头推流",
                null);
        // Created here, before any room callback runs, because onRequestJoinAnchor reads its size
        // without a null check.
        mPusherList = new ArrayList<>();

        // From API 21 on, content is laid out under a transparent status bar, so the camera video
        // fills the whole screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void initView() {
        // The layout is set before super.initView() and before the lookups below, because
        // findViewById needs an inflated content view.
        setContentView(R.layout.activity_live_room);
        super.initView();
        initBottomBar();
        // wxShare assigns rlt_wx. It has to run here, before any menu click, because the share
        // item in setMoreClick shows and hides rlt_wx.
        wxShare();
        mTXCloudVideoView = (TXCloudVideoView) findViewById(R.id.anchor_video_view);
        mTXCloudVideoView.setLogMargin(10, 10, 45, 55);
        
        listRe = (LinearLayout) findViewById(R.id.list_re);
        listRe.setOnClickListener(this);
        mUserAvatarList = (RecyclerView) findViewById(R.id.anchor_rv_avatar);
        // The adapter receives the broadcaster's own user id as a string built by concatenation.
        mAvatarListAdapter = new TCUserAvatarListAdapter(this, "" + AccountHelper.getUser().getUser_id());

        mUserAvatarList.setAdapter(mAvatarListAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mUserAvatarList.setLayoutManager(layoutManager);
        mFlashView = (Button) findViewById(R.id.anchor_btn_flash);
        mBroadcastTime = (TextView) findViewById(R.id.anchor_tv_broadcasting_time);
        mBroadcastTime.setText(String.format(Locale.US, "%s", "00:00:00"));
        mRecordBall = (ImageView) findViewById(R.id.anchor_iv_record_ball);
        mHeadIcon = (ImageView) findViewById(R.id.anchor_iv_head_icon);
        // The portrait URL comes from the logged-in account. R.drawable.face is passed as the
        // fallback image.
        showHeadIcon(mHeadIcon, AccountHelper.getUser().getPortrait());
        mMemberCount = (TextView) findViewById(R.id.anchor_tv_member_counts);
        mMemberCount.setText("0");
        mAudioPluginLayout = (LinearLayout) findViewById(R.id.anchor_ll_audio_plugin);
        // Beauty settings act on the base class's mLiveRoom. The same object is also shown and
        // dismissed as a dialog fragment from the more menu.
        mBeautyControl = new TCBeautyControl(mLiveRoom);
        // When a co-anchor is kicked from its video view, a matching list entry is torn down
        // through onAnchorExit (stop stream, recycle view). kickoutJoinAnchor is then called even
        // if no entry matched.
        mPlayerVideoViewList = new TCVideoViewMgr(LivePushActivity.this, new TCVideoView.OnRoomViewListener() {
            @Override
            public void onKickUser(String id) {
                if (id != null) {
                    for (AnchorInfo pusher : mPusherList) {
                        if (id.equalsIgnoreCase(pusher.userID)) {
                            onAnchorExit(pusher);
                            break;
                        }
                    }
                    // 踢开已经进入房间的连麦观众
                    LivePushActivity.this.mLiveRoom.kickoutJoinAnchor(id);
                }
            }
        });
    }

    private void showHeadIcon(ImageView view, String url) {
        TCUtils.showPicWithUrl(this, view, url, R.drawable.face);
    }

    @Override
    protected void onDestroy() {
        // Teardown order: stop the record animation, log out of the room, then recycle every
        // remote view. Last, pending handler work is cleared, so the queued join dialog and its
        // ten-second timeout cannot run after destruction.
        super.onDestroy();
        GlideEngine.destroy(AppContext.context());
        stopRecordAnimation();
        mLiveRoom.logout();
        mPlayerVideoViewList.recycleVideoView();
        mPlayerVideoViewList = null;
        if (null != mMainHandler) {
            // Passing null removes every callback and message queued on mMainHandler, not just one
            // token.
            mMainHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void startPublish() {
        mTXCloudVideoView.setVisibility(View.VISIBLE);
        // Beauty parameters are read from mBeautyControl and applied right after the local preview
        // starts, so the first frames already carry the saved style, whitening, ruddy, face-slim
        // and eye levels.
        TCBeautyDialogFragment.BeautyParams params = mBeautyControl.getParams();
        mLiveRoom.startLocalPreview(true, mTXCloudVideoView);
        mLiveRoom.setBeautyStyle(params.mBeautyStyle, params.mBeautyProgress,
                params.mWhiteProgress, params.mRuddyProgress);
        mLiveRoom.setFaceSlimLevel(params.mFaceLiftProgress);
        mLiveRoom.setEyeScaleLevel(params.mBigEyeProgress);

        // Publishing goes ahead only when the record permission check passes. Otherwise it resumes
        // only through onRequestPermissionsResult, which calls this method again once request code
        // 100 comes back fully granted.
        if (TCUtils.checkRecordPermission(this)) {
            super.startPublish();
        }
    }

    @Override
    protected void stopPublish() {
        super.stopPublish();
    }

    @Override
    protected void onCreateRoomSuccess() {
        super.onCreateRoomSuccess();
        // The blinking record indicator starts only after the room exists, not when publishing is
        // first requested.
        startRecordAnimation();
    }

    @Override
    public void onAnchorEnter(final AnchorInfo pusherInfo) {
        // Events with no user id are dropped. A video view is keyed by userID, and the list checks
        // call equalsIgnoreCase on it.
        if (pusherInfo == null || pusherInfo.userID == null) return;

        // If no view is available (null), the co-anchor is neither listed nor played.
        final TCVideoView videoView = mPlayerVideoViewList.applyVideoView(pusherInfo.userID);
        if (videoView != null) {
            if (mPusherList != null) {
                // A linear, case-insensitive scan keeps one entry per userID when the same
                // anchor's enter event arrives twice.
                boolean alreadyListed = false;
                for (AnchorInfo item : mPusherList) {
                    if (pusherInfo.userID.equalsIgnoreCase(item.userID)) {
                        alreadyListed = true;
                        break;
                    }
                }
                if (!alreadyListed) {
                    mPusherList.add(pusherInfo);
                }
            }
            // The loading spinner runs until the stream's onBegin. On onError the spinner stops
            // with failure and onDoAnchorExit removes the entry and returns the view.
            videoView.startLoading();
            mLiveRoom.startRemoteView(pusherInfo, videoView.videoView,
                    new IMLVBLiveRoomListener.PlayCallback() {
                        @Override
                        public void onBegin() {
                            videoView.stopLoading(true);
                        }

                        @Override
                        public void onError(int errCode, String errInfo) {
                            videoView.stopLoading(false);
                            onDoAnchorExit(pusherInfo);
                        }

                        @Override
                        public void onEvent(int event, Bundle param) {
                        }
                    });
        }
    }

    @Override
    public void onAnchorExit(AnchorInfo pusherInfo) {
        onDoAnchorExit(pusherInfo);
    }

    /**
     * Removes at most one entry with a matching userID (case-insensitive), then stops the remote
     * stream and recycles the view by id. The last two steps run even when no entry matched.
     * pusherInfo.userID must be non-null, since equalsIgnoreCase is called on it.
     */
    private void onDoAnchorExit(AnchorInfo pusherInfo) {
        if (mPusherList != null) {
            Iterator<AnchorInfo> iter = mPusherList.iterator();
            while (iter.hasNext()) {
                AnchorInfo item = iter.next();
                if (pusherInfo.userID.equalsIgnoreCase(item.userID)) {
                    iter.remove();
                    break;
                }
            }
        }
        mLiveRoom.stopRemoteView(pusherInfo);
        mPlayerVideoViewList.recycleVideoView(pusherInfo.userID);
    }

    @Override
    public void onRequestJoinAnchor(final AnchorInfo pusherInfo, String reason) {
        // Only the builder is prepared on the calling thread. Checking state and showing the
        // dialog happen in the runnable posted to mMainHandler, so mPendingRequest and mPusherList
        // are read on the main thread.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setCancelable(true)
                .setTitle("提示")
                .setMessage(pusherInfo.userName + "向您发起连麦请求")
                .setPositiveButton("接受", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mLiveRoom.responseJoinAnchor(pusherInfo.userID, true, "");
                        dialog.dismiss();
                        mPendingRequest = false;
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mLiveRoom.responseJoinAnchor(pusherInfo.userID, false, "主播拒绝了您的连麦请求");
                        dialog.dismiss();
                        mPendingRequest = false;
                    }
                });

        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                String errInfo;
                // Checks run in order: a pending dialog first, then capacity. For example, with
                // three entries in mPusherList a fourth requester gets the limit message and no
                // dialog appears.
                if (mPendingRequest) {
                    errInfo = "请稍后，主播正在处理其它人的连麦请求";
                    mLiveRoom.responseJoinAnchor(pusherInfo.userID, false, errInfo);
                    return;
                }
                if (mPusherList.size() >= 3) {
                    errInfo = "主播端连麦人数超过最大限制";
                    mLiveRoom.responseJoinAnchor(pusherInfo.userID, false, errInfo);
                    return;
                }
                final AlertDialog dlg = builder.create();
                // The dialog cannot be cancelled by back or outside touch. Only accept, reject or
                // the timeout can close it, and each of those clears mPendingRequest.
                dlg.setCancelable(false);
                dlg.setCanceledOnTouchOutside(false);
                dlg.show();
                mPendingRequest = true;
                // After 10 * 1000 = 10000 ms a still-showing dialog is dismissed and the flag
                // cleared. No response is sent to the requester on this path.
                mMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (dlg.isShowing()) {
                            dlg.dismiss();
                            mPendingRequest = false;
                        }
                    }
                }, 10 * 1000);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void startRecordAnimation() {
        // Alpha goes 1 → 0 → 1 over 1000 ms and repeats without end, so the record ball blinks
        // once per second until cancelled.
        mObjAnim = ObjectAnimator.ofFloat(mRecordBall, "alpha", 1.f, 0.f, 1.f);
        mObjAnim.setDuration(1000);
        mObjAnim.setRepeatCount(ValueAnimator.INFINITE);
        mObjAnim.start();
    }

    private void stopRecordAnimation() {
        // The null check covers teardown before onCreateRoomSuccess, where no animator was created
        // yet.
        if (mObjAnim != null) {
            mObjAnim.cancel();
        }
    }

    @Override
    protected void onBroadcasterTimeUpdate(long second) {
        super.onBroadcasterTimeUpdate(second);
        // While the swipe animation is moving, the label is left alone. The next tick after motion
        // stops writes the current elapsed time.
        if (!mTCSwipeAnimationController.isMoving()) {
            mBroadcastTime.setText(TCUtils.formattedTime(second));
        }
    }

    private ImageView moreBtn;

    private void initBottomBar() {
        // The activity itself is the click listener for these bottom-bar views, so their clicks
        // arrive in onClick below.
        moreBtn=findViewById(R.id.more_btn);
        moreBtn.setOnClickListener(this);
        gifListBtn=findViewById(R.id.gif_btn);
        gifListBtn.setOnClickListener(this);
        serviceBtn=findViewById(R.id.service_btn);
        serviceBtn.setOnClickListener(this);
        input=findViewById(R.id.inpu_msg);
        input.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. The ids for flash, beauty, audio effect and camera switch are
        // consumed here with no action, so they never reach super.onClick. Ids not listed go to
        // the base class.
        switch (v.getId()){
            case R.id.service_btn:
                showServicePop();
                break;
            case R.id.anchor_btn_flash:
                break;
            case R.id.inpu_msg:
                showInputMsgDialog();
                break;
            case R.id.more_btn:
                showMroePop();
                break;
            case R.id.btn_close:
                showExitInfoDialog("当前正在直播，是否退出直播？", false);
                break;
            case R.id.gif_btn:
                // The same gift-and-audience dialog opens on the gift tab with 0 and on the
                // audience tab with 1, from the list_re area.
                showGiftList(0);
                break;
            case R.id.btn_audio_close:
                mAudioPluginLayout.setVisibility(View.GONE);
                break;
            case R.id.beauty_btn:
                break;
            case R.id.btn_audio_effect:
                break;
            case R.id.btn_log:
                showLog();
                break;
            case R.id.switch_cam:
                break;
            case R.id.list_re:
                showGiftList(1);
                break;
            default:
                super.onClick(v);
        }
    }

    private void upHot() {
        // Dismisses the more-menu dialog stored in the dialog field. This entry is reached only
        // from a more-menu item, after showMroePop has set that field.
        dialog.dismiss();
        if (upHotDialog == null)
            upHotDialog = new UpHotDialog();
        Bundle bundle = new Bundle();
        // The live id comes from the launching intent, with -1 when the extra is missing. The same
        // lookup is repeated in every dialog below.
        bundle.putInt("id", getIntent().getIntExtra("live_id", -1));
        upHotDialog.setArguments(bundle);
        // One UpHotDialog instance is reused across openings. Its arguments are reset before each
        // show on the framework fragment manager with tag "0".
        upHotDialog.show(getFragmentManager(), "0");
    }

    private void showSendMoneyPop() {
        dialog.dismiss();
        if (sendMoneyDialog == null)
            sendMoneyDialog = new SendMoneyDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("id", getIntent().getIntExtra("live_id", -1));
        sendMoneyDialog.setArguments(bundle);
        sendMoneyDialog.setListener(new SendMoneyDialog.SendMoneyListener() {
            @Override
            public void onSendClick(String content, String name, int money) {
                mLiveRoom.sendRoomCustomRedbag(money, new IMLVBLiveRoomListener.SendRoomCustomMsgCallback() {
                    @Override
                    public void onError(int errCode, String errInfo) {
                        Log.w(TAG, "sendRoomDanmuMsg error: " + errInfo);
                    }

                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "sendRoomDanmuMsg success");
                    }
                });
            }
        });
        sendMoneyDialog.show(getFragmentManager(), "0");
    }

    /**
     * Reached from RedEnvelopesFragment's next step with the chosen coupon id and count. The live
     * id is added under "live" before the reused dialog is shown.
     */
    private void showInputPop(int id, int couponNum) {
        if (inputNumDialog == null)
            inputNumDialog = new InputNumDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("live", getIntent().getIntExtra("live_id", -1));
        bundle.putInt("num", couponNum);
        inputNumDialog.setArguments(bundle);
        inputNumDialog.setListener(new InputNumDialog.SendCouponListener() {
            @Override
            public void onSendClick(int couponId, int couponNum) {
                // Confirming in the number dialog broadcasts the coupon id and count into the room
                // as a custom message. Errors are only logged.
                mLiveRoom.sendRoomCustomCoupons(couponId, couponNum, new IMLVBLiveRoomListener.SendRoomCustomMsgCallback() {
                    @Override
                    public void onError(int errCode, String errInfo) {
                        Log.w(TAG, "sendRoomDanmuMsg error: " + errInfo);
                    }

                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "sendRoomDanmuMsg success");
                    }
                });
            }
        });
        inputNumDialog.show(getFragmentManager(), "0");
    }

    private void showServicePop() {
        if (serviceDialogFragment == null)
            serviceDialogFragment = new ServiceDialogFragment();
        serviceDialogFragment.show(getFragmentManager(), "0");
    }

    private void showCashPop(Bundle bundle) {
        // Like upHot, this closes the more menu first. The bundle carries tag 1, 2 or 3, depending
        // on which menu item was pressed.
        dialog.dismiss();
        if (redEnvelopesFragment == null)
            redEnvelopesFragment = new RedEnvelopesFragment();
        redEnvelopesFragment.setArguments(bundle);
        redEnvelopesFragment.show(getFragmentManager(), "0");
        // onNextClick chains into showInputPop with the chosen coupon and count, so the flow runs:
        // more menu, red-envelope fragment, number dialog, room message.
        redEnvelopesFragment.setListener(new RedEnvelopesFragment.NextCallback() {
            @Override
            public void sendMoney() {

            }

            @Override
            public void onNextClick(int couponId, int num) {
                showInputPop(couponId, num);
            }
        });
    }

    @Override
    protected void showErrorAndQuit(int errorCode, String errorMsg) {
        // The animator is cancelled before the base class shows the error and quits, so the
        // blinking does not outlive the session.
        stopRecordAnimation();
        super.showErrorAndQuit(errorCode, errorMsg);
    }

    private void showLog() {
        // One toggle drives three places: the local video's log overlay, the log button's on/off
        // background and the overlays on every remote view.
        mShowLog = !mShowLog;

        if (mTXCloudVideoView != null)
            mTXCloudVideoView.showLog(mShowLog);

        Button log_btn = (Button) findViewById(R.id.btn_log);
        if (mShowLog) {
            if (null != log_btn) {
                log_btn.setBackgroundResource(R.drawable.icon_log_on);
            }
        } else {
            if (null != log_btn) {
                log_btn.setBackgroundResource(R.drawable.icon_log_off);
            }
        }
        mPlayerVideoViewList.showLog(mShowLog);
    }

    @Override
    protected void handleMemberJoinMsg(TCSimpleUserInfo user) {
        // super.handleMemberJoinMsg runs only when the avatar adapter's addItem returns true. The
        // count label is refreshed from mCurrentMemberCount either way.
        if (mAvatarListAdapter.addItem(user)) {
            super.handleMemberJoinMsg(user);
        }
        mMemberCount.setText(String.format(Locale.CHINA,"%d",mCurrentMemberCount));

    }

    @Override
    protected void handleMemberQuitMsg(TCSimpleUserInfo user) {
        // The avatar is removed by userid first. The base class then updates mCurrentMemberCount,
        // which the label reads afterwards.
        mAvatarListAdapter.removeItem(user.userid);
        super.handleMemberQuitMsg(user);
        mMemberCount.setText(String.format(Locale.CHINA,"%d",mCurrentMemberCount));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied permission quits with code -1314. An empty grantResults array skips the loop
        // and goes straight to startPublish.
        if (requestCode == 100) {
            for (int ret : grantResults) {
                if (ret != PackageManager.PERMISSION_GRANTED) {
                    showErrorAndQuit(-1314, "获取权限失败");
                    return;
                }
            }
            startPublish();
        }
    }

    @Override
    protected void showPublishFinishDetailsDialog() {
        super.showPublishFinishDetailsDialog();
        // The summary receives the live id, the elapsed time formatted from mSecond, and the heart
        // and total-member counts as decimal strings. It is non-cancelable, so the user must close
        // it from inside the fragment.
        FinishDetailDialogFragment fragment = new FinishDetailDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", getIntent().getIntExtra("live_id", -1));
        bundle.putString("time", TCUtils.formattedTime(mSecond));
        bundle.putString("heartCount", String.format(Locale.CHINA, "%d", mHeartCount));
        bundle.putString("totalMemberCount", String.format(Locale.CHINA, "%d", mTotalMemberCount));
        fragment.setArguments(bundle);
        fragment.setCancelable(false);
        if (!fragment.isAdded()) {
            fragment.show(getFragmentManager(), "");
        } else {
            fragment.dismiss();
        }
    }

    private LinearLayout listRe;
    private SendMoneyDialog sendMoneyDialog;
    private RedEnvelopesFragment redEnvelopesFragment;
    /**
     * Holds the latest more-menu Dialog from showMroePop. upHot, showSendMoneyPop, showCashPop and
     * the share and beauty items dismiss it through this field.
     */
    private Dialog dialog;
    private UpHotDialog upHotDialog;
    private InputNumDialog inputNumDialog;
    private ServiceDialogFragment serviceDialogFragment;
    private ImageView serviceBtn;

    private void showMroePop() {
        // A new Dialog is created on each opening and replaces the previous one in the field.
        dialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.more_pop, null);
        TextView push_btn = view.findViewById(R.id.btn_01);
        TextView btn_exchange_camera = view.findViewById(R.id.btn_02);
        TextView shareBtn = view.findViewById(R.id.btn_03);
        TextView upHot = view.findViewById(R.id.btn_04);
        TextView sendMoney = view.findViewById(R.id.btn_05);
        TextView cash2 = view.findViewById(R.id.btn_06);
        TextView cash3 = view.findViewById(R.id.btn_07);
        TextView cash4 = view.findViewById(R.id.btn_08);
        // All eight menu items share one listener, which branches on the clicked view's id.
        setMoreClick(push_btn);
        setMoreClick(btn_exchange_camera);
        setMoreClick(shareBtn);
        setMoreClick(upHot);
        setMoreClick(sendMoney);
        setMoreClick(cash2);
        setMoreClick(cash3);
        setMoreClick(cash4);
        // The content view and window attributes are applied after show(). The inflated menu
        // replaces the dialog content, is pinned to the bottom and stretched to the full display
        // width, and the dim behind it is set to zero.
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);// 此处可以设置dialog显示的位置
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent); // 清空背景色
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.dimAmount = 0f; // 设置背景阴影
        params.width = getWindowManager().getDefaultDisplay().getWidth();
        dialog.getWindow().setAttributes(params);// 设置生效
    }

    private void setMoreClick(View v) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.btn_01:
                        dialog.dismiss();
                        // Pressing the first item again while the beauty panel is attached closes
                        // it, so the item acts as a toggle.
                        if (mBeautyControl.isAdded()) {
                            mBeautyControl.dismiss();
                        } else {
                            mBeautyControl.show(getFragmentManager(), "");
                        }
                        break;
                    case R.id.btn_02:
                        // Switching the camera leaves the menu open, unlike the other items.
                        if (mLiveRoom != null) {
                            mLiveRoom.switchCamera();
                        }
                        break;
                    case R.id.btn_03:
                        dialog.dismiss();
                        // live_id is stored here because shareToMiniWX later builds the mini
                        // program path from it.
                        live_id = getIntent().getIntExtra("live_id", -1);
                        CashierApi.getQrcodeApp(live_id, new TextHttpResponseHandler() {

                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                bitmap = null;
                                rlt_wx.setVisibility(View.GONE);
                                Toast.makeText(LivePushActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                Gson gson = AppOperator.createGson();
                                Type type = new TypeToken<BmsgStatusBean>() {
                                }.getType();
                                BmsgStatusBean bean = gson.fromJson(responseString, type);
                                // Status 1 means the result field holds the QR image URL. Any
                                // other status shows the server's message, and bitmap keeps its
                                // previous value.
                                if (bean.getStatus() == 1) {
                                    String code_url = bean.getResult();
                                    // Glide decodes the URL into a Bitmap asynchronously and
                                    // stores it in the bitmap field. Until that finishes, the
                                    // timeline share button does nothing, because it checks bitmap
                                    // for null.
                                    Glide.with(LivePushActivity.this)
                                            .asBitmap()
                                            .load(code_url)
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                    bitmap = resource;
                                                }
                                            });
                                } else {
                                    Toast.makeText(LivePushActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
                        // The share panel is shown at once, without waiting for the HTTP reply.
                        rlt_wx.setVisibility(View.VISIBLE);
                        break;
                    case R.id.btn_04:
                        upHot();
                        break;
                    case R.id.btn_05:
                        showSendMoneyPop();
                        break;
                    case R.id.btn_06:
                        // Items six to eight open the same red-envelope fragment and differ only
                        // in the tag value 1, 2 or 3.
                        Bundle b = new Bundle();
                        b.putInt("tag", 1);
                        showCashPop(b);
                        break;
                    case R.id.btn_07:
                        b = new Bundle();
                        b.putInt("tag", 2);
                        showCashPop(b);
                        break;
                    case R.id.btn_08:
                        b = new Bundle();
                        b.putInt("tag", 3);
                        showCashPop(b);
                        break;
                }
            }
        });
    }

    private TextView input;
    private ImageView gifListBtn;

    private void showGiftList(int pos) {
        // This local Dialog shadows the dialog field, so opening the list does not replace the
        // stored more menu.
        Dialog dialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.gift_and_person_list, null);
        RelativeLayout gift_re = (RelativeLayout)
                view.findViewById(R.id.gift_re);
        RelativeLayout person_re = (RelativeLayout)
                view.findViewById(R.id.person_re);
        TextView gift = view.findViewById(R.id.gift);
        TextView person = view.findViewById(R.id.person);
        View gift_bg = view.findViewById(R.id.gift_bg);
        View person_bg = view.findViewById(R.id.person_bg);
        RecyclerView lv = (RecyclerView) view.findViewById(R.id.lv);
        SmartRefreshLayout refresh = view.findViewById(R.id.refresh);
        GiftAdapter giftAdapter = new GiftAdapter(R.layout.item_gift, null);
        AuoduiceAdapter auoduiceAdapter = new AuoduiceAdapter(R.layout.person_gift, null);
        // Tapping a child view in an audience row flips that viewer's follow state. attention 0
        // sends tag 1, anything else sends tag 0.
        auoduiceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's own data list is passed on, so attenetion can change the row in
                // place and redraw it.
                List<PersonListModel.ResultBean.ItemsBean> list = adapter.getData();
                if (list.get(position).getAttention() == 0)
                    attenetion(1, list.get(position).getId(), auoduiceAdapter, position, list);
                else
                    attenetion(0, list.get(position).getId(), auoduiceAdapter, position, list);
            }
        });
        // Tab 0 shows gifts with pull-to-refresh and load-more disabled. Any other value shows the
        // audience with both enabled, matching the paging that getPersonList supports.
        if (pos == 0) {
            refresh.setEnableRefresh(false);
            refresh.setEnableLoadMore(false);
            gift.setTextColor(getResources().getColor(R.color.black));
            person.setTextColor(getResources().getColor(R.color.color7777));
            gift_bg.setVisibility(View.VISIBLE);
            person_bg.setVisibility(View.GONE);
            lv.setAdapter(giftAdapter);
        } else {
            refresh.setEnableRefresh(true);
            refresh.setEnableLoadMore(true);
            gift.setTextColor(getResources().getColor(R.color.color7777));
            person.setTextColor(getResources().getColor(R.color.black));
            gift_bg.setVisibility(View.GONE);
            person_bg.setVisibility(View.VISIBLE);
            lv.setAdapter(auoduiceAdapter);
        }
        // Switching tabs only swaps the adapter on the shared RecyclerView. Each adapter keeps its
        // loaded data, so no reload is needed.
        gift_re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh.setEnableRefresh(false);
                refresh.setEnableLoadMore(false);
                gift.setTextColor(getResources().getColor(R.color.black));
                person.setTextColor(getResources().getColor(R.color.color7777));
                gift_bg.setVisibility(View.VISIBLE);
                person_bg.setVisibility(View.GONE);
                lv.setAdapter(giftAdapter);
            }
        });
        person_re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh.setEnableRefresh(true);
                refresh.setEnableLoadMore(true);
                gift.setTextColor(getResources().getColor(R.color.color7777));
                person.setTextColor(getResources().getColor(R.color.black));
                gift_bg.setVisibility(View.GONE);
                person_bg.setVisibility(View.VISIBLE);
                lv.setAdapter(auoduiceAdapter);
            }
        });

        // Both lists are requested on every opening, whichever tab is shown first, so both tab
        // labels get their counts.
        getGiftList(giftAdapter, gift);
        // page is normally 1 here, because dismissing the previous list dialog reset it.
        getPersonList(page, 10, auoduiceAdapter, refresh, person);
        refresh.finishLoadMoreWithNoMoreData();
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh sets page to 1, which makes getPersonList replace the items instead of
                // appending.
                page = 1;
                getPersonList(page, 10, auoduiceAdapter, refresh, person);
                OSCSharedPreference.getInstance().put("attenetion", "unattenetion");
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is advanced before the request. getPersonList moves it back if that
                // request fails.
                page = page + 1;
                getPersonList(page, 10, auoduiceAdapter, refresh, person);
                OSCSharedPreference.getInstance().put("attenetion", "unattenetion");
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Resets the shared counter, so the next list dialog starts again from the first
                // page.
                page = 1;
            }
        });
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);// 此处可以设置dialog显示的位置
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent); // 清空背景色
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.dimAmount = 0f; // 设置背景阴影
        params.width = getWindowManager().getDefaultDisplay().getWidth();
        dialog.getWindow().setAttributes(params);// 设置生效
    }

    /**
     * The page parameter shadows the field. On failure the field is rolled back only if it still
     * equals the failed page. Example: load-more sets the field to 3 and page 3 fails, so the
     * field becomes 2 and the next load-more asks for 3 again. If a refresh has set it to 1
     * meanwhile, it is left alone. Page 1 is never rolled back.
     */
    private void getPersonList(int page, int pageSize, AuoduiceAdapter adapter, SmartRefreshLayout refreshLayout, TextView person) {
        LiveApi.getLivePerson(page, pageSize, getIntent().getIntExtra("live_id", -1), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Both the header and footer animations are ended, since this one callback serves
                // refresh and load-more alike.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (page > 1 && LivePushActivity.this.page == page) {
                    LivePushActivity.this.page = page - 1;
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                PersonListModel model = new Gson().fromJson(responseString, PersonListModel.class);
                // The tab label shows the server's total, not the number of rows loaded so far.
                person.setText("观众(" + model.getResult().getTotal() + ")");
                // Page 1 replaces the adapter contents; later pages are appended after the rows
                // already shown.
                if (page == 1)
                    adapter.replaceData(model.getResult().getItems());
                else
                    adapter.addData(model.getResult().getItems());

            }
        });

    }

    private void getGiftList(GiftAdapter adapter, TextView count) {
        // The two extra string arguments are passed to getGifeList exactly as written.
        LiveApi.getGifeList(getIntent().getIntExtra("live_id", -1), "", "随便", new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(LivePushActivity.this, "网络错误", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                GiftModel model = new Gson().fromJson(responseString, GiftModel.class);
                // Only a status of 1 updates the label (the number of returned gifts) and the
                // list. Other statuses change nothing.
                if (model.getStatus() == 1) {
                    count.setText("礼物(" + model.getResult().size() + ")");
                    adapter.replaceData(model.getResult());
                }
            }
        });

    }

    /**
     * tag 1 follows and tag 0 unfollows, as chosen in showGiftList. The store id of the logged-in
     * account is sent with the viewer's uid.
     */
    private void attenetion(int tag, int uid, AuoduiceAdapter adapter, int position, List<PersonListModel.ResultBean.ItemsBean> data) {
        LiveApi.likeUserApp(AccountHelper.getUser().getStore_id(), uid, tag, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(LivePushActivity.this, "网络错误", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                CouponsModel model = new Gson().fromJson(responseString, CouponsModel.class);
                if (model.getStatus() == 1) {
                    // On status 1, the row's attention is set to the requested tag in the shared
                    // list. replaceData with the same list redraws every row.
                    data.get(position).setAttention(tag);
                    adapter.replaceData(data);
                    Toast.makeText(LivePushActivity.this, model.getMsg(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Calls the separate cancel endpoint. On any successful HTTP reply, the row is marked not
     * followed without reading the response body.
     */
    private void unAttenetion(int uid, AuoduiceAdapter adapter, int position, List<PersonListModel.ResultBean.ItemsBean> data) {
        LiveApi.cancelAttention(uid, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(LivePushActivity.this, "网络错误", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                data.get(position).setAttention(0);
                adapter.replaceData(data);
                Toast.makeText(LivePushActivity.this, "成功", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * live_id is set when the share item is tapped and read by shareToMiniWX. bitmap is the QR
     * image loaded by Glide and sent by the timeline share.
     */
    private int live_id;
    private RelativeLayout rlt_wx;
    private Bitmap bitmap;

    private void wxShare() {
        rlt_wx = findViewById(R.id.rlt_wx);
        // The inner panel's own click listener consumes taps on it, so only taps on the
        // surrounding background reach rlt_wx's listener and close the overlay.
        LinearLayout llt_no_no = findViewById(R.id.llt_no_no);
        rlt_wx.setVisibility(View.GONE);
        llt_no_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(LivePushActivity.this, "请选择分享方式！", Toast.LENGTH_SHORT).show();
            }
        });
        rlt_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlt_wx.setVisibility(View.GONE);
            }
        });
//        分享到微信好友
        LinearLayout llt_wx_friend = findViewById(R.id.iv_wx_web);
        LinearLayout llt_share = findViewById(R.id.iv_wx_image);
        llt_wx_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // wx_image is treated by shareToMiniWX as a file path. When it is null, only a
                // toast appears, and the overlay still closes.
                if (wx_image != null) {
                    shareToMiniWX(wx_image);
                } else
                    Toast.makeText(LivePushActivity.this, "图片丢失！", Toast.LENGTH_SHORT).show();
                rlt_wx.setVisibility(View.GONE);

            }
        });
        //        分享到朋友圈
        llt_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a loaded QR bitmap, the timeline button just closes the overlay.
                if (bitmap != null) {
                    shareToWXSceneTimeline(bitmap);
                }
                rlt_wx.setVisibility(View.GONE);
            }
        });
    }

    public void shareToMiniWX(String url) {
        // The API is created and the app registered on every share. The send stops early with a
        // toast when WeChat is not installed.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        // The image file is decoded and scaled to 700 by 850 for the card thumbnail. The full-size
        // bitmap is then recycled, because only the scaled copy is used.
        Bitmap bitmap = BitmapFactory.decodeFile(url);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 700, 850, true);
        bitmap.recycle();
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        miniProgramObject.webpageUrl = "http://www.qq.com";// 兼容低版本的网页链接
        miniProgramObject.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
        miniProgramObject.userName = "YOUR_MINI_PROGRAM_ID";// 小程序原始id
        // The mini program path puts live_id in both the scene and liveId parameters, with
        // spread_code fixed at 0.
        miniProgramObject.path = "pages/shopLive/shopLive?scene=" + live_id + "&liveId=" + live_id + "&spread_code=0";//小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
        // Target of 120 KB; bitmap2Bytes may still return more if the lowest quality does not
        // fit.
        msg.thumbData = bitmap2Bytes(thumbBmp, 120 * 1024); // 小程序消息缩略图
        msg.title = "我的直播间";                    // 小程序消息title
        msg.description = "欢迎";               // 小程序消息desc
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as a per-request transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 分享到会话
        api.sendReq(req);
    }

    /**
     * Tries PNG at quality 100 first and returns it if it fits. Otherwise it re-encodes as JPEG at
     * 100, 90, 80 and so on, stopping at the first result within maxSize. Example: a 200 KB PNG
     * with maxSize 120 KB tries JPEG 100 (say 150 KB), then JPEG 90 (say 110 KB), and returns the
     * JPEG-90 bytes. The output may therefore be PNG or JPEG.
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap, int maxSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.PNG, options, baos);
        // 逐步降低JPEG质量，直到不超过maxSize字节或质量降到20
        while (baos.toByteArray().length > maxSize && options != 10) {
            // The stream is reset so each attempt starts empty. Without this, the encodings would
            // pile up and the length check would never pass.
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        return baos.toByteArray();
    }

    /**
     * 分享到微信朋友圈
     */
    public void shareToWXSceneTimeline(Bitmap bitmap) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        // The launcher icon is used both to build the image object and to make the thumbnail.
        Bitmap iconbitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        //构造WXImageObject对象，并传递需要分享的bitmap
        WXImageObject imageObject = new WXImageObject(iconbitmap);
        // imageData is replaced with the passed bitmap compressed toward 8 * 1024 = 8192 bytes, so
        // the shared picture is that bitmap and not the icon.
        imageObject.imageData = bitmap2Bytes(bitmap, 8 * 1024);
        //构造WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        //thumbData是在微信显示的缩略图
        Bitmap thumb = Bitmap.createScaledBitmap(iconbitmap, 100, 100, true);
        iconbitmap.recycle();
        msg.thumbData = bmpToByteArray(thumb, true);
        //构造分享事件SendMessageToWX.Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        //分享到朋友圈
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    /**
     * Encodes as PNG at quality 100 with no size limit. The source can be recycled right after
     * compressing, because the bytes are already in the stream.
     */
    private byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Logs share results under the tag "minfo". thirdShare is the method in this class that passes
     * it to a ShareAction.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Logs success only; nothing in the UI changes.
            Log.i("minfo", "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
//            分享失败
            Log.i("minfo", t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
//            分享取消
            Log.i("minfo", "分享取消");
        }
    };

    private void thirdShare(SHARE_MEDIA media) {
        // Builds a web link card with the launcher icon as thumbnail and fixed title and
        // description. It is shared to the given platform through the Umeng ShareAction, with
        // shareListener reporting the result.
        UMImage thumb = new UMImage(getApplicationContext(), R.mipmap.ic_launcher);
        UMWeb web = new UMWeb("https://www.jianshu.com/p/85189247f81f", "title", "content", thumb);
        new ShareAction(this)
                .setPlatform(media)//传入平台
                .withText("HiVideo")//分享内容
                .withMedia(web)
                .setCallback(shareListener)//回调监听器
                .share();
    }

    private void initTopView() {
    }

}
