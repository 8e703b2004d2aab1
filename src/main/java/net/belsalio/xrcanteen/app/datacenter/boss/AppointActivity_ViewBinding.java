/*
 * ButterKnife binding that assigns the top bar and the user scroll strip of AppointActivity from
 * its decor view, or from a given root view, on top of the base class's bindings, and clears them
 * again in unbind.
 */
package net.belsalio.xrcanteen.app.datacenter.boss;

import android.view.View;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity_ViewBinding;
import net.belsalio.xrcanteen.ui.MyHorizontalScrollView;

public class AppointActivity_ViewBinding extends BaseRecyclerNoTitleViewActivity_ViewBinding {
    private AppointActivity target;

    public AppointActivity_ViewBinding(AppointActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AppointActivity_ViewBinding(AppointActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
        target.weekCalendarView = Utils.findRequiredViewAsType(source, R.id.weekCalendarView, "field 'weekCalendarView'", MyHorizontalScrollView.class);
    }

    @Override
    public void unbind() {
        AppointActivity target = this.target;
        // A second unbind throws, because the target reference was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Fields are nulled before the base unbind so the activity no longer holds the views.
        this.target = null;

        target.mTopBar = null;
        target.weekCalendarView = null;

        super.unbind();
    }
}
