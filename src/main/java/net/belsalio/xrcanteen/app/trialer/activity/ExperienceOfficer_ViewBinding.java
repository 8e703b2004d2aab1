/*
 * Connects the views of an ExperienceOfficer screen to the activity's fields and click handler
 * through ButterKnife, and undoes that link on request. The constructor looks up each id under a
 * root view, casts it, and assigns it to the target. The back and officer views also get debounced
 * listeners that both call onViewClicked. unbind may then run once; afterwards the target's view
 * fields are null and those two views hold no listener.
 */
package net.belsalio.xrcanteen.app.trialer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

public class ExperienceOfficer_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null here means unbind has already run.
     */
    private ExperienceOfficer target;

    private View view7f09070e;
    private View view7f0905f0;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set; otherwise the required lookups below throw.
     */
    public ExperienceOfficer_ViewBinding(ExperienceOfficer target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExperienceOfficer_ViewBinding(final ExperienceOfficer target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", IconView.class);
        view7f09070e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_officer, "field 'rltOfficer' and method 'onViewClicked'");
        target.rltOfficer = Utils.castView(view, R.id.rlt_officer, "field 'rltOfficer'", RelativeLayout.class);
        view7f0905f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etOfficerName = Utils.findRequiredViewAsType(source, R.id.et_officer_name, "field 'etOfficerName'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RecyclerRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ExperienceOfficer target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;
        target.rltOfficer = null;
        target.etOfficerName = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // The listeners capture target, so detaching them stops these views from keeping the
        // activity reachable.
        view7f09070e.setOnClickListener(null);
        view7f09070e = null;
        view7f0905f0.setOnClickListener(null);
        view7f0905f0 = null;
    }
}
