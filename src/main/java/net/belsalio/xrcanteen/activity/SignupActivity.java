/*
 * Sign-up form whose fields are checked by the Validate library through their annotations, in
 * Index order. The send button checks only the phone number, then starts a 60-second countdown and
 * asks the server for a code with scene 1. The confirm button checks every field, registers, logs
 * the user in with the returned user and headers, and opens SelectRoleActivity. It returns
 * login=true to the caller and finishes. Validate is registered once the fields are bound and
 * unregistered on destroy.
 */
package net.belsalio.xrcanteen.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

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

import net.belsalio.xrcanteen.AppContext;
import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.system.activity.SelectRoleActivity;
import net.belsalio.xrcanteen.base.activities.BaseNoTitleActivity;
import net.belsalio.xrcanteen.bean.User;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.Utils;

/**
 * 注册：手机号收短信验证码（场景 1），填密码注册；成功即登录，转去选择角色，并告诉登录页关掉自己
 */
public class SignupActivity extends BaseNoTitleActivity implements View.OnClickListener {

    /**
     * The phone must match Utils.MOBILE_RE; it has no Shield, so it is the only field still
     * checked when sending a code.
     */
    @NotNull(msg = "手机号不能为空")
    @Index(1)
    @RE(msg = "请输入正确的手机号", re = Utils.MOBILE_RE)
    EditText ev_mobile;

    /**
     * MinLength 6 rejects a 5-character code; longer codes pass this check.
     */
    @MinLength(length = 6, msg = "请输入6位验证码")
    @NotNull(msg = "验证码不能为空")
    @Shield
    @Index(2)
    EditText verification_code;

    /**
     * Accepts 6 to 14 characters; Password1 marks the value that Password2 on the confirm field
     * must equal.
     */
    @MinLength(length = 6, msg = "请输入6位以上的密码")
    @MaxLength(length = 14, msg = "请输入14位以下的密码")
    @Password1
    @NotNull(msg = "密码不能为空")
    @Shield
    @Index(3)
    EditText register_password;

    @Password2(msg = "两次密码不一致，请重新输入")
    @NotNull(msg = "确认密码不能为空")
    @Shield
    @Index(4)
    EditText register_confirm;

    private TextView tv_send;
    private CountDownTimer mTimer;

    @Override
    protected int getContentView() {
        return R.layout.activity_signup;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        ev_mobile = findViewById(R.id.ev_mobile);
        verification_code = findViewById(R.id.verification_code);
        register_password = findViewById(R.id.register_password);
        register_confirm = findViewById(R.id.register_confirm);
        tv_send = findViewById(R.id.tv_send);
        tv_send.setOnClickListener(this);
        findViewById(R.id.confirm_edit).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        // Registration comes after the fields are assigned.
        Validate.reg(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Validate.unreg(this);
        // Cancelling stops onTick from writing to the button after the Activity is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        // Back skips validation entirely.
        if (v.getId() == R.id.btn_back) {
            finish();
            return;
        }
        // 发验证码只查手机号（shield 跳过其余字段），注册查全部
        boolean sending = v.getId() == R.id.tv_send;
        // sending is passed as the shield flag, so a send skips every field annotated with Shield.
        Validate.check(this, sending, new IValidateResult() {
            @Override
            public void onValidateSuccess() {
                if (sending) {
                    requestSmsCode();
                } else {
                    requestRegister();
                }
            }

            @Override
            public void onValidateError(String msg, View view) {
                Toast.makeText(SignupActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public Animation onValidateErrorAnno() {
                return ValidateAnimation.horizontalTranslate();
            }
        });
    }

    private void requestSmsCode() {
        // A non-null tag means a countdown is running; another tap only shows the wait hint and
        // sends nothing.
        if (tv_send.getTag() != null) {
            AppContext.showToast(getString(R.string.register_sms_wait_hint), Toast.LENGTH_SHORT);
            return;
        }
        // The tag and timer are set before the request is sent, so even a failed send locks the
        // button for 60 seconds.
        tv_send.setTag(true);
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // With 45000 ms left, the button reads the hint followed by "(45S)".
                tv_send.setText(String.format("%s(%dS)", getString(R.string.register_sms_hint), millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Clearing the tag is what allows sending again.
                tv_send.setTag(null);
                tv_send.setText(R.string.register_sms_hint);
            }
        }.start();
        XRCanteenApi.sendCode(ev_mobile.getText().toString().trim(), 1, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<Object> result = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<Object>>() {
                }.getType());
                if (result != null && result.isOk()) {
                    // Only isOk counts as sent; otherwise the server's message is shown in a
                    // dialog.
                    AppContext.showToastShort(getString(R.string.send_success));
                } else if (result != null) {
                    DialogHelper.getMessageDialog(mContext, result.getMessage()).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                DialogHelper.getMessageDialog(mContext, "发送失败，请稍后重试").show();
            }
        });
    }

    private void requestRegister() {
        XRCanteenApi.register(ev_mobile.getText().toString().trim(), verification_code.getText().toString().trim(),
                register_password.getText().toString().trim(), new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        ResultBean<User> result = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<User>>() {
                        }.getType());
                        // All four conditions must hold; an OK result where login returns false
                        // falls through to the message dialog.
                        if (result != null && result.isOk() && result.getResult() != null
                                && AccountHelper.login(result.getResult(), headers)) {
                            startActivity(new Intent(mContext, SelectRoleActivity.class));
                            // The caller reads login=true from this result; SelectRoleActivity has
                            // already been started above.
                            setResult(RESULT_OK, new Intent().putExtra("login", true));
                            finish();
                        } else if (result != null) {
                            DialogHelper.getMessageDialog(mContext, result.getMessage()).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // Network and HTTP errors all show the same generic dialog.
                        DialogHelper.getMessageDialog(mContext, "注册失败").show();
                    }
                });
    }
}
