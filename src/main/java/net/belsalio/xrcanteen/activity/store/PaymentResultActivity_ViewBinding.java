/*
 * Looks up the expiry TextView in PaymentResultActivity's layout and assigns it to tv_expire.
 * unbind() sets the field back to null and rejects a second call.
 */
package net.belsalio.xrcanteen.activity.store;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;

public class PaymentResultActivity_ViewBinding implements Unbinder {
    private PaymentResultActivity target;


    public PaymentResultActivity_ViewBinding(PaymentResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PaymentResultActivity_ViewBinding(PaymentResultActivity target, View source) {
        this.target = target;

        // Fails if the layout has no tv_expire view of type TextView, so the layout and the field
        // must stay in step.
        target.tv_expire = Utils.findRequiredViewAsType(source, R.id.tv_expire, "field 'tv_expire'", TextView.class);
    }

    @Override
    public void unbind() {
        PaymentResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_expire = null;
    }
}
