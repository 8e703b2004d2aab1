/*
 * Works like the title activity, but for BaseFragmentActivity. It inflates the subclass layout
 * into the lay_content stub and sets up the title bar from overridable hooks. The title can come
 * from a string as well as from a resource id.
 */
package net.belsalio.xrcanteen.base.activities;

import android.view.View;
import android.view.ViewStub;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.TitleBar;

public abstract class BaseTitleFragmentActivity extends BaseFragmentActivity {

    /**
     * 标题、返回键、功能键
     */
    TitleBar mTitleBar;

    /**
     * 在布局文件里面加载子类布局
     */
    @Override
    protected void initWindow() {
        super.initWindow();
        ViewStub viewStub = (ViewStub) findViewById(R.id.lay_content);
        viewStub.setLayoutResource(getContentView());
        viewStub.inflate();
    }


    @Override
    protected void initWidget() {
        super.initWidget();
        mTitleBar = findViewById(R.id.nav_title_bar);

        //标题栏 string>resId
        if("".equals(getStrTitle())){
            mTitleBar.setTitle(getTitleRes());
        }else{
            mTitleBar.setStrTitle(getStrTitle());
        }

        mTitleBar.setLIcon(getLIconRes());
        mTitleBar.setLIconOnClickListener(getLIconClickListener());
        mTitleBar.setRIcon(getRIconRes());
        mTitleBar.setRIconOnClickListener(getRIconClickListener());
    }


    abstract protected int getContentView();
    //如果使用initWidget内默认的标题/左右按钮组件 就需要在子类重写下面几个方法
    protected int getLIconRes(){return 0;}//左按钮，内容为图标 R.drawable.name
    protected int getRIconRes(){return 0;}//右按钮
    protected View.OnClickListener getLIconClickListener(){return null;}
    protected View.OnClickListener getRIconClickListener(){return null;}

    protected int getTitleRes(){return 0;}//标题栏，内容为字符串 R.string.name
    protected String getStrTitle(){return "";}//标题栏，内容为字符串 ""


    @Override
    protected int getLayoutId() {
        // The same shared layout as BaseTitleActivity, which holds nav_title_bar and lay_content.
        return R.layout.activity_base_title;
    }


}
