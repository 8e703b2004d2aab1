/*
 * Shows a fixed first screen whose one button moves the parent StepMainFragment to the next step
 * index.
 */
package net.belsalio.xrcanteen.activity.step;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.smart.SmartFragment;

public class StepOneFragment extends SmartFragment {

    private StepMainFragment parent;

    public void setParent(StepMainFragment parent) {
        this.parent = parent;
    }

    public static StepOneFragment newInstance() {
        Bundle args = new Bundle();
        StepOneFragment fragment = new StepOneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /***
     * 初始布局文件
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getContext(), R.layout.fragment_step_one, null);
    }

    /**
     * 初始数据
     */
    @Override
    public void initList() {
        super.initList();

        // This step is index 0, so the button asks the parent for index 1.
        num = 0;

        // num is read at tap time, not when the listener is set, and parent must be set by then.
        findViewById(R.id.btn).setOnClickListener(v -> parent.show(num + 1));
    }
}
