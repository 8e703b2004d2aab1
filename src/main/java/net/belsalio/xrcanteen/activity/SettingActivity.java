/*
 * Settings screen that keeps a receive-messages preference in AppContext and opens the contact,
 * version and security sub-screens. It also runs three confirmed actions: logout, account rescind
 * and store close. Views arrive through ButterKnife @BindView fields, and clicks reach onClick
 * through the listeners the binding attaches. The two network actions use TextHttpResponseHandler
 * callbacks and parse the body as a ResultBean, checking isLogin before isOk. On success they
 * start a fresh task, so Back cannot return to screens of the old session.
 */
package net.belsalio.xrcanteen.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;

import net.belsalio.xrcanteen.AppContext;
import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.setting.ContactUsActivity;
import net.belsalio.xrcanteen.activity.setting.SecurityActivity;
import net.belsalio.xrcanteen.activity.setting.VersionUpgradeActivity;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.SimplexToast;
import net.belsalio.xrcanteen.widget.ToggleButton;

/**
 * 设置界面
 *
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.tb_receive_messages)
    ToggleButton mTbReceiveMessages;
    @BindView(R.id.setting_exitLogin)
    LinearLayout setting_exitLogin;
    @BindView(R.id.ll_use_course)
    LinearLayout ll_use_course;
    //版本升级
    @BindView(R.id.ll_version_upgrade)
    LinearLayout ll_version_upgrade;
    //安全
    @BindView(R.id.ll_security)
    LinearLayout ll_security;
    //联系我们
    @BindView(R.id.ll_contact_us)
    LinearLayout ll_contact_us;

    @BindView(R.id.setting_rescind)
    LinearLayout setting_rescind;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }


    @Override
    protected void initWidget() {
        super.initWidget();
        // The left image button calls finish and serves as the back arrow.
        mTopBar.addLeftImageButton(R.mipmap.new_backbtn, R.id.tv_id)
                .setOnClickListener(v -> finish());
        mTopBar.setTitleGravity(Gravity.LEFT);
        mTopBar.setTitle(R.string.system_setting);
        // Every toggle change is written straight to KEY_RECEIVE_MESSAGE, which initData reads
        // back with a default of true.
        mTbReceiveMessages.setOnToggleChanged(on -> {
            AppContext.set("KEY_RECEIVE_MESSAGE", on);
        });
    }

    /**
     * Seven ids are listed. An id added here also needs a case below, or it falls into default and
     * does nothing.
     */
    @OnClick({R.id.setting_exitLogin, R.id.ll_version_upgrade, R.id.ll_security, R.id.ll_use_course,R.id.tb_receive_messages,R.id.setting_rescind,R.id.ll_contact_us
    })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tb_receive_messages:
                // A tap on the toggle flips it through toggle. In the shown code, the stored
                // preference is written only by the listener set in initWidget.
                mTbReceiveMessages.toggle();
                break;

            case R.id.setting_exitLogin:
                String exitPrompt = mContext.getResources().getString(R.string.ensure_exit);
                // Nothing happens until the user confirms. logout receives the exit entry view and
                // a Runnable that holds the post-logout steps.
                DialogHelper.getConfirmDialog(mContext, exitPrompt, dialog -> {
                            AccountHelper.logout(setting_exitLogin, new Runnable() {
                                @Override
                                public void run() {
                                    // 跳转首界面
                                    AppContext.showToastShort(getString(R.string.logout_success_hint));
                                    // Hiding the exit entry leaves no way to start a second logout
                                    // from this screen before the sign-in screen covers it.
                                    setting_exitLogin.setVisibility(View.INVISIBLE);
                                    Intent intent = new Intent(mContext, SigninActivity.class);
                                    // CLEAR_TASK together with NEW_TASK removes every activity in
                                    // the current task, so Back from the sign-in screen leaves the
                                    // app instead of returning here.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);

                                }
                            });
                }).show();
                break;
            case R.id.setting_rescind://注销
                DialogHelper.getConfirmDialog(mContext, "是否撤销账户？", dialog -> {
                    // The loading dialog is shown before the request, and onFailure and onSuccess
                    // each dismiss it first.
                    showLoadingDialog("正在处理...");
                    XRCanteenApi.rescind(new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                            dismissLoadingDialog();
                            SimplexToast.show(SettingActivity.this,"网络错误");
                        }

                        @Override
                        public void onSuccess(int i, Header[] headers, String responseData) {
                            dismissLoadingDialog();
                            try {
                                // The anonymous TypeToken subclass gives Gson the ResultBean type;
                                // for this non-generic class it is the same as ResultBean.class.
                                Type type = new TypeToken<ResultBean>(){}.getType();
                                ResultBean result = new Gson().fromJson(responseData,type);
                                // isLogin is checked before isOk, so a response flagged both ways
                                // goes to sign-in rather than being treated as a successful
                                // rescind.
                                if (result != null && result.isLogin()) {
                                    UIHelper.showSigninActivity(mContext);
                                } else if (result != null && result.isOk()) {
                                    SimplexToast.show(SettingActivity.this,"注销成功");
                                    // 跳转首界面
                                    Intent intent = new Intent(mContext, SigninActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // Same cleared-task start as logout, so the rescinded
                                    // session's screens are all removed.
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                                } else {
                                    SimplexToast.show(SettingActivity.this,result.getMessage());
                                }
                            } catch (Exception e) {
                                // Any exception raised while parsing or handling the response
                                // lands here and shows the failure toast instead of escaping the
                                // callback.
                                e.printStackTrace();
                                SimplexToast.show(SettingActivity.this,"注销失败");
                            }
                        }
                    });

                }).show();
                break;
                //联系我们
            case R.id.ll_contact_us:
                startActivity(new Intent(this,ContactUsActivity.class));
                break;
            //版本升级
            case R.id.ll_version_upgrade:
                startActivity(new Intent(this,VersionUpgradeActivity.class));
                break;
            case R.id.ll_security://安全
                startActivity(new Intent(this,SecurityActivity.class));
                break;
            case R.id.ll_use_course:
                // This row asks for confirmation and then runs closeStore.
                DialogHelper.getConfirmDialog(mContext, "是否注销店铺?", dialog -> {
                    closeStore();
                }).show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // The preference defaults to true, so the toggle starts on when nothing has been stored
        // yet.
        if (AppContext.get("KEY_RECEIVE_MESSAGE", true)) {
            mTbReceiveMessages.setToggleOn();
        } else {
            mTbReceiveMessages.setToggleOff();
        }
    }

    /**
     * 注销店铺
     */
    private void closeStore() {
        // One progress dialog per call. It is shown from onStart and dismissed from onFinish or
        // onCancel, so it is hidden whether the request succeeds, fails or is cancelled.
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在处理...");
        XRCanteenApi.closeStore(AccountHelper.getShopId(), new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                // A transport failure shows the same generic error dialog as an unreadable body.
                DialogHelper.getMessageDialog(mContext, "加载异常").show();
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, String arg2) {
                ResultBean resultBean;
                // A parse failure is turned into null so the branches below treat it as an
                // unreadable response instead of letting the exception escape.
                try {
                    resultBean = AppOperator.createGson().fromJson(arg2, new TypeToken<ResultBean>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    resultBean = null;
                }
                // Same order as the rescind flow: a result that needs login wins over an ok
                // result.
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isOk()) {
                    // The success dialog is shown just before the task is cleared and
                    // SelectRoleActivity2 becomes the only screen, which returns the user to role
                    // selection.
                    DialogHelper.getMessageDialog(mContext, "门店已注销!").show();
                    Intent intent = new Intent(mContext, SelectRoleActivity2.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                } else if (resultBean != null) {
                    // A parsed but non-ok result shows the server's message unchanged.
                    DialogHelper.getMessageDialog(mContext, resultBean.getMessage()).show();
                } else {
                    // 无法解析的响应
                    DialogHelper.getMessageDialog(mContext, "加载异常").show();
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

}
