/*
 * Binds two buttons and a LinearLayout of StepMainActivity by id, with no click handlers attached,
 * and nulls them again on unbind.
 */
package net.belsalio.xrcanteen.activity.step;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;

public class StepMainActivity_ViewBinding implements Unbinder {
    private StepMainActivity target;

    public StepMainActivity_ViewBinding(StepMainActivity target) {
        // With no explicit root, lookups search the window's decor view, so the activity's content
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public StepMainActivity_ViewBinding(StepMainActivity target, View source) {
        this.target = target;

        target.btn01 = Utils.findRequiredViewAsType(source, R.id.btn_01, "field 'btn01'", Button.class);
        target.btn02 = Utils.findRequiredViewAsType(source, R.id.btn_02, "field 'btn02'", Button.class);
        target.llt00 = Utils.findRequiredViewAsType(source, R.id.llt_00, "field 'llt00'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        StepMainActivity target = this.target;
        // Throws on a second unbind instead of clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn01 = null;
        target.btn02 = null;
        target.llt00 = null;
    }
}
