/*
 * Builds an activity on a shared title screen. initWindow inflates the subclass's layout into a
 * stub in activity_base_title. initWidget then fills the title bar from hooks that return resource
 * ids and click listeners. A subclass supplies getContentView and overrides only the hooks it
 * needs.
 */
package net.belsalio.xrcanteen.base.activities;

import android.view.View;
import android.view.ViewStub;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.TitleBar;

public abstract class BaseTitleActivity extends BaseActivity{

    /**
     * 标题、返回键、功能键
     */
    protected TitleBar mTitleBar;

    /**
     * 在布局文件里面加载子类布局
     */
    @Override
    protected void initWindow() {
        super.initWindow();
        // The stub replaces itself when inflated, so a second initWindow call would find no
        // lay_content stub and fail.
        ViewStub viewStub = (ViewStub) findViewById(R.id.lay_content);
        viewStub.setLayoutResource(getContentView());
        viewStub.inflate();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTitleBar = findViewById(R.id.nav_title_bar);
        // The hooks default to 0 or null. TitleBar decides how it handles those defaults.
        mTitleBar.setTitle(getTitleRes());
        mTitleBar.setSubtitle(getSubtitleRes());
        mTitleBar.setLIcon(getLIconRes());
        mTitleBar.setLIconOnClickListener(getLIconClickListener());
        mTitleBar.setRIcon(getRIconRes());
        mTitleBar.setRIconOnClickListener(getRIconClickListener());
    }

    abstract protected int getContentView();
    //如果使用initWidget内默认的标题/左右按钮组件-->就需要在子类重写下面几个方法
    protected int getLIconRes(){return 0;}
    protected int getRIconRes(){return 0;}
    protected View.OnClickListener getLIconClickListener(){return null;}
    protected View.OnClickListener getRIconClickListener(){return null;}
    protected int getTitleRes(){return 0;}
    protected int getSubtitleRes(){return 0;}

    @Override
    protected int getLayoutId() {
        // This layout holds both nav_title_bar and the lay_content stub used above.
        return R.layout.activity_base_title;
    }
}
