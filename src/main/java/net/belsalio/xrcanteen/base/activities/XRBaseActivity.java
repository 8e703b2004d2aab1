/*
 * Makes getContentView the whole-page layout by returning it as getLayoutId.
 */
package net.belsalio.xrcanteen.base.activities;

/**
 * 整页布局由 getContentView 给出的页面基类
 */
public abstract class XRBaseActivity extends BaseFragmentActivity {

    @Override
    protected int getLayoutId() {
        return getContentView();
    }
}
