/*
 * Connects a CashierPayActivity to its layout through ButterKnife. The constructor looks up three
 * ViewStub fields and the back icon by id, and routes taps on the icon to the activity's onClick
 * through a debouncing listener. unbind undoes this by clearing the fields and the listener, and
 * it may run only once per binding.
 */
package net.belsalio.xrcanteen.app.cashier.activity;

import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;

public class CashierPayActivity_ViewBinding implements Unbinder {
    private CashierPayActivity target;

    private View iv_backView;

    /**
     * With no explicit root, views are searched in the window's decor view, so the activity's
     * layout must already be inflated when this runs.
     */
    public CashierPayActivity_ViewBinding(CashierPayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CashierPayActivity_ViewBinding(final CashierPayActivity target,
            View source) {
        this.target = target;

        target.vsReferrer = Utils.findRequiredViewAsType(source, R.id.vs_referrer, "field 'vsReferrer'", ViewStub.class);
        target.vsCommodity = Utils.findRequiredViewAsType(source, R.id.vs_commodity, "field 'vsCommodity'", ViewStub.class);
        target.vsVip = Utils.findRequiredViewAsType(source, R.id.vs_vip, "field 'vsVip'", ViewStub.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        iv_backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CashierPayActivity target = this.target;
        // target also serves as the bound flag, so once it is nulled a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vsReferrer = null;
        target.vsCommodity = null;
        target.vsVip = null;

        iv_backView.setOnClickListener(null);
        iv_backView = null;
    }
}
