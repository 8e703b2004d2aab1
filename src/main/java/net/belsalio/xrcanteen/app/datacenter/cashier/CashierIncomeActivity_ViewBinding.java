/*
 * Binds CashierIncomeActivity's annotated views and click handlers for ButterKnife. The
 * constructor finds each required view by id in source, casts it to the field's type and stores it
 * on the activity, and sends clicks on iv_back and title_name to the activity's onClick through
 * debouncing listeners. The two clickable views are kept so unbind can remove their listeners;
 * unbind also nulls every bound field and throws if called twice.
 */
package net.belsalio.xrcanteen.app.datacenter.cashier;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity_ViewBinding;
import net.belsalio.xrcanteen.ui.IconView;

public class CashierIncomeActivity_ViewBinding extends BaseRecyclerNoTitleViewActivity_ViewBinding {
    private CashierIncomeActivity target;

    private View view7f0902d6;
    private View view7f0906b5;

    public CashierIncomeActivity_ViewBinding(CashierIncomeActivity target) {
        // Uses the window's decor view as the root in which the views are looked up.
        this(target, target.getWindow().getDecorView());
    }

    public CashierIncomeActivity_ViewBinding(final CashierIncomeActivity target, View source) {
        // The base binding first binds the fields declared by the base activity.
        super(target, source);

        this.target = target;

        View view;
        target.home_grid = Utils.findRequiredViewAsType(source, R.id.home_grid, "field 'home_grid'", GridView.class);
        target.tl_1 = Utils.findRequiredViewAsType(source, R.id.tl_1, "field 'tl_1'", SegmentTabLayout.class);
        // findRequiredView throws when the id is absent, with a message naming both the field and
        // the click method that need it.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
        view7f0902d6 = view;
        // DebouncingOnClickListener ignores clicks that follow too closely after one it has just
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_popup = Utils.findRequiredViewAsType(source, R.id.tv_popup, "field 'tv_popup'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_name, "field 'title_nam' and method 'onClick'");
        target.title_nam = Utils.castView(view, R.id.title_name, "field 'title_nam'", TextView.class);
        view7f0906b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CashierIncomeActivity target = this.target;
        // Clearing target below makes any second unbind fail with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.home_grid = null;
        target.tl_1 = null;
        target.iv_back = null;
        target.tv_popup = null;
        target.title_nam = null;

        // Removing the listeners drops their references to the activity along with the bound
        // fields.
        view7f0902d6.setOnClickListener(null);
        view7f0902d6 = null;
        view7f0906b5.setOnClickListener(null);
        view7f0906b5 = null;

        super.unbind();
    }
}
