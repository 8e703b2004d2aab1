/*
 * Second wizard step. It collects the nickname and checks it through field annotations. On success
 * it stores the trimmed text in the parent and moves to index 2. ButterKnife binds the views and
 * the click handler. Validate is registered in initView and unregistered in onDestroyView, pairing
 * with each view lifetime.
 */
package net.belsalio.xrcanteen.activity.barber;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import cxy.com.validate.IValidateResult;
import cxy.com.validate.Validate;
import cxy.com.validate.annotation.Index;
import cxy.com.validate.annotation.MaxLength;
import cxy.com.validate.annotation.MinLength;
import cxy.com.validate.annotation.NotNull;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.smart.SmartFragment;

public class StepBarberTwoFragment extends SmartFragment implements View.OnClickListener {
    /**
     * Rules run by Validate.check: the field is required and must be 2 to 6 characters long.
     */
    @BindView(R.id.et_nick)
    @NotNull(msg = "昵称不能为空")
    @Index(1)
    @MaxLength(length = 6, msg = "昵称不能大于6个字")
    @MinLength(length = 2, msg = "昵称不能低于2个字")
    EditText et_nick;
    @BindView(R.id.btn_next)
    QMUIRoundButton btn_next;
    @BindView(R.id.btn_pre)
    QMUIRoundButton btn_pre;
    private StepBarberFragment parent;

    public void setParent(StepBarberFragment parent) {
        this.parent = parent;
    }

    public static StepBarberTwoFragment newInstance() {
        Bundle args = new Bundle();
        StepBarberTwoFragment fragment = new StepBarberTwoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_barber_step_two, null);
        ButterKnife.bind(this, view);
        // Registers this fragment's annotated fields; paired with unreg in onDestroyView.
        Validate.reg(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Validate.unreg(this);
    }

    @Override
    public void initList() {
        super.initList();
        num = 1;
    }

    /**
     * Wired by the generated binding rather than by setOnClickListener here, and dispatches on the
     * clicked view's id.
     */
    @Override
    @OnClick({R.id.btn_pre, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pre:
                parent.show(num - 1);
                break;
            case R.id.btn_next:
                // Next advances only from onValidateSuccess. A failure shows the error message as
                // a toast and stays on this step.
                Validate.check(this, new IValidateResult() {
                    @Override
                    public void onValidateSuccess() {
                        save();
                    }

                    @Override
                    public void onValidateError(String errorMsg, View view) {
                        Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public Animation onValidateErrorAnno() {
                        // No animation is supplied for the field that failed.
                        return null;
                    }
                });
                break;
        }
    }

    private void save() {
        // Trimmed before storing, e.g. " Ann " is saved as "Ann".
        String nick = et_nick.getText().toString().trim();
        parent.setNick(nick);
        parent.show(num + 1);
    }
}
