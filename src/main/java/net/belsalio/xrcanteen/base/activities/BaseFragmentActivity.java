/*
 * Base fragment activity that runs a fixed startup sequence in onCreate: initBundle checks the
 * intent extras, and only if it returns true does it set the layout from getLayoutId, run
 * initWindow, bind views with ButterKnife, then call initWidget and initData. addFragment keeps
 * one fragment visible per container by hiding the one last added and showing or adding the new
 * one, while replaceFragment swaps the container contents outright. A destroyed flag, set in
 * onDestroy, lets callers check before touching the activity.
 */
package net.belsalio.xrcanteen.base.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

/**
 * 基础的Activity
 */

public abstract class BaseFragmentActivity extends FragmentActivity {

    private final String mPackageNameUmeng = this.getClass().getName();
    protected Context mContext;
    private boolean mIsDestroy; // 是否已经被销毁
    private Fragment mFragment;

    protected abstract int getContentView();

    protected abstract int getLayoutId();

    /**
     * Returning false makes onCreate finish the activity without setting any layout; the bundle is
     * null when the intent carries no extras.
     */
    protected boolean initBundle(Bundle bundle) {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Binding comes after setContentView and initWindow so the views exist, and before
        // initWidget and initData so subclasses can use the bound fields there.
        if (initBundle(getIntent().getExtras())) {
            setContentView(getLayoutId());
            initWindow();
            ButterKnife.bind(this);
            initWidget();
            initData();
        } else {
            finish();
        }
    }

    protected void initWindow() {
    }

    protected void initWidget() {
    }

    protected void initData() {
    }

    /**
     * 将一个Fragment加入到界面中，并且进行切换隐藏显示
     *
     * @param container 将Fragment添加到的容器
     * @param fragment  需要添加的Fragment
     */
    protected void addFragment(int container, Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction ft = getSupportFragmentManager()
                    .beginTransaction();
            // 如果Fragment已经加过
            if (fragment.isAdded()) {
                // 当前的Fragment不为空
                if (mFragment != null)
                    ft.hide(mFragment).show(fragment);
                else
                    ft.show(fragment);
            } else {
                // 当前的Fragment不为空
                if (mFragment != null)
                    ft.hide(mFragment).add(container, fragment);
                else
                    ft.add(container, fragment);
            }
            // Remembering the fragment just shown lets the next addFragment call hide it; a
            // fragment already added is only shown again, never added twice.
            mFragment = fragment;
            ft.commit();
        }
    }

    /**
     * 替换Fragment
     *
     * @param container 将Fragment添加到的容器
     * @param fragment  需要添加的Fragment
     */
    protected void replaceFragment(int container, Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction ft = getSupportFragmentManager()
                    .beginTransaction();
            ft.replace(container, fragment);
            ft.commit();
        }
    }

    @Override
    protected void onDestroy() {
        // The flag is set before super.onDestroy, so isDestroy already returns true while the rest
        // of destruction runs.
        mIsDestroy = true;
        super.onDestroy();
    }

    /**
     * 这个Activity是否已经被销毁掉了
     *
     * @return 销毁了返回True，没有返回False
     */
    public boolean isDestroy() {
        return mIsDestroy;
    }
}
