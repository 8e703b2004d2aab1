/*
 * Signs a user in with a mobile number and password. It checks the agreement box and the field
 * rules before calling the login API, then routes to a main or role-selection screen based on the
 * returned account. initData fills the number field from a private preference that holdAccount
 * writes after each successful login, so the last good number reappears on the next visit. A login
 * tap flows through onClick, Validate.check, login and the HTTP handler, and the progress dialog
 * is shown in onStart and dismissed in onFinish or onCancel. Registration returns through
 * onActivityResult, and Back closes the screen with a slide animation.
 */
package net.belsalio.xrcanteen.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.SharedPreferencesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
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
import cxy.com.validate.annotation.RE;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;

import net.belsalio.xrcanteen.AppContext;
import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.activity.AgreementServices;
import net.belsalio.xrcanteen.app.system.activity.SelectRoleActivity;
import net.belsalio.xrcanteen.base.activities.BaseNoTitleActivity;
import net.belsalio.xrcanteen.bean.User;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.Utils;

//登陆界面
public class SigninActivity extends BaseNoTitleActivity implements View.OnClickListener {

    /**
     * Request code passed to startActivityForResult for the sign-up screen; onActivityResult
     * matches on it to close this screen once sign-up hands back data.
     */
    private static final int REQUEST_SIGN_UP = 1;
    //保存记住的用户名的Key
    public static final String HOLD_USERNAME_KEY = "holdUsernameKey";
    @BindView(R.id.login_name)
    @Index(value = 1)
    @NotNull(msg = "手机号不能为空")
    @RE(re = Utils.MOBILE_RE, msg = "请输入正确的手机号")
    EditText userName;

    /**
     * The password must be 6 to 14 characters long, so a 5-character entry gets the too-short
     * message and a 15-character entry gets the too-long message.
     */
    @BindView(R.id.login_password)
    @Index(value = 2)
    @NotNull(msg = "密码不能为空")
    @MinLength(length = 6, msg = "密码过短")
    @MaxLength(length = 14, msg = "密码过长")
    EditText password;

    @BindView(R.id.login_register)
    TextView register;

    @BindView(R.id.login_forget_pwd)
    TextView forget_pwd;

    @BindView(R.id.login_login)
    QMUIRoundButton login;

    /**
     * Agreement checkbox; unless it is ticked, a login tap stops with a toast before any
     * validation or network call.
     */
    @BindView(R.id.check_box_signup)
    CheckBox check_box_signup;
    @BindView(R.id.iv_login_logo)
    ImageView ivLoginLogo;

