/*
 * Drives a password reset by phone number. The Validate library checks the four annotated input
 * fields before either network call runs. The send-code button requests an SMS code and starts a
 * 60-second resend cooldown. The confirm button posts the phone, code and new password, and on
 * success logs the returned user in and routes to a role-specific screen. The cooldown state lives
 * in tv_send's tag plus mTimer, and onDestroy cancels the timer. Validate.reg in initWidget must
 * come before any check, and Validate.unreg in onDestroy pairs with it.
 */
package net.belsalio.xrcanteen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import cxy.com.validate.IValidateResult;
import cxy.com.validate.Validate;
import cxy.com.validate.ValidateAnimation;
import cxy.com.validate.annotation.Index;
import cxy.com.validate.annotation.MaxLength;
import cxy.com.validate.annotation.MinLength;
import cxy.com.validate.annotation.NotNull;
import cxy.com.validate.annotation.Password1;
import cxy.com.validate.annotation.Password2;
import cxy.com.validate.annotation.RE;
import cxy.com.validate.annotation.Shield;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;

import net.belsalio.xrcanteen.AppContext;
import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.system.activity.SelectRoleActivity;
import net.belsalio.xrcanteen.base.activities.BaseNoTitleActivity;
import net.belsalio.xrcanteen.bean.User;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.ui.ToastView;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.TDevice;
import net.belsalio.xrcanteen.utils.Utils;

public class ForgetPassword extends BaseNoTitleActivity implements View.OnClickListener {
    /**
     * Must be non-empty and match Utils.MOBILE_RE; the trimmed text is the number sent with both
     * the SMS-code request and the reset request.
     */
    @BindView(R.id.ev_mobile)
    @NotNull(msg = "手机号不能为空")
    @Index(1)
    @RE(msg = "请输入正确的手机号", re = Utils.MOBILE_RE)
    EditText ev_mobile;

    /**
     * Needs at least six characters; its trimmed text is sent as the SMS code in
     * requestResetPassword.
     */
    @BindView(R.id.verification_code)
    @MinLength(length = 6, msg = "请输入6位验证码")
    @NotNull(msg = "验证码不能为空")
    @Shield
    @Index(2)
    EditText verification_code;

    /**
     * The new password must be 6 to 14 characters long. It is marked Password1 so that
     * register_confirm's Password2 rule compares against it, and its trimmed text is what the
     * reset request sends.
     */
    @BindView(R.id.reset_password)
    @MinLength(length = 6, msg = "请输入6位以上的密码")
    @MaxLength(length = 14, msg = "请输入14位以下的密码")
    @Password1
    @NotNull(msg = "新密码不能为空")
    @Shield
    @Index(3)
    EditText reset_password;

