/*
 * Confirms an approved barber application and names the store, which it takes from the cached
 * signed-in user. The start button opens StepBarberActivity and closes this page, so pressing back
 * skips it.
 */
package net.belsalio.xrcanteen.activity.apply;

import android.content.Intent;
import android.widget.TextView;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.barber.StepBarberActivity;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;

/**
 * 申请通过：店长已同意，接着设置理发师的昵称和头像。
 */
public class SuccessApplyActivity extends BaseActivity {
    TextView tv_success_info;

    @Override
    protected void initWidget() {
        super.initWidget();
        tv_success_info = findViewById(R.id.tv_success_info);
        findViewById(R.id.btn_start).setOnClickListener(v -> start());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_success_apply;
    }

    @Override
    protected void initData() {
        super.initData();
        // Reads the store name from AccountHelper's cached user, so a user must be signed in here
        // or this throws.
        tv_success_info.setText(String.format("您已成为“%s”的理发师", AccountHelper.getUser().getStore_name()));
    }

    void start() {
        startActivity(new Intent(this, StepBarberActivity.class));
        finish();
    }
}
