/*
 * Lets subclasses name the content layout through getContentLayoutId, which becomes the whole
 * fragment view.
 */
package net.belsalio.xrcanteen.base.fragments;

/**
 * 无标题栏的碎片，界面即 getContentLayoutId 的布局
 */
public abstract class BaseNoTitleFragment extends BaseFragment {

    protected abstract int getContentLayoutId();

    @Override
    protected int getLayoutId() {
        return getContentLayoutId();
    }
}
