/*
 * Wires the StepThreeFragment layout to its fields. It finds the shop-name input and both buttons
 * in the given root and forwards button clicks to the fragment's onClick. Both button views are
 * kept so unbind can remove their listeners before nulling every bound field. A second unbind
 * throws.
 */
package net.belsalio.xrcanteen.activity.step;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.belsalio.xrcanteen.R;

public class StepThreeFragment_ViewBinding implements Unbinder {
    private StepThreeFragment target;

    private View view7f0900f6;
    private View view7f0900fc;

    public StepThreeFragment_ViewBinding(final StepThreeFragment target, View source) {
        this.target = target;

        View view;
        // Required lookup; a missing id or a mismatched type fails here with the field name in the
        // message.
        target.et_shop_name = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'et_shop_name'", EditText.class);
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
        StepThreeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_shop_name = null;
        target.btn_next = null;
        target.btn_pre = null;

        // Clearing the listener drops the button's link back to the fragment before the reference
        // is released.
        view7f0900f6.setOnClickListener(null);
        view7f0900f6 = null;
        view7f0900fc.setOnClickListener(null);
        view7f0900fc = null;
    }
}
