/*
 * Shows a screen whose one button calls clear on the parent StepMainFragment. It has no button for
 * going back to an earlier step.
 */
package net.belsalio.xrcanteen.activity.step;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.smart.SmartFragment;

public class StepSixFragment extends SmartFragment {

    private StepMainFragment parent;

    public void setParent(StepMainFragment parent) {
        this.parent = parent;
    }

    public static StepSixFragment newInstance() {
        Bundle args = new Bundle();
        StepSixFragment fragment = new StepSixFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /***
     * 初始布局文件
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getContext(), R.layout.fragment_step_six, null);
    }

    /**
     * 初始数据
     */
    @Override
    public void initList() {
        super.initList();

        // Index 5, the highest value set by any of these steps.
        num = 5;

        // setParent must run before the tap. clear is the same call the registration steps make
        // after a successful login.
        findViewById(R.id.btn).setOnClickListener(v -> parent.clear());
    }
}
