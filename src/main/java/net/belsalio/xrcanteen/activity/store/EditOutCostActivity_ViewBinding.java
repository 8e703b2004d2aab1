/*
 * Connects an EditOutCostActivity to its views. The three expense inputs, the confirm button and
 * the back icon are stored in the activity's fields. Debounced click listeners on the confirm
 * button, the back icon and the title forward to the activity's onClick. The title view is kept
 * only in this class, so unbind nulls the five activity fields and removes all three listeners. A
 * second unbind throws because the first one clears the target reference.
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

public class EditOutCostActivity_ViewBinding implements Unbinder {
    private EditOutCostActivity target;

    private View confirmRegisterView;

    private View ivBackView;

    /**
     * Held only here, because the activity has no field for the title, and unbind needs it to
     * remove the listener.
     */
    private View tvTitleView;

    public EditOutCostActivity_ViewBinding(EditOutCostActivity target) {
        // Searches the whole decor view, so the content layout must already be in the window when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public EditOutCostActivity_ViewBinding(final EditOutCostActivity target, View source) {
        this.target = target;

        target.et_water_expenditure = Utils.findRequiredViewAsType(source, R.id.et_water_expenditure, "field 'et_water_expenditure'", EditText.class);
        target.et_room_expenditure = Utils.findRequiredViewAsType(source, R.id.et_room_expenditure, "field 'et_room_expenditure'", EditText.class);
        target.et_internal_expenditure = Utils.findRequiredViewAsType(source, R.id.et_internal_expenditure, "field 'et_internal_expenditure'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.confirm_register, "field 'confirm_register' and method 'onClick'");
        target.confirm_register = Utils.castView(view, R.id.confirm_register, "field 'confirm_register'", QMUIRoundButton.class);
        confirmRegisterView = view;
        // Each listener passes the clicked view along, and the activity's onClick picks its action
        // by that view's id.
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
        // The description names only the method because no field is bound for tv_title; a layout
        // without this id fails here.
        view = Utils.findRequiredView(source, R.id.tv_title, "method 'onClick'");
        tvTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EditOutCostActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means any later call fails at the check above instead of nulling
        // the fields twice.
        this.target = null;

        target.et_water_expenditure = null;
        target.et_room_expenditure = null;
        target.et_internal_expenditure = null;
        target.confirm_register = null;
        target.iv_back = null;

        confirmRegisterView.setOnClickListener(null);
        confirmRegisterView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvTitleView.setOnClickListener(null);
        tvTitleView = null;
    }
}
