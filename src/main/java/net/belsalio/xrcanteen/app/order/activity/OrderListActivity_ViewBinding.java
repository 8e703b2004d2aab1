/*
 * Binds the order list screen's tab layout, pager, back icon and search box into fields of
 * OrderListActivity, and sends back-icon clicks to the activity's onClick. It implements Butter
 * Knife's Unbinder so the owner can release these references later. The constructor must run after
 * the activity's layout is in place, because each required lookup fails when its id is absent.
 * unbind undoes every assignment and may run only once.
 */
package net.belsalio.xrcanteen.app.order.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconTabLayout;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.SearchBox;

public class OrderListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here is how a second unbind call is detected.
     */
    private OrderListActivity target;

    /**
     * Kept only so unbind can detach the click listener that was attached to it.
     */
    private View ivBackView;

    public OrderListActivity_ViewBinding(OrderListActivity target) {
        // Uses the window's decor view as the search root, so the ids are found anywhere in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
        this.target = target;

        target.mIconTabLayout = Utils.findRequiredViewAsType(source, R.id.icon_tab_layout, "field 'mIconTabLayout'", IconTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
        ivBackView = view;
        // Butter Knife's debouncing listener drops a second click that arrives before the first
        // has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.searchBox = Utils.findRequiredViewAsType(source, R.id.sb_search, "field 'searchBox'", SearchBox.class);
    }

    @Override
    public void unbind() {
        OrderListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIconTabLayout = null;
        target.viewPager = null;
        target.iv_back = null;
        target.searchBox = null;

        // Detaching the listener drops the anonymous listener's hold on the old target.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
