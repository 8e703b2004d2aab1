package net.belsalio.xrcanteen.base.fragments;

/**
 * 主界面导航等碎片的基类，流程同 BaseFragment
 */
public abstract class XRBaseFragment extends BaseFragment {
}
