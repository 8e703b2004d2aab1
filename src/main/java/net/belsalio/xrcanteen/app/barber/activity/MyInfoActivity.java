/*
 * Shows the barber's account hub: profile values, a switch for message notifications, and rows
 * that open editors, settings, fans, courses, a setup flow, logout and account removal. initData
 * sets the switch from a saved preference and the system notification setting, then getDate loads
 * the employee info. The nick, mobile and WeChat rows show that info and pass it to their editors.
 * onActivityResult reloads the info when a launched screen returns OK. Every bound tap goes
 * through one throttled onClick; logout and account removal both end by clearing the task and
 * opening sign-in.
 */
package net.belsalio.xrcanteen.app.barber.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.Calendar;

import net.belsalio.xrcanteen.AppContext;
import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.GlideEngine;
import net.belsalio.xrcanteen.NotificationsUtils;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.SigninActivity;
import net.belsalio.xrcanteen.activity.article.ArticleCategoryActivity;
import net.belsalio.xrcanteen.activity.info.EditPersonMobileActivity;
import net.belsalio.xrcanteen.activity.info.EditPersonNickActivity;
import net.belsalio.xrcanteen.activity.info.EditPersonProfileActivity;
import net.belsalio.xrcanteen.activity.info.EditPersonWechatActivity;
import net.belsalio.xrcanteen.activity.setting.ContactUsActivity;
import net.belsalio.xrcanteen.activity.setting.SecurityActivity;
import net.belsalio.xrcanteen.activity.setting.VersionUpgradeActivity;
import net.belsalio.xrcanteen.activity.step.StepMainActivity;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.UserInfoBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyDialog;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.PortraitView;
import net.belsalio.xrcanteen.widget.SimplexToast;
import net.belsalio.xrcanteen.widget.ToggleButton;

/**
 * 我的信息
 */

