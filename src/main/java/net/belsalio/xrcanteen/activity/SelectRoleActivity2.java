/*
 * Role-selection screen with a boss entry and a barber entry. Each entry checks login and role
 * through AccountHelper. It then sends the user to sign in, to BossMainActivity with the matching
 * RoleState, or to the flow that grants the role.
 */
package net.belsalio.xrcanteen.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.apply.ApplyBarberActivity;
import net.belsalio.xrcanteen.activity.step.StepMainActivity;
import net.belsalio.xrcanteen.base.activities.BaseNoTitleActivity;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.common.RoleState;

/**
 * 选择店长老板界面
 *
 */
public class SelectRoleActivity2 extends BaseNoTitleActivity implements View.OnClickListener {


    private RelativeLayout btn_boss;
    private RelativeLayout btn_barber;

    @Override
    protected int getContentView() {
        return R.layout.activity_select_role;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Both ids must exist in activity_select_role as RelativeLayouts, or the cast or the
        // listener call below fails.
        btn_boss = (RelativeLayout) findViewById(R.id.btn_boss);
        btn_barber = (RelativeLayout) findViewById(R.id.btn_barber);
        btn_boss.setOnClickListener(this);
        btn_barber.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_boss://老板入口
                if (!AccountHelper.isLogin()) {
                    // When not logged in, this screen is finished, so it is no longer in the back
                    // stack behind the sign-in screen.
                    startActivity(new Intent(this, SigninActivity.class));
                    finish();
                } else {
                    if (AccountHelper.isBoss()) {
                        // A confirmed boss opens the main screen in BOSS mode, and this selector
                        // is closed.
                        BossMainActivity.show(this, RoleState.BOSS);
                        finish();
                    } else {
                        // A logged-in non-boss goes to the step flow with role extra 0 under
                        // request code 1. This screen is not finished and stays beneath it.
                        Intent intent = new Intent(this, StepMainActivity.class);
                        intent.putExtra("role", 0);
                        startActivityForResult(intent,1);
                    }
                }
                break;
            case R.id.btn_barber://理发师入口
                if (!AccountHelper.isLogin()) {
                    startActivity(new Intent(this, SigninActivity.class));
                    finish();
                } else {
                    if (AccountHelper.isBarber()) {
                        BossMainActivity.show(this, RoleState.BARBER);
                        finish();
                    } else {
                        // A logged-in user without the barber role is sent to apply. Unlike the
                        // boss branch, no role extra or result is requested and this screen stays
                        // open.
                        startActivity(new Intent(this, ApplyBarberActivity.class));
                    }
                }
                break;
            default:
                break;
        }

    }

}