    /**
     * Only checked for equality with reset_password; its value is never sent, because the reset
     * request carries the new password alone.
     */
    @BindView(R.id.register_confirm)
    @Password2(msg = "两次密码不一致，请重新输入")
    @NotNull(msg = "确认密码不能为空")
    @Shield
    @Index(4)
    EditText register_confirm;

    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.confirm_edit)
    QMUIRoundButton confirm_edit;
    @BindView(R.id.btn_back)
    TextView btn_back;

    /**
     * Drives the 60-second resend countdown shown on tv_send; it is kept as a field so onDestroy
     * can cancel it.
     */
    private CountDownTimer mTimer;

    @Override
    protected int getContentView() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Registers this activity's annotated fields with the validator, which the Validate.check
        // calls in onClick rely on.
        Validate.reg(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // All four inputs share the focus-change listener held by the base activity.
        ev_mobile.setOnFocusChangeListener(mOnFocusChangeListener);
        verification_code.setOnFocusChangeListener(mOnFocusChangeListener);
        register_confirm.setOnFocusChangeListener(mOnFocusChangeListener);
        reset_password.setOnFocusChangeListener(mOnFocusChangeListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Validate.unreg(this);
        // Cancelling the timer stops onTick and onFinish from writing to tv_send after the
        // activity is gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @OnClick({R.id.tv_send, R.id.confirm_edit, R.id.btn_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                // The send-code button validates with the flag true and the confirm button passes
                // false. On success each proceeds to its own request; on error the message is
                // toasted and a horizontal-translate animation is returned for the offending view.
                Validate.check(ForgetPassword.this, true, new IValidateResult() {
                    @Override
                    public void onValidateSuccess() {
                        requestSmsCode();
                    }

                    @Override
                    public void onValidateError(String msg, View targetView) {
                        Toast.makeText(ForgetPassword.this, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public Animation onValidateErrorAnno() {
                        return ValidateAnimation.horizontalTranslate();
                    }
                });

                break;
            case R.id.confirm_edit:
                Validate.check(ForgetPassword.this, false, new IValidateResult() {
                    @Override
                    public void onValidateSuccess() {
                        requestResetPassword();
                    }

                    @Override
                    public void onValidateError(String msg, View targetView) {
                        Toast.makeText(ForgetPassword.this, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public Animation onValidateErrorAnno() {
                        return ValidateAnimation.horizontalTranslate();
                    }
                });
                break;
            case R.id.btn_back:
                // Back closes the screen with the push-up transition, the same pair used after a
                // successful reset.
                finish();
                overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                break;
        }
    }

    //获取手机注册短信验证码
    private void requestSmsCode() {
        String mobile = ev_mobile.getText().toString().trim();
        // The progress dialog is created here but shown only from onStart. An early return without
        // connectivity therefore shows nothing and sends nothing.
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在发送...");
        if (!TDevice.hasInternet())
            return;
        // A null tag means no cooldown is running. The tag is set to true before the request and
        // only the timer's onFinish clears it, so the 60-second wait applies even when sending
        // fails.
        if (tv_send.getTag() == null) {
            tv_send.setTag(true);
            mTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Ticks once per second; with 59000 ms left, millisUntilFinished / 1000 gives
                    // 59 and the text becomes the hint followed by "(59S)".
                    tv_send.setText(String.format("%s%s%dS%s", getResources().getString(R.string.register_sms_hint), "(", millisUntilFinished / 1000, ")"));
                }

                @Override
                public void onFinish() {
                    tv_send.setTag(null);
                    tv_send.setText(getResources().getString(R.string.register_sms_hint));
                }
            }.start();
            // The dialog is shown in onStart and dismissed in both onFinish and onCancel, so it
            // closes whether the request completes or is cancelled.
            XRCanteenApi.sendCode(mobile, 3, new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                    dialog.show();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    DialogHelper.getMessageDialog(mContext, "发送失败，请稍后重试").show();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        // Any exception while parsing or handling the reply is passed to
                        // onFailure, so the user sees the generic send-failure dialog instead.
                        Type type = new TypeToken<ResultBean>() {
                        }.getType();
                        ResultBean resultBean = (ResultBean) AppOperator.createGson().fromJson(responseString, type);
                        if (resultBean != null && resultBean.isOk()) {
                            ToastView toast = new ToastView(ForgetPassword.this, R.string.send_success);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        } else {
                            // A reply that parses but is not ok shows the server's own message.
                            DialogHelper.getMessageDialog(mContext, resultBean.getMessage()).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailure(statusCode, headers, responseString, e);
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
        } else {
            // Tapping again during the cooldown only shows the wait hint and sends nothing.
            AppContext.showToast(getResources().getString(R.string.register_sms_wait_hint), Toast.LENGTH_SHORT);
        }
    }

    //重置密码
    private void requestResetPassword() {

        // The fields were validated before this runs. The confirm field is not read, because
        // validation already required it to equal the new password.
        String mobile = ev_mobile.getText().toString().trim();
        String sms = verification_code.getText().toString().trim();
        String password = reset_password.getText().toString().trim();
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在处理...");
        XRCanteenApi.forgetPwd(mobile, sms, password, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                DialogHelper.getMessageDialog(mContext, "密码重置失败").show();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                try {
                    // The reply carries a User, which is handed with the response headers to
                    // AccountHelper.login. A false return shows the failure toast and stays on
                    // this screen.
                    Type type = new TypeToken<ResultBean<User>>() {
                    }.getType();
                    ResultBean<User> resultBean = (ResultBean<User>) AppOperator.createGson().fromJson(s, type);
                    if (resultBean != null && resultBean.isOk()) {
                        if (AccountHelper.login(resultBean.getResult(), headers)) {
                            AppContext.showToast(getResources().getString(R.string.reset_success_hint), Toast.LENGTH_SHORT);
                            // Accounts with a store go straight to BossMainActivity. The barber
                            // check comes first, so an account passing both checks opens with
                            // RoleState.BARBER, and each branch returns so the role-selection
                            // fallback is skipped.
                            if (AccountHelper.isHaveStore()) {
                                if (AccountHelper.isBarber()) {
                                    BossMainActivity.show(ForgetPassword.this, RoleState.BARBER);
                                    finish();
                                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                                    return;
                                }
                                if (AccountHelper.isBoss()) {
                                    BossMainActivity.show(ForgetPassword.this, RoleState.BOSS);
                                    finish();
                                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                                    return;
                                }
                            }
                            // Accounts without a store, or with a store but neither role, go to
                            // SelectRoleActivity with login=true. The same intent is also set as
                            // this activity's RESULT_OK result before it finishes.
                            Intent intent = new Intent(mContext, SelectRoleActivity.class);
                            intent.putExtra("login", true);
                            setResult(Activity.RESULT_OK, intent);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                        } else
                            AppContext.showToast("密码重置失败", Toast.LENGTH_SHORT);
                    } else {
                        // A reply that parses but is not ok shows the server's message instead of
                        // logging in.
                        DialogHelper.getMessageDialog(mContext, resultBean.getMessage()).show();
                    }
                } catch (Exception e) {
                    // Parsing or navigation errors fall through to onFailure, which shows the
                    // reset-failed dialog.
                    e.printStackTrace();
                    onFailure(i, headers, s, e);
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
