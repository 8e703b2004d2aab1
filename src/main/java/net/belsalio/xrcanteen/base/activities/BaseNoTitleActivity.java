/*
 * Inflates the subclass's getContentView layout into the ViewStub of a shared outer layout during
 * initWindow.
 */
package net.belsalio.xrcanteen.base.activities;

import android.view.ViewStub;

import net.belsalio.xrcanteen.R;

/**
 * 无标题栏的页面：getLayoutId 给外框（默认 activity_base_no_title），getContentView 的布局填进外框的 lay_content
 */
public abstract class BaseNoTitleActivity extends BaseActivity {

    @Override
    protected abstract int getContentView();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title;
    }

    @Override
    protected void initWindow() {
        super.initWindow();
        ViewStub stub = (ViewStub) findViewById(R.id.lay_content);
        // The stub needs its layout resource before inflate. A ViewStub inflates only once, so
        // this initWindow must not run twice.
        stub.setLayoutResource(getContentView());
        stub.inflate();
    }
}
