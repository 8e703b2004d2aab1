/*
 * Lets the user enter the app as boss or barber, or sign out. Each role button checks login first:
 * a signed-out user is sent to SigninActivity and this screen closes. A signed-in user either
 * opens BossMainActivity in that role or, lacking the role, is routed to the matching application
 * flow. The @BindView fields are filled by SelectRoleActivity_ViewBinding, which also routes the
 * clicks to onClick, so every one of those views must exist in activity_select_role.
 */
package net.belsalio.xrcanteen.app.system.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.belsalio.xrcanteen.AppContext;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.BossMainActivity;
import net.belsalio.xrcanteen.activity.SigninActivity;
import net.belsalio.xrcanteen.activity.apply.ApplyBarberActivity;
import net.belsalio.xrcanteen.activity.step.StepMainActivity;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.utils.MessageBox;

public class SelectRoleActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_exit)
    LinearLayout ll_exit;
    @BindView(R.id.tv_nick)
    TextView tv_nick;
    @BindView(R.id.btn_boss)
    RelativeLayout btn_boss;
    @BindView(R.id.btn_barber)
    RelativeLayout btn_barber;
    @BindView(R.id.ll_invite)
    LinearLayout ll_invite;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_role;
    }


    @Override
    protected void initData() {
        super.initData();
        tv_nick.setText(AccountHelper.getNick());
    }

    @OnClick({R.id.btn_boss, R.id.btn_barber, R.id.ll_invite, R.id.ll_exit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_boss:
                if (AccountHelper.isLogin()) {
                    if (AccountHelper.isBoss()) {
                        // This screen is finished after the hand-off, so pressing back in the main
                        // screen does not return to role selection.
                        BossMainActivity.show(this, RoleState.BOSS);
                        finish();
                    } else {
                        //填写apply时后，携带传递role
                        Intent intent=new Intent(this, StepMainActivity.class);
                        intent.putExtra("role",0);
                        // Started for a result with request code 1 and role extra 0. This screen
                        // stays open underneath, unlike the barber branch, which starts
                        // ApplyBarberActivity plainly.
                        startActivityForResult(intent,1);
                    }
                } else {
                    startActivity(new Intent(this, SigninActivity.class));
                    finish();
                }
                break;
            case R.id.btn_barber:
                if (AccountHelper.isLogin()) {
                    if (AccountHelper.isBarber()) {
                        BossMainActivity.show(this, RoleState.BARBER);
                        finish();
                    } else {
                        startActivity(new Intent(this, ApplyBarberActivity.class));
                    }
                } else {
                    startActivity(new Intent(this, SigninActivity.class));
                    finish();
                }
                break;
            case R.id.ll_exit:
                MessageBox.getConfirmDialog(mContext, "是否确认退出?", (dialog) ->
                        AccountHelper.logout(ll_exit,() -> {
                            AppContext.showToastShort(getString(R.string.logout_success_hint));
                            ll_exit.setVisibility(View.INVISIBLE);
                            Intent intent =new Intent(mContext, SigninActivity.class);
                            // NEW_TASK combined with CLEAR_TASK empties the existing task before
                            // SigninActivity starts, so back cannot reach any screen of the
                            // signed-in session.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            // Called right after startActivity so that the push-up animation
                            // applies to this transition.
                            overridePendingTransition(R.anim.push_up_in,R.anim.push_up_out);
                            finish();
                        })).show();
                break;
        }
    }

    /**
     * 拉起当前Activity
     * @param context Context
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, SelectRoleActivity.class));
    }


}
