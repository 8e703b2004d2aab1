/*
 * Shows the signed-in account and offers a password change. The account line is filled once, in
 * initWidget, from AccountHelper's cached user. The change-password row opens the ForgetPassword
 * page, where the password is reset with an SMS code.
 */
package net.belsalio.xrcanteen.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.ForgetPassword;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;

/**
 * 账号安全：当前账号，修改登录密码（短信验证码重设）
 */
public class SecurityActivity extends BaseActivity {
    QMUITopBarLayout mTopBar;
    TextView tv_account;

    public static void show(Context context) {
        context.startActivity(new Intent(context, SecurityActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_security;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTopBar = findViewById(R.id.topbar);
        tv_account = findViewById(R.id.tv_account);
        findViewById(R.id.tv_change_password).setOnClickListener(v -> changePassword());
        mTopBar.addLeftImageButton(R.mipmap.new_backbtn, R.id.tv_id).setOnClickListener(v -> finish());
        mTopBar.setTitleGravity(Gravity.LEFT);
        mTopBar.setTitle("账号安全");
        // Shows the cached user's nick. getUser() must return a user here, or this line throws.
        tv_account.setText("当前账号：" + AccountHelper.getUser().getNick());
    }

    void changePassword() {
        // This page is not finished, so pressing back from the reset page returns here.
        startActivity(new Intent(this, ForgetPassword.class));
    }
}
