/*
 * Binds the six views of MyTakeCardListActivity from a root view into its fields and sends taps on
 * the back button and the take-card row to its onClick. The superclass binds the base list views
 * first, then this class binds its own. unbind clears the fields, removes the two listeners
 * through saved references, and then unbinds the base class. A second unbind call throws.
 */
package net.belsalio.xrcanteen.app.member.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity_ViewBinding;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.SearchBox;

public class MyTakeCardListActivity_ViewBinding extends BaseRecyclerNoTitleViewActivity_ViewBinding {
    private MyTakeCardListActivity target;

    /**
     * These two keep the clickable views so their listeners can still be removed after the
     * activity's fields are set to null.
     */
    private View view7f0902d6;
    private View view7f090440;

    public MyTakeCardListActivity_ViewBinding(MyTakeCardListActivity target) {
        // Uses the window's decor view as the root, so the content layout must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public MyTakeCardListActivity_ViewBinding(final MyTakeCardListActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
        view7f0902d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_take_card, "field 'll_take_card' and method 'onClick'");
        target.ll_take_card = Utils.castView(view, R.id.ll_take_card, "field 'll_take_card'", LinearLayout.class);
        view7f090440 = view;
        // The debounced listener drops quick repeat taps, so a double tap on the row opens the
        // check screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_member_card_royalty = Utils.findRequiredViewAsType(source, R.id.tv_member_card_royalty, "field 'tv_member_card_royalty'", TextView.class);
        target.tv_user_num = Utils.findRequiredViewAsType(source, R.id.tv_user_num, "field 'tv_user_num'", TextView.class);
        target.sb_search = Utils.findRequiredViewAsType(source, R.id.sb_search, "field 'sb_search'", SearchBox.class);
        target.nav_tv_dot = Utils.findRequiredViewAsType(source, R.id.nav_tv_dot, "field 'nav_tv_dot'", TextView.class);
    }

    @Override
    public void unbind() {
        MyTakeCardListActivity target = this.target;
        // This guard stops a second unbind from reaching the listener removal on references that
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.ll_take_card = null;
        target.tv_member_card_royalty = null;
        target.tv_user_num = null;
        target.sb_search = null;
        target.nav_tv_dot = null;

        view7f0902d6.setOnClickListener(null);
        view7f0902d6 = null;
        view7f090440.setOnClickListener(null);
        view7f090440 = null;

        super.unbind();
    }
}
