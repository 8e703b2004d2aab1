/*
 * Connects a StepTwoFragment to its layout. The constructor looks up each required view by id,
 * stores it in the fragment's fields, and routes clicks on the Next and Previous buttons through
 * debouncing listeners to the fragment's onClick. unbind reverses this by nulling the fragment's
 * fields and removing both listeners. It may run only once per binding, since a second call
 * throws.
 */
package net.belsalio.xrcanteen.activity.step;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.belsalio.xrcanteen.R;

public class StepTwoFragment_ViewBinding implements Unbinder {
    private StepTwoFragment target;

    /**
     * Kept so unbind can detach the click listener after the fragment's fields are cleared.
     */
    private View btnNextView;

    private View btnPreView;

    public StepTwoFragment_ViewBinding(final StepTwoFragment target, View source) {
        this.target = target;

        target.mTvSelectedCity = Utils.findRequiredViewAsType(source, R.id.mTvSelectedCity, "field 'mTvSelectedCity'", TextView.class);
        target.et_input_address = Utils.findRequiredViewAsType(source, R.id.et_input_address, "field 'et_input_address'", EditText.class);
        target.select_baidu_map = Utils.findRequiredViewAsType(source, R.id.select_baidu_map, "field 'select_baidu_map'", LinearLayout.class);
        View view;
        // The description string names both the field and the click method, and it appears in the
        // error raised when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
        target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", QMUIRoundButton.class);
        btnNextView = view;
        // The debouncing wrapper drops clicks that follow too closely on an accepted one, so a
        // double tap does not advance twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pre, "field 'btn_pre' and method 'onClick'");
        target.btn_pre = Utils.castView(view, R.id.btn_pre, "field 'btn_pre'", QMUIRoundButton.class);
        btnPreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        StepTwoFragment target = this.target;
        // A null target marks bindings already released; throwing here stops a second unbind from
        // touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSelectedCity = null;
        target.et_input_address = null;
        target.select_baidu_map = null;
        target.btn_next = null;
        target.btn_pre = null;

        btnNextView.setOnClickListener(null);
        btnNextView = null;
        btnPreView.setOnClickListener(null);
        btnPreView = null;
    }
}
