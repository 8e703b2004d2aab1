/*
 * Looks up each view of the achievement activity by id, stores it in the matching field, and
 * routes clicks on the title and the back icon to the activity's onClick. A view that is missing
 * or of the wrong class fails the lookup with the quoted field description. The two clickable
 * views are kept so that unbind can detach their listeners. unbind may run only once; it nulls
 * every field and clears both listeners.
 */
package net.belsalio.xrcanteen.app.datacenter.cashier;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyListView;
import net.belsalio.xrcanteen.widget.PortraitView;

public class CashierAchievementActivity_ViewBinding implements Unbinder {
    private CashierAchievementActivity target;

    /**
     * Kept only so unbind can remove the title's click listener.
     */
    private View view7f0908d2;

    private View view7f0902d6;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be set
     * when this runs.
     */
    public CashierAchievementActivity_ViewBinding(CashierAchievementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CashierAchievementActivity_ViewBinding(final CashierAchievementActivity target, View source) {
        this.target = target;

        View view;
        target.tvNameType = Utils.findRequiredViewAsType(source, R.id.tv_name_type, "field 'tvNameType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view7f0908d2 = view;
        // The debouncing listener ignores a tap that arrives too soon after one it has just passed
        // on, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
        view7f0902d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_myebuy_header = Utils.findRequiredViewAsType(source, R.id.iv_myebuy_header, "field 'iv_myebuy_header'", PortraitView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.tv_royalty = Utils.findRequiredViewAsType(source, R.id.tv_royalty, "field 'tv_royalty'", TextView.class);
        target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
        target.tl_1 = Utils.findRequiredViewAsType(source, R.id.tl_1, "field 'tl_1'", SegmentTabLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listviewsimple, "field 'listView'", MyListView.class);
        target.listView2 = Utils.findRequiredViewAsType(source, R.id.listview2, "field 'listView2'", MyListView.class);
        target.mListView2 = Utils.findRequiredViewAsType(source, R.id.listviewsimple2, "field 'mListView2'", MyListView.class);
    }

    @Override
    public void unbind() {
        CashierAchievementActivity target = this.target;
        // A second call fails here instead of silently clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNameType = null;
        target.tvTitle = null;
        target.iv_back = null;
        target.iv_myebuy_header = null;
        target.tv_name = null;
        target.tv_count = null;
        target.tv_royalty = null;
        target.tv_amount = null;
        target.tl_1 = null;
        target.listView = null;
        target.listView2 = null;
        target.mListView2 = null;

        // Each listener captures target, so removing the listeners means the views no longer hold
        // a reference to the activity.
        view7f0908d2.setOnClickListener(null);
        view7f0908d2 = null;
        view7f0902d6.setOnClickListener(null);
        view7f0902d6 = null;
    }
}
