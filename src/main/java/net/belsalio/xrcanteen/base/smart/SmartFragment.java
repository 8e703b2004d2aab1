/*
 * Base for wizard steps. A parent step adds each child to one container, hidden. It then moves
 * between children with paired hide and show calls that slide in matching directions: forward is
 * hide(current, null, true) with show(next, null, false), and back reverses both flags.
 * onHiddenChanged tells each step through smartUserVisible when it appears or disappears.
 * removeBrothers tears down every child of this fragment at once.
 */
package net.belsalio.xrcanteen.base.smart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import net.belsalio.xrcanteen.R;

/**
 * 分步向导的碎片：initView 给出界面，initList 在界面建好后设置它；
 * 子步骤用 addChild 全部加进同一个容器，再用 show/hide 左右滑动切换，切换时调 smartUserVisible。
 */
public abstract class SmartFragment extends Fragment {
    /**
     * 本步在父步骤列表中的序号，由子类在 initList 里设置
     */
    public int num;
    private View mRoot;

    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public void initList() {
    }

    /**
     * 每次显示（true）或隐藏（false）时调用
     */
    public void smartUserVisible(boolean isVisible) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // findViewById reads mRoot, so it works only after this assignment, once initView has
        // returned.
        mRoot = initView(inflater, container, savedInstanceState);
        return mRoot;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initList runs once the view exists, so findViewById can be used inside it.
        initList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 加入时就隐藏的子步骤可能还没有界面
        if (mRoot != null) {
            // Passes the opposite of hidden: show gives true and hide gives false.
            smartUserVisible(!hidden);
        }
    }

    public View findViewById(int id) {
        return mRoot.findViewById(id);
    }

    /**
     * 把子步骤加进容器并先隐藏，tag 可为 null
     */
    public void addChild(SmartFragment child, int containerId, String tag) {
        // Add and hide are committed in one transaction, so the child is never visible on its own.
        // Because commit is asynchronous, the child can be found by tag only after the transaction
        // has run.
        getChildFragmentManager().beginTransaction()
                .add(containerId, child, tag)
                .hide(child)
                .commit();
    }

    /**
     * 显示子步骤；fragment 为 null 时按 tag 查找。fromLeft 为 true 时从左边滑入（后退），否则从右边滑入
     */
    public void show(SmartFragment fragment, String tag, boolean fromLeft) {
        SmartFragment target = find(fragment, tag);
        if (target != null) {
            // Only the enter animation is set because this transaction only shows. A target that
            // cannot be found makes the call do nothing.
            getChildFragmentManager().beginTransaction()
                    .setCustomAnimations(fromLeft ? R.anim.push_right_in : R.anim.push_left_in, 0)
                    .show(target)
                    .commit();
        }
    }

    /**
     * 隐藏子步骤；toLeft 为 true 时向左滑出（前进），否则向右滑出
     */
    public void hide(SmartFragment fragment, String tag, boolean toLeft) {
        SmartFragment target = find(fragment, tag);
        if (target != null) {
            // Only the exit animation is set because this transaction only hides.
            getChildFragmentManager().beginTransaction()
                    .setCustomAnimations(0, toLeft ? R.anim.push_left_out : R.anim.push_right_out)
                    .hide(target)
                    .commit();
        }
    }

    /**
     * 移除该子步骤和与它同在本碎片下的全部子步骤
     */
    public void removeBrothers(SmartFragment fragment, String tag) {
        // The given step only gates the call: if it cannot be found, nothing is removed. If it is
        // found, every child fragment is removed, not just that one.
        if (find(fragment, tag) == null) {
            return;
        }
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (Fragment child : getChildFragmentManager().getFragments()) {
            ft.remove(child);
        }
        // commitAllowingStateLoss lets the removal run even after state has been saved, at the
        // cost of the change being absent from a restored state.
        ft.commitAllowingStateLoss();
    }

    private SmartFragment find(SmartFragment fragment, String tag) {
        // The cast assumes the fragment under that tag is a SmartFragment; any other type throws
        // ClassCastException.
        return fragment != null ? fragment : (SmartFragment) getChildFragmentManager().findFragmentByTag(tag);
    }
}
