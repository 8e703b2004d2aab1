/*
 * Finds the pay button, the options grid, the top bar and the price text in RenewalActivity's
 * layout and assigns them to its fields. It installs no listeners, because RenewalActivity wires
 * its own clicks in initWidget and initYear. unbind() clears the four fields and throws if it is
 * called twice.
 */
package net.belsalio.xrcanteen.activity.store;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.belsalio.xrcanteen.R;

public class RenewalActivity_ViewBinding implements Unbinder {
    private RenewalActivity target;


    public RenewalActivity_ViewBinding(RenewalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RenewalActivity_ViewBinding(RenewalActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has another type, so these must match
        // the renewal layout.
        target.btn_sure_pay = Utils.findRequiredViewAsType(source, R.id.btn_sure_pay, "field 'btn_sure_pay'", QMUIRoundButton.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    }

    @Override
    public void unbind() {
        RenewalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.btn_sure_pay = null;
        target.gridView = null;
        target.mTopBar = null;
        target.tv_price = null;
    }
}
