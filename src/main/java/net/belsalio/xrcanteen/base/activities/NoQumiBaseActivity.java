package net.belsalio.xrcanteen.base.activities;

/**
 * 不用 QMUI 状态栏处理的页面基类，窗口由子类在 initWindow 里自行设置
 */
public abstract class NoQumiBaseActivity extends BaseFragmentActivity {

    @Override
    protected int getContentView() {
        return 0;
    }
}