public class MyInfoActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = MyInfoActivity.class.getSimpleName();

    @BindView(R.id.iv_back)
    IconView iv_back;

    @BindView(R.id.ll_update)
    LinearLayout ll_update;

    @BindView(R.id.pv_portrait)
    PortraitView pv_portrait;

    @BindView(R.id.ll_nick)
    LinearLayout ll_nick;

    @BindView(R.id.tv_nick)
    TextView tv_nick;

    @BindView(R.id.ll_mobile)
    LinearLayout ll_mobile;

    @BindView(R.id.tv_mobile)
    TextView tv_mobile;

    @BindView(R.id.tv_wechat)
    TextView tv_wechat;

    @BindView(R.id.ll_profile)
    LinearLayout ll_profile;

    @BindView(R.id.ll_invite)
    LinearLayout ll_invite;

    @BindView(R.id.ll_security)
    LinearLayout ll_security;

    @BindView(R.id.ll_contactus)
    LinearLayout ll_contactus;

    @BindView(R.id.ll_logout)
    LinearLayout ll_logout;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tb_receive_messages)
    ToggleButton mTbReceiveMessages;

    @BindView(R.id.ll_logo)
    LinearLayout ll_logo;

    @BindView(R.id.ll_close_my_store)
    LinearLayout ll_close_my_store;

    @BindView(R.id.tv_wechat_tip)
    TextView tv_wechat_tip;

    @BindView(R.id.tv_mobile_tip)
    TextView tv_mobile_tip;

    @BindView(R.id.tv_logo_tip)
    TextView tv_logo_tip;

    @BindView(R.id.iv_logo_tip)
    IconView iv_logo_tip;

    @BindView(R.id.tv_introduction_tip)
    TextView tv_introduction_tip;

    @BindView(R.id.tv_fans_num)
    TextView tv_fans_num;

    @BindView(R.id.iv_barber_myebuy_header)
    PortraitView iv_barber_myebuy_header;

    @BindView(R.id.ll_open_new)
    LinearLayout ll_open_new;

    @BindView(R.id.tv_user_nick)
    TextView tv_user_nick;

    @BindView(R.id.tv_days)
    TextView tv_days;

    private MyProgressDialog dialog;

    public static final int TYPE_NICK = 0;
    public static final int TYPE_MOBILE = 1;
    public static final int TYPE_WECHAT = 2;
    public static final int TYPE_PROFILE = 3;

    /**
     * Replaced on each successful getDate reply. It supplies the current values that the nick,
     * mobile and WeChat editors start from.
     */
    private UserInfoBean userinfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // Each change of the switch is saved under KEY_RECEIVE_MESSAGE, the key that initData
        // reads on the next start.
        mTbReceiveMessages.setOnToggleChanged(on -> {
            AppContext.set("KEY_RECEIVE_MESSAGE", on);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The switch shows on only when the saved preference is on (true if never saved) and the
        // system allows notifications for this app. A saved true with notifications blocked shows
        // off, but the saved value is not changed.
        if (AppContext.get("KEY_RECEIVE_MESSAGE", true)) {
            if (NotificationsUtils.isNotifyEnabled(this))
                mTbReceiveMessages.setToggleOn();
            else
                mTbReceiveMessages.setToggleOff();
        } else {
            mTbReceiveMessages.setToggleOff();
        }
        getDate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The nick, mobile and WeChat editors answer OK once saved: the hub shows the new value.
        if (resultCode == RESULT_OK) getDate();
    }

    /** Loads the user's nick, mobile and WeChat into userinfo and shows them. */
    private void getDate() {
        XRCanteenApi.getEmployeeInfo(AccountHelper.getShopId(), new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                // Parsing through a TypeToken makes Gson build a UserInfoBean for the result
                // instead of a generic map.
                ResultBean<UserInfoBean> resultBean = AppOperator.createGson().fromJson(s, new TypeToken<ResultBean<UserInfoBean>>() {
                }.getType());
                // A reply asking for login opens sign-in. A successful reply with a result fills
                // the three labels. Any other reply, and any transport failure below, shows the
                // same load-failed dialog.
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                    userinfo = resultBean.getResult();
                    tv_nick.setText(userinfo.getNick());
                    tv_mobile.setText(userinfo.getMobile());
                    tv_wechat.setText(userinfo.getWechat());
                } else {
                    DialogHelper.getMessageDialog(mContext, "加载失败").show();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                DialogHelper.getMessageDialog(mContext, "加载失败").show();
            }
        });
    }

    public static void show(Context context) {
        context.startActivity(new Intent(context, MyInfoActivity.class));
    }

    /**
     * Asks the server to delete the current account. The progress dialog opens in onStart and is
     * dismissed in onFinish and in onCancel, so it closes after success, failure or cancellation.
     * On an OK reply the local session is logged out and sign-in opens; otherwise the server's
     * message is toasted.
     */
    private void coloseStore() {
        MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在注销...");
        XRCanteenApi.logoffuser(new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                DialogHelper.getMessageDialog(mContext, "处理异常").show();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                // Parsed as a plain ResultBean, because only the status flags and the message are
                // read.
                ResultBean resultBean = AppOperator.createGson().fromJson(s, new TypeToken<ResultBean>() {
                }.getType());
                // 判断是否未登录
                if (resultBean != null && resultBean.isLogin()) {
                    // The progress dialog still closes after this return, because onFinish runs
                    // when the request ends.
                    UIHelper.showSigninActivity(mContext);
                    return;
                }
                // 判断是否成功
                if (resultBean != null && resultBean.isOk()) {
                    // The lambda passed to AccountHelper.logout shows the success toast, hides the
                    // row, and starts sign-in with NEW_TASK and CLEAR_TASK. These flags remove the
                    // current back stack, so Back cannot return to this screen.
                    AccountHelper.logout(ll_close_my_store, () -> {
                        AppContext.showToastShort(getString(R.string.logout_success_hint));
                        ll_close_my_store.setVisibility(View.INVISIBLE);
                        Intent intent = new Intent(mContext, SigninActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                    });
                } else {
                    // resultBean can be null when the body does not parse, so the fixed text is
                    // used in that case.
                    SimplexToast.show(MyInfoActivity.this, resultBean != null ? resultBean.getMessage() : "处理异常");
                }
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

    @OnClick({R.id.tv_title, R.id.iv_back, R.id.llt_course, R.id.tv_fans_num,R.id.ll_close_my_store,R.id.ll_logout, R.id.tb_receive_messages, R.id.ll_update, R.id.ll_nick, R.id.ll_mobile, R.id.ll_wechat, R.id.ll_profile,
            R.id.ll_invite, R.id.ll_security, R.id.ll_contactus, R.id.ll_logo,R.id.ll_open_new, 2131296983})
    @Override
    public void onClick(View v) {
        // Taps are throttled through the static forbidClickListener.lastTime. A tap is handled
        // only if more than MIN_CLICK_TIME milliseconds have passed since the last handled tap,
        // and ignored taps do not move the timestamp. For example, if MIN_CLICK_TIME were 500 and
        // the last handled tap came at 1000, a tap at 1400 is ignored and one at 1501 is handled.
        // Because the field is static, any other code that writes lastTime shares the same window.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
            forbidClickListener.lastTime = currentTime;
            switch (v.getId()) {
                case R.id.tv_fans_num:
                    MyFansActivity.show(mContext);
                    break;
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.tv_title:
                    finish();
                    break;
                case R.id.tb_receive_messages:
                    // Only flips the switch here; saving the new state is left to the listener
                    // registered in initWidget.
                    mTbReceiveMessages.toggle();
                    break;
                case R.id.ll_update://检查更新
                    VersionUpgradeActivity.show(mContext);
                    break;
                case R.id.ll_nick://编辑昵称
                    // Nick, mobile and WeChat editors open once getDate has loaded userinfo.
                    if (userinfo != null)
                        EditPersonNickActivity.show(this, userinfo.getNick());
                    break;
                case R.id.ll_mobile://编辑手机号码
                    if (userinfo != null)
                        EditPersonMobileActivity.show(this, userinfo.getMobile());
                    break;
                case R.id.ll_wechat://微信号
                    if (userinfo != null)
                        EditPersonWechatActivity.show(this, userinfo.getWechat());
                    break;
                case R.id.ll_profile://编辑简介
                    // The profile editor gets no userinfo value, so it opens even before getDate
                    // has returned.
                    EditPersonProfileActivity.show(this);
                    break;
                case R.id.ll_invite://我的邀请
                    break;
                case R.id.ll_security://安全设置
                    SecurityActivity.show(mContext);
                    break;
                case R.id.ll_contactus://联系我们
                    ContactUsActivity.show(mContext);
                    break;
                // The setup flow is started for a result with role 0 and request code 1.
                // onActivityResult does not check the request code, so an OK result from this flow
                // also reloads the profile values.
                case R.id.ll_open_new: {
                    Intent intent = new Intent(this, StepMainActivity.class);
                    intent.putExtra("role", 0);
                    startActivityForResult(intent, 1);
                    break;
                }
                case R.id.llt_course://课程学习
                    ArticleCategoryActivity.show(mContext);
                    break;
                case R.id.ll_logout: {//退出登录
                    // Logout asks for confirmation first. Confirming runs the same sign-in reset
                    // as account removal, but makes no server request in this class.
                    DialogHelper.getConfirmDialog(mContext, getString(R.string.ensure_exit), new MyDialog.OnClickListener() {
                        @Override
                        public void onClick(MyDialog dialog) {
                            AccountHelper.logout(ll_logout, () -> {
                                AppContext.showToastShort(getString(R.string.logout_success_hint));
                                ll_logout.setVisibility(View.INVISIBLE);
                                Intent intent = new Intent(mContext, SigninActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                            });
                        }
                    }).show();
                    break;
                }
                case R.id.ll_close_my_store:{
                    // Account removal also asks for confirmation; only the confirm action calls
                    // coloseStore, which starts the server request.
                    DialogHelper.getConfirmDialog(mContext, "是否确认注销账户", dialog -> {
                        coloseStore();
                    }).show();
                    break;
                }
                case R.id.ll_logo: {
                    GlideEngine.creat_single(this);
                    break;
                }
            }
        }
    }


}
