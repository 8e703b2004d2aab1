/*
 * Binds the visit-list screen's nine views into a WorksVisitActivity using Butter Knife. Clicks on
 * iv_back and rlt_visitors go to the activity's onViewClicked, which switches on the view id. All
 * lookups run in the constructor, so the layout must already be set. unbind() may run only once:
 * it clears the target, nulls all nine fields and removes both listeners.
 */
package net.belsalio.xrcanteen.app.release.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

public class WorksVisitActivity_ViewBinding implements Unbinder {
    private WorksVisitActivity target;

    /**
     * Hold the two clickable views so unbind() can detach their listeners.
     */
    private View view7f0902d6;

    private View view7f0905f9;

    public WorksVisitActivity_ViewBinding(WorksVisitActivity target) {
        // Searches the whole window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public WorksVisitActivity_ViewBinding(final WorksVisitActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        // In this layout iv_back must be an IconView, while the details screen binds the same id
        // as a LinearLayout. Each binding checks only its own layout.
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", IconView.class);
        view7f0902d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_visitors, "field 'rltVisitors' and method 'onViewClicked'");
        target.rltVisitors = Utils.castView(view, R.id.rlt_visitors, "field 'rltVisitors'", RelativeLayout.class);
        view7f0905f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining views carry no listener and are only looked up and cast.
        target.evVisitors = Utils.findRequiredViewAsType(source, R.id.ev_visitors, "field 'evVisitors'", EditText.class);
        target.lltOrderNo = Utils.findRequiredViewAsType(source, R.id.llt_order_no, "field 'lltOrderNo'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RecyclerRefreshLayout.class);
        target.tvWorksDayNum = Utils.findRequiredViewAsType(source, R.id.tv_works_day_num, "field 'tvWorksDayNum'", TextView.class);
        target.tvWorksNum = Utils.findRequiredViewAsType(source, R.id.tv_works_num, "field 'tvWorksNum'", TextView.class);
        target.tvWorksCoin = Utils.findRequiredViewAsType(source, R.id.tv_works_coin, "field 'tvWorksCoin'", TextView.class);
    }

    @Override
    public void unbind() {
        WorksVisitActivity target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.rltVisitors = null;
        target.evVisitors = null;
        target.lltOrderNo = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.tvWorksDayNum = null;
        target.tvWorksNum = null;
        target.tvWorksCoin = null;

        // The listeners hold target, so they are removed to stop the views from keeping the
        // activity reachable.
        view7f0902d6.setOnClickListener(null);
        view7f0902d6 = null;
        view7f0905f9.setOnClickListener(null);
        view7f0905f9 = null;
    }
}
