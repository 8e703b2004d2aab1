/*
 * Binds the search screen's back icon and search box into the activity's fields, on top of the
 * bindings the base class makes. Clicks on the back icon go through a debouncing listener to the
 * activity's onClick. The back view is kept in a field so unbind can remove its listener, clear
 * the fields and then let the superclass undo its own bindings.
 */
package net.belsalio.xrcanteen.app.member.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity_ViewBinding;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.SearchBox;

public class SearchMemberCardActivity_ViewBinding extends BaseRecyclerNoTitleViewActivity_ViewBinding {
    private SearchMemberCardActivity target;

    private View view2131296982;

    @UiThread
    public SearchMemberCardActivity_ViewBinding(SearchMemberCardActivity target) {
        // The window's decor view is used as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchMemberCardActivity_ViewBinding(final SearchMemberCardActivity target, View source) {
        // The superclass binds its views first, before this class binds its own.
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
        // This view is kept so unbind can detach the click listener, which holds a reference to
        // target.
        view2131296982 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.sb_search = Utils.findRequiredViewAsType(source, R.id.sb_search, "field 'sb_search'", SearchBox.class);
    }

    @Override
    public void unbind() {
        SearchMemberCardActivity target = this.target;
        // target is set to null on the first call, so a second unbind throws instead of clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.sb_search = null;

        view2131296982.setOnClickListener(null);
        view2131296982 = null;

        // The superclass unbinds last, after this class's fields and listener are cleared.
        super.unbind();
    }
}
