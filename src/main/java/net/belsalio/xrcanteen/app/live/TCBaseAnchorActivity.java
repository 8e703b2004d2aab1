package net.belsalio.xrcanteen.app.live;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import net.belsalio.xrcanteen.app.live.commondef.AnchorInfo;
import net.belsalio.xrcanteen.app.live.http.LiveApi;
import net.belsalio.xrcanteen.app.live.msg.TCSimpleUserInfo;
import net.belsalio.xrcanteen.utils.OSCSharedPreference;

/**
 * The anchor's side of a live: opens the room given by the "live_id" extra and pushes into it,
 * counts the broadcast time and the audience, and ends the live. While a live runs its id is kept
 * under "live_id" in the preferences (-100 when none), so a live left open is closed before the
 * next one (PrepareLiveActivity).
 */
public abstract class TCBaseAnchorActivity extends AppCompatActivity implements IMLVBLiveRoomListener, View.OnClickListener {

    protected MLVBLiveRoom mLiveRoom;
    protected Handler mMainHandler;
    protected long mSecond;
    protected long mHeartCount;
    protected long mCurrentMemberCount;
    protected long mTotalMemberCount;
    protected TCSwipeAnimationController mTCSwipeAnimationController;
    /** Local path of the room's cover, shared as the mini program card's picture. */
    protected String wx_image;
    private int mLiveId;
    private boolean mPublishing;

    private final Runnable mBroadcastTimer = new Runnable() {
        @Override
        public void run() {
            mSecond++;
            onBroadcasterTimeUpdate(mSecond);
            mMainHandler.postDelayed(this, 1000);
        }
    };

    /** Slides the room's controls aside; here they stay where they are, so it never moves. */
    protected static class TCSwipeAnimationController {
        public boolean isMoving() {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMainHandler = new Handler(Looper.getMainLooper());
        mLiveRoom = MLVBLiveRoom.sharedInstance(this);
        mLiveId = getIntent().getIntExtra("live_id", -1);
        wx_image = getIntent().getStringExtra("wx_image");
        initView();
        startPublish();
    }

    protected void initView() {
        mTCSwipeAnimationController = new TCSwipeAnimationController();
    }

    protected void startPublish() {
        mLiveRoom.createRoom(String.valueOf(mLiveId), new CreateRoomCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                showErrorAndQuit(errCode, errInfo);
            }

            @Override
            public void onSuccess(String roomID) {
                onCreateRoomSuccess();
            }
        });
    }

    protected void onCreateRoomSuccess() {
        mPublishing = true;
        OSCSharedPreference.getInstance().put("live_id", mLiveId);
        mMainHandler.postDelayed(mBroadcastTimer, 1000);
    }

    /** Stops pushing and the clock, and tells the server the live has ended. */
    protected void stopPublish() {
        mMainHandler.removeCallbacks(mBroadcastTimer);
        mLiveRoom.exitRoom(new ExitRoomCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
            }

            @Override
            public void onSuccess() {
            }
        });
        if (!mPublishing) {
            return;
        }
        mPublishing = false;
        LiveApi.upDateStatus(mLiveId, 0, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                OSCSharedPreference.getInstance().put("live_id", -100);
            }
        });
    }

    protected void onBroadcasterTimeUpdate(long second) {
    }

    protected void handleMemberJoinMsg(TCSimpleUserInfo userInfo) {
        mCurrentMemberCount++;
        mTotalMemberCount++;
    }

    protected void handleMemberQuitMsg(TCSimpleUserInfo userInfo) {
        if (mCurrentMemberCount > 0) {
            mCurrentMemberCount--;
        }
    }

    @Override
    public void onAnchorEnter(AnchorInfo anchorInfo) {
    }

    @Override
    public void onAnchorExit(AnchorInfo anchorInfo) {
    }

    @Override
    public void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason) {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBackPressed() {
        showExitInfoDialog("当前正在直播，是否退出直播？", false);
    }

    /** Ends the live after an error: the message is shown and the screen closes. */
    protected void showErrorAndQuit(int errorCode, String errorMsg) {
        stopPublish();
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle("直播已结束")
                .setMessage(errorMsg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .show();
    }

    /** Asks before ending the live; an error only closes the screen. */
    public void showExitInfoDialog(String msg, final boolean isError) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setCancelable(true)
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        stopPublish();
                        if (isError) {
                            finish();
                        } else {
                            showPublishFinishDetailsDialog();
                        }
                    }
                });
        if (!isError) {
            builder.setNegativeButton("取消", null);
        }
        builder.show();
    }

    /** Where the end-of-live figures are shown; the clock has stopped at mSecond. */
    protected void showPublishFinishDetailsDialog() {
    }

    /** Sends a text message to the room. */
    public void showInputMsgDialog() {
        final EditText input = new EditText(this);
        new AlertDialog.Builder(this)
                .setView(input)
                .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String msg = input.getText().toString().trim();
                        if (!TextUtils.isEmpty(msg)) {
                            mLiveRoom.sendRoomTextMsg(msg, new SendRoomCustomMsgCallback() {
                                @Override
                                public void onError(int errCode, String errInfo) {
                                }

                                @Override
                                public void onSuccess() {
                                }
                            });
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
