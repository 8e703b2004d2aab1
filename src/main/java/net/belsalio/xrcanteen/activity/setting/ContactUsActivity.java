/*
 * Shows a fixed contact page under a top bar whose left button closes it. show() opens it from any
 * Context.
 */
package net.belsalio.xrcanteen.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.activities.BaseActivity;

/**
 * 联系我们
 */
public class ContactUsActivity extends BaseActivity {
    QMUITopBarLayout mTopBar;

    public static void show(Context context) {
        context.startActivity(new Intent(context, ContactUsActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTopBar = findViewById(R.id.topbar);
        // The back button gets the id R.id.tv_id, and clicking it only finishes this page.
        mTopBar.addLeftImageButton(R.mipmap.new_backbtn, R.id.tv_id).setOnClickListener(v -> finish());
        mTopBar.setTitleGravity(Gravity.LEFT);
        mTopBar.setTitle("联系我们");
    }
}
