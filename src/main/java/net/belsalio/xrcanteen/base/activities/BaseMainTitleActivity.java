/*
 * Base for screens with a main title bar: the shared layout holds a ViewStub that initWindow
 * inflates with the subclass content layout, and initWidget then finds the title bar and feeds it
 * the title, left and right icons and click listeners from overridable hooks. Subclasses must
 * supply getContentView; every other hook has a default.
 */
package net.belsalio.xrcanteen.base.activities;

import android.view.View;
import android.view.ViewStub;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.MainTitleBar;

public abstract class BaseMainTitleActivity extends BaseActivity {

    MainTitleBar mTitleBar;

    @Override
    protected abstract int getContentView();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_main_title;
    }

    @Override
    protected void initWindow() {
        super.initWindow();
        // The stub is replaced by the subclass layout on inflate, so this may run only once per
        // activity.
        ViewStub stub = (ViewStub) findViewById(R.id.lay_content);
        stub.setLayoutResource(getContentView());
        stub.inflate();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTitleBar = (MainTitleBar) findViewById(R.id.nav_title_bar);
        // 设置标题
        mTitleBar.setTitle(getTitleRes());
        // 设置左边图标
        mTitleBar.setLIcon(getLIconRes());
        mTitleBar.setLIconOnClickListener(getLIconClickListener());
        // 设置右边图标
        mTitleBar.setRIcon(getRIconRes());
        mTitleBar.setRIconOnClickListener(getRIconClickListener());
    }

    /**
     * Hook defaults are 0 for resources and null for listeners, and these values are passed to the
     * title bar unchanged.
     */
    protected int getTitleRes() {
        return 0;
    }

    protected int getLIconRes() {
        return 0;
    }

    protected View.OnClickListener getLIconClickListener() {
        return null;
    }

    protected int getRIconRes() {
        return 0;
    }

    protected View.OnClickListener getRIconClickListener() {
        return null;
    }
}
