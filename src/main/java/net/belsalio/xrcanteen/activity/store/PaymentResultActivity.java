/*
 * Shows the result of a payment. initBundle reads the "expire" extra, and initData writes it into
 * the expiry text when it is non-empty.
 */
package net.belsalio.xrcanteen.activity.store;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.activities.BaseActivity;

/**
 * @Describe 缴费结果
 */

public class PaymentResultActivity extends BaseActivity {
    @BindView(R.id.tv_expire)
    TextView tv_expire;

    private String expire;

    @Override
    protected boolean initBundle(Bundle bundle) {
        // The expiry is read only when a bundle is present; otherwise expire stays null and
        // tv_expire keeps its layout text.
        if (bundle != null) {
            expire = getIntent().getStringExtra("expire");
        }
        return super.initBundle(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_result;
    }

    @Override
    protected void initData() {
        super.initData();
        if (!TextUtils.isEmpty(expire)) {
            tv_expire.setText(String.format("服务期至：%s", expire));
        }
    }
}
