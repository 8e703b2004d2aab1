/*
 * Binds OldMemberListActivity's annotated fields and click handlers to views through ButterKnife
 * helpers. The constructor looks up each required view and stores a typed reference on the target.
 * It keeps the three clickable views and attaches debouncing listeners that forward to
 * target.onClick. unbind reverses this by clearing the target's fields, detaching the listeners
 * and then unbinding the base class. Because target is cleared first, a second unbind call throws.
 */
package net.belsalio.xrcanteen.app.member.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity_ViewBinding;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.SearchBox;

public class OldMemberListActivity_ViewBinding extends BaseRecyclerNoTitleViewActivity_ViewBinding {
    /**
     * Activity being bound; it is set to null in unbind to mark the binding as cleared.
     */
    private OldMemberListActivity target;

    /**
     * The three clickable views are kept so unbind can detach their listeners.
     */
    private View view2131298514;
    private View view2131296355;
    private View view2131296982;

    public OldMemberListActivity_ViewBinding(OldMemberListActivity target) {
        // Binds against the window's decor view, so lookups cover the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    public OldMemberListActivity_ViewBinding(final OldMemberListActivity target, View source) {
        // The base binding runs first, binding the base class's views before this subclass's.
        super(target, source);

        this.target = target;

        View view;
        // Throws if the view is missing or of another type; the string names the field in that
        // error message.
        target.tv_all_num = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tv_all_num'", TextView.class);
        target.tv_today_num = Utils.findRequiredViewAsType(source, R.id.tv_today_num, "field 'tv_today_num'", TextView.class);
        target.sb_search = Utils.findRequiredViewAsType(source, R.id.sb_search, "field 'sb_search'", SearchBox.class);
        // Found and cast in separate steps so the same view reference can also be stored and given
        // the click listener.
        view = Utils.findRequiredView(source, R.id.add_old_member, "field 'add_old_member' and method 'onClick'");
        target.add_old_member = Utils.castView(view, R.id.add_old_member, "field 'add_old_member'", FrameLayout.class);
        view2131296355 = view;
        // Drops rapid repeat taps before they reach onClick, which then applies its own time
        // throttle as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
        view2131298514 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The title has no field, so only its click handler is bound.
        view = Utils.findRequiredView(source, R.id.tv_title, "method 'onClick'");
        view2131296982 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        OldMemberListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_all_num = null;
        target.tv_today_num = null;
        target.sb_search = null;
        target.add_old_member = null;
        target.iv_back = null;

        // Detaching the listeners means these views no longer reach the target through them.
        view2131296355.setOnClickListener(null);
        view2131296355 = null;
        view2131298514.setOnClickListener(null);
        view2131298514 = null;
        view2131296982.setOnClickListener(null);
        view2131296982 = null;

        // Base bindings are cleared last, the reverse of the constructor's order.
        super.unbind();
    }
}
