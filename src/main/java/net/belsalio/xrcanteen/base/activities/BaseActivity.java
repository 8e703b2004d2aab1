/*
 * Adds three things to the BaseFragmentActivity lifecycle: a translucent status bar whose text
 * colour follows dark, a single reused loading dialog, and a short toast helper. A subclass must
 * set dark before initWindow runs. It calls showLoadingDialog and dismissLoadingDialog around its
 * work.
 */
package net.belsalio.xrcanteen.base.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import net.belsalio.xrcanteen.base.smart.InputHelper;
import net.belsalio.xrcanteen.ui.MyProgressDialog;

/**
 * 应用页面的基类：在 BaseFragmentActivity 的 initBundle → 布局 → initWindow → 绑定 → initWidget → initData
 * 流程上，加沉浸状态栏、等待框和提示。
 */
public abstract class BaseActivity extends BaseFragmentActivity {

    /**
     * 状态栏文字用深色；页面顶部是深色背景时在 super.initWindow() 之前设为 false
     */
    protected boolean dark = true;

    /**
     * 输入框失去焦点时收起软键盘
     */
    protected View.OnFocusChangeListener mOnFocusChangeListener = (v, hasFocus) -> {
        if (!hasFocus && v instanceof EditText) {
            InputHelper.hideSoftInput((EditText) v);
        }
    };

    /**
     * Created lazily by the first showLoadingDialog and reused after that, so later calls only
     * replace its message.
     */
    private MyProgressDialog mLoadingDialog;

    /**
     * 整页只用 getLayoutId 的页面不必实现
     */
    @Override
    protected int getContentView() {
        return 0;
    }

    @Override
    protected void initWindow() {
        super.initWindow();
        QMUIStatusBarHelper.translucent(this);
        // QMUI's light mode gives dark status-bar icons and text, so dark == true maps to
        // setStatusBarLightMode.
        if (dark) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
    }

    public void showLoadingDialog(String message) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new MyProgressDialog(this, message);
        } else {
            mLoadingDialog.setMessage(message);
        }
        mLoadingDialog.show();
    }

    public void dismissLoadingDialog() {
        // Does nothing if no dialog was ever shown.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    public void showShortToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
