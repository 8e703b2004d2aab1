/*
 * First wizard step. Its only control wired here is a button that moves the parent to the step at
 * index 1; no back handler is set.
 */
package net.belsalio.xrcanteen.activity.barber;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.smart.SmartFragment;

public class StepBarberOneFragment extends SmartFragment {
    private StepBarberFragment parent;

    public void setParent(StepBarberFragment parent) {
        this.parent = parent;
    }

    public static StepBarberOneFragment newInstance() {
        Bundle args = new Bundle();
        StepBarberOneFragment fragment = new StepBarberOneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getContext(), R.layout.fragment_barber_step_one, null);
    }

    @Override
    public void initList() {
        super.initList();
        // Index 0 in the parent's list, so num + 1 in the click handler targets the nickname step.
        num = 0;
        findViewById(R.id.btn).setOnClickListener(v -> parent.show(num + 1));
    }
}
