/*
 * Connects a MemberCardCheckActivity to its views with ButterKnife. The constructor finds the back
 * icon, search box and title under the given root view and stores them in the activity's fields.
 * Clicks on the back icon and the title go to the activity's onClick through debounced listeners.
 * unbind reverses this once: it clears the fields, removes the two listeners, and then runs the
 * parent binding's unbind.
 */
package net.belsalio.xrcanteen.app.member.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity_ViewBinding;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.SearchBox;

public class MemberCardCheckActivity_ViewBinding extends BaseRecyclerNoTitleViewActivity_ViewBinding {
    private MemberCardCheckActivity target;

    private View ivBackView;
    private View tvTitleView;

    /**
     * With no root given, the window's decor view is used, so every lookup searches the whole
     * activity window.
     */
    public MemberCardCheckActivity_ViewBinding(MemberCardCheckActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MemberCardCheckActivity_ViewBinding(final MemberCardCheckActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is not under the root, so a layout without iv_back
        // fails here instead of leaving the field null.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
        // The view is kept separately because unbind clears the activity's field before it removes
        // this listener.
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.sb_search = Utils.findRequiredViewAsType(source, R.id.sb_search, "field 'sb_search'", SearchBox.class);
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        tvTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MemberCardCheckActivity target = this.target;
        // target is set to null on the first call, so a second unbind throws instead of clearing
        // the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.sb_search = null;
        target.tvTitle = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvTitleView.setOnClickListener(null);
        tvTitleView = null;

        super.unbind();
    }
}
