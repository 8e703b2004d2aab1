/*
 * Connects an EditMobileActivity to its views. It fills the number input, confirm button and back
 * icon fields, and forwards debounced clicks on the confirm button and the back icon to the
 * activity's onClick. unbind clears those fields and listeners, and it throws if the binding was
 * already released.
 */
package net.belsalio.xrcanteen.activity.store;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;

public class EditMobileActivity_ViewBinding implements Unbinder {
    private EditMobileActivity target;

    private View confirmRegisterView;

    private View ivBackView;

    /**
     * Uses the window's decor view as the search root, so the activity's content must already be
     * set when this runs.
     */
    public EditMobileActivity_ViewBinding(EditMobileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditMobileActivity_ViewBinding(final EditMobileActivity target, View source) {
        this.target = target;

        target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.confirm_register, "field 'confirm_register' and method 'onClick'");
        target.confirm_register = Utils.castView(view, R.id.confirm_register, "field 'confirm_register'", QMUIRoundButton.class);
        confirmRegisterView = view;
        // The debouncing wrapper drops clicks that follow too closely on an accepted one, so a
        // double tap does not start two saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EditMobileActivity target = this.target;
        // Guards against a second unbind after the fields have already been nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_mobile = null;
        target.confirm_register = null;
        target.iv_back = null;

        confirmRegisterView.setOnClickListener(null);
        confirmRegisterView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