    /**
     * Validate.reg registers this activity's annotated fields and must run before any
     * Validate.check in onClick; onDestroy pairs it with Validate.unreg.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        setLoginButton();
        Validate.reg(this);
    }

    /**
     * Pairs with the Validate.reg call in initWidget.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Validate.unreg(this);
    }

    /**
     * Loads the logo with 20-pixel rounded corners and pre-fills the phone field from the same
     * preference file and key that holdAccount writes; if nothing is saved, getString returns null
     * and setText leaves the field empty.
     */
    @Override
    protected void initData() {
        super.initData();

        //加载Logo
        Glide.with(this).load(R.mipmap.ic_launcher)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into(ivLoginLogo);

        // 设置记住的登录ID
        String holdUsername = getSharedPreferences("net.belsalio.action.USER_CHANGE", this.MODE_PRIVATE)
                .getString(HOLD_USERNAME_KEY, null);
        userName.setText(holdUsername);

        userName.setOnFocusChangeListener(mOnFocusChangeListener);
        password.setOnFocusChangeListener(mOnFocusChangeListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void setLoginButton() {
        if (userName.getText().toString().equals("") ||
                password.getText().toString().equals("")) {
        } else {
        }
    }


    /**
     * Routes taps from the four bound views by id; the login branch is the only one that validates
     * and calls the network.
     */
    @Override
    @OnClick({R.id.tv_user_yes_no, R.id.login_forget_pwd, R.id.login_login, R.id.login_register})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_forget_pwd: //忘记密码
                Intent intent = new Intent(mContext, ForgetPassword.class);
                startActivity(intent);
                break;
            //登录
            case R.id.login_login:
                //判断是否勾选了同意服务协议
                if (!check_box_signup.isChecked()) {
                    Toast.makeText(mContext, "请阅读并同意服务协议！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The button is disabled while validation runs, so repeated taps do not start a
                // second check. The error callback re-enables it, and on success login()
                // re-enables it as the request is issued.
                login.setEnabled(false);
                Validate.check(this, true, new IValidateResult() {

                    @Override
                    public void onValidateSuccess() {
                        login();
                    }

                    @Override
                    public void onValidateError(String msg, View errorView) {
                        Toast.makeText(SigninActivity.this, msg, Toast.LENGTH_SHORT).show();
                        login.setEnabled(true);
                    }

                    @Override
                    public Animation onValidateErrorAnno() {
                        return ValidateAnimation.horizontalTranslate();
                    }
                });
                break;
            case R.id.tv_user_yes_no: //查看服务协议
                startActivity(new Intent(this, AgreementServices.class));
                break;

            case R.id.login_register:
                // Opened for a result with REQUEST_SIGN_UP so that onActivityResult can close this
                // screen when sign-up returns data.
                startActivityForResult(new Intent(mContext, SignupActivity.class), REQUEST_SIGN_UP);
                break;

        }
    }

    //联网登录
    private void login() {
        // Both fields are trimmed, so leading or trailing spaces are not sent to
        // XRCanteenApi.login.
        final String username = userName.getText().toString().trim();
        final String pwd = password.getText().toString().trim();
        // The button comes back on as soon as the request is issued; the progress dialog then
        // stays up until onFinish or onCancel.
        login.setEnabled(true);
        //登录对话框
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在登录...");
        //验证成功后的逻辑处理
        XRCanteenApi.login(username, pwd, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            // Network and HTTP errors end here, as do exceptions thrown while handling a
            // successful response, and all of them get the same generic failure dialog.
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                DialogHelper.getMessageDialog(mContext, "登录失败").show();
            }

            // Only a non-null, ok result that carries a user reaches AccountHelper.login, which
            // also receives the response headers. If that call returns false, the server message
            // is shown as a toast; if the result is not ok, the message is shown in a dialog.
            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                try {
                    //获取登录后的用户实例
                    Type type = new TypeToken<ResultBean<User>>() {
                    }.getType();
                    // The TypeToken keeps the User type argument, so Gson builds a User inside the
                    // ResultBean rather than a generic map.
                    ResultBean<User> resultBean = AppOperator.createGson().fromJson(s, type);

                    if (resultBean != null && resultBean.isOk() && resultBean.getResult() != null) {
                        //设置已登录，请记此行代码
                        if (AccountHelper.login(resultBean.getResult(), headers)) {
                            // Shows a toast, sets RESULT_OK and saves the phone number before any
                            // navigation happens.
                            logSucceed();
                            //判断完成登录后的正确逻辑跳转

                            //已有店铺时，理发师或老板直接跳转到主界面
                            if (AccountHelper.isHaveStore()) {
                                // When the user has a store, the barber check runs first, so a
                                // user who is both barber and boss opens the barber main screen.
                                // With no store, or with a store but neither role, control falls
                                // through to role selection.
                                if (AccountHelper.isBarber()) {
                                    BossMainActivity.show(SigninActivity.this, RoleState.BARBER);
                                    finish();
                                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                                    return;
                                }
                                if (AccountHelper.isBoss()) {
                                    BossMainActivity.show(SigninActivity.this, RoleState.BOSS);
                                    finish();
                                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                                    return;
                                }
                            }

                            // 跳转到选择角色页面
                            Intent intent = new Intent(mContext, SelectRoleActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            //提示登录失败
                            AppContext.showToast(resultBean.getMessage(), Toast.LENGTH_SHORT);
                        }
                    } else {
                        //弹出消息
                        DialogHelper.getMessageDialog(mContext, resultBean.getMessage()).show();
                    }
                } catch (Exception e) {
                    // The exception is passed to onFailure, so a bad response shows the same
                    // dialog as a network error.
                    e.printStackTrace();
                    onFailure(i, headers, s, e);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Dismisses the dialog once the request has finished, after either onSuccess or
                // onFailure.
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                //取消登录时关闭对话框,不提示失败
                dialog.dismiss();
            }
        });
        // Hides the keyboard once the request has been handed to XRCanteenApi.login.
        CloseKeyBoard();
    }

    /**
     * RESULT_OK tells a caller that started this screen for a result that sign-in succeeded;
     * holdAccount then stores the number for the next visit.
     */
    private void logSucceed() {
        AppContext.showToast(getResources().getString(R.string.login_success_hint), Toast.LENGTH_SHORT);
        setResult(RESULT_OK);
        holdAccount();
    }

    /**
     * Saves the trimmed phone number only when it is non-empty, writing through
     * SharedPreferencesCompat to the file and key that initData reads.
     */
    private void holdAccount() {
        String username = userName.getText().toString().trim();
        if (!TextUtils.isEmpty(username)) {
            SharedPreferences.Editor editor =
                    getSharedPreferences("net.belsalio.action.USER_CHANGE", this.MODE_PRIVATE).edit();
            editor.putString(HOLD_USERNAME_KEY, username);
            SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
        }
    }

    /**
     * 文本改变监听事件，文本改变时调用 setLoginButton
     */
    class TextChangeLoginButton implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            SigninActivity.this.setLoginButton();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

    /**
     * Any sign-up return with non-null data closes this screen with RESULT_OK and a "login" extra
     * set to true, whatever resultCode was; a sign-up that closes without data leaves this screen
     * open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SIGN_UP && data != null) {
            Intent intent = new Intent();
            intent.putExtra("login", true);
            setResult(RESULT_OK, intent);
            finish();
            overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back finishes directly so that the push_up animation pair plays as the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
            return true;
        }
        // Only Back is consumed here; other keys keep their normal behaviour.
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Clears focus only from the phone field, then hides the soft keyboard using that field's
     * window token.
     */
    public void CloseKeyBoard() {
        //隐藏键盘
        userName.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(userName.getWindowToken(), 0);
    }

    /**
     * Supplies this screen's layout to BaseNoTitleActivity.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_signin;
    }
}
