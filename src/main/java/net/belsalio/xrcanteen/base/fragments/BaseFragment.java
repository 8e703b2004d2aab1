/*
 * Builds a fragment's view once and keeps it in mRoot. Arguments go to initBundle in onCreate. The
 * first onCreateView then inflates getLayoutId, binds ButterKnife, and calls initWidget and
 * initData in that order. Later onCreateView calls return the kept view, detached from its old
 * parent.
 */
package net.belsalio.xrcanteen.base.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import net.belsalio.xrcanteen.base.smart.InputHelper;

/**
 * 碎片基类：有参数时先 initBundle，再按 getLayoutId 建界面、绑定视图、initWidget、initData
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    /**
     * 界面只建一次：同一个碎片重新附着（NavFragment 切换标签）时交回原来的界面
     */
    private View mRoot;

    /**
     * 输入框失去焦点时收起软键盘
     */
    protected View.OnFocusChangeListener mOnFocusChangeListener = (v, hasFocus) -> {
        if (!hasFocus && v instanceof EditText) {
            InputHelper.hideSoftInput((EditText) v);
        }
    };

    protected abstract int getLayoutId();

    protected void initBundle(Bundle bundle) {
    }

    protected void initWidget(View root) {
    }

    protected void initData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set on attach, so it is already usable in initBundle, initWidget and initData.
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            initBundle(bundle);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRoot != null) {
            // A view still inside its old container cannot be added to a new one, so it is removed
            // first.
            if (mRoot.getParent() instanceof ViewGroup) {
                ((ViewGroup) mRoot.getParent()).removeView(mRoot);
            }
            return mRoot;
        }
        mRoot = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, mRoot);
        initWidget(mRoot);
        // initData runs after initWidget so it can use the widgets. It runs once per fragment
        // instance and is not repeated when the kept view is reused.
        initData();
        return mRoot;
    }
}
