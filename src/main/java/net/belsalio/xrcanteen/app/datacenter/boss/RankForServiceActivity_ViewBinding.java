/*
 * Binds the title, back icon and SelectBlockDevote strip of RankForServiceActivity into its
 * fields. Taps on the title and the back icon go through debouncing listeners to the activity's
 * onClick. The strip is only bound here; its selection listener is set by the activity. unbind
 * clears all three fields and both listeners, then lets the base binding release its own views.
 */
package net.belsalio.xrcanteen.app.datacenter.boss;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.datacenter.boss.ui.SelectBlockDevote;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity_ViewBinding;
import net.belsalio.xrcanteen.ui.IconView;

public class RankForServiceActivity_ViewBinding extends BaseRecyclerNoTitleViewActivity_ViewBinding {
    private RankForServiceActivity target;

    /**
     * Used by unbind to remove the title's click listener; the next field does the same for the
     * back icon.
     */
    private View view7f0908d2;
    private View view7f0902d6;

    public RankForServiceActivity_ViewBinding(RankForServiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RankForServiceActivity_ViewBinding(final RankForServiceActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title' and method 'onClick'");
        target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        view7f0908d2 = view;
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
        // The strip is a required view, so binding fails here if the layout does not contain it.
        target.weekCalendarView = Utils.findRequiredViewAsType(source, R.id.weekCalendarView, "field 'weekCalendarView'", SelectBlockDevote.class);
    }

    @Override
    public void unbind() {
        RankForServiceActivity target = this.target;
        // A second unbind throws here because target was already cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.iv_back = null;
        target.weekCalendarView = null;

        view7f0908d2.setOnClickListener(null);
        view7f0908d2 = null;
        view7f0902d6.setOnClickListener(null);
        view7f0902d6 = null;

        super.unbind();
    }
}
