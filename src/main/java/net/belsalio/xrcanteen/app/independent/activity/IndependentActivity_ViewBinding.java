/*
 * Binds IndependentActivity's views by id from a root view and routes clicks on the add, calendar
 * and back views to the activity's onClick. The constructor runs the base binding first, then
 * fills the fields and keeps each clicked view. unbind clears the activity's fields and the kept
 * views, then the base bindings, and may run only once.
 */
package net.belsalio.xrcanteen.app.independent.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity_ViewBinding;
import net.belsalio.xrcanteen.ui.IconView;

public class IndependentActivity_ViewBinding extends BaseRecyclerNoTitleViewActivity_ViewBinding {

    /**
     * Set to null by unbind; a null value marks the binding as already released.
     */
    private IndependentActivity target;

    /**
     * Kept only so unbind can remove the listeners set on these views.
     */
    private View viewAddActivity;
    private View viewCalendar;
    private View viewBack;

    public IndependentActivity_ViewBinding(IndependentActivity target) {
        // With no root given, views are looked up from the activity window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public IndependentActivity_ViewBinding(final IndependentActivity target, View source) {
        super(target, source);
        this.target = target;
        // Required lookups fail with an error naming the field when the id is missing from source.
        target.tv_turnover = Utils.findRequiredViewAsType(source, R.id.tv_turnover, "field 'tv_turnover'", TextView.class);
        target.tv_royalty = Utils.findRequiredViewAsType(source, R.id.tv_royalty, "field 'tv_royalty'", TextView.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);

        // One lookup serves both the field and the click listener; castView then checks the view's
        // type.
        View view = Utils.findRequiredView(source, R.id.add_activity, "field 'add_activity' and method 'onClick'");
        target.add_activity = Utils.castView(view, R.id.add_activity, "field 'add_activity'", FrameLayout.class);
        viewAddActivity = view;
        // DebouncingOnClickListener drops a click that comes right after another, then forwards to
        // onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_calendar, "field 'iv_calendar' and method 'onClick'");
        target.iv_calendar = Utils.castView(view, R.id.iv_calendar, "field 'iv_calendar'", IconView.class);
        viewCalendar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        IndependentActivity target = this.target;
        // A second unbind throws here instead of failing on fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_turnover = null;
        target.tv_royalty = null;
        target.tv_count = null;

        target.add_activity = null;
        target.iv_calendar = null;
        target.iv_back = null;

        // The listeners hold the activity, so removing them stops the views from keeping it alive.
        viewAddActivity.setOnClickListener(null);
        viewAddActivity = null;
        viewCalendar.setOnClickListener(null);
        viewCalendar = null;
        viewBack.setOnClickListener(null);
        viewBack = null;

        super.unbind();
    }
}
