/*
 * Wires the StepFourFragment layout to its fields. It finds the mobile and weixin inputs and both
 * buttons in the given root and sends button clicks to the fragment's onClick, where Next starts
 * validation. The two button views are held so unbind can remove their listeners before nulling
 * every bound field. Calling unbind twice throws.
 */
package net.belsalio.xrcanteen.activity.step;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.belsalio.xrcanteen.R;

public class StepFourFragment_ViewBinding implements Unbinder {
    private StepFourFragment target;

    private View view7f0900f6;
    private View view7f0900fc;

    public StepFourFragment_ViewBinding(final StepFourFragment target, View source) {
        this.target = target;

        View view;
        // Fills et_mobile, the field that carries the validation annotations. The fragment binds
        // before it calls Validate.reg.
        target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
        target.et_weixin = Utils.findRequiredViewAsType(source, R.id.et_weixin, "field 'et_weixin'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
        target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", QMUIRoundButton.class);
        view7f0900f6 = view;
        // Debouncing filters rapid repeat taps before onClick picks the action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pre, "field 'btn_pre' and method 'onClick'");
        target.btn_pre = Utils.castView(view, R.id.btn_pre, "field 'btn_pre'", QMUIRoundButton.class);
        view7f0900fc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        StepFourFragment target = this.target;
        // Guards against clearing the bindings a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_mobile = null;
        target.et_weixin = null;
        target.btn_next = null;
        target.btn_pre = null;

        // Detaching the listeners drops the buttons' link back to the fragment before the
        // references are released.
        view7f0900f6.setOnClickListener(null);
        view7f0900f6 = null;
        view7f0900fc.setOnClickListener(null);
        view7f0900fc = null;
    }
}
